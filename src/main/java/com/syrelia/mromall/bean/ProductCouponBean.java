/*
 * Bundles a DiscountBean, a GiftBean stored under the name present, and a list of CouponBean. The
 * coupon list starts as an empty ArrayList, while discount and present stay null until set, so
 * only the list can be used without a prior null check.
 */
package com.syrelia.mromall.bean;

import java.util.ArrayList;
import java.util.List;

public class ProductCouponBean {

    public DiscountBean discount;
    public GiftBean present;

    public List<CouponBean> couponList = new ArrayList<>();

    public List<CouponBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponBean> couponList) {
        this.couponList = couponList;
    }

    public DiscountBean getDiscount() {
        return discount;
    }

    public void setDiscount(DiscountBean discount) {
        this.discount = discount;
    }

    public GiftBean getPresent() {
        return present;
    }

    public void setPresent(GiftBean present) {
        this.present = present;
    }

}
