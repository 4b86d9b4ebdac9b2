/*
 * Binds the 21 view fields of CartFragment1 to views looked up by id under the given root view,
 * and nulls each of them again on unbind so the fragment keeps no view references. The fields are
 * assigned directly, so each must be visible to this class in the same package. Each id must also
 * exist under source.
 */
package com.syrelia.mromall.ui.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;
import com.syrelia.mromall.widget.MoneyTextView;

public class CartFragment1_ViewBinding implements Unbinder {
    private CartFragment1 target;

    public CartFragment1_ViewBinding(CartFragment1 target, View source) {
        this.target = target;

        // Each required lookup fails at construction if its id is absent under source or, for the
        // typed lookups, if the view is not of the given class. The quoted field name only labels
        // that failure message.
        target.mLocationTV = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mLocationTV'", TextView.class);
        target.mLocationAddressTV = Utils.findRequiredViewAsType(source, R.id.tv_location_address, "field 'mLocationAddressTV'", TextView.class);
        target.mAttestationLL = Utils.findRequiredViewAsType(source, R.id.ll_attestation, "field 'mAttestationLL'", LinearLayout.class);
        target.mSelectAllTV = Utils.findRequiredViewAsType(source, R.id.tv_cart_select_all, "field 'mSelectAllTV'", TextView.class);
        // The total is bound as the app's MoneyTextView widget, so the view at mtv_cart_money must
        // be that type and not a plain TextView.
        target.mTotalMoneyTV = Utils.findRequiredViewAsType(source, R.id.mtv_cart_money, "field 'mTotalMoneyTV'", MoneyTextView.class);
        target.mCartSubmitTV = Utils.findRequiredViewAsType(source, R.id.tv_cart_submit, "field 'mCartSubmitTV'", TextView.class);
        target.mCartEnquiryTV = Utils.findRequiredViewAsType(source, R.id.tv_cart_enquiry, "field 'mCartEnquiryTV'", TextView.class);
        target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_cart_back, "field 'mBackLL'", LinearLayout.class);
        target.mCartManagerTV = Utils.findRequiredViewAsType(source, R.id.tv_cart_manager, "field 'mCartManagerTV'", TextView.class);
        // This field and mCartLoadView below use the untyped lookup, so any View type is accepted
        // at their ids.
        target.mCartEmpty = Utils.findRequiredView(source, R.id.rl_cart_empty, "field 'mCartEmpty'");
        target.mBottomCartLL = Utils.findRequiredViewAsType(source, R.id.ll_btm_cart, "field 'mBottomCartLL'", LinearLayout.class);
        target.mLowersTV = Utils.findRequiredViewAsType(source, R.id.tv_lowers, "field 'mLowersTV'", TextView.class);
        target.mCollectsTV = Utils.findRequiredViewAsType(source, R.id.tv_collects, "field 'mCollectsTV'", TextView.class);
        target.mCartLoadView = Utils.findRequiredView(source, R.id.ll_load_cart, "field 'mCartLoadView'");
        target.mRemoveCollectTV = Utils.findRequiredViewAsType(source, R.id.tv_cart_remove_collect, "field 'mRemoveCollectTV'", TextView.class);
        target.mManagerDeleteTV = Utils.findRequiredViewAsType(source, R.id.tv_manager_delete, "field 'mManagerDeleteTV'", TextView.class);
        target.mForbidProductFL = Utils.findRequiredViewAsType(source, R.id.fl_forbid, "field 'mForbidProductFL'", FrameLayout.class);
        target.mLikeProductFL = Utils.findRequiredViewAsType(source, R.id.fl_like, "field 'mLikeProductFL'", FrameLayout.class);
        // The refresh container is bound as the scwang SmartRefreshLayout class, so the view at
        // smart_refresh_layout must be that type.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mScrollTopIV = Utils.findRequiredViewAsType(source, R.id.iv_cart_scroll_top, "field 'mScrollTopIV'", ImageView.class);
        target.mCartTipRuleTV = Utils.findRequiredViewAsType(source, R.id.tv_cart_tip_rule, "field 'mCartTipRuleTV'", TextView.class);
    }

    @Override
    public void unbind() {
        CartFragment1 target = this.target;
        // A second unbind finds target already null and throws, because this.target is cleared
        // before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so a field added to one list must
        // also be added to the other.
        target.mLocationTV = null;
        target.mLocationAddressTV = null;
        target.mAttestationLL = null;
        target.mSelectAllTV = null;
        target.mTotalMoneyTV = null;
        target.mCartSubmitTV = null;
        target.mCartEnquiryTV = null;
        target.mBackLL = null;
        target.mCartManagerTV = null;
        target.mCartEmpty = null;
        target.mBottomCartLL = null;
        target.mLowersTV = null;
        target.mCollectsTV = null;
        target.mCartLoadView = null;
        target.mRemoveCollectTV = null;
        target.mManagerDeleteTV = null;
        target.mForbidProductFL = null;
        target.mLikeProductFL = null;
        target.mRefreshLayout = null;
        target.mScrollTopIV = null;
        target.mCartTipRuleTV = null;
    }
}
