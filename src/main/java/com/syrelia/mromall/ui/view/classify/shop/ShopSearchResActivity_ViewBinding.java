/*
 * Binds the five views of the shop search results screen to ShopSearchResActivity's fields by
 * resource id, and nulls them on unbind. The binding can be unbound once; a second unbind throws.
 */
package com.syrelia.mromall.ui.view.classify.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;

public class ShopSearchResActivity_ViewBinding implements Unbinder {
  public ShopSearchResActivity target;

  public ShopSearchResActivity_ViewBinding(ShopSearchResActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field if the id is missing or the
    // view has a different class.
    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'mBackLL'", LinearLayout.class);
    target.mSearchKeyTV = Utils.findRequiredViewAsType(source, R.id.search_key_tv, "field 'mSearchKeyTV'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The empty placeholder is looked up without a type check, since the field is a plain View.
    target.mEmpty = Utils.findRequiredView(source, R.id.empty, "field 'mEmpty'");
  }

  @Override
  public void unbind() {
    ShopSearchResActivity target = this.target;
    // A null target means unbind already ran; clearing it first makes any repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLL = null;
    target.mSearchKeyTV = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmpty = null;
  }
}
