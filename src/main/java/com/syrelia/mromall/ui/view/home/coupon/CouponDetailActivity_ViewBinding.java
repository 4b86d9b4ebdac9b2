/*
 * Binds the twelve view fields of the coupon detail activity to views found by id inside a given
 * root view, and nulls them all again on unbind. The activity's setup methods and observers write
 * to and read these fields, so binding must happen before they run. Unbinding lets the activity
 * drop its references to the views.
 */
package com.syrelia.mromall.ui.view.home.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;

public class CouponDetailActivity_ViewBinding implements Unbinder {
    public CouponDetailActivity target;

    /**
     * Each lookup requires the id to exist with the stated type. Otherwise it throws with the
     * quoted field name in the message, rather than leaving the field null.
     */
    public CouponDetailActivity_ViewBinding(CouponDetailActivity target, View source) {
        this.target = target;

        target.mBackLL = Utils.findRequiredViewAsType(source, R.id.rootToolBarLL, "field 'mBackLL'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tvActivityCouponDetailTime = Utils.findRequiredViewAsType(source, R.id.tvActivityCouponDetailTime, "field 'tvActivityCouponDetailTime'", TextView.class);
        target.tvItemCouponReceiveContent = Utils.findRequiredViewAsType(source, R.id.tvItemCouponReceiveContent, "field 'tvItemCouponReceiveContent'", TextView.class);
        target.tvItemCouponReceiveName = Utils.findRequiredViewAsType(source, R.id.tvItemCouponReceiveName, "field 'tvItemCouponReceiveName'", TextView.class);
        target.tvItemCouponReceiveNum = Utils.findRequiredViewAsType(source, R.id.tvItemCouponReceiveNum, "field 'tvItemCouponReceiveNum'", TextView.class);
        target.tvLayoutTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tvLayoutTopBarTitle, "field 'tvLayoutTopBarTitle'", TextView.class);
        target.ivLayoutTopBarBack = Utils.findRequiredViewAsType(source, R.id.ivLayoutTopBarBack, "field 'ivLayoutTopBarBack'", ImageView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // Here the field names differ from their ids: CouponOperateTV reads tvCouponOperate and
        // mTimeEndTV reads tvCouponTimeEnd. A layout id change must be matched in this line, not
        // in the field name.
        target.CouponOperateTV = Utils.findRequiredViewAsType(source, R.id.tvCouponOperate, "field 'CouponOperateTV'", TextView.class);
        target.mTimeEndTV = Utils.findRequiredViewAsType(source, R.id.tvCouponTimeEnd, "field 'mTimeEndTV'", TextView.class);
        target.rootDetailLL = Utils.findRequiredViewAsType(source, R.id.rootDetailLL, "field 'rootDetailLL'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CouponDetailActivity target = this.target;
        // A second unbind finds target already null and throws, so the binding can be released
        // only once; the local copy keeps the activity reachable while its fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackLL = null;
        target.mRecyclerView = null;
        target.tvActivityCouponDetailTime = null;
        target.tvItemCouponReceiveContent = null;
        target.tvItemCouponReceiveName = null;
        target.tvItemCouponReceiveNum = null;
        target.tvLayoutTopBarTitle = null;
        target.ivLayoutTopBarBack = null;
        target.mRefreshLayout = null;
        target.CouponOperateTV = null;
        target.mTimeEndTV = null;
        target.rootDetailLL = null;
    }
}
