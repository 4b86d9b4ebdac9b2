/*
 * Binds the five view fields of ServiceWebActivity to layout views by id and expected type,
 * throwing if a view is missing or has another type. unbind sets all five fields back to null.
 * Each binding object can be cleared only once: after unbind, target is null and a second call
 * throws IllegalStateException.
 */
package com.syrelia.mromall.ui.view.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class ServiceWebActivity_ViewBinding implements Unbinder {
  public ServiceWebActivity target;

  @UiThread
  public ServiceWebActivity_ViewBinding(ServiceWebActivity target, View source) {
    this.target = target;

    // Each description string names its field in the error thrown when that view is missing or has
    // the wrong type.
    target.mBarRootView = Utils.findRequiredViewAsType(source, R.id.ll_BarRoot, "field 'mBarRootView'", LinearLayout.class);
    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_Back, "field 'mBackLL'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
    // mOperateTV is typed ImageView, so the view with id iv_operate must be an ImageView or
    // binding fails.
    target.mOperateTV = Utils.findRequiredViewAsType(source, R.id.iv_operate, "field 'mOperateTV'", ImageView.class);
    target.mInfoWV = Utils.findRequiredViewAsType(source, R.id.wv_Info, "field 'mInfoWV'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeat unbind fail at the guard instead of nulling
    // the fields again.
    this.target = null;

    target.mBarRootView = null;
    target.mBackLL = null;
    target.mTitleTV = null;
    target.mOperateTV = null;
    target.mInfoWV = null;
  }
}
