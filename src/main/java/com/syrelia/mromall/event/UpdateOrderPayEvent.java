/*
 * Carries a payment outcome as three independent flags (success, cancel and detail evidence) plus
 * four String values: postId, money, postValue and UUId. All fields are public with plain
 * accessors and no checks.
 */
package com.syrelia.mromall.event;

public class UpdateOrderPayEvent {
    /**
     * The flags are not tied together: setting one does not clear another, so success and cancel
     * can both be true.
     */
    public boolean isPaySuccess;
    public boolean isPayCancel;
    public boolean isDetailEvidence;

    public String postId;
    /**
     * The amount is kept as text, so no number parsing or rounding happens in this class.
     */
    public String money;
    public String postValue;
    public String UUId;

    public String getMoney() {
        return money;
    }

    public String getPostId() {
        return postId;
    }

    public String getPostValue() {
        return postValue;
    }

    public String getUUId() {
        return UUId;
    }

    public boolean isDetailEvidence() {
        return isDetailEvidence;
    }

    public boolean isPayCancel() {
        return isPayCancel;
    }

    public boolean isPaySuccess() {
        return isPaySuccess;
    }

    public void setDetailEvidence(boolean detailEvidence) {
        isDetailEvidence = detailEvidence;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPayCancel(boolean payCancel) {
        isPayCancel = payCancel;
    }

    public void setPaySuccess(boolean paySuccess) {
        isPaySuccess = paySuccess;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPostValue(String postValue) {
        this.postValue = postValue;
    }

    public void setUUId(String UUId) {
        this.UUId = UUId;
    }
}
