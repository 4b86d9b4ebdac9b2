/*
 * Connects GoodsBrandActivity's four public view fields to views under a layout root, and clears
 * them again on unbind.
 */
package com.syrelia.mromall.ui.view.home.business;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class GoodsBrandActivity_ViewBinding implements Unbinder {
    public GoodsBrandActivity activity;

    /**
     * Each lookup by id under source throws an exception naming the field when the view is missing
     * or has a different type.
     */
    public GoodsBrandActivity_ViewBinding(GoodsBrandActivity activity, View source) {
        this.activity = activity;
        activity.mBackLL = Utils.findRequiredViewAsType(source, R.id.mBackLL, "field 'mBackLL'", LinearLayout.class);
        activity.mTitleTV = Utils.findRequiredViewAsType(source, R.id.mTitleTV, "field 'mTitleTV'", TextView.class);
        activity.mBrandRecyclerView = Utils.findRequiredViewAsType(source, R.id.mBrandRecyclerView, "field 'mBrandRecyclerView'", RecyclerView.class);
        activity.mShopRecyclerView = Utils.findRequiredViewAsType(source, R.id.mShopRecyclerView, "field 'mShopRecyclerView'", RecyclerView.class);
    }

    /**
     * Nulling the stored activity first makes a second unbind call throw at the check; the four
     * view fields are then cleared.
     */
    @Override
    public void unbind() {
        GoodsBrandActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        target.mBackLL = null;
        target.mTitleTV = null;
        target.mBrandRecyclerView = null;
        target.mShopRecyclerView = null;
    }
}
