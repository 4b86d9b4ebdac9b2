/*
 * Carries one flag, isReviewAudit, read through isReviewAudit() and written through
 * setReviewAudit.
 */
package com.syrelia.mromall.event;

public class UpdateOrderInfoEvent {
    public boolean  isReviewAudit;

    public boolean isReviewAudit() {
        return isReviewAudit;
    }

    public void setReviewAudit(boolean reviewAudit) {
        isReviewAudit = reviewAudit;
    }
}
