/*
 * Binds LikeProductFragment's three view fields from an inflated layout and clears them again. The
 * constructor looks each one up by id with Butter Knife's required-view helpers, which throw
 * rather than leave a field null. unbind clears the fields and the stored target.
 */
package com.syrelia.mromall.ui.view.user;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class LikeProductFragment_ViewBinding implements Unbinder {
  public LikeProductFragment target;

  public LikeProductFragment_ViewBinding(LikeProductFragment target, View source) {
    this.target = target;

    target.mProductLikeIV = Utils.findRequiredViewAsType(source, R.id.product_like_iv, "field 'mProductLikeIV'", ImageView.class);
    target.mProductLikeRV = Utils.findRequiredViewAsType(source, R.id.product_like_rv, "field 'mProductLikeRV'", RecyclerView.class);
    // Fetched with the untyped lookup because the field is a plain View.
    target.mEmptyView = Utils.findRequiredView(source, R.id.user_empty, "field 'mEmptyView'");
  }

  @Override
  public void unbind() {
    LikeProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the IllegalStateException
    // check.
    this.target = null;

    target.mProductLikeIV = null;
    target.mProductLikeRV = null;
    target.mEmptyView = null;
  }
}
