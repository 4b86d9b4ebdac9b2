/*
 * Connects SupplierSettledActivity's annotated view fields to the views of its inflated layout and
 * clears them again. The constructor assigns each field from the source view by id and expected
 * type. unbind reverses this and can succeed only once per binding instance.
 */
package com.syrelia.mromall.ui.view.home.business;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.commonlibrary.widget.AnimationScrollView;
import com.syrelia.mromall.R;

public class SupplierSettledActivity_ViewBinding implements Unbinder {
    public SupplierSettledActivity target;

    /**
     * Each lookup requires the view to exist with the given type; the quoted field description
     * appears in the error raised if the layout lacks the id or the type differs.
     */
    public SupplierSettledActivity_ViewBinding(SupplierSettledActivity target, View source) {
        this.target = target;

        target.mSupplierIV = Utils.findRequiredViewAsType(source, R.id.image_supplier, "field 'mSupplierIV'", ImageView.class);
        target.mSupplierRL = Utils.findRequiredViewAsType(source, R.id.recyclerview_supplier, "field 'mSupplierRL'", RecyclerView.class);
        target.mBackLL = Utils.findRequiredViewAsType(source, R.id.linear_back, "field 'mBackLL'", LinearLayout.class);
        target.mTitleRe = Utils.findRequiredViewAsType(source, R.id.re_title, "field 'mTitleRe'", RelativeLayout.class);
        target.mSupplierNSV = Utils.findRequiredViewAsType(source, R.id.scrollview_supplier, "field 'mSupplierNSV'", AnimationScrollView.class);
        target.mBackIV = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'mBackIV'", ImageView.class);
        target.mServiceTV = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'mServiceTV'", TextView.class);
        target.mMembershipTV = Utils.findRequiredViewAsType(source, R.id.tv_membership, "field 'mMembershipTV'", TextView.class);
        target.mClassTV = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mClassTV'", TextView.class);
        target.mCompanyET = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'mCompanyET'", EditText.class);
        target.mUserET = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'mUserET'", EditText.class);
        target.mPhoneET = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneET'", EditText.class);
        target.mEmailET = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEmailET'", EditText.class);
        target.mConfirmTV = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mConfirmTV'", TextView.class);
        target.mPopuServiceTV = Utils.findRequiredViewAsType(source, R.id.tv_popu_service, "field 'mPopuServiceTV'", TextView.class);
        target.mApplyLL = Utils.findRequiredViewAsType(source, R.id.ll_apply, "field 'mApplyLL'", LinearLayout.class);
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
    }

    @Override
    public void unbind() {
        SupplierSettledActivity target = this.target;
        // Clearing target before the fields makes a second call fail with IllegalStateException;
        // nulling the fields drops the activity's references to the layout's views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSupplierIV = null;
        target.mSupplierRL = null;
        target.mBackLL = null;
        target.mTitleRe = null;
        target.mSupplierNSV = null;
        target.mBackIV = null;
        target.mServiceTV = null;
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
