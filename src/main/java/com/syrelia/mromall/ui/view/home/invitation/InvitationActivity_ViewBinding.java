/*
 * Connects InvitationActivity's four annotated view fields to views found in the source view, and
 * unbind sets the same four fields back to null.
 */
package com.syrelia.mromall.ui.view.home.invitation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class InvitationActivity_ViewBinding implements Unbinder {
    public InvitationActivity target;

    public InvitationActivity_ViewBinding(InvitationActivity target, View source) {
        this.target = target;

        target.mMoneyTV = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mMoneyTV'", TextView.class);
        target.mShareTV = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mShareTV'", TextView.class);
        target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mBackLL'", LinearLayout.class);
        target.mCouponTV = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mCouponTV'", TextView.class);
    }

    @Override
    public void unbind() {
        InvitationActivity target = this.target;
        // The local copy taken before target is nulled lets the fields still be cleared, and the
        // null check makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMoneyTV = null;
        target.mShareTV = null;
        target.mBackLL = null;
        target.mCouponTV = null;
    }
}
