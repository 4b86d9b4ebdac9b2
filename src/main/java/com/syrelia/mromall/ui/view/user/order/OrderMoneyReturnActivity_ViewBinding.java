/*
 * Wires OrderMoneyReturnActivity's view fields to views found by id under a root view, and
 * releases them again on unbind. The constructor looks up each annotated id and assigns it to the
 * matching field. unbind clears the stored target and nulls the same fields.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class OrderMoneyReturnActivity_ViewBinding implements Unbinder {
    public OrderMoneyReturnActivity target;

    /**
     * Utils.findRequiredViewAsType throws if an id is absent or has the wrong type, and its
     * message names the field, so a layout mismatch fails here.
     */
    public OrderMoneyReturnActivity_ViewBinding(OrderMoneyReturnActivity target, View source) {
        this.target = target;

        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
        target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mBackLL'", LinearLayout.class);

        target.mReasonRL = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'mReasonRL'", LinearLayout.class);
        target.mReasonsTV = Utils.findRequiredViewAsType(source, R.id.tv_reasons, "field 'mReasonsTV'", TextView.class);

        target.mGoodsLL = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'mGoodsLL'", LinearLayout.class);
        target.mGoodsTV = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'mGoodsTV'", TextView.class);


        target.mMoneyEL = Utils.findRequiredViewAsType(source, R.id.el_money, "field 'mMoneyEL'", RelativeLayout.class);
        target.mMoneyTV = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mMoneyTV'", TextView.class);


        target.mSubmitTV = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mSubmitTV'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderMoneyReturnActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so the binding no longer
        // keeps the activity reachable.
        this.target = null;

        target.mTitleTV = null;
        target.mBackLL = null;

        target.mReasonRL = null;
        target.mReasonsTV = null;

        target.mGoodsLL = null;
        target.mGoodsTV = null;

        target.mMoneyEL = null;
        target.mMoneyTV = null;

        target.mSubmitTV = null;

    }
}
