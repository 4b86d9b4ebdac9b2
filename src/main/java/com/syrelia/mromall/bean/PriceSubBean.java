/*
 * Pairs a double price with a boolean isSub flag, both public and both exposed through a getter
 * and setter.
 */
package com.syrelia.mromall.bean;

public class PriceSubBean {

    public double mPrice;
    public boolean isSub;

    public double getPrice() {
        return mPrice;
    }

    public boolean isSub() {
        return isSub;
    }

    public void setPrice(double price) {
        this.mPrice = price;
    }

    public void setSub(boolean sub) {
        isSub = sub;
    }
}
