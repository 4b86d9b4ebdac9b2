/*
 * Copies the six views of the scan screen into the ScanActivity fields by resource id, and clears
 * those fields again on unbind. The constructor must run after the layout has been inflated into
 * source, because each lookup fails when an id is missing or its view has another type. The field
 * mTitleTV reads center_title_content_tv, not an id of its own name.
 */
package com.syrelia.mromall.ui.view.app;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.syrelia.mromall.R;

public class ScanActivity_ViewBinding implements Unbinder {
  public ScanActivity target;

  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    this.target = target;

    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.mBackLL, "field 'mBackLL'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.center_title_content_tv, "field 'mTitleTV'", TextView.class);
    target.mOperateTV = Utils.findRequiredViewAsType(source, R.id.mOperateTV, "field 'mOperateTV'", TextView.class);
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zbar_view, "field 'mQRCodeView'", QRCodeView.class);
    target.mFlashSpaceFL = Utils.findRequiredViewAsType(source, R.id.flash_space_fl, "field 'mFlashSpaceFL'", FrameLayout.class);
    target.mFlashTipTV = Utils.findRequiredViewAsType(source, R.id.flash_tip_tv, "field 'mFlashTipTV'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLL = null;
    target.mTitleTV = null;
    target.mOperateTV = null;
    target.mQRCodeView = null;
    target.mFlashSpaceFL = null;
    target.mFlashTipTV = null;
  }
}
