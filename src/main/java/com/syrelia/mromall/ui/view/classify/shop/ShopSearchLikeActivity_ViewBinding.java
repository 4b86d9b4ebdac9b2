/*
 * Binds six views of a shop search screen to the fields of a ShopSearchLikeActivity by resource id
 * and clears them again on unbind. The constructor must run first, and unbind works once per
 * binding; a second call throws.
 */
package com.syrelia.mromall.ui.view.classify.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;

public class ShopSearchLikeActivity_ViewBinding implements Unbinder {
  public ShopSearchLikeActivity target;

  public ShopSearchLikeActivity_ViewBinding(ShopSearchLikeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent from
    // source or the view is not of the given class, so a layout mismatch shows up at bind time.
    target.mSearchKeyET = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mSearchKeyET'", EditText.class);
    target.mDeleteIV = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'mDeleteIV'", ImageView.class);
    target.mSearchClearTV = Utils.findRequiredViewAsType(source, R.id.search_clear_tv, "field 'mSearchClearTV'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_like_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_like_recycler, "field 'mRecyclerView'", RecyclerView.class);
    // The empty placeholder is fetched as a plain View, so any view type with this id is accepted.
    target.mEmpty = Utils.findRequiredView(source, R.id.empty, "field 'mEmpty'");
  }

  @Override
  public void unbind() {
    ShopSearchLikeActivity target = this.target;
    // The target doubles as a "still bound" flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind hit the exception above.
    this.target = null;

    target.mSearchKeyET = null;
    target.mDeleteIV = null;
    target.mSearchClearTV = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmpty = null;
  }
}
