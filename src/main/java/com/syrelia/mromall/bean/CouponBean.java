/*
 * Plain data holder for a coupon entry, carrying shop, count, redemption, threshold and
 * validity-period values as public fields with matching getters and setters. Each accessor only
 * reads or overwrites its own field, so no value is derived from another and nothing keeps fields
 * consistent with each other. No constructor sets anything, so fields start at Java defaults:
 * null, 0, 0.0 or false.
 */
package com.syrelia.mromall.bean;

public class CouponBean {

    public String shopName;
    public String shopId;
    /**
     * alreadyGet, alreadyUse and num are independent ints with no cross-check, so a coupon with
     * num 10 and alreadyGet 12 is stored exactly as given.
     */
    public int alreadyGet;
    public int alreadyUse;
    /**
     * couponId and id are two separate String fields, and assigning one does not fill the other.
     */
    public String couponId;
    public String id;
    public String name;
    public int num;
    /**
     * redeemCode is stored verbatim; the setter does not trim it, check it or change its case.
     */
    public String redeemCode;
    public int status;
    public int type;
    public String content;
    /**
     * The getter for this boolean is isGetFlag, following the JavaBeans convention for boolean
     * properties, so bean introspection maps it to a property named getFlag.
     */
    public boolean getFlag;
    /**
     * score, orderDiscount and orderDiscountsPrice hold text while orderPrice is a double, so any
     * arithmetic across them needs the strings parsed first.
     */
    public String score;
    public String orderDiscount;
    public String orderDiscountsPrice;
    /**
     * orderPrice defaults to 0.0 when unset, so a stored 0.0 reads the same as a value that was
     * never set.
     */
    public double orderPrice;
    public int orderQuantity;
    public int useDoorsill;
    /**
     * useStartTime and useEndTime are Strings with no parsing and no ordering check, so an end
     * earlier than the start is accepted.
     */
    public String useEndTime;
    public int useProduct;
    public String useStartTime;
    public int useTimeType;
    public int couponType;

    public int getAlreadyGet() {
        return alreadyGet;
    }

    public int getAlreadyUse() {
        return alreadyUse;
    }

    public String getContent() {
        return content;
    }

    public String getCouponId() {
        return couponId;
    }

    public int getCouponType() {
        return couponType;
    }

    public String getId() {
        return id;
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

    public int getOrderQuantity() {
        return orderQuantity;
    }

    public String getRedeemCode() {
        return redeemCode;
    }

    public String getScore() {
        return score;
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

    public boolean isGetFlag() {
        return getFlag;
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

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setGetFlag(boolean getFlag) {
        this.getFlag = getFlag;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setOrderQuantity(int orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public void setRedeemCode(String redeemCode) {
        this.redeemCode = redeemCode;
    }

    public void setScore(String score) {
        this.score = score;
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

}
