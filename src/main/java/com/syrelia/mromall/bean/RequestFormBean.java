/*
 * Holds one form's worth of values as public fields with matching getters and setters and no other
 * logic, so callers may use either the field or the accessor and see the same state. Nothing here
 * checks or derives a value: the amounts are independent doubles, the consignee fields are free
 * strings and productList is kept exactly as handed in.
 */
package com.syrelia.mromall.bean;

import java.util.List;

public class RequestFormBean {
    /**
     * amount, applyAmount and realAmount are set separately; no code here computes one from
     * another or from productList, so a caller that changes one must update the others itself.
     */
    public double amount;
    public double applyAmount;
    public String id;
    public String postSaleCode;
    public double realAmount;
    public String sellerConsigneeAddress;
    public String sellerConsigneeArea;
    public String sellerConsigneeCity;
    public String sellerConsigneeName;
    public String sellerConsigneePhone;
    public String sellerConsigneeProvince;
    public String sellerRemark;
    /**
     * type is an int here, while RequndFromBean keeps its type as a String, so values cannot be
     * copied between the two without conversion.
     */
    public int type;
    /**
     * Starts as null, unlike the pre-filled list in ReturnBean, so readers must check for null
     * before iterating.
     */
    public List<ProductBean> productList;

    public double getAmount() {
        return amount;
    }

    public double getApplyAmount() {
        return applyAmount;
    }

    public String getId() {
        return id;
    }

    public String getPostSaleCode() {
        return postSaleCode;
    }

    public List<ProductBean> getProductList() {
        return productList;
    }

    public double getRealAmount() {
        return realAmount;
    }

    public String getSellerConsigneeAddress() {
        return sellerConsigneeAddress;
    }

    public String getSellerConsigneeArea() {
        return sellerConsigneeArea;
    }

    public String getSellerConsigneeCity() {
        return sellerConsigneeCity;
    }

    public String getSellerConsigneeName() {
        return sellerConsigneeName;
    }

    public String getSellerConsigneePhone() {
        return sellerConsigneePhone;
    }

    public String getSellerConsigneeProvince() {
        return sellerConsigneeProvince;
    }

    public String getSellerRemark() {
        return sellerRemark;
    }

    public int getType() {
        return type;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setApplyAmount(double applyAmount) {
        this.applyAmount = applyAmount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPostSaleCode(String postSaleCode) {
        this.postSaleCode = postSaleCode;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through this
     * bean.
     */
    public void setProductList(List<ProductBean> productList) {
        this.productList = productList;
    }

    public void setRealAmount(double realAmount) {
        this.realAmount = realAmount;
    }

    public void setSellerConsigneeAddress(String sellerConsigneeAddress) {
        this.sellerConsigneeAddress = sellerConsigneeAddress;
    }

    public void setSellerConsigneeArea(String sellerConsigneeArea) {
        this.sellerConsigneeArea = sellerConsigneeArea;
    }

    public void setSellerConsigneeCity(String sellerConsigneeCity) {
        this.sellerConsigneeCity = sellerConsigneeCity;
    }

    public void setSellerConsigneeName(String sellerConsigneeName) {
        this.sellerConsigneeName = sellerConsigneeName;
    }

    public void setSellerConsigneePhone(String sellerConsigneePhone) {
        this.sellerConsigneePhone = sellerConsigneePhone;
    }

    public void setSellerConsigneeProvince(String sellerConsigneeProvince) {
        this.sellerConsigneeProvince = sellerConsigneeProvince;
    }

    public void setSellerRemark(String sellerRemark) {
        this.sellerRemark = sellerRemark;
    }

    public void setType(int type) {
        this.type = type;
    }
}
