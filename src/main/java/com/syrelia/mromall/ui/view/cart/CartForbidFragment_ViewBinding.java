/*
 * Binds CartForbidFragment's four view fields to views found by id under the given root view, and
 * clears them again in unbind. Each lookup uses findRequiredViewAsType, which throws an exception
 * naming the field if the id is absent or the view has another type. The fragment's layout must
 * therefore contain all four ids.
 */
package com.syrelia.mromall.ui.view.cart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class CartForbidFragment_ViewBinding implements Unbinder {
  public CartForbidFragment target;

  public CartForbidFragment_ViewBinding(CartForbidFragment target, View source) {
    this.target = target;

    target.mForbidOperateLL = Utils.findRequiredViewAsType(source, R.id.ll_forbid_operate, "field 'mForbidOperateLL'", LinearLayout.class);
    target.mClearOperateTV = Utils.findRequiredViewAsType(source, R.id.tv_clear_operate, "field 'mClearOperateTV'", TextView.class);
    target.mCollectOperateTV = Utils.findRequiredViewAsType(source, R.id.tv_collect_operate, "field 'mCollectOperateTV'", TextView.class);
    target.mForbidRecyclerView = Utils.findRequiredViewAsType(source, R.id.ll_forbid_rv, "field 'mForbidRecyclerView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CartForbidFragment target = this.target;
    // target is set to null just below, so a second call to unbind finds null here and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mForbidOperateLL = null;
    target.mClearOperateTV = null;
    target.mCollectOperateTV = null;
    target.mForbidRecyclerView = null;
  }
}
