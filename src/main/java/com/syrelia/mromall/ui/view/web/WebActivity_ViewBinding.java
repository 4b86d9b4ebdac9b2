/*
 * Binds the bar, back button, title, operate button and WebView from an inflated layout into a
 * WebActivity's fields, and clears them on unbind. The constructor looks up each view by id and
 * expected type. unbind drops its own reference first, so a second call throws instead of clearing
 * the fields again.
 */
package com.syrelia.mromall.ui.view.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class WebActivity_ViewBinding implements Unbinder {
  public WebActivity activity;

  public WebActivity_ViewBinding(WebActivity activity, View source) {
    this.activity = activity;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    activity.mBarRootView = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'mBarRootView'", LinearLayout.class);
    activity.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mBackLL'", LinearLayout.class);
    activity.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
    activity.mOperateTV = Utils.findRequiredViewAsType(source, R.id.iv_operate, "field 'mOperateTV'", ImageView.class);
    activity.mInfoWV = Utils.findRequiredViewAsType(source, R.id.wv_info, "field 'mInfoWV'", WebView.class);
  }

  @Override
  public void unbind() {
    WebActivity activity = this.activity;
    // A null activity means unbind already ran, so a second call fails here.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mBarRootView = null;
    activity.mBackLL = null;
    activity.mTitleTV = null;
    activity.mOperateTV = null;
    activity.mInfoWV = null;
  }
}
