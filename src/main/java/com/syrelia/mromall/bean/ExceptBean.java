/*
 * Holds one order exception as plain strings with getters and setters. The explicit no-argument
 * constructor lets a reflective reader such as Gson build an instance before filling in the
 * fields.
 */
package com.syrelia.mromall.bean;

/**
 * One exception (problem report) on an order. status is "0".."3" as the server sends it; image is
 * a comma-separated list of picture URLs.
 */
public class ExceptBean {

    public String id;
    public String orderId;
    public String title;
    public String reason;
    public String createTime;
    /**
     * Kept as text, so compare it as a string with equals, not as a number.
     */
    public String status;
    /**
     * Kept as one string; splitting it into single URLs is left to the code that shows the
     * pictures.
     */
    public String image;

    public ExceptBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
