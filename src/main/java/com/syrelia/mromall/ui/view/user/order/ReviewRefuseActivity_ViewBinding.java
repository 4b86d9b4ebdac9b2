/*
 * Binds ReviewRefuseActivity's five view fields (back row, title, remark input, remark counter and
 * confirm button) to views found by id under the source view. The constructor must succeed for
 * every id before the activity's listeners can use these fields. unbind releases the activity and
 * nulls each field, and it may be called only once.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class ReviewRefuseActivity_ViewBinding implements Unbinder {
  public ReviewRefuseActivity target;

  public ReviewRefuseActivity_ViewBinding(ReviewRefuseActivity target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing or the view has another type. The quoted field name
    // identifies the field in that failure.
    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'mBackLL'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTV'", TextView.class);
    target.mRemarkET = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'mRemarkET'", EditText.class);
    target.mRemarkNumTV = Utils.findRequiredViewAsType(source, R.id.remark_num_tv, "field 'mRemarkNumTV'", TextView.class);
    target.mPushConfirmTV = Utils.findRequiredViewAsType(source, R.id.push_confirm_tv, "field 'mPushConfirmTV'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewRefuseActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the released activity no longer holds its views.
    target.mBackLL = null;
    target.mTitleTV = null;
    target.mRemarkET = null;
    target.mRemarkNumTV = null;
    target.mPushConfirmTV = null;
  }
}
