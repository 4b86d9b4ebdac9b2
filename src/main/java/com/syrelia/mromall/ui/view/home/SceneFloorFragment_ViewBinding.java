/*
 * Binds SceneFloorFragment's view fields to views found by id in the given source view, and nulls
 * them on unbind. A required lookup fails with an exception naming the field when its id is
 * missing or has the wrong view type.
 */
package com.syrelia.mromall.ui.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;

public class SceneFloorFragment_ViewBinding implements Unbinder {
    public SceneFloorFragment target;

    public SceneFloorFragment_ViewBinding(SceneFloorFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.type_product_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mSceneFloorRV = Utils.findRequiredViewAsType(source, R.id.type_product_rv, "field 'mSceneFloorRV'", RecyclerView.class);
        // mEmpty is kept as a plain View, so no type check is made for it.
        target.mEmpty = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmpty'");
        target.mAgainTV = Utils.findRequiredViewAsType(source, R.id.again_tv, "field 'mAgainTV'", TextView.class);
        target.mEmptyTipTV = Utils.findRequiredViewAsType(source, R.id.empty_tip_tv, "field 'mEmptyTipTV'", TextView.class);
        target.mEmptyIV = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'mEmptyIV'", ImageView.class);
    }

    @Override
    public void unbind() {
        SceneFloorFragment target = this.target;
        // A second unbind throws, because target is nulled here on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to its views.
        target.mRefreshLayout = null;
        target.mSceneFloorRV = null;
        target.mEmpty = null;
        target.mAgainTV = null;
        target.mEmptyTipTV = null;
        target.mEmptyIV = null;
    }
}
