/*
 * Describes one product specification variant, with its prices, stock, delivery and payment
 * details, attribute values and purchase minimums, and makes it Parcelable so it can travel
 * between Android components. The Parcel constructor and writeToParcel form a matched pair over 23
 * values in a fixed order. Fields outside that set, including productId and every Object-typed
 * field, return to their defaults after a round trip. An inner AttributeValueBean holds a single
 * attribute value name.
 */
package com.syrelia.mromall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * describeContents returns 0 because no file descriptors are written. The Parcel constructor is
 * the only constructor.
 */
public class SpecBean implements Parcelable {

    /**
     * typeName : 尺寸550x900x1000mm
     * specName : 颜色:白色-蓝盖原装,数量:1000,线径:0.08
     * payWay : 2
     * mroPrice : 0.9
     * price : 0.65
     * supplierSkuCode : GDT-7112982-01
     * skuName :
     * id : f316e491c835ec9b116180befe869b15
     * attributeKey : 87f1cfa439d3b4dd1e66453be3fb2b00
     * stock : 10000
     * image :
     * createTime : null
     * modifyTime : null
     * createUser : null
     * updateUser : null
     * productId : 44026bdd72d2e57641aac99ee49a860d
     * skuCode : BV25SCMPBSUA-003
     * safeStock : 0
     * weight : null
     * saleVolume : null
     * lockStock : null
     * attributeValue : W_0R14WLWTN0	Blue
     * costPrice : null
     * selfFreight : null
     * supplierFreight : null
     * supplierId : null
     * disabled : 0
     * deliveryDate :
     * minPrice : false
     * deliveryTime : 2天
     * attributeValueList : []
     * paymentDays :
     * auditUser : null
     * specName : null
     * auditing : null
     */

    public String typeName;
    public String specName;
    public int payWay;
    public double mroPrice;
    public double price;
    public String supplierSkuCode;
    public String id;
    /**
     * Typed as Object and never written to the Parcel, so it is null in any copy rebuilt from a
     * Parcel.
     */
    public Object attributeKey;
    /**
     * The initializer only sets the default for an instance built here; the Parcel constructor
     * always overwrites it.
     */
    public int stock=0;
    public String image;
    /**
     * None of the Object-typed fields from here down to supplierId are parcelled, so each is null
     * after unparcelling.
     */
    public Object createTime;
    public Object modifyTime;
    public Object createUser;
    public Object updateUser;
    /**
     * Not part of the Parcel layout, so a rebuilt copy has productId null even when the original
     * had one.
     */
    public String productId;
    public String skuCode;
    public int safeStock;
    public Object weight;
    public Object saleVolume;
    public Object lockStock;
    public String attributeValue;
    public Object costPrice;
    public Object selfFreight;
    public Object supplierFreight;
    public Object supplierId;
    public int disabled;
    public String deliveryDate;
    public boolean minPrice;
    public String deliveryTime;
    /**
     * Written with writeStringList and read with createStringArrayList. A null list stays null and
     * an empty list comes back as an empty ArrayList.
     */
    public List<String> attributeValueList;
    public String paymentDays;
    public Object auditUser;
    public Object auditing;
    public int startSale;//最低起购

    public String skuName;//规格名称

    public double businessPrice;//商品原价

    /**
     * Reads the 23 values in exactly the order writeToParcel writes them. If one side gains, loses
     * or reorders a value, every later read is shifted. For example, moving skuCode ahead of
     * minPrice would make the byte read consume part of a string.
     */
    public SpecBean(Parcel in) {
        typeName = in.readString();
        specName = in.readString();
        payWay = in.readInt();
        mroPrice = in.readDouble();
        price = in.readDouble();
        supplierSkuCode = in.readString();
        id = in.readString();
        stock = in.readInt();
        image = in.readString();
        attributeValue = in.readString();
        // writeToParcel stores 1 or 0, so any value other than 0 becomes true.
        minPrice = in.readByte() != 0;
        skuCode = in.readString();
        deliveryTime = in.readString();
        paymentDays = in.readString();
        disabled = in.readInt();
        deliveryDate = in.readString();
        safeStock = in.readInt();
        // attributeValueStr and batchStartSale are declared near the bottom of the class, but only
        // their position in the Parcel matters here, not where they are declared.
        attributeValueStr = in.readString();
        attributeValueList = in.createStringArrayList();
        startSale = in.readInt();
        batchStartSale = in.readInt();
        skuName = in.readString();
        businessPrice = in.readDouble();
    }


    /**
     * Android finds this field by its exact name when it unparcels a SpecBean. newArray lets typed
     * arrays of SpecBean be rebuilt as well.
     */
    public static final Creator<SpecBean> CREATOR = new Creator<SpecBean>() {
        @Override
        public SpecBean createFromParcel(Parcel in) {
            return new SpecBean(in);
        }

        @Override
        public SpecBean[] newArray(int size) {
            return new SpecBean[size];
        }
    };

