/*
 * A plain data holder with no logic: each field is public and has a matching getter and setter,
 * and each value is kept exactly as assigned. Which fields are filled depends on the answer the
 * shop came from. The others keep Java defaults: null for objects, 0 for numbers and false for
 * flags.
 */
package com.syrelia.mromall.bean;

import java.util.List;

/**
 * A shop as the server sends it in shop lists, shop detail, the cart (with its products) and the
 * order confirmation (with its freight and discounts). shopType 1 and type "1" both mean
 * self-operated. The scores are kept as the server sends them. select is local cart state only.
 */
public class ShopBean {

    /**
     * id and shopId are separate fields. Code that reads one must not assume the other is set too.
     */
    public String id;
    public String shopId;
    public String shopName;
    /**
     * Filled by answers that send the type as a number. A test for a self-operated shop has to
     * read whichever of shopType and type that answer fills.
     */
    public int shopType;
    public String type;
    public String logoImage;
    public String operationScope;
    public boolean activity;
    public boolean bill;
    public boolean collection;
    /**
     * As a plain boolean it starts false, so a freshly read shop is unselected until code sets it.
     */
    public boolean select;
    public String answerDescription;
    /**
     * The scores are strings, so any comparison or arithmetic needs a parse first, and a missing
     * score stays null rather than 0.
     */
    public String serviceAttitude;
    public String deliverySpeed;
    /**
     * freight and the three discounts below are per-shop amounts. Nothing here adds them up; the
     * order-wide totals live separately in OrderAssemble.
     */
    public double freight;
    /**
     * Id of the coupon applied to this shop; null while none is set.
     */
    public String couponId;
    public double couponDiscount;
    public double companyDiscount;
    public double productDiscount;
    /**
     * couponList and list both hold coupons. Each answer fills the name it sends, so callers must
     * use the getter that matches that answer.
     */
    public List<CouponBean> couponList;
    public List<CouponBean> list;
    /**
     * Null, not empty, when the answer leaves it out.
     */
    public List<ProductBean> productList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public String getOperationScope() {
        return operationScope;
    }

    public void setOperationScope(String operationScope) {
        this.operationScope = operationScope;
    }

    public boolean isActivity() {
        return activity;
    }

    public void setActivity(boolean activity) {
        this.activity = activity;
    }

    public boolean isBill() {
        return bill;
    }

    public void setBill(boolean bill) {
        this.bill = bill;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getAnswerDescription() {
        return answerDescription;
    }

    public void setAnswerDescription(String answerDescription) {
        this.answerDescription = answerDescription;
    }

    public String getServiceAttitude() {
        return serviceAttitude;
    }

    public void setServiceAttitude(String serviceAttitude) {
        this.serviceAttitude = serviceAttitude;
    }

    public String getDeliverySpeed() {
        return deliverySpeed;
    }

    public void setDeliverySpeed(String deliverySpeed) {
        this.deliverySpeed = deliverySpeed;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public double getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(double couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public double getCompanyDiscount() {
        return companyDiscount;
    }

    public void setCompanyDiscount(double companyDiscount) {
        this.companyDiscount = companyDiscount;
    }

    public double getProductDiscount() {
        return productDiscount;
    }

    public void setProductDiscount(double productDiscount) {
        this.productDiscount = productDiscount;
    }

    public List<CouponBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponBean> couponList) {
        this.couponList = couponList;
    }

    public List<CouponBean> getList() {
        return list;
    }

    public void setList(List<CouponBean> list) {
        this.list = list;
    }

    public List<ProductBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductBean> productList) {
        this.productList = productList;
    }
}
