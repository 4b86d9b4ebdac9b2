/*
 * Holds one product record shared by the cart, catalogue, order and material screens as plain
 * public fields with getter and setter pairs. A few getters compute their result: isUsePayDay
 * combines payment fields, and the two image getters turn relative paths into full URLs and store
 * that back into the field. The object can travel between Android components through Parcelable
 * and can also be written with Java serialization. For Parcelable, writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, and the static CREATOR is what
 * rebuilds the object on the receiving side.
 */
package com.syrelia.mromall.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;

/**
 * Every field is public, so code can bypass the accessors. That includes getImage and
 * getProductImage, which rewrite their fields when called. Reading image or productImage directly
 * can therefore return a relative path or an absolute URL, depending on whether one of those
 * getters has run yet.
 */
public class ProductBean implements Parcelable,Serializable{
    public String shopId;
    public String productId;
    public String skuId;
    public String productName;
    public String productImage;
    public int num;
    public boolean isOut;
    public boolean isSelect;
    public String price;
    public int changeNum;
    public String cartId;
    public String dealerPrice;//经销价
    public double mroPrice;
    public String skuName;
    public String monMateSellCount;
    public String supplierSkuCode;
    public String skuCode;
    public String batchStartSale;
    public String deliveryTime;
    public String threeName;
    public String twoName;
    public String oneName;
    public String twoId;
    public String oneId;
    public String threeId;
    public String showName;
    /**
     * Starts as an empty list instead of null, so callers can add to it or iterate it without a
     * null check on a new bean. setSpecList can still replace it with null.
     */
    public List<AttributeFirstListBean> specList = new ArrayList<>();
    public String specValue;
    public String attributeValue;
    public List<SkuBean> skuList = new ArrayList<>();
    public int payWay;
    public String paymentDays;
    public String groupId;
    public String shopName;
    public String shopArea;
    public String area;
    public int isSend;
    public String shopUserCode;
    public String province;
    public String city;
    public String productBrand;
    public String productUnit;
    public String taxRate;
    public int taxes;
    public int allStock;
    public String brandId;
    public String latitude;
    public String longitude;
    /**
     * This list and presentResponses both hold GiftBean items and are stored separately. Neither
     * one is written to a Parcel.
     */
    public List<GiftBean> presentList = new ArrayList<>();
    public List<GiftBean> presentResponses = new ArrayList<>();
    public String coupon;
    public String discount;
    public String present;
    public int stockUp;
    public String stock;
    public String debtTerm;
    public String modifyTime;

