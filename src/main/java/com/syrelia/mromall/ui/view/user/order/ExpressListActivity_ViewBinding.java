/*
 * Looks up ExpressListActivity's title, back and list views by id under a source view into its
 * fields, and unbind sets them back to null.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class ExpressListActivity_ViewBinding implements Unbinder {
  public ExpressListActivity target;

  public ExpressListActivity_ViewBinding(ExpressListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the field is named
    // in the message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'mTitle'", TextView.class);
    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.toolbar_back_ll, "field 'mBackLL'", LinearLayout.class);
    target.mExpressRecyclerView = Utils.findRequiredViewAsType(source, R.id.express_list_rv, "field 'mExpressRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExpressListActivity target = this.target;
    // Calling unbind twice throws IllegalStateException, because the target was cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBackLL = null;
    target.mExpressRecyclerView = null;
  }
}
