/*
 * Plain data holder for the full detail of one coupon, adding limit, overlay, remaining-count and
 * product-list fields; every field is public and has a getter and setter that only read or replace
 * it. The nested ProListBean type describes one product entry, and proList links the two: the
 * outer object holds the list reference and each element is a separate ProListBean. Nothing is
 * computed from other fields, so values such as remain are only as consistent as whatever assigned
 * them.
 */
package com.syrelia.mromall.bean;

import java.util.List;

public class CouponDetailBean {

    public int alreadyGet;
    public int alreadyUse;
    public String content;
    public int couponType;
    /**
     * createTime is a String here, whereas CompanyInfo stores its createTime as a long.
     */
    public String createTime;
    /**
     * days is a String while limitDays is an int, so the two are not interchangeable and neither
     * is derived from the other.
     */
    public String days;
    public String freightDiscountsPrice;
    public String id;
    /**
     * isPublic, limitType, couponType, status, type, useDoorsill, useProduct and useTimeType are
     * int codes; no allowed values are enforced, and any that are unset read 0.
     */
    public int isPublic;
    public int limitDays;
    public int limitNum;
    public int limitType;
    /**
     * maxDiscounts and freightDiscountsPrice are text amounts while orderPrice is a double, so
     * comparing them requires parsing the strings first.
     */
    public String maxDiscounts;
    public String name;
    public int num;
    public String orderDiscount;
    public String orderDiscountsPrice;
    public double orderPrice;
    /**
     * orderQuantity is a String here, whereas CouponBean declares it as an int, so copying between
     * the two types needs a conversion.
     */
    public String orderQuantity;
    /**
     * overlay and overlayType are Strings stored as given; nothing here parses them into flags or
     * numbers.
     */
    public String overlay;
    public String overlayType;
    /**
     * proGroupList is declared as one String, unlike the typed proList, and its text is stored and
     * returned untouched.
     */
    public String proGroupList;
    /**
     * Nothing here derives remain from num, alreadyGet or alreadyUse, so num 100, alreadyGet 30
     * and remain 90 are stored together without complaint.
     */
    public int remain;
    public String remark;
    public String shopId;
    public String shopName;
    public int status;
    public int type;
    public int useDoorsill;
    public String useEndTime;
    public int useProduct;
    public String useStartTime;
    public int useTimeType;
    public String useType;
    /**
     * proList is null until it is set, so callers must null-check it before iterating; an empty
     * list and a null list are different states.
     */
    public List<ProListBean> proList;

    public int getAlreadyGet() {
        return alreadyGet;
    }

    public int getAlreadyUse() {
        return alreadyUse;
    }

    public String getContent() {
        return content;
    }

    public int getCouponType() {
        return couponType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDays() {
        return days;
    }

    public String getFreightDiscountsPrice() {
        return freightDiscountsPrice;
    }

    public String getId() {
        return id;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public int getLimitDays() {
        return limitDays;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public int getLimitType() {
        return limitType;
    }

    public String getMaxDiscounts() {
        return maxDiscounts;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getOrderDiscount() {
        return orderDiscount;
    }

    public String getOrderDiscountsPrice() {
        return orderDiscountsPrice;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public String getOrderQuantity() {
        return orderQuantity;
    }

    public String getOverlay() {
        return overlay;
    }

    public String getOverlayType() {
        return overlayType;
    }

    public String getProGroupList() {
        return proGroupList;
    }

    public List<ProListBean> getProList() {
        return proList;
    }

    public int getRemain() {
        return remain;
    }

    public String getRemark() {
        return remark;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getUseDoorsill() {
        return useDoorsill;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public int getUseProduct() {
        return useProduct;
    }

    public String getUseStartTime() {
        return useStartTime;
    }

    public int getUseTimeType() {
        return useTimeType;
    }

    public String getUseType() {
        return useType;
    }

    public void setAlreadyGet(int alreadyGet) {
        this.alreadyGet = alreadyGet;
    }

    public void setAlreadyUse(int alreadyUse) {
        this.alreadyUse = alreadyUse;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setFreightDiscountsPrice(String freightDiscountsPrice) {
        this.freightDiscountsPrice = freightDiscountsPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public void setLimitDays(int limitDays) {
        this.limitDays = limitDays;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public void setMaxDiscounts(String maxDiscounts) {
        this.maxDiscounts = maxDiscounts;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrderDiscount(String orderDiscount) {
        this.orderDiscount = orderDiscount;
    }

    public void setOrderDiscountsPrice(String orderDiscountsPrice) {
        this.orderDiscountsPrice = orderDiscountsPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderQuantity(String orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public void setOverlay(String overlay) {
        this.overlay = overlay;
    }

    public void setOverlayType(String overlayType) {
        this.overlayType = overlayType;
    }

    public void setProGroupList(String proGroupList) {
        this.proGroupList = proGroupList;
    }

    /**
     * The list reference itself is stored, not a copy, so later additions or removals made by the
     * caller, or by anyone holding the result of getProList, change this object's contents.
     */
    public void setProList(List<ProListBean> proList) {
        this.proList = proList;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUseDoorsill(int useDoorsill) {
        this.useDoorsill = useDoorsill;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public void setUseProduct(int useProduct) {
        this.useProduct = useProduct;
    }

    public void setUseStartTime(String useStartTime) {
        this.useStartTime = useStartTime;
    }

    public void setUseTimeType(int useTimeType) {
        this.useTimeType = useTimeType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    /**
     * Because this type is static and nested, an instance can be created without an outer
     * CouponDetailBean. It holds one product's ids, name and image reference through plain
     * accessors, and its couponId is separate from the outer id field and is never filled from it.
     */
    public static class ProListBean {

            public String couponId;
            public String id;
            public String imageUrl;
            public String productId;
            public String productName;

        public String getCouponId() {
            return couponId;
        }

        public String getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }
}
