/*
 * Connects the fragment's annotated view fields to views found in the inflated layout and clears
 * them again on unbind.
 */
package com.syrelia.mromall.ui.view.classify;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;

public class ClassifyProductFragment_ViewBinding implements Unbinder {
    public ClassifyProductFragment target;

    /**
     * Each lookup is required, so a layout missing one of these ids fails here, naming the field.
     */
    public ClassifyProductFragment_ViewBinding(ClassifyProductFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmpty = Utils.findRequiredView(source, R.id.empty, "field 'mEmpty'");
        target.mAgainTV = Utils.findRequiredViewAsType(source, R.id.again, "field 'mAgainTV'", TextView.class);
        target.mEmptyTipTV = Utils.findRequiredViewAsType(source, R.id.empty_tip, "field 'mEmptyTipTV'", TextView.class);
        target.mEmptyIV = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'mEmptyIV'", ImageView.class);
    }

    @Override
    public void unbind() {
        ClassifyProductFragment target = this.target;
        // A second unbind throws, because the first call has already set target to null; nulling
        // the fields releases the fragment's view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mEmpty = null;
        target.mAgainTV = null;
        target.mEmptyTipTV = null;
        target.mEmptyIV = null;
    }
}
