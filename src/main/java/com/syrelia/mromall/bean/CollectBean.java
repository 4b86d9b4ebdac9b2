/*
 * Plain data holder for a set of counters, with public fields and direct accessors.
 */
package com.syrelia.mromall.bean;

public class CollectBean {

    /**
     * Some counters are long and others are int, so code that adds them together should widen to
     * long to avoid int overflow.
     */
    public long browseCount;
    /**
     * Has a getter but no setter; it can be assigned only through the public field.
     */
    public long commodityCount;
    public int couponCount;
    public int materialCount;
    public int myCollectionCount;
    public long shopCount;

    public long getBrowseCount() {
        return browseCount;
    }

    public long getCommodityCount() {
        return commodityCount;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public int getMaterialCount() {
        return materialCount;
    }

    public int getMyCollectionCount() {
        return myCollectionCount;
    }

    public long getShopCount() {
        return shopCount;
    }

    public void setBrowseCount(long browseCount) {
        this.browseCount = browseCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public void setMaterialCount(int materialCount) {
        this.materialCount = materialCount;
    }

    public void setMyCollectionCount(int myCollectionCount) {
        this.myCollectionCount = myCollectionCount;
    }

    public void setShopCount(long shopCount) {
        this.shopCount = shopCount;
    }
}