    public String supplierName;
    public String brandName;
    public String supplierId;
    public int type;
    public double totalPrice;
    public double unitPrice;
    public String name;
    public int status;
    public String createTime;
    public String mallType;
    /**
     * Not initialised, so it is null until set. It is also not written to a Parcel, so a copy
     * rebuilt from a Parcel has it null again.
     */
    public DiscountBean discountInfo;
    public String prodStatus;
    public boolean isAccountCanPay;
    public int shopType;
    public String unit;
    public String content;
    public int materialId;
    public String materialName;
    public int quantity;
    public int isGift;
    public boolean isFlg;
    public boolean isForbid;
    public String orderId;
    public int materialOrderId;
    public double amount;
    public String remark;
    public int specsId;
    public double costPrice;
    public String materialBrand;
    public String materialStandard;
    public String materialUnit;
    public String specsValue;
    public double payPrice;
    public int applyQuantity;
    /**
     * Like the other list fields except uploadPicPath, this list is left out of writeToParcel. A
     * copy rebuilt from a Parcel therefore gets a new empty list from this initialiser.
     */
    public List<DiscountBean> discountFavorableResponse = new ArrayList<>();
    public int evaluateClass = 1;//评价类型
    public String evaluateRemark;//评价备注
    public List<String> uploadPicPath = new ArrayList<>();//上传图片集合
    public List<MediaBean> staticPicPath = new ArrayList<>();//静态图片集合
    public int billAmount;
    public int freight;//是否包邮
    /**
     * Written to and read from the Parcel last, as a single byte, so any new parcelled field must
     * go after it in both methods.
     */
    public boolean credit = false;
    /**
     * True only when payWay equals 2 and the helper's result is not the string "0". The helper
     * receives paymentDays with "0" as the fallback argument. For example, payWay 1 gives false
     * whatever paymentDays holds, and payWay 2 with a result of "30" gives true.
     */
    public boolean isUsePayDay(){
        // The equals call is made on the helper's return value, not on paymentDays, so a null
        // paymentDays is never dereferenced here.
        return getPayWay()==2 && !AppUtils.firstNonEmpty(getPaymentDays(),"0").equals("0");
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getStock() {
        return "99999";
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public int getStockUp() {
        return stockUp;
    }

    public void setStockUp(int stockUp) {
        this.stockUp = stockUp;
    }

    public String getPresent() {
        return present;
    }

    public void setPresent(String present) {
        this.present = present;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public List<GiftBean> getPresentResponses() {
        return presentResponses;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show up in this bean.
     */
    public void setPresentResponses(List<GiftBean> presentResponses) {
        this.presentResponses = presentResponses;
    }

    public List<GiftBean> getPresentList() {
        return presentList;
    }

    public void setPresentList(List<GiftBean> presentList) {
        this.presentList = presentList;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public int getAllStock() {
        return allStock;
    }

    public void setAllStock(int allStock) {
        this.allStock = allStock;
    }

    public void setTaxes(int taxes){
        this.taxes = taxes;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public int getTaxes() {
        return taxes;
    }

    /**
     * Leaves every String field null, every number 0 and every boolean false. The exceptions are
     * evaluateClass, which starts at 1, and the list fields, which start as empty ArrayLists.
     */
    public ProductBean(){}

    public String getProductUnit() {
        return productUnit;
    }

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getShopUserCode() {
        return shopUserCode;
    }

    public void setShopUserCode(String shopUserCode) {
        this.shopUserCode = shopUserCode;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getTwoId() {
        return twoId;
    }

    public void setTwoId(String twoId) {
        this.twoId = twoId;
    }

    public String getOneId() {
        return oneId;
    }

    public void setOneId(String oneId) {
        this.oneId = oneId;
    }

    public String getThreeId() {
        return threeId;
    }

    public void setThreeId(String threeId) {
        this.threeId = threeId;
    }

    public String getShopArea() {
        return shopArea;
    }

    public void setShopArea(String shopArea) {
        this.shopArea = shopArea;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getIsSend() {
        return isSend;
    }

    public void setIsSend(int isSend) {
        this.isSend = isSend;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getPaymentDays() {
        return paymentDays;
    }

    public void setPaymentDays(String paymentDays) {
        this.paymentDays = paymentDays;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getBatchStartSale() {
        return batchStartSale;
    }

    public void setBatchStartSale(String batchStartSale) {
        this.batchStartSale = batchStartSale;
    }

    public String getThreeName() {
        return threeName;
    }

    public void setThreeName(String threeName) {
        this.threeName = threeName;
    }

    public String getTwoName() {
        return twoName;
    }

    public void setTwoName(String twoName) {
        this.twoName = twoName;
    }

    public String getOneName() {
        return oneName;
    }

    public void setOneName(String oneName) {
        this.oneName = oneName;
    }

    public String getDebtTerm() {
        return debtTerm;
    }

    public void setDebtTerm(String debtTerm) {
        this.debtTerm = debtTerm;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getMonMateSellCount() {
        return monMateSellCount;
    }

    public void setMonMateSellCount(String monMateSellCount) {
        this.monMateSellCount = monMateSellCount;
    }

    /**
     * Returns the live list, not a copy, so adding to or removing from the result changes this
     * bean's SKU list.
     */
    public List<SkuBean> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<SkuBean> skuList) {
        this.skuList = skuList;
    }

    public String getSpecValue() {
        return specValue;
    }

    public void setSpecValue(String specValue) {
        this.specValue = specValue;
    }

    public List<AttributeFirstListBean> getSpecList() {
        return specList;
    }

    public void setSpecList(List<AttributeFirstListBean> specList) {
        this.specList = specList;
    }


    public String getSupplierSkuCode() {
        return supplierSkuCode;
    }

    public void setSupplierSkuCode(String supplierSkuCode) {
        this.supplierSkuCode = supplierSkuCode;
    }

    public boolean isFlg() {
        return isFlg;
    }

    /**
     * The parameter is named flg, so no this prefix is needed to reach the isFlg field.
     */
    public void setFlg(boolean flg) {
        isFlg = flg;
    }

    public boolean isForbid() {
        return isForbid;
    }

    public void setForbid(boolean forbid) {
        isForbid = forbid;
    }

    /**
     * The backing field startSale is declared near the end of the class. Java allows a field to be
     * used in methods that appear before its declaration.
     */
    public int getStartSale() {
        return startSale;
    }

    public void setStartSale(int startSale) {
        this.startSale = startSale;
    }


    public int getMaterialOrderId() {
        return materialOrderId;
    }

    public void setMaterialOrderId(int materialOrderId) {
        this.materialOrderId = materialOrderId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setChangeNum(int changeNum){
        this.changeNum = changeNum;
    }

    public int getChangeNum(){
        return changeNum;
    }

    /**
     * Builds an absolute URL from a relative path by putting the fixed https host in front of it.
     * The result is written back into image, so every later call, and writeToParcel, sees the
     * prefixed value. Example: "/upload/a.jpg" becomes the host followed by "/upload/a.jpg". On
     * the next call the value contains "http", so it is returned unchanged and the host is never
     * added twice.
     */
    public String getImage() {
        // The test looks for "http" anywhere in the string, not only at the start. A null or empty
        // image skips the rewrite and is returned as is.
        if (!TextUtils.isEmpty(image)
                && !image.contains("http")) {
            // Changes the field, not a local copy, so reading the image field after this call
            // gives the full URL even if it was set to a relative path.
            image = "https://www.shop.example" + image;
        }
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSpecsId() {
        return specsId;
    }

    public void setSpecsId(int specsId) {
        this.specsId = specsId;
    }

    public String getSpecsValue() {
        return specsValue;
    }

    public void setSpecsValue(String specsValue) {
        this.specsValue = specsValue;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsGift() {
        return isGift;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    public int getApplyQuantity() {
        return applyQuantity;
    }

    public void setApplyQuantity(int applyQuantity) {
        this.applyQuantity = applyQuantity;
    }

    public String getMaterialStandard() {
        return materialStandard;
    }

    public void setMaterialStandard(String materialStandard) {
        this.materialStandard = materialStandard;
    }

    public String getMaterialUnit() {
        return materialUnit;
    }

    public void setMaterialUnit(String materialUnit) {
        this.materialUnit = materialUnit;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMaterialBrand() {
        return materialBrand;
    }

    public void setMaterialBrand(String materialBrand) {
        this.materialBrand = materialBrand;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<DiscountBean> getDiscountFavorableResponse() {
        return discountFavorableResponse;
    }

    public void setDiscountFavorableResponse(List<DiscountBean> discountFavorableResponse) {
        this.discountFavorableResponse = discountFavorableResponse;
    }

    public DiscountBean getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(DiscountBean discountInfo) {
        this.discountInfo = discountInfo;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setSkuId(String skuId){
        this.skuId = skuId;
    }

    public String getSkuId(){
        return skuId;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * Here the parameter price is a double and hides the String field of the same name. The
     * assignment goes to mroPrice; the price field is not touched.
     */
    public void setMroPrice(double price){
        mroPrice = price;
    }

    public double getMroPrice(){
        return mroPrice;
    }

    public double getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    public String getProdStatus() {
        return prodStatus;
    }

    public void setProdStatus(String prodStatus) {
        this.prodStatus = prodStatus;
    }

    public boolean isAccountCanPay() {
        return isAccountCanPay;
    }

    public void setAccountCanPay(boolean accountCanPay) {
        isAccountCanPay = accountCanPay;
    }

    public String getProductBrand() {
        return productBrand;
    }

    public void setProductBrand(String productBrand) {
        this.productBrand = productBrand;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setShopId(String shopId){
        this.shopId = shopId;
    }

    public String getShopId(){
        return shopId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Uses productImage when it is set and falls back to image when it is not. Each branch stores
     * its result into productImage, so the fallback only runs again while productImage stays null
     * or empty.
     */
    public String getProductImage() {
        // Same host prefixing as getImage, written back into productImage. A value that already
        // contains "http" is left alone.
        if (!TextUtils.isEmpty(productImage)
                && !productImage.contains("http")) {
            productImage = "https://www.shop.example" + productImage;
        }
        // This check runs after the prefix step. A non-empty productImage never reaches the
        // fallback; only null or empty values do.
        if (TextUtils.isEmpty(productImage)){
            // Calls getImage, which may itself prefix and store image first. Example: productImage
            // null and image "/p.png" leaves both fields holding the host followed by "/p.png".
            // After that, a later setImage does not change productImage.
            productImage = getImage();
        }
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public boolean isOut() {
        return isOut;
    }

    public void setOut(boolean out) {
        isOut = out;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDealerPrice() {
        return dealerPrice;
    }

    public void setDealerPrice(String dealerPrice) {
        this.dealerPrice = dealerPrice;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getShopType(){
        return shopType;
    }

    public void setShopType(int shopType){
        this.shopType = shopType;
    }

    public String getUnit(){
        return unit;
    }

    public void setUnit(String unit){
        this.unit = unit;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMallType() {
        return mallType;
    }

    public void setMallType(String mallType) {
        this.mallType = mallType;
    }

    public int getEvaluateClass() {
        return evaluateClass;
    }

    public void setEvaluateClass(int evaluateClass) {
        this.evaluateClass = evaluateClass;
    }

    public String getEvaluateRemark() {
        return evaluateRemark;
    }

    public void setEvaluateRemark(String evaluateRemark) {
        this.evaluateRemark = evaluateRemark;
    }

    public List<String> getUploadPicPath() {
        return uploadPicPath;
    }

    public void setUploadPicPath(List<String> uploadPicPath) {
        this.uploadPicPath = uploadPicPath;
    }

    public List<MediaBean> getStaticPicPath() {
        return staticPicPath;
    }

    public void setStaticPicPath(List<MediaBean> staticPicPath) {
        this.staticPicPath = staticPicPath;
    }

    public int getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(int billAmount) {
        this.billAmount = billAmount;
    }

    /**
     * The backing field for getImage and setImage. Its value changes from a relative path to an
     * absolute URL the first time getImage, or getProductImage through its fallback, runs on a
     * non-empty value without "http".
     */
    public String image;
    /**
     * An int count, distinct from the String field batchStartSale. Both are parcelled separately.
     */
    public int startSale;

    /**
     * Returned by getId and parcelled between status and productId.
     */
    public String id;

    public int getFreight() {
        return freight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public boolean isCredit() {
        return credit;
    }

    public void setCredit(boolean credit) {
        this.credit = credit;
    }

    /**
     * Shows only shopId and productId, so two beans with the same shop and product print the same
     * even when their SKU, quantity or price differ.
     */
    @Override
    public String toString() {
        return "ProductBean{" +
                "shopId='" + shopId + '\'' +
                ", productId='" + productId + '\'' +
                '}';
    }

    /**
     * Returns 0, meaning the parcelled data contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor must read back in exactly the
     * same order and with the same types. Moving, adding or removing one write without the
     * matching read shifts every later value. It also gives wrong data or fails at runtime when,
     * for example, a string is read where an int was written. The list fields other than
     * uploadPicPath, and discountInfo, are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.city);
        // Writes the image field as it is stored now. If getImage ran before parcelling, the
        // receiver gets the prefixed URL; otherwise it gets the raw path and prefixes it on its
        // own first getImage call.
        dest.writeString(this.image);
        dest.writeInt(this.materialId);
        dest.writeString(this.materialName);
        dest.writeString(this.monMateSellCount);
        dest.writeString(this.price);
        dest.writeString(this.province);
        dest.writeString(this.shopId);
        dest.writeInt(this.shopType);
        dest.writeString(this.shopName);
        dest.writeInt(this.type);
        dest.writeInt(this.startSale);
        dest.writeString(this.unit);
        dest.writeString(this.content);
        dest.writeDouble(this.unitPrice);
        dest.writeDouble(this.totalPrice);
        dest.writeString(this.supplierId);
        dest.writeString(this.orderId);
        dest.writeString(this.skuId);
        dest.writeString(this.specsValue);
        dest.writeString(this.paymentDays);
        dest.writeString(this.debtTerm);
        dest.writeInt(this.quantity);
        dest.writeInt(this.num);
        dest.writeString(this.name);
        dest.writeString(this.brandName);
        dest.writeInt(this.status);
        dest.writeString(this.id);
        dest.writeString(this.productId);
        dest.writeString(this.productName);
        // Writes the stored productImage directly, without the fallback to image. A null value
        // stays null on the receiving side until getProductImage is called there.
        dest.writeString(this.productImage);
        // Parcel has no writeBoolean in this usage, so each boolean goes out as one byte, 1 for
        // true and 0 for false. The constructor turns it back with a check for non-zero.
        dest.writeByte(this.isOut ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.changeNum);
        dest.writeString(this.cartId);
        dest.writeString(this.skuName);
        dest.writeString(this.supplierSkuCode);
        dest.writeString(this.skuCode);
        dest.writeString(this.batchStartSale);
        dest.writeString(this.deliveryTime);
        dest.writeString(this.dealerPrice);
        dest.writeDouble(this.mroPrice);
        dest.writeString(this.threeName);
        dest.writeString(this.twoName);
        dest.writeString(this.oneName);
        dest.writeString(this.twoId);
        dest.writeString(this.oneId);
        dest.writeInt(this.payWay);
        dest.writeString(this.shopArea);
        dest.writeString(this.area);
        dest.writeInt(this.isSend);
        dest.writeString(this.groupId);
        dest.writeString(this.createTime);
        dest.writeString(this.mallType);
        dest.writeString(this.showName);
        dest.writeString(this.brandId);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.shopUserCode);
        dest.writeInt(this.allStock);
        dest.writeString(this.attributeValue);
        dest.writeString(this.specValue);
        dest.writeString(this.coupon);
        dest.writeString(this.discount);
        dest.writeString(this.present);
        dest.writeInt(this.stockUp);
        // Writes the stored stock field that setStock assigns, not the result of getStock.
        dest.writeString(this.stock);
        dest.writeString(this.productBrand);
        dest.writeString(this.prodStatus);
        dest.writeByte(this.isAccountCanPay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFlg ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isForbid ? (byte) 1 : (byte) 0);
        dest.writeString(this.productUnit);
        dest.writeString(this.supplierName);
        dest.writeInt(this.applyQuantity);
        dest.writeDouble(this.payPrice);
        dest.writeDouble(this.amount);
        dest.writeInt(this.isGift);
        dest.writeDouble(this.costPrice);
        dest.writeString(this.materialBrand);
        dest.writeInt(this.materialOrderId);
        dest.writeString(this.materialStandard);
        dest.writeString(this.materialUnit);
        dest.writeString(this.modifyTime);
        dest.writeString(this.remark);
        dest.writeInt(this.specsId);
        dest.writeString(this.taxRate);
        dest.writeInt(this.taxes);
        dest.writeString(this.threeId);
        dest.writeInt(this.evaluateClass);
        dest.writeString(this.evaluateRemark);
        // The string list is written with its size first, and the constructor rebuilds it with
        // createStringArrayList. The two calls must stay paired for the element count to be read
        // correctly.
        dest.writeStringList(this.uploadPicPath);
        dest.writeInt(this.billAmount);
        dest.writeInt(this.freight);
        // Currently the last write. New fields are easiest to add after this line, with the
        // matching read added after the credit read in the constructor.
        dest.writeByte(this.credit ? (byte) 1 : (byte) 0);
    }


    /**
     * Rebuilds a bean from a Parcel produced by writeToParcel, reading every value back in the
     * same order it was written. Field initialisers run before this body, so fields that are not
     * parcelled keep their defaults. The list fields are empty ArrayLists, discountInfo is null,
     * and evaluateClass is then overwritten by the parcelled value.
     */
    public ProductBean(Parcel in) {
        // The first read must match the first write, the city string. Each later read depends on
        // all earlier ones having consumed exactly the bytes written for them.
        this.city = in.readString();
        this.image = in.readString();
        this.materialId = in.readInt();
        this.materialName = in.readString();
        this.monMateSellCount = in.readString();
        this.price = in.readString();
        this.province = in.readString();
        this.shopId = in.readString();
        this.shopType = in.readInt();
        this.shopName = in.readString();
        this.type = in.readInt();
        this.startSale = in.readInt();
        this.unit = in.readString();
        this.content = in.readString();
        this.unitPrice = in.readDouble();
        this.totalPrice = in.readDouble();
        this.supplierId = in.readString();
        this.orderId = in.readString();
        this.skuId = in.readString();
        this.specsValue = in.readString();
        this.paymentDays = in.readString();
        this.debtTerm = in.readString();
        this.quantity = in.readInt();
        this.num = in.readInt();
        this.name = in.readString();
        this.brandName = in.readString();
        this.status = in.readInt();
        this.id = in.readString();
        this.productId = in.readString();
        this.productName = in.readString();
        this.productImage = in.readString();
        // Any non-zero byte counts as true, matching the 1 or 0 that writeToParcel emits for this
        // flag.
        this.isOut = in.readByte() != 0;
        this.isSelect = in.readByte() != 0;
        this.changeNum = in.readInt();
        this.cartId = in.readString();
        this.skuName = in.readString();
        this.supplierSkuCode = in.readString();
        this.skuCode = in.readString();
        this.batchStartSale = in.readString();
        this.deliveryTime = in.readString();
        this.dealerPrice = in.readString();
        this.mroPrice = in.readDouble();
        this.threeName = in.readString();
        this.twoName = in.readString();
        this.oneName = in.readString();
        this.twoId = in.readString();
        this.oneId = in.readString();
        this.payWay = in.readInt();
        this.shopArea = in.readString();
        this.area = in.readString();
        this.isSend = in.readInt();
        this.groupId = in.readString();
        this.createTime = in.readString();
        this.mallType = in.readString();
        this.showName = in.readString();
        this.brandId = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.shopUserCode = in.readString();
        this.allStock = in.readInt();
        this.attributeValue = in.readString();
        this.specValue = in.readString();
        this.coupon = in.readString();
        this.discount = in.readString();
        this.present = in.readString();
        this.stockUp = in.readInt();
        this.stock = in.readString();
        this.productBrand = in.readString();
        this.prodStatus = in.readString();
        this.isAccountCanPay = in.readByte() != 0;
        this.isFlg = in.readByte() != 0;
        this.isForbid = in.readByte() != 0;
        this.productUnit = in.readString();
        this.supplierName = in.readString();
        this.applyQuantity = in.readInt();
        this.payPrice = in.readDouble();
        this.amount = in.readDouble();
        this.isGift = in.readInt();
        this.costPrice = in.readDouble();
        this.materialBrand = in.readString();
        this.materialOrderId = in.readInt();
        this.materialStandard = in.readString();
        this.materialUnit = in.readString();
        this.modifyTime = in.readString();
        this.remark = in.readString();
        this.specsId = in.readInt();
        this.taxRate = in.readString();
        this.taxes = in.readInt();
        this.threeId = in.readString();
        this.evaluateClass = in.readInt();
        this.evaluateRemark = in.readString();
        // Replaces the initialiser's empty list with the list rebuilt from the Parcel, so this
        // field, unlike the other lists, keeps its contents across a parcel round trip.
        this.uploadPicPath = in.createStringArrayList();
        this.billAmount = in.readInt();
        this.freight = in.readInt();
        // Matches the last write. Reading past it would run into whatever data follows this object
        // in the Parcel.
        this.credit = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild ProductBean objects and arrays from a
     * Parcel, so it must stay public, static, final and named CREATOR.
     */
    public static final Creator<ProductBean> CREATOR = new Creator<ProductBean>() {
        @Override
        public ProductBean createFromParcel(Parcel source) {
            // Passes the Parcel straight to the constructor, which consumes exactly the values
            // writeToParcel produced for one bean.
            return new ProductBean(source);
        }

        @Override
        public ProductBean[] newArray(int size) {
            // Returns an array whose slots all start null; the Parcel framework fills them in when
            // it reads a parcelled array of beans.
            return new ProductBean[size];
        }
    };
}
