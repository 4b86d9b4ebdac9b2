/*
 * Connects each view field of OrderReturnFormActivity to the view with the matching id inside
 * source, and undoes this on unbind. The constructor uses Butter Knife's
 * Utils.findRequiredViewAsType, which looks up the id, casts the view to the given class and fails
 * with the quoted field name when the view is absent or of another type. unbind may run only once:
 * it drops the target reference and sets every bound field back to null, so the activity no longer
 * holds views after unbinding.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class OrderReturnFormActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields were filled. It becomes null once unbind has run, which is how a
     * second unbind is detected.
     */
    private OrderReturnFormActivity target;

    public OrderReturnFormActivity_ViewBinding(OrderReturnFormActivity target, View source) {
        this.target = target;
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTV'", TextView.class);
        target.mBackLL = Utils.findRequiredViewAsType(source, R.id.left_ll, "field 'mBackLL'", LinearLayout.class);
        target.mReasonsTV = Utils.findRequiredViewAsType(source, R.id.reasons_tv, "field 'mReasonsTV'", TextView.class);
        target.mCodeTV = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'mCodeTV'", TextView.class);
        target.mMoneyTV = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'mMoneyTV'", TextView.class);
        target.mInstructionsTV = Utils.findRequiredViewAsType(source, R.id.instructions_tv, "field 'mInstructionsTV'", TextView.class);
        target.mPicReturnRV = Utils.findRequiredViewAsType(source, R.id.pic_sample_rv, "field 'mPicReturnRV'", RecyclerView.class);
        target.mPicNumTV = Utils.findRequiredViewAsType(source, R.id.pic_num_tv, "field 'mPicNumTV'", TextView.class);
        target.mNamesTV = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNamesTV'", TextView.class);
        target.mPhonesTV = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhonesTV'", TextView.class);
        target.mAddTV = Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'mAddTV'", TextView.class);
        target.mRequestLL = Utils.findRequiredViewAsType(source, R.id.request_ll, "field 'mRequestLL'", LinearLayout.class);
        target.mRefundLL = Utils.findRequiredViewAsType(source, R.id.refund_ll, "field 'mRefundLL'", LinearLayout.class);
        target.mLogisticsListLL = Utils.findRequiredViewAsType(source, R.id.logistics_list_ll, "field 'mLogisticsListLL'", LinearLayout.class);
        target.mReturnCodeTV = Utils.findRequiredViewAsType(source, R.id.return_code_tv, "field 'mReturnCodeTV'", TextView.class);
        target.mSpeakRE = Utils.findRequiredViewAsType(source, R.id.good_re, "field 'mSpeakRE'", RelativeLayout.class);
        target.muoRE = Utils.findRequiredViewAsType(source, R.id.uo_re, "field 'muoRE'", LinearLayout.class);
        target.mNextTV = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'mNextTV'", TextView.class);
        target.mGoodRE = Utils.findRequiredViewAsType(source, R.id.good_rl, "field 'mGoodRE'", RelativeLayout.class);
        target.mGoodsRE = Utils.findRequiredViewAsType(source, R.id.goods_rl, "field 'mGoodsRE'", RelativeLayout.class);
        target.mSubmitTV = Utils.findRequiredViewAsType(source, R.id.complete_tv, "field 'mSubmitTV'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        OrderReturnFormActivity target = this.target;
        // A second call finds target null and throws rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so the binding no longer holds the activity.
        this.target = null;
        target.mTitleTV = null;
        target.mBackLL = null;
        target.mReasonsTV = null;
        target.mCodeTV = null;
        target.mMoneyTV = null;
        target.mInstructionsTV = null;
        target.mPicReturnRV = null;
        target.mPicNumTV = null;
        target.mNamesTV = null;
        target.mPhonesTV = null;
        target.mAddTV = null;
        target.mRequestLL = null;
        target.mRefundLL = null;
        target.mLogisticsListLL = null;
        target.mReturnCodeTV = null;
        target.mSpeakRE = null;
        target.muoRE = null;
        target.mNextTV = null;
        target.mGoodRE = null;
        target.mGoodsRE = null;
        target.mSubmitTV = null;
    }
}
