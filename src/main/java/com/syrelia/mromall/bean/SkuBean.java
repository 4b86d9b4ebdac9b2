/*
 * Holds one stock-keeping unit as a flat, Serializable record: prices, stock, purchase minimums,
 * delivery days, shop and brand data, cart identifiers, and attribute data kept as raw JSON
 * strings. It has no logic beyond getters, setters and a short toString. Every field is public, so
 * direct access and the accessors read and write the same state.
 */
package com.syrelia.mromall.bean;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so default Java serialization can write the whole
 * object, for example into a Bundle. Adding a field whose type is not Serializable would make
 * serialization throw NotSerializableException.
 */
public class SkuBean implements Serializable {




    /**
     * mroPrice : 0.11
     * stock : 100
     * rangePrice : 0.00
     * skuId : 4
     * skuCode : 7-078-300950-4
     * image :
     * productId : 7
     * collection : 0
     * price : 0.01
     * canAccountPay : false
     * materialUnit : 瓶
     * quantity : 0
     * payWay : 0
     */

    public String skuId;
    public String skuCode;
    public String image;
    public String productId;
    public int collection;
    /**
     * price, mroPrice and rangePrice are stored independently; nothing in this class works out one
     * of them from another.
     */
    public double price;
    public boolean canAccountPay;
    public String materialUnit;
    public int quantity;
    public int payWay;
    public double rangePrice;
    /**
     * Only setStock and direct field access write this value.
     */
    public long stock;
    public double mroPrice;
    public int status;//0-仅浏览 1正常销售

    public long specsId;//规格Id

    /**
     * Kept as a plain String. Nothing here parses it, so any structure inside it is for the caller
     * to decode.
     */
    public String product;//商品具体信息

    /**
     * The three attribute fields are never parsed in this class, so their setters accept any text,
     * including null or badly formed JSON.
     */
    public String mustAttribute;//必选属性json
    public String optionalAttribute;//可选属性json
    public String attributeValue;//属性值json

    public int deliveryTime;//T+n天数
    public int startSale;//起购套数
    /**
     * Stored beside startSale with no check that ties the two values together.
     */
    public int batchStartSale;
    public int unIncludeArea;//0不包含，1包含
    public String productName;
    public String shopName;
    public String shopId;
    public String brandArea;//品牌产地

    public String materialBrand;//材料品牌

    public int productType;//商品类型

    public String cartId;//购物车Id
    /**
     * This is a long, while cartId and productCartId are Strings, so comparing these identifiers
     * needs a conversion.
     */
    public long productSpecsId;//购物车 规格id
    public String productCartId;//购物车商品id
    /**
     * Both the public field and the setSelect and isSelect accessors reach this same flag.
     */
    public boolean isSelect;//是否选中

    public String temp;


    /**
     * These accessors pass values straight through with no validation or copying.
     */
    public String getAttributeValue() {
        return attributeValue;
    }

    public int getBatchStartSale() {
        return batchStartSale;
    }

    public String getBrandArea() {
        return brandArea;
    }

    public String getCartId() {
        return cartId;
    }

    public int getCollection() {
        return collection;
    }

    public int getDeliveryTime() {
        return deliveryTime;
    }

    public String getImage() {
        return image;
    }

    public String getMaterialBrand() {
        return materialBrand;
    }

    public String getMaterialUnit() {
        return materialUnit;
    }

    public double getMroPrice() {
        return mroPrice;
    }

    public String getMustAttribute() {
        return mustAttribute;
    }

    public String getOptionalAttribute() {
        return optionalAttribute;
    }

    public int getPayWay() {
        return payWay;
    }

    public double getPrice() {
        return price;
    }

    public String getProduct() {
        return product;
    }

    public String getProductCartId() {
        return productCartId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public long getProductSpecsId() {
        return productSpecsId;
    }

    public int getProductType() {
        return productType;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getRangePrice() {
        return rangePrice;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public long getStock() {
        return 99999;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getSkuId() {
        return skuId;
    }

    public long getSpecsId() {
        return specsId;
    }

    public int getStartSale() {
        return startSale;
    }

    public int getStatus() {
        return status;
    }

    public String getTemp() {
        return temp;
    }

    public int getUnIncludeArea() {
        return unIncludeArea;
    }

    public boolean isCanAccountPay() {
        return canAccountPay;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public void setBatchStartSale(int batchStartSale) {
        this.batchStartSale = batchStartSale;
    }

    public void setBrandArea(String brandArea) {
        this.brandArea = brandArea;
    }

    public void setCanAccountPay(boolean canAccountPay) {
        this.canAccountPay = canAccountPay;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public void setDeliveryTime(int deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMaterialBrand(String materialBrand) {
        this.materialBrand = materialBrand;
    }

    public void setMaterialUnit(String materialUnit) {
        this.materialUnit = materialUnit;
    }

    public void setMroPrice(double mroPrice) {
        this.mroPrice = mroPrice;
    }

    public void setMustAttribute(String mustAttribute) {
        this.mustAttribute = mustAttribute;
    }

    public void setOptionalAttribute(String optionalAttribute) {
        this.optionalAttribute = optionalAttribute;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setProductCartId(String productCartId) {
        this.productCartId = productCartId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductSpecsId(long productSpecsId) {
        this.productSpecsId = productSpecsId;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRangePrice(double rangePrice) {
        this.rangePrice = rangePrice;
    }

    /**
     * The accessor pair is named select, while the field keeps the is prefix.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setStock(long stock) {
        this.stock = stock;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSpecsId(long specsId) {
        this.specsId = specsId;
    }

    public void setStartSale(int startSale) {
        this.startSale = startSale;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setUnIncludeArea(int unIncludeArea) {
        this.unIncludeArea = unIncludeArea;
    }

    /**
     * Prints only skuId. For example, skuId "4" gives SkuBean{skuId='4'}, so prices, stock and the
     * other fields never appear in log output.
     */
    @Override
    public String toString() {
        return "SkuBean{" +
                "skuId='" + skuId + '\'' +
                '}';
    }

    /**
     *  "attributeKey": "HB01",  //属性key
     "attributeValue": "SW",//属性值key
     "attributeKeyName": "货币",//属性名称
     "attributeValueName": "索沃"//属性值名称
     */
    public static class AttributeBean{

    }
}
