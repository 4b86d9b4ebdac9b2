/*
 * Carries the order confirmation as received: the list of shops and four totals, with getters and
 * setters and no arithmetic. The totals are never recomputed from shopList here.
 */
package com.syrelia.mromall.bean;

import java.util.List;

/**
 * The order confirmation: the shops with their products, freight and discounts, and the sums
 * over all of them.
 */
public class OrderAssemble {

    /**
     * Null when the answer omits it, so callers must check before iterating.
     */
    public List<ShopBean> shopList;
    /**
     * The amounts are doubles and can carry binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004. Format them before showing.
     */
    public double sumRealOrderPrice;
    public double sumFreightPrice;
    public double sumOrderPrice;
    public double sumDiscountPrice;

    public List<ShopBean> getShopList() {
        return shopList;
    }

    public void setShopList(List<ShopBean> shopList) {
        this.shopList = shopList;
    }

    public double getSumRealOrderPrice() {
        return sumRealOrderPrice;
    }

    public void setSumRealOrderPrice(double sumRealOrderPrice) {
        this.sumRealOrderPrice = sumRealOrderPrice;
    }

    public double getSumFreightPrice() {
        return sumFreightPrice;
    }

    public void setSumFreightPrice(double sumFreightPrice) {
        this.sumFreightPrice = sumFreightPrice;
    }

    public double getSumOrderPrice() {
        return sumOrderPrice;
    }

    public void setSumOrderPrice(double sumOrderPrice) {
        this.sumOrderPrice = sumOrderPrice;
    }

    public double getSumDiscountPrice() {
        return sumDiscountPrice;
    }

    public void setSumDiscountPrice(double sumDiscountPrice) {
        this.sumDiscountPrice = sumDiscountPrice;
    }
}