    public Object getAttributeKey() {
        return attributeKey;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public List<String> getAttributeValueList() {
        return attributeValueList;
    }

    public String getAttributeValueStr() {
        return attributeValueStr;
    }

    public Object getAuditUser() {
        return auditUser;
    }

    public Object getAuditing() {
        return auditing;
    }

    public int getBatchStartSale() {
        return batchStartSale;
    }

    public double getBusinessPrice() {
        return businessPrice;
    }

    public Object getCostPrice() {
        return costPrice;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public Object getCreateUser() {
        return createUser;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public int getDisabled() {
        return disabled;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public Object getLockStock() {
        return lockStock;
    }

    public Object getModifyTime() {
        return modifyTime;
    }

    public double getMroPrice() {
        return mroPrice;
    }

    public int getPayWay() {
        return payWay;
    }

    public String getPaymentDays() {
        return paymentDays;
    }

    public double getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public int getSafeStock() {
        return safeStock;
    }

    public Object getSaleVolume() {
        return saleVolume;
    }

    public Object getSelfFreight() {
        return selfFreight;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSpecName() {
        return specName;
    }

    public int getStartSale() {
        return startSale;
    }

    public Object getSupplierFreight() {
        return supplierFreight;
    }

    public Object getSupplierId() {
        return supplierId;
    }

    public String getSupplierSkuCode() {
        return supplierSkuCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public Object getUpdateUser() {
        return updateUser;
    }

    public Object getWeight() {
        return weight;
    }

    public boolean isMinPrice() {
        return minPrice;
    }

    public void setAttributeKey(Object attributeKey) {
        this.attributeKey = attributeKey;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public void setAttributeValueList(List<String> attributeValueList) {
        this.attributeValueList = attributeValueList;
    }

    public void setAttributeValueStr(String attributeValueStr) {
        this.attributeValueStr = attributeValueStr;
    }

    public void setAuditUser(Object auditUser) {
        this.auditUser = auditUser;
    }

    public void setAuditing(Object auditing) {
        this.auditing = auditing;
    }

    public void setBatchStartSale(int batchStartSale) {
        this.batchStartSale = batchStartSale;
    }

    public void setBusinessPrice(double businessPrice) {
        this.businessPrice = businessPrice;
    }

    public void setCostPrice(Object costPrice) {
        this.costPrice = costPrice;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(Object createUser) {
        this.createUser = createUser;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setDisabled(int disabled) {
        this.disabled = disabled;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLockStock(Object lockStock) {
        this.lockStock = lockStock;
    }

    public void setMinPrice(boolean minPrice) {
        this.minPrice = minPrice;
    }

    public void setModifyTime(Object modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setMroPrice(double mroPrice) {
        this.mroPrice = mroPrice;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public void setPaymentDays(String paymentDays) {
        this.paymentDays = paymentDays;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSafeStock(int safeStock) {
        this.safeStock = safeStock;
    }

    public void setSaleVolume(Object saleVolume) {
        this.saleVolume = saleVolume;
    }

    public void setSelfFreight(Object selfFreight) {
        this.selfFreight = selfFreight;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setStartSale(int startSale) {
        this.startSale = startSale;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setSupplierFreight(Object supplierFreight) {
        this.supplierFreight = supplierFreight;
    }

    public void setSupplierId(Object supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierSkuCode(String supplierSkuCode) {
        this.supplierSkuCode = supplierSkuCode;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUpdateUser(Object updateUser) {
        this.updateUser = updateUser;
    }

    public void setWeight(Object weight) {
        this.weight = weight;
    }

    public int getStock() {
        return 99999;
    }

    /**
     * 商品多余参数
     * attributeValueName : 2L、5L、10L、20L
     */

    public String attributeValueStr;
    /**
     * Parcelled between startSale and skuName, so it must keep that position on both the read and
     * the write side.
     */
    public int batchStartSale;

    /**
     * Prints only id, so log output does not show any of the other fields.
     */
    @Override
    public String toString() {
        return "SpecBean{" +
                "id='" + id + '\'' +
                '}';
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ignores flags and writes the fixed 23-value layout. A new field must be added at the same
     * position here and in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(typeName);
        dest.writeString(specName);
        dest.writeInt(payWay);
        dest.writeDouble(mroPrice);
        dest.writeDouble(price);
        dest.writeString(supplierSkuCode);
        dest.writeString(id);
        dest.writeInt(stock);
        dest.writeString(image);
        dest.writeString(attributeValue);
        // Stored as a byte 1 or 0, and the constructor turns it back into a boolean with a check
        // against 0.
        dest.writeByte((byte) (minPrice ? 1 : 0));
        dest.writeString(skuCode);
        dest.writeString(deliveryTime);
        dest.writeString(paymentDays);
        dest.writeInt(disabled);
        dest.writeString(deliveryDate);
        dest.writeInt(safeStock);
        dest.writeString(attributeValueStr);
        // Writes the list length and then each string, or a null marker when the list itself is
        // null.
        dest.writeStringList(attributeValueList);
        dest.writeInt(startSale);
        dest.writeInt(batchStartSale);
        dest.writeString(skuName);
        dest.writeDouble(businessPrice);
    }

    /**
     * This is an inner class, not a static one, so each instance holds a reference to a SpecBean
     * and is created as outer.new AttributeValueBean(). It is not Parcelable.
     */
    public class AttributeValueBean{


        /**
         * attributeValueName : 2L
         */

        public String attributeValueName;

        public String getAttributeValueName() {
            return attributeValueName;
        }

        public void setAttributeValueName(String attributeValueName) {
            this.attributeValueName = attributeValueName;
        }
    }
}
