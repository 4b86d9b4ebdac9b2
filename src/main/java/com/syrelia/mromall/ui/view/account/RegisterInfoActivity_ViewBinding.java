/*
 * Connects RegisterInfoActivity's seven view fields to the views in the inflated layout, and
 * clears them again. The constructor looks up each id in source with Butter Knife's required
 * lookup, which fails if a view is missing or has the wrong type. unbind nulls the same fields
 * once and drops the target reference.
 */
package com.syrelia.mromall.ui.view.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class RegisterInfoActivity_ViewBinding implements Unbinder {
    public RegisterInfoActivity target;

    public RegisterInfoActivity_ViewBinding(RegisterInfoActivity target, View source) {
        this.target = target;

        target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mBackLL'", LinearLayout.class);
        target.mBackIV = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackIV'", ImageView.class);
        target.mOperateTV = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'mOperateTV'", TextView.class);
        target.mAvatarIV = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIV'", ImageView.class);
        target.mNameET = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mNameET'", EditText.class);
        target.mPwdET = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mPwdET'", EditText.class);
        target.mConfirmTV = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mConfirmTV'", TextView.class);
    }

    @Override
    public void unbind() {
        RegisterInfoActivity target = this.target;
        // Reading target and then clearing it before the field writes makes a second unbind fail
        // with an explicit IllegalStateException rather than a NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackLL = null;
        target.mBackIV = null;
        target.mOperateTV = null;
        target.mAvatarIV = null;
        target.mNameET = null;
        target.mPwdET = null;
        target.mConfirmTV = null;
    }
}
