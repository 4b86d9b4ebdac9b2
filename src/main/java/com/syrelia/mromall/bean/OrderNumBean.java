/*
 * Holds the per-status order counts as plain ints with getters and setters and no logic. Any count
 * the answer leaves out stays at the int default 0, which cannot be told apart from a real zero.
 */
package com.syrelia.mromall.bean;

/**
 * Order counts per status, shown as badges on the order entries.
 */
public class OrderNumBean {

    /**
     * None of these counts can be null, so badge code never needs a null check, only a test for 0.
     */
    public int auditingCount;
    public int payingCount;
    public int deliveryCount;
    public int dispatchCount;
    public int exceptionCount;
    public int evaluateCount;
    public int endCount;

    public int getAuditingCount() {
        return auditingCount;
    }

    public void setAuditingCount(int auditingCount) {
        this.auditingCount = auditingCount;
    }

    public int getPayingCount() {
        return payingCount;
    }

    public void setPayingCount(int payingCount) {
        this.payingCount = payingCount;
    }

    public int getDeliveryCount() {
        return deliveryCount;
    }

    public void setDeliveryCount(int deliveryCount) {
        this.deliveryCount = deliveryCount;
    }

    public int getDispatchCount() {
        return dispatchCount;
    }

    public void setDispatchCount(int dispatchCount) {
        this.dispatchCount = dispatchCount;
    }

    public int getExceptionCount() {
        return exceptionCount;
    }

    public void setExceptionCount(int exceptionCount) {
        this.exceptionCount = exceptionCount;
    }

    public int getEvaluateCount() {
        return evaluateCount;
    }

    public void setEvaluateCount(int evaluateCount) {
        this.evaluateCount = evaluateCount;
    }

    public int getEndCount() {
        return endCount;
    }

    public void setEndCount(int endCount) {
        this.endCount = endCount;
    }
}
