/*
 * Describes one material line of an order: ids for product, shop, sku and order, name, brand, unit
 * and standard, quantity, cost, unit and total prices, tax data, delivery and payment terms, and
 * evaluation data (a star class, a remark and two picture lists). It is Parcelable: writeToParcel
 * and the Parcel constructor move 27 fields in one fixed order, and the four evaluation fields are
 * left out of the parcel. The getters and setters only read and write the public fields, and
 * nothing here computes totalPrice or taxes from the other values.
 */
package com.syrelia.mromall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The only declared constructor takes a Parcel, so Java code cannot write new MaterialListBean()
 * with no argument.
 */
public class MaterialListBean implements Parcelable {

    public int getAmount() {
        return amount;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public int getBillAmount() {
        return billAmount;
    }

    public double getCostPrice() {
        return costPrice;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public int getEvaluateClass() {
        return evaluateClass;
    }

    public String getEvaluateRemark() {
        return evaluateRemark;
    }

    public int getFreight() {
        return freight;
    }

    public String getImage() {
        return image;
    }

    public String getMaterialBrand() {
        return materialBrand;
    }

    public String getMaterialName() {
        return materialName;
    }

    /**
     * materialOrderId and specsId are ints while the other ids are strings, so these two travel
     * through the parcel with writeInt and read as 0 when never set.
     */
    public int getMaterialOrderId() {
        return materialOrderId;
    }

    public String getMaterialStandard() {
        return materialStandard;
    }

    public String getMaterialUnit() {
        return materialUnit;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentDays() {
        return paymentDays;
    }

    public String getProductId() {
        return productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getRemark() {
        return remark;
    }

    public String getShopId() {
        return shopId;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public int getSpecsId() {
        return specsId;
    }

    public String getSpecsValue() {
        return specsValue;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public int getTaxes() {
        return taxes;
    }

    public String getThreeId() {
        return threeId;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public void setBillAmount(int billAmount) {
        this.billAmount = billAmount;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setEvaluateClass(int evaluateClass) {
        this.evaluateClass = evaluateClass;
    }

    public void setEvaluateRemark(String evaluateRemark) {
        this.evaluateRemark = evaluateRemark;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMaterialBrand(String materialBrand) {
        this.materialBrand = materialBrand;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setMaterialOrderId(int materialOrderId) {
        this.materialOrderId = materialOrderId;
    }

    public void setMaterialStandard(String materialStandard) {
        this.materialStandard = materialStandard;
    }

    public void setMaterialUnit(String materialUnit) {
        this.materialUnit = materialUnit;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaymentDays(String paymentDays) {
        this.paymentDays = paymentDays;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSpecsId(int specsId) {
        this.specsId = specsId;
    }

    public void setSpecsValue(String specsValue) {
        this.specsValue = specsValue;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public void setTaxes(int taxes) {
        this.taxes = taxes;
    }

    public void setThreeId(String threeId) {
        this.threeId = threeId;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }


    /**
     * costPrice : 0
     * deliveryTime : string
     * image : string
     * materialBrand : string
     * materialName : string
     * materialOrderId : 0
     * materialStandard : string
     * materialUnit : string
     * modifyTime : string
     * orderId : string
     * paymentDays : string
     * productId : string
     * quantity : 0
     * remark : string
     * shopId : string
     * skuCode : string
     * specsId : 0
     * specsValue : string
     * taxRate : string
     * taxes : 0
     * threeId : string
     * totalPrice : 0
     * unitPrice : 0
     */


    public double costPrice;
    public String deliveryTime;
    public String image;
    public String materialBrand;
    public String materialName;
    public int materialOrderId;
    public String materialStandard;
    public String materialUnit;
    public String modifyTime;
    public String orderId;
    public String paymentDays;
    public String productId;
    public int quantity;
    public String remark;
    public String shopId;
    public String skuCode;
    public int specsId;
    public String specsValue;
    /**
     * taxRate is text while taxes is an int, so the rate is never applied to a price in this
     * class.
     */
    public String taxRate;
    public int taxes;
    public String threeId;
    /**
     * totalPrice, unitPrice and quantity are stored separately, and no code here checks that they
     * agree. For example, unitPrice 2.5 and quantity 4 give a totalPrice of 10.0 only if the
     * caller sets it, so whoever changes one must update the others.
     */
    public double totalPrice;
    public double unitPrice;
    /**
     * amount : 0
     * attributeValue : ["string"]
     * billAmount : 0
     * freight : 0
     */

    public int amount;
    public String attributeValue;
    public int billAmount;
    /**
     * amount, billAmount and freight are ints that default to 0, so they cannot hold fractional
     * values.
     */
    public int freight;
    /**
     * evaluateClass : 0
     * evaluateRemark : string
     */

    public int evaluateClass = 1; //评价星级
    /**
     * This remark and evaluateClass, which starts at 1 rather than Java's default 0, are not
     * written to the parcel.
     */
    public String evaluateRemark; //评价内容

    /**
     * Both picture lists start as empty ArrayLists rather than null, so callers can add to them at
     * once; a setter given null replaces the list and leaves the field null.
     */
    public List<String> uploadPicPath = new ArrayList<>(); //评价图片 上传路径
    public List<MediaBean> staticPicPath = new ArrayList<>(); //评价媒体

    /**
     * Returns the list itself, so adding to the returned list changes this bean directly;
     * getUploadPicPath behaves the same way.
     */
    public List<MediaBean> getStaticPicPath() {
        return staticPicPath;
    }

    public void setStaticPicPath(List<MediaBean> staticPicPath) {
        this.staticPicPath = staticPicPath;
    }

    /**
     * Field initializers run before this body, so a bean rebuilt from a parcel has evaluateClass
     * 1, a null evaluateRemark and empty picture lists, whatever the sender held. Only the 27
     * fields read below survive the round trip.
     */
    public MaterialListBean(Parcel in) {
        // Each read must match writeToParcel in position and type: readDouble for writeDouble,
        // readInt for writeInt, readString for writeString. A parcel carries no field names, so
        // swapping two reads, or adding a field on one side only, shifts every later value.
        costPrice = in.readDouble();
        deliveryTime = in.readString();
        image = in.readString();
        materialBrand = in.readString();
        materialName = in.readString();
        materialOrderId = in.readInt();
        materialStandard = in.readString();
        materialUnit = in.readString();
        modifyTime = in.readString();
        orderId = in.readString();
        paymentDays = in.readString();
        productId = in.readString();
        quantity = in.readInt();
        remark = in.readString();
        shopId = in.readString();
        skuCode = in.readString();
        specsId = in.readInt();
        specsValue = in.readString();
        taxRate = in.readString();
        taxes = in.readInt();
        threeId = in.readString();
        totalPrice = in.readDouble();
        unitPrice = in.readDouble();
        amount = in.readInt();
        attributeValue = in.readString();
        billAmount = in.readInt();
        freight = in.readInt();
    }

    /**
     * Android reads this public static field by the name CREATOR to unparcel the type;
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
     * of the requested size.
     */
    public static final Creator<MaterialListBean> CREATOR = new Creator<MaterialListBean>() {
        @Override
        public MaterialListBean createFromParcel(Parcel in) {
            return new MaterialListBean(in);
        }

        @Override
        public MaterialListBean[] newArray(int size) {
            return new MaterialListBean[size];
        }
    };

    public List<String> getUploadPicPath() {
        return uploadPicPath;
    }

    public void setUploadPicPath(List<String> uploadPicPath) {
        this.uploadPicPath = uploadPicPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(costPrice);
        dest.writeString(deliveryTime);
        dest.writeString(image);
        dest.writeString(materialBrand);
        dest.writeString(materialName);
        dest.writeInt(materialOrderId);
        dest.writeString(materialStandard);
        dest.writeString(materialUnit);
        dest.writeString(modifyTime);
        dest.writeString(orderId);
        dest.writeString(paymentDays);
        dest.writeString(productId);
        dest.writeInt(quantity);
        dest.writeString(remark);
        dest.writeString(shopId);
        dest.writeString(skuCode);
        dest.writeInt(specsId);
        dest.writeString(specsValue);
        dest.writeString(taxRate);
        dest.writeInt(taxes);
        dest.writeString(threeId);
        dest.writeDouble(totalPrice);
        dest.writeDouble(unitPrice);
        dest.writeInt(amount);
        dest.writeString(attributeValue);
        dest.writeInt(billAmount);
        dest.writeInt(freight);
    }
}
