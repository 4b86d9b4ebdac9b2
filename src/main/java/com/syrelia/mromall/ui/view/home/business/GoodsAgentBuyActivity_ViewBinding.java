/*
 * Connects GoodsAgentBuyActivity's public view fields to the views under a given layout root, and
 * later detaches them.
 */
package com.syrelia.mromall.ui.view.home.business;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class GoodsAgentBuyActivity_ViewBinding implements Unbinder {
    public GoodsAgentBuyActivity activity;

    /**
     * Looks up each of the seven views by id under source and assigns it to the matching field on
     * the activity. A lookup fails with an exception naming the field when the view is missing or
     * has another type.
     */
    public GoodsAgentBuyActivity_ViewBinding(GoodsAgentBuyActivity activity, View source) {
        this.activity = activity;
        activity.mBackLL = Utils.findRequiredViewAsType(source, R.id.mBackLL, "field 'mBackLL'", LinearLayout.class);
        activity.mTitleTV = Utils.findRequiredViewAsType(source, R.id.mTitleTV, "field 'mTitleTV'", TextView.class);
        activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        activity.mBuyNameET = Utils.findRequiredViewAsType(source, R.id.mBuyNameET, "field 'mBuyNameET'", EditText.class);
        activity.mBuyPhoneET = Utils.findRequiredViewAsType(source, R.id.mBuyPhoneET, "field 'mBuyPhoneET'", EditText.class);
        activity.mBuyEmailET = Utils.findRequiredViewAsType(source, R.id.mBuyEmailET, "field 'mBuyEmailET'", EditText.class);
        activity.mBuyConfirmBT = Utils.findRequiredViewAsType(source, R.id.mBuyConfirmBT, "field 'mBuyConfirmBT'", Button.class);
    }

    /**
     * Clears the stored activity first, so a second call fails the null check and throws. It then
     * nulls each bound field so the activity no longer refers to the views.
     */
    @Override
    public void unbind() {
        GoodsAgentBuyActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        target.mBackLL = null;
        target.mTitleTV = null;
        target.mRecyclerView = null;
        target.mBuyNameET = null;
        target.mBuyPhoneET = null;
        target.mBuyEmailET = null;
        target.mBuyConfirmBT = null;
    }
}
