/*
 * Finds each of the activity's seven bound views by id, casts it to the declared field type and
 * stores it in that field; unbind clears them again. Unbind drops the target reference before
 * clearing the fields, so it can run only once.
 */
package com.syrelia.mromall.ui.view.user.more;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class CompanyAttestationSubmitActivity_ViewBinding implements Unbinder {
    public CompanyAttestationSubmitActivity target;

    public CompanyAttestationSubmitActivity_ViewBinding(CompanyAttestationSubmitActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the field in its message, if the id is absent or
        // the view is of another type. Layout ids and field types must therefore stay in step.
        target.mBackLL = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackLL'", LinearLayout.class);
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
        target.mNameET = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mNameET'", EditText.class);
        target.mCompanyTV = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mCompanyTV'", TextView.class);
        target.mPersonalTV = Utils.findRequiredViewAsType(source, R.id.tv_personal, "field 'mPersonalTV'", TextView.class);
        target.mPicIV = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mPicIV'", ImageView.class);
        target.mConfirmTV = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mConfirmTV'", TextView.class);
    }

    @Override
    public void unbind() {
        CompanyAttestationSubmitActivity target = this.target;
        // A second unbind finds target null and throws, so each binding is released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackLL = null;
        target.mTitleTV = null;
        target.mNameET = null;
        target.mCompanyTV = null;
        target.mPersonalTV = null;
        target.mPicIV = null;
        target.mConfirmTV = null;
    }
}
