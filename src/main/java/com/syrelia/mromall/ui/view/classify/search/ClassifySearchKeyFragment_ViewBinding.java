/*
 * Binds the fragment's recycler and refresh layout from the given root view, and clears them on
 * unbind. unbind drops the target, so a second call throws IllegalStateException.
 * findRequiredViewAsType fails when an id is missing or has a different view type.
 */
package com.syrelia.mromall.ui.view.classify.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;

public class ClassifySearchKeyFragment_ViewBinding implements Unbinder {
    public ClassifySearchKeyFragment target;

    public ClassifySearchKeyFragment_ViewBinding(ClassifySearchKeyFragment target, View source) {
        this.target = target;

        target.mNameRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mNameRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ClassifySearchKeyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNameRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
