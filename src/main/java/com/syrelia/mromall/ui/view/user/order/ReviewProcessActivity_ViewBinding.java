/*
 * Binds ReviewProcessActivity's back row, title and process container fields to views looked up by
 * id under the given source view. unbind clears those fields again and may run only once.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class ReviewProcessActivity_ViewBinding implements Unbinder {
  public ReviewProcessActivity target;

  public ReviewProcessActivity_ViewBinding(ReviewProcessActivity target, View source) {
    this.target = target;

    // ButterKnife fails here if the id is missing or the view has another type. The quoted field
    // name is used in that error message.
    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'mBackLL'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTV'", TextView.class);
    target.mProcessLL = Utils.findRequiredViewAsType(source, R.id.process_ll, "field 'mProcessLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReviewProcessActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means the binding no longer holds the activity, even while the
    // fields are being cleared.
    this.target = null;

    target.mBackLL = null;
    target.mTitleTV = null;
    target.mProcessLL = null;
  }
}
