/*
 * Holds two double amounts, circleSixty and circleThirty, with plain accessors; both read 0.0
 * until set and accept any value, negatives included.
 */
package com.syrelia.mromall.bean;

public class CreditCircleBean {

    public double circleSixty;
    public double circleThirty;

    public double getCircleSixty() {
        return circleSixty;
    }

    public double getCircleThirty() {
        return circleThirty;
    }

    public void setCircleSixty(double circleSixty) {
        this.circleSixty = circleSixty;
    }

    public void setCircleThirty(double circleThirty) {
        this.circleThirty = circleThirty;
    }
}
