/*
 * Plain data holder for a discount or promotion rule, mixing typed fields with several declared as
 * Object, plus a stairList that nests further DiscountBean instances into tiers. Accessors only
 * read or replace single fields; nothing walks stairList, totals discounts or checks startTime
 * against endTime. The loopPrice property has two setters, and both write the same double field.
 */
package com.syrelia.mromall.bean;

import java.util.List;

public class DiscountBean {

    public String content;
    /**
     * Because disProductGroupList and disProductList are declared as Object, they accept any
     * value; the getters return whatever was stored, so callers must test the runtime type before
     * casting or face a ClassCastException.
     */
    public Object disProductGroupList;
    public Object disProductList;
    public int disType;
    public int discountType;
    public String endTime;
    public String id;
    /**
     * limitDays, limitNum, loopQuantity and status are also Object, unlike the int limitType; each
     * defaults to null, which is a distinct state from any stored number.
     */
    public Object limitDays;
    public Object limitNum;
    public int limitType;
    /**
     * loopPrice, loopDiscounts and maxLoopDiscounts are independent doubles, and none is bounded
     * by another, so each is returned exactly as it was set.
     */
    public double loopDiscounts;
    public double loopPrice;
    public Object loopQuantity;
    public int loopType;
    public int marketingType;
    public double maxLoopDiscounts;
    public String name;
    /**
     * orderDiscount and orderDiscounts differ by one letter but are separate fields with separate
     * accessors; setting one leaves the other at its previous value.
     */
    public double orderDiscount;
    public double orderDiscounts;
    public double price;
    public int quantity;
    public String shopId;
    /**
     * Each stairList element is itself a DiscountBean with its own stairList, so nesting can go to
     * any depth. The list is null until set, and nothing here stops it from containing an
     * ancestor, so recursive walkers must guard against cycles.
     */
    public List<DiscountBean> stairList;
    public String startTime;
    public Object status;
    public int type;
    public int useProduct;

    public String getContent() {
        return content;
    }

    public Object getDisProductGroupList() {
        return disProductGroupList;
    }

    public Object getDisProductList() {
        return disProductList;
    }

    public int getDisType() {
        return disType;
    }

    public int getDiscountType() {
        return discountType;
    }

    public String getEndTime() {
        return endTime;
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

    public double getLoopDiscounts() {
        return loopDiscounts;
    }

    public double getLoopPrice() {
        return loopPrice;
    }

    public Object getLoopQuantity() {
        return loopQuantity;
    }

    public int getLoopType() {
        return loopType;
    }

    public int getMarketingType() {
        return marketingType;
    }

    public double getMaxLoopDiscounts() {
        return maxLoopDiscounts;
    }

    public String getName() {
        return name;
    }

    public double getOrderDiscount() {
        return orderDiscount;
    }

    public double getOrderDiscounts() {
        return orderDiscounts;
    }

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getShopId() {
        return shopId;
    }

    public List<DiscountBean> getStairList() {
        return stairList;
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

    public int getUseProduct() {
        return useProduct;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDisProductGroupList(Object disProductGroupList) {
        this.disProductGroupList = disProductGroupList;
    }

    public void setDisProductList(Object disProductList) {
        this.disProductList = disProductList;
    }

    public void setDisType(int disType) {
        this.disType = disType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    public void setLoopDiscounts(double loopDiscounts) {
        this.loopDiscounts = loopDiscounts;
    }

    /**
     * This overload takes an int and widens it, so setLoopPrice(5) resolves here and stores 5.0;
     * the double overload at the end of the class takes fractional values such as 5.5, and both
     * write the same field.
     */
    public void setLoopPrice(int loopPrice) {
        this.loopPrice = loopPrice;
    }

    public void setLoopQuantity(Object loopQuantity) {
        this.loopQuantity = loopQuantity;
    }

    public void setLoopType(int loopType) {
        this.loopType = loopType;
    }

    public void setMarketingType(int marketingType) {
        this.marketingType = marketingType;
    }

    public void setMaxLoopDiscounts(double maxLoopDiscounts) {
        this.maxLoopDiscounts = maxLoopDiscounts;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderDiscount(double orderDiscount) {
        this.orderDiscount = orderDiscount;
    }

    public void setOrderDiscounts(double orderDiscounts) {
        this.orderDiscounts = orderDiscounts;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * The given list reference itself is stored, so later changes made through it, by the caller
     * or via getStairList, show up in this object.
     */
    public void setStairList(List<DiscountBean> stairList) {
        this.stairList = stairList;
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

    public void setUseProduct(int useProduct) {
        this.useProduct = useProduct;
    }

    public void setLoopPrice(double loopPrice) {
        this.loopPrice = loopPrice;
    }
}
