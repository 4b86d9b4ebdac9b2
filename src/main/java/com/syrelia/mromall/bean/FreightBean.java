/*
 * Carries one freight quote for a shop: delivery, insured and overall prices as doubles, a
 * delivery type id string, an int type and an untyped specsList. It has plain getters and setters
 * and performs no arithmetic between the prices.
 */
package com.syrelia.mromall.bean;

public class FreightBean {

    /**
     * deliveryEnumType : 100117232311827500026
     * deliveryPrice : 1
     * insuredPrice : 1.2
     * price : 1.3
     * shopId : 100117181872205000195
     * specsList : 1
     * type : 1
     */

    public String deliveryEnumType;
    /**
     * The three price fields default to 0.0 and are independent of one another; no total is
     * computed from them here.
     */
    public double deliveryPrice;
    public double insuredPrice;
    public double price;
    public String shopId;
    /**
     * Typed Object, so it holds whatever value the parser supplies (a number in the sample), and
     * callers must check its runtime type before use.
     */
    public Object specsList;
    public int type;

    public String getDeliveryEnumType() {
        return deliveryEnumType;
    }

    public double getDeliveryPrice() {
        return deliveryPrice;
    }

    public double getInsuredPrice() {
        return insuredPrice;
    }

    public double getPrice() {
        return price;
    }

    public String getShopId() {
        return shopId;
    }

    public Object getSpecsList() {
        return specsList;
    }

    public int getType() {
        return type;
    }

    public void setDeliveryEnumType(String deliveryEnumType) {
        this.deliveryEnumType = deliveryEnumType;
    }

    public void setDeliveryPrice(double deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public void setInsuredPrice(double insuredPrice) {
        this.insuredPrice = insuredPrice;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSpecsList(Object specsList) {
        this.specsList = specsList;
    }

    public void setType(int type) {
        this.type = type;
    }
}
