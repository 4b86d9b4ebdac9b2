/*
 * Binds the three view fields of H5AlipayWebActivity to layout views by id and expected type, and
 * unbind sets them back to null. A binding can be cleared only once: after unbind, target is null
 * and a second call throws IllegalStateException.
 */
package com.syrelia.mromall.ui.view.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class H5AlipayWebActivity_ViewBinding implements Unbinder {
  public H5AlipayWebActivity target;

  @UiThread
  public H5AlipayWebActivity_ViewBinding(H5AlipayWebActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // string names the field in that error.
    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_BarRoot, "field 'mBackLL'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
    target.mInfoWV = Utils.findRequiredViewAsType(source, R.id.wv_Info, "field 'mInfoWV'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5AlipayWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind stop at the guard above.
    this.target = null;

    target.mBackLL = null;
    target.mTitleTV = null;
    target.mInfoWV = null;
  }
}
