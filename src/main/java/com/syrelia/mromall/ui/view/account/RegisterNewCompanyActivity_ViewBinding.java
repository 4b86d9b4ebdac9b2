/*
 * Connects RegisterNewCompanyActivity's seven view fields to the views in the inflated layout, and
 * clears them again. The constructor looks up each id in source with Butter Knife's required
 * lookup, which fails if a view is missing or has the wrong type. unbind nulls the same fields
 * once and drops the target reference.
 */
package com.syrelia.mromall.ui.view.account;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class RegisterNewCompanyActivity_ViewBinding implements Unbinder {
    public RegisterNewCompanyActivity target;

    public RegisterNewCompanyActivity_ViewBinding(RegisterNewCompanyActivity target, View source) {
        this.target = target;

        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
        target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mBackLL'", LinearLayout.class);
        target.mUsernameET = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mUsernameET'", EditText.class);
        target.mNameET = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameET'", EditText.class);
        target.mOccupationET = Utils.findRequiredViewAsType(source, R.id.et_occupation, "field 'mOccupationET'", EditText.class);
        target.mCompanyET = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'mCompanyET'", EditText.class);
        target.mNextTV = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mNextTV'", TextView.class);
    }

    @Override
    public void unbind() {
        RegisterNewCompanyActivity target = this.target;
        // Reading target and then clearing it before the field writes makes a second unbind fail
        // with an explicit IllegalStateException rather than a NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTV = null;
        target.mBackLL = null;
        target.mUsernameET = null;
        target.mNameET = null;
        target.mOccupationET = null;
        target.mCompanyET = null;
        target.mNextTV = null;
    }
}
