/*
 * Connects the order-detail activity to its layout. The constructor looks up each view by resource
 * id inside the given root view, checks its class and stores it straight into a field of the
 * activity. unbind clears those same fields again. The only state the object keeps is the bound
 * activity: the constructor sets it and the first unbind nulls it, so a second unbind is refused
 * with an exception. Construct it only once the layout holding all these ids is attached under
 * source, because every lookup is required.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;
import com.syrelia.mromall.widget.MoneyTextView;
import com.syrelia.mromall.widget.ObservableScrollView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. unbind uses it both as the activity whose
   * fields it clears and as the marker that clearing has not happened yet. Because the field is
   * public, code outside this class can also read or null it, and unbind would then treat the
   * bindings as already cleared.
   */
  public OrderDetailActivity boundActivity;

  /**
   * Each lookup searches source's view tree for one id and casts the result to the class given. If
   * an id is missing, or its view has another class, the call throws with the quoted field
   * description in the message. The constructor then stops partway: fields assigned so far stay
   * set on the activity, but no binder is returned. The fields are written directly from this
   * class, so none of them may be private in the activity.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.boundActivity = target;

    // The quoted string is used only to name the field in an error message. A wrong string would
    // make failures harder to read but would not change which view is found; the R.id argument
    // alone decides that.
    target.mBarTopFL = Utils.findRequiredViewAsType(source, R.id.barTopFL, "field 'mBarTopFL'", FrameLayout.class);
    target.mBarTopStatusFL = Utils.findRequiredViewAsType(source, R.id.barTopStatusFL, "field 'mBarTopStatusFL'", FrameLayout.class);
    // The cast target is the project's own ObservableScrollView, so the layout must declare this
    // id with that widget or a subclass of it; a plain ScrollView would fail the type check here.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ObservableScrollView.class);
    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.mBackLL, "field 'mBackLL'", LinearLayout.class);
    target.mOperateExceptTV = Utils.findRequiredViewAsType(source, R.id.mOperateExceptTV, "field 'mOperateExceptTV'", TextView.class);
    target.mStatusTV = Utils.findRequiredViewAsType(source, R.id.mStatusTV, "field 'mStatusTV'", TextView.class);
    target.mTimeTipTV = Utils.findRequiredViewAsType(source, R.id.mTimeTipTV, "field 'mTimeTipTV'", TextView.class);
    target.mCloseReasonTV = Utils.findRequiredViewAsType(source, R.id.mCloseReasonTV, "field 'mCloseReasonTV'", TextView.class);
    target.mProcessLL = Utils.findRequiredViewAsType(source, R.id.mProcessLL, "field 'mProcessLL'", LinearLayout.class);
    target.mReviewProcessLL = Utils.findRequiredViewAsType(source, R.id.mReviewProcessLL, "field 'mReviewProcessLL'", LinearLayout.class);
    target.mReviewTipTV = Utils.findRequiredViewAsType(source, R.id.mReviewTipTV, "field 'mReviewTipTV'", TextView.class);
    target.mAddressLL = Utils.findRequiredViewAsType(source, R.id.mAddressLL, "field 'mAddressLL'", LinearLayout.class);
    target.mAddressNameTV = Utils.findRequiredViewAsType(source, R.id.mAddressNameTV, "field 'mAddressNameTV'", TextView.class);
    target.mAddressPhoneTV = Utils.findRequiredViewAsType(source, R.id.mAddressPhoneTV, "field 'mAddressPhoneTV'", TextView.class);
    target.mAddressAreaTV = Utils.findRequiredViewAsType(source, R.id.mAddressAreaTV, "field 'mAddressAreaTV'", TextView.class);
    target.mAddressTV = Utils.findRequiredViewAsType(source, R.id.mAddressTV, "field 'mAddressTV'", TextView.class);
    target.mPayWayLL = Utils.findRequiredViewAsType(source, R.id.mPayWayLL, "field 'mPayWayLL'", LinearLayout.class);
    target.mPayWayTV = Utils.findRequiredViewAsType(source, R.id.mPayWayTV, "field 'mPayWayTV'", TextView.class);
    target.mInvoiceLL = Utils.findRequiredViewAsType(source, R.id.mInvoiceLL, "field 'mInvoiceLL'", LinearLayout.class);
    target.mInvoiceTV = Utils.findRequiredViewAsType(source, R.id.mInvoiceTV, "field 'mInvoiceTV'", TextView.class);
    target.mOrderRemarkLL = Utils.findRequiredViewAsType(source, R.id.mOrderRemarkLL, "field 'mOrderRemarkLL'", LinearLayout.class);
    target.mOrderRemarkTV = Utils.findRequiredViewAsType(source, R.id.mOrderRemarkTV, "field 'mOrderRemarkTV'", TextView.class);
    target.mTotalMoneyTV = Utils.findRequiredViewAsType(source, R.id.mTotalMoneyTV, "field 'mTotalMoneyTV'", TextView.class);
    target.mFreightFlgTV = Utils.findRequiredViewAsType(source, R.id.mFreightFlgTV, "field 'mFreightFlgTV'", TextView.class);
    target.mTotalFreightTV = Utils.findRequiredViewAsType(source, R.id.mTotalFreightTV, "field 'mTotalFreightTV'", TextView.class);
    target.mOrderMoneyTV = Utils.findRequiredViewAsType(source, R.id.mOrderMoneyTV, "field 'mOrderMoneyTV'", TextView.class);
    target.mOrderNumTV = Utils.findRequiredViewAsType(source, R.id.mOrderNumTV, "field 'mOrderNumTV'", TextView.class);
    target.mOrderNumCopyTV = Utils.findRequiredViewAsType(source, R.id.mOrderNumCopyTV, "field 'mOrderNumCopyTV'", TextView.class);
    target.mOrderProductNumTV = Utils.findRequiredViewAsType(source, R.id.mOrderProductNumTV, "field 'mOrderProductNumTV'", TextView.class);
    target.mOrderShopTV = Utils.findRequiredViewAsType(source, R.id.mOrderShopTV, "field 'mOrderShopTV'", TextView.class);
    target.mOrderTimeTV = Utils.findRequiredViewAsType(source, R.id.mOrderTimeTV, "field 'mOrderTimeTV'", TextView.class);
    target.mPayTimeLL = Utils.findRequiredViewAsType(source, R.id.mPayTimeLL, "field 'mPayTimeLL'", LinearLayout.class);
    target.mPayTimeTV = Utils.findRequiredViewAsType(source, R.id.mPayTimeTV, "field 'mPayTimeTV'", TextView.class);
    target.mDeliveryTimeLL = Utils.findRequiredViewAsType(source, R.id.mDeliveryTimeLL, "field 'mDeliveryTimeLL'", LinearLayout.class);
    target.mDeliveryTimeTV = Utils.findRequiredViewAsType(source, R.id.mDeliveryTimeTV, "field 'mDeliveryTimeTV'", TextView.class);
    target.mReceiveTimeLL = Utils.findRequiredViewAsType(source, R.id.mReceiveTimeLL, "field 'mReceiveTimeLL'", LinearLayout.class);
    target.mReceiveTimeTV = Utils.findRequiredViewAsType(source, R.id.mReceiveTimeTV, "field 'mReceiveTimeTV'", TextView.class);
    target.mCloseTimeLL = Utils.findRequiredViewAsType(source, R.id.mCloseTimeLL, "field 'mCloseTimeLL'", LinearLayout.class);
    target.mCloseTimeTV = Utils.findRequiredViewAsType(source, R.id.mCloseTimeTV, "field 'mCloseTimeTV'", TextView.class);
    // Only the RecyclerView itself is bound here; this binder gives it no adapter or layout
    // manager, so the activity has to supply both before the list shows anything.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mExceptLL = Utils.findRequiredViewAsType(source, R.id.mExceptLL, "field 'mExceptLL'", LinearLayout.class);
    target.mExceptTipTV = Utils.findRequiredViewAsType(source, R.id.mExceptTipTV, "field 'mExceptTipTV'", TextView.class);
    target.mDeliveryRootLL = Utils.findRequiredViewAsType(source, R.id.mDeliveryRootLL, "field 'mDeliveryRootLL'", LinearLayout.class);
    target.mDeliveryNowInfoTV = Utils.findRequiredViewAsType(source, R.id.mDeliveryNowInfoTV, "field 'mDeliveryNowInfoTV'", TextView.class);
    target.mDeliveryNowTimeTV = Utils.findRequiredViewAsType(source, R.id.mDeliveryNowTimeTV, "field 'mDeliveryNowTimeTV'", TextView.class);
    target.mDeliveryNowIV = Utils.findRequiredViewAsType(source, R.id.mDeliveryNowIV, "field 'mDeliveryNowIV'", ImageView.class);
    target.mOrderCodeLL = Utils.findRequiredViewAsType(source, R.id.mOrderCodeLL, "field 'mOrderCodeLL'", LinearLayout.class);
    target.mOrderCodeTV = Utils.findRequiredViewAsType(source, R.id.mOrderCodeTV, "field 'mOrderCodeTV'", TextView.class);
    target.mAccountCodeLL = Utils.findRequiredViewAsType(source, R.id.mAccountCodeLL, "field 'mAccountCodeLL'", LinearLayout.class);
    target.mAccountCodeTV = Utils.findRequiredViewAsType(source, R.id.mAccountCodeTV, "field 'mAccountCodeTV'", TextView.class);
    target.mOrderUserLL = Utils.findRequiredViewAsType(source, R.id.mOrderUserLL, "field 'mOrderUserLL'", LinearLayout.class);
    target.mOrderUserTV = Utils.findRequiredViewAsType(source, R.id.mOrderUserTV, "field 'mOrderUserTV'", TextView.class);
    target.mPriceChangeLL = Utils.findRequiredViewAsType(source, R.id.mPriceChangeLL, "field 'mPriceChangeLL'", LinearLayout.class);
    target.mPriceChangeUnitTV = Utils.findRequiredViewAsType(source, R.id.mPriceChangeUnitTV, "field 'mPriceChangeUnitTV'", TextView.class);
    target.mPriceChangeTV = Utils.findRequiredViewAsType(source, R.id.mPriceChangeTV, "field 'mPriceChangeTV'", TextView.class);
    target.mPayOrderLL = Utils.findRequiredViewAsType(source, R.id.mPayOrderLL, "field 'mPayOrderLL'", LinearLayout.class);
    // Typed as the custom MoneyTextView rather than TextView, unlike the other text fields, so the
    // layout must use that widget for this id or binding throws.
    target.mPayMoneyTV = Utils.findRequiredViewAsType(source, R.id.mPayMoneyTV, "field 'mPayMoneyTV'", MoneyTextView.class);
    target.mPayInfoTipTV = Utils.findRequiredViewAsType(source, R.id.mPayInfoTipTV, "field 'mPayInfoTipTV'", TextView.class);
    target.mBottomOperate1TV = Utils.findRequiredViewAsType(source, R.id.mBottomOperate1TV, "field 'mBottomOperate1TV'", TextView.class);
    target.mBottomOperate2TV = Utils.findRequiredViewAsType(source, R.id.mBottomOperate2TV, "field 'mBottomOperate2TV'", TextView.class);
    target.mEvidenceLL = Utils.findRequiredViewAsType(source, R.id.mEvidenceLL, "field 'mEvidenceLL'", LinearLayout.class);
    target.mDiscountLL = Utils.findRequiredViewAsType(source, R.id.mDiscountLL, "field 'mDiscountLL'", LinearLayout.class);
    target.mDiscountTV = Utils.findRequiredViewAsType(source, R.id.mDiscountTV, "field 'mDiscountTV'", TextView.class);
    target.mShopSelfLL = Utils.findRequiredViewAsType(source, R.id.mShopSelfLL, "field 'mShopSelfLL'", LinearLayout.class);
    target.mShopSelfTV = Utils.findRequiredViewAsType(source, R.id.mShopSelfTV, "field 'mShopSelfTV'", TextView.class);
    target.mRootLL = Utils.findRequiredViewAsType(source, R.id.mRootLL, "field 'mRootLL'", LinearLayout.class);
    target.mPayTypeTipTV = Utils.findRequiredViewAsType(source, R.id.mPayTypeTipTV, "field 'mPayTypeTipTV'", TextView.class);
    // Looked up as a RelativeLayout, like mReturnRL below, so changing either view's container
    // type in the layout also means changing the class argument here.
    target.mRecordRE = Utils.findRequiredViewAsType(source, R.id.mRecordRE, "field 'mRecordRE'", RelativeLayout.class);
    target.mReturnRL = Utils.findRequiredViewAsType(source, R.id.mReturnRL, "field 'mReturnRL'", RelativeLayout.class);
    target.mReturnInfoTV = Utils.findRequiredViewAsType(source, R.id.mReturnInfoTV, "field 'mReturnInfoTV'", TextView.class);
    // Last lookup. Once it returns without throwing, every field listed above refers to a live
    // view and the binder can be unbound exactly once.
    target.mOrderPayShowLL = Utils.findRequiredViewAsType(source, R.id.mOrderPayShowLL, "field 'mOrderPayShowLL'", LinearLayout.class);
  }

  /**
   * Copies the activity into a local and nulls the stored reference before clearing anything. A
   * repeated call therefore finds null at the guard and throws instead of clearing twice. After
   * this runs, the activity holds no references to these views, and any of its code that reads one
   * of the fields gets null.
   */
  @Override
  public void unbind() {
    OrderDetailActivity target = this.boundActivity;
    // Also fires if the public field was set to null from outside, even though the views were
    // never cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.boundActivity = null;

    // Cleared in the same order as the constructor assigns them. The order carries no dependency,
    // since each line only writes null to its own field.
    target.mBarTopFL = null;
    target.mBarTopStatusFL = null;
    target.mScrollView = null;
    target.mBackLL = null;
    target.mOperateExceptTV = null;
    target.mStatusTV = null;
    target.mTimeTipTV = null;
    target.mCloseReasonTV = null;
    target.mProcessLL = null;
    target.mReviewProcessLL = null;
    target.mReviewTipTV = null;
    target.mAddressLL = null;
    target.mAddressNameTV = null;
    target.mAddressPhoneTV = null;
    target.mAddressAreaTV = null;
    target.mAddressTV = null;
    target.mPayWayLL = null;
    target.mPayWayTV = null;
    target.mInvoiceLL = null;
    target.mInvoiceTV = null;
    target.mOrderRemarkLL = null;
    target.mOrderRemarkTV = null;
    target.mTotalMoneyTV = null;
    target.mFreightFlgTV = null;
    target.mTotalFreightTV = null;
    target.mOrderMoneyTV = null;
    target.mOrderNumTV = null;
    target.mOrderNumCopyTV = null;
    target.mOrderProductNumTV = null;
    target.mOrderShopTV = null;
    target.mOrderTimeTV = null;
    target.mPayTimeLL = null;
    target.mPayTimeTV = null;
    target.mDeliveryTimeLL = null;
    target.mDeliveryTimeTV = null;
    target.mReceiveTimeLL = null;
    target.mReceiveTimeTV = null;
    target.mCloseTimeLL = null;
    target.mCloseTimeTV = null;
    target.mRecyclerView = null;
    target.mExceptLL = null;
    target.mExceptTipTV = null;
    target.mDeliveryRootLL = null;
    target.mDeliveryNowInfoTV = null;
    target.mDeliveryNowTimeTV = null;
    target.mDeliveryNowIV = null;
    target.mOrderCodeLL = null;
    target.mOrderCodeTV = null;
    target.mAccountCodeLL = null;
    target.mAccountCodeTV = null;
    target.mOrderUserLL = null;
    target.mOrderUserTV = null;
    target.mPriceChangeLL = null;
    target.mPriceChangeUnitTV = null;
    target.mPriceChangeTV = null;
    target.mPayOrderLL = null;
    target.mPayMoneyTV = null;
    target.mPayInfoTipTV = null;
    target.mBottomOperate1TV = null;
    target.mBottomOperate2TV = null;
    target.mEvidenceLL = null;
    target.mDiscountLL = null;
    target.mDiscountTV = null;
    target.mShopSelfLL = null;
    target.mShopSelfTV = null;
    target.mRootLL = null;
    target.mPayTypeTipTV = null;
    target.mRecordRE = null;
    target.mReturnRL = null;
    target.mReturnInfoTV = null;
    // When the method returns, the activity's fields and this binder's reference to it are all
    // null; binding again needs a new binder instance.
    target.mOrderPayShowLL = null;
  }
}
