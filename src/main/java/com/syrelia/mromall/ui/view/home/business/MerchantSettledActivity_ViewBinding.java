/*
 * Connects MerchantSettledActivity's @BindView fields to views found in a source view, and clears
 * them again on unbind. The constructor looks up each id with Butter Knife's
 * findRequiredViewAsType, which throws when a view is missing or of the wrong type, and assigns
 * the result straight into the activity's public fields. unbind nulls those same fields and drops
 * the target.
 */
package com.syrelia.mromall.ui.view.home.business;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.commonlibrary.widget.AnimationScrollView;
import com.syrelia.mromall.R;

public class MerchantSettledActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so its null value marks bindings that are
     * already cleared.
     */
    public MerchantSettledActivity target;

    public MerchantSettledActivity_ViewBinding(MerchantSettledActivity target, View source) {
        this.target = target;

        target.mMerchantIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'mMerchantIV'", ImageView.class);
        target.mBackLL = Utils.findRequiredViewAsType(source, R.id.backLL, "field 'mBackLL'", LinearLayout.class);
        target.mTitleRe = Utils.findRequiredViewAsType(source, R.id.title_re, "field 'mTitleRe'", RelativeLayout.class);
        target.mSupplierNSV = Utils.findRequiredViewAsType(source, R.id.supplier_nsv, "field 'mSupplierNSV'", AnimationScrollView.class);
        target.mMerchantTopRL = Utils.findRequiredViewAsType(source, R.id.merchant_top_rl, "field 'mMerchantTopRL'", RelativeLayout.class);
        target.mBackIV = Utils.findRequiredViewAsType(source, R.id.backIV, "field 'mBackIV'", ImageView.class);
        target.mSeviceTV = Utils.findRequiredViewAsType(source, R.id.seviceTV, "field 'mSeviceTV'", TextView.class);
        target.mMembershipTV = Utils.findRequiredViewAsType(source, R.id.membershipTV, "field 'mMembershipTV'", TextView.class);
        target.mClassTV = Utils.findRequiredViewAsType(source, R.id.classTV, "field 'mClassTV'", TextView.class);
        target.mCompanyET = Utils.findRequiredViewAsType(source, R.id.company_ET, "field 'mCompanyET'", EditText.class);
        target.mUserET = Utils.findRequiredViewAsType(source, R.id.user_ET, "field 'mUserET'", EditText.class);
        target.mPhoneET = Utils.findRequiredViewAsType(source, R.id.phone_ET, "field 'mPhoneET'", EditText.class);
        target.mEmailET = Utils.findRequiredViewAsType(source, R.id.email_ET, "field 'mEmailET'", EditText.class);
        target.mConfirmTV = Utils.findRequiredViewAsType(source, R.id.confirmTV, "field 'mConfirmTV'", TextView.class);
        target.mPopuServiceTV = Utils.findRequiredViewAsType(source, R.id.popuservice_tv, "field 'mPopuServiceTV'", TextView.class);
        target.mApplyLL = Utils.findRequiredViewAsType(source, R.id.apply_ll, "field 'mApplyLL'", LinearLayout.class);
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'mTitleTV'", TextView.class);
    }

    @Override
    public void unbind() {
        MerchantSettledActivity target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field releases the views, so any later use of these fields in the
        // activity meets null.
        target.mMerchantIV = null;
        target.mBackLL = null;
        target.mTitleRe = null;
        target.mSupplierNSV = null;
        target.mMerchantTopRL = null;
        target.mBackIV = null;
        target.mSeviceTV = null;
        target.mMembershipTV = null;
        target.mClassTV = null;
        target.mCompanyET = null;
        target.mUserET = null;
        target.mPhoneET = null;
        target.mEmailET = null;
        target.mConfirmTV = null;
        target.mPopuServiceTV = null;
        target.mApplyLL = null;
        target.mTitleTV = null;
    }
}
