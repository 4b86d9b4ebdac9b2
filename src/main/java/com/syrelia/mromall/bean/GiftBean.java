/*
 * Holds one promotion record: name, content text, a start and end time, limit settings, price and
 * quantity, shop and product ids, and lists of attached products and coupons. Fields whose sample
 * value is empty or varies are typed Object and keep whatever the parser produced. All fields are
 * public and have plain getters and setters, and the class is Serializable so a whole record can
 * be passed on. The two nested classes describe the shape of one product entry and one coupon
 * entry, while the list fields themselves hold ProductBean and CouponBean.
 */
package com.syrelia.mromall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks every field, so it succeeds only if the runtime values in the
 * Object-typed fields and the elements of preProductList and preCouponList are serializable;
 * otherwise writeObject throws NotSerializableException.
 */
public class GiftBean implements Serializable {

    /**
     * assignProductList :
     * content :
     * endTime : 2099-12-31 23:59:59
     * freeContent : <p>测试一下</p>
     * id : 100117070522122700146
     * limitDays :
     * limitNum :
     * limitType : 0
     * marketingType : TASTE
     * name : 3.18新品试吃
     * objectId :
     * preCouponList : []
     * preProductGroupList :
     * preProductList : [{"num":1,"productId":"100117030824138900201","productName":null,"skuId":"100117030824139400326"}]
     * price : 0
     * productId :
     * quantity : 0
     * shopId : 100117070096360900511
     * startTime : 2019-12-31 00:00:00
     * status :
     * type : 2
     * useProduct : SPECIAL
     * useType : 1
     */

    public Object assignProductList;
    public String content;
    /**
     * startTime and endTime are raw text in the sample's date-time form. Nothing here parses or
     * compares them, so any check that a moment falls inside the window is left to callers.
     */
    public String endTime;
    /**
     * Holds markup text, since the sample wraps it in a paragraph tag. It is stored as given, with
     * no escaping or parsing.
     */
    public String freeContent;
    public String id;
    /**
     * limitDays, limitNum, marketingType, status, useProduct, assignProductList and
     * preProductGroupList are all Object. A missing key leaves null, and a present key leaves
     * whatever type the parser chose, so callers must check the type before casting.
     */
    public Object limitDays;
    public Object limitNum;
    /**
     * limitType, type and useType are int codes that default to 0 when absent; their meanings are
     * not defined in this class.
     */
    public int limitType;
    public Object marketingType;
    public String name;
    public String objectId;
    public Object preProductGroupList;
    /**
     * price defaults to 0.0 and quantity to 0, and the sample record has both at 0, so a zero is
     * not proof that either value was set.
     */
    public double price;
    public String productId;
    public int quantity;
    public String shopId;
    public String startTime;
    public Object status;
    public int type;
    public Object useProduct;
    public int useType;
    /**
     * Both lists start null, and their getters return the stored list itself, so callers must
     * null-check, and any change through a returned list alters this bean.
     */
    public List<ProductBean> preProductList;
    public List<CouponBean> preCouponList;

    public Object getAssignProductList() {
        return assignProductList;
    }

    public String getContent() {
        return content;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFreeContent() {
        return freeContent;
    }

    public String getId() {
        return id;
    }

    public Object getLimitDays() {
        return limitDays;
    }

    public Object getLimitNum() {
        return limitNum;
    }

    public int getLimitType() {
        return limitType;
    }

    public Object getMarketingType() {
        return marketingType;
    }

    public String getName() {
        return name;
    }

    public String getObjectId() {
        return objectId;
    }

    public List<CouponBean> getPreCouponList() {
        return preCouponList;
    }

    public Object getPreProductGroupList() {
        return preProductGroupList;
    }

    public List<ProductBean> getPreProductList() {
        return preProductList;
    }

    public double getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getShopId() {
        return shopId;
    }

    public String getStartTime() {
        return startTime;
    }

    public Object getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public Object getUseProduct() {
        return useProduct;
    }

    public int getUseType() {
        return useType;
    }

    public void setAssignProductList(Object assignProductList) {
        this.assignProductList = assignProductList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFreeContent(String freeContent) {
        this.freeContent = freeContent;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLimitDays(Object limitDays) {
        this.limitDays = limitDays;
    }

    public void setLimitNum(Object limitNum) {
        this.limitNum = limitNum;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public void setMarketingType(Object marketingType) {
        this.marketingType = marketingType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setPreCouponList(List<CouponBean> preCouponList) {
        this.preCouponList = preCouponList;
    }

    public void setPreProductGroupList(Object preProductGroupList) {
        this.preProductGroupList = preProductGroupList;
    }

    public void setPreProductList(List<ProductBean> preProductList) {
        this.preProductList = preProductList;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUseProduct(Object useProduct) {
        this.useProduct = useProduct;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    /**
     * Holds one product entry in the shape of the preProductList sample: a count, product and sku
     * ids, and a productName typed Object because the sample value is null. It does not implement
     * Serializable, so storing one in an Object field of the outer class makes serializing that
     * GiftBean throw.
     */
    public static class PreProductListBean {
        /**
         * num : 1.0
         * productId : 100117030824138900201
         * productName : null
         * skuId : 100117030824139400326
         */

        public int num;
        public String productId;
        public Object productName;
        public String skuId;

        public int getNum() {
            return num;
        }

        public String getProductId() {
            return productId;
        }

        public Object getProductName() {
            return productName;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(Object productName) {
            this.productName = productName;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }
    }

    /**
     * Pairs a coupon id with its display name, the shape the sample below shows. Like
     * PreProductListBean, it is a plain holder that does not implement Serializable.
     */
    public static class PreCouponListBean {
        /**
         * couponId : 100117081209449000471
         * name : 送优惠券
         */

        public String couponId;
        public String name;

        public String getCouponId() {
            return couponId;
        }

        public String getName() {
            return name;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
