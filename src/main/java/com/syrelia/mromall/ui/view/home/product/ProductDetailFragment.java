/*
 * Fills the detail section of a product page from data held by its host ProductDetailActivity:
 * image banner, price, selected spec, delivery estimate, coupon tags, promotion rows, member-price
 * hints and a payment-method popup. Most methods read the host's detailBean, selectedSpec,
 * attributeList, vipEnabled and paymentDaysEnabled fields and the signed-in user in
 * SessionManager, so setActivity must run before refreshView, updateSpec, updateVipTip or any
 * click. The host pushes coupon data through setCouponBean, which rebuilds the coupon tags and
 * promotion rows at once. updateVipTip decides whether the price is hidden by reading the price
 * text that updateSpec writes, so updateSpec should run first. Clicks are debounced and lead to
 * the coupon popup, checkout, login or certification screens, an in-app web page or the phone
 * dialer.
 */
package com.syrelia.mromall.ui.view.home.product;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.bean.BannerBean;
import com.syrelia.mromall.bean.CouponBean;
import com.syrelia.mromall.bean.DiscountBean;
import com.syrelia.mromall.bean.MediaBean;
import com.syrelia.mromall.bean.ProductCouponBean;
import com.syrelia.mromall.bean.ProductDetailBean;
import com.syrelia.mromall.bean.SpecBean;
import com.syrelia.mromall.bean.UserBean;
import com.syrelia.mromall.ui.view.account.OneClickLoginActivity;
import com.syrelia.mromall.ui.view.app.BrowserMediaActivity;
import com.syrelia.mromall.widget.BannerLayout;
import com.syrelia.mromall.widget.CommonPopupWindow;
import com.syrelia.mromall.widget.MoneyTextView;
import com.syrelia.mromall.widget.TagTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.KeyboardUtils;
import unnamed.SortConfig;
import unnamed.BaseFragment;
import com.alibaba.android.arouter.launcher.ARouter;
import androidx.core.content.ContextCompat;
import unnamed.ImageLoader2;
import unnamed.SessionManager;
import unnamed.AppUtils;
import unnamed.DensityUtils;
import com.zhy.view.flowlayout.TagAdapter;

/**
 * Fragment for the product detail tab; its views are styled directly from host state rather than
 * through an adapter or view model.
 */
public class ProductDetailFragment extends BaseFragment {

    @BindView(R.id.banner_fl)
    public FrameLayout mBannerFL;

    @BindView(R.id.product_bl)
    public BannerLayout mProductBL;

    @BindView(R.id.discount_flg_tv)
    public TextView mDiscountFlgTV;

    @BindView(R.id.discount_info_tv)
    public TextView mDiscountInfoTV;

    @BindView(R.id.pay_discount_flg_tv)
    public TextView mPayDiscountFlgTV;

    @BindView(R.id.discount_detail_tv)
    public TextView mDiscountDetailTV;

    @BindView(R.id.top_detail_ll)
    public LinearLayout mTopDetailLL;

    @BindView(R.id.discount_ll)
    public LinearLayout mDiscountLL;

    @BindView(R.id.pay_ways_ll)
    public LinearLayout mPayWaysLL;

    @BindView(R.id.shop_place_tv)
    public TextView mShopPlaceTV;

    @BindView(R.id.shop_sale_num_tv)
    public TextView mShopSaleNumTV;

    @BindView(R.id.product_status_tv)
    public TextView mProductStatusTV;

    @BindView(R.id.order_sale_num_tv)
    public TextView mOrderSaleNumTV;

    @BindView(R.id.product_money_ll)
    public LinearLayout mProductMoneyLL;

    @BindView(R.id.select_spec_ll)
    public LinearLayout mSelectSpecLL;

    @BindView(R.id.product_money_tv)
    public MoneyTextView mProductMoneyTV;

    @BindView(R.id.company_flg_ll)
    public LinearLayout mCompanyFlgLL;

    @BindView(R.id.product_discount_tv)
    public TextView mProductDiscountTV;

    @BindView(R.id.pay_account_tv)
    public TextView mPayAccountTV;

    @BindView(R.id.product_discount_ll)
    public LinearLayout mProductDiscountLL;

    @BindView(R.id.attestation_tv)
    public TextView mAttestationTV;

    @BindView(R.id.vip_tip_ll)
    public LinearLayout mVipTipLL;

    @BindView(R.id.vip_tip_tv)
    public TextView mVipTipTV;

    @BindView(R.id.vip_tip_line)
    public View mVipTipLine;

    @BindView(R.id.product_name_tv)
    public TagTextView mProductNameTV;

    @BindView(R.id.select_spec_tv)
    public TextView mSelectSpecTV;

    @BindView(R.id.receive_date_tv)
    public TextView mReceiveDateTV;

    @BindView(R.id.receive_date_tip_tv)
    public TextView mReceiveDateTipTV;

    @BindView(R.id.coupon_discount_root_rl)
    public RelativeLayout mCouponDiscountRootRL;

    @BindView(R.id.coupon_ll)
    public LinearLayout mCouponLL;

    /**
     * Holds one tag view per coupon, built by the TagAdapter created in showCoupons.
     */
    @BindView(R.id.flow_layout_ll)
    public TagFlowLayout mFlowLayoutLL;

    /**
     * Keeps the most recent pay-way popup so the next togglePricePopup call and the popup's own
     * listeners can dismiss it.
     */
    public CommonPopupWindow popupWindow;
    /**
     * Null until setCouponBean is called; the coupon click case returns early while it is null,
     * but showCoupons dereferences it without a check.
     */
    public ProductCouponBean couponBean;
    /**
     * Reset to 0 by showCoupons and then overwritten with the measured height of each coupon tag
     * view; the flow layout height is computed from whatever value it holds at that moment.
     */
    public int couponHeight;

    /**
     * Last numeric price shown; it is left unchanged when a spec's negative price hides the
     * amount.
     */
    public double price;

    public ProductDetailActivity activity;

    /**
     * Set true by showCoupons once any coupon, discount or gift row is made visible.
     */
    public boolean hasPromotion = false;;

    /**
     * Must be called before any method that reads the host's product, spec or flag fields.
     */
    public void setActivity(ProductDetailActivity activity){
        this.activity = activity;
    }

    /**
     * Stores the coupon data and rebuilds the coupon and promotion rows straight away, so a null
     * argument makes showCoupons throw.
     */
    public void setCouponBean(ProductCouponBean couponBean){
        this.couponBean = couponBean;
        showCoupons();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_detail;
    }

    @Override
    public void initLayoutParams() {
        //优惠标签左侧让出企业标识的位置，Banner宽高与屏幕宽度一致
        LinearLayout.LayoutParams flgLP = (LinearLayout.LayoutParams) mProductDiscountTV.getLayoutParams();
        flgLP.setMargins(DensityUtils.getViewWidth(mCompanyFlgLL), 0, 0, 0);
        mProductDiscountTV.setLayoutParams(flgLP);

        FrameLayout.LayoutParams bannerLP = (FrameLayout.LayoutParams) mProductBL.getLayoutParams();
        bannerLP.height = DensityUtils.getScreenWidth(mActivity);
        bannerLP.width = DensityUtils.getScreenWidth(mActivity);
        mProductBL.setLayoutParams(bannerLP);
    }

    @Override
    public void initListeners() {
        // Every row goes to this fragment's onClick, which picks the action by view id.
        mPayWaysLL.setOnClickListener(this);
        mSelectSpecLL.setOnClickListener(this);
        mReceiveDateTV.setOnClickListener(this);
        mVipTipLL.setOnClickListener(this);
        mProductDiscountLL.setOnClickListener(this);
        mDiscountLL.setOnClickListener(this);
        mCouponLL.setOnClickListener(this);
    }

    @Override
    public void onFirstVisible() {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onClick(View view) {
        // Drops the click when MyApp reports another click within the 400 ms window, so a double
        // tap cannot open two popups or screens.
        if (MyApp.getInstance().isFastClick(400L)) {
            return;
        }
        switch (view.getId()) {
            // Both ids open the same coupon popup, keyed by the host's uuid and fed with the full
            // coupon data and its coupon list.
            case R.id.ll_coupon:
            case R.id.ll_discount:
                if(couponBean == null) {
                    return;
                }

                //显示优惠券
                activity.showCouponPopup(activity.uuid, true, couponBean, couponBean.getCouponList());
                break;
            case R.id.ll_product_discount:
                // Acts only while the detail link is visible, which updateVipTip allows only for
                // signed-in users whose account-pay flag is false.
                if (mDiscountDetailTV.getVisibility() == View.VISIBLE) {
                    // Missing user code or token becomes an empty string, as does the company code
                    // when no user is signed in.
                    String mobile = SessionManager.currentUser == null ? "" : AppUtils.firstNonEmpty(SessionManager.currentUser.getUserCode(), "");
                    String token = SessionManager.currentUser == null ? "" : AppUtils.firstNonEmpty(SessionManager.currentUser.getToken(), "");
                    // Opens the in-app web route for the account-period page, passing the user
                    // code, token and company code as query parameters.
                    ARouter
                            .getInstance()
                            .build("/zsd/mromall/WebActivity")
                            .withString("title", getString(R.string.account_period_pay_detail))
                            .withString("url", "https://h5.mall.example/#/pages/accountPeriod/index?mobile=" + mobile + "&token=" + token + "&companyCode=" + (SessionManager.currentUser == null ? "" : SessionManager.currentUser.getCompanyCode()))
                            .withBoolean("flg", false)
                            .navigation();
                }
                break;
            case R.id.ll_pay_ways:
                togglePricePopup();
                break;
            case R.id.ll_select_spec:
                // Checkout starts only once a spec is selected and the attribute list has loaded;
                // otherwise the tap does nothing.
                if (activity.selectedSpec != null && activity.attributeList != null) {
                    activity.startCheckout(-1);
                }
                break;
            case R.id.ll_vip_tip:
                // Reacts only while both the certification label and the tip row are visible;
                // guests go to one-click login, signed-in users to company certification.
                if (mAttestationTV.getVisibility() == View.VISIBLE && mVipTipLL.getVisibility() == View.VISIBLE) {
                    if(SessionManager.currentUser == null) {
                        OneClickLoginActivity.start((Activity) mActivity);
                    } else {
                        ARouter.getInstance().build("/zsd/mromall/CertifiedCompanyActivity").navigation();
                    }
                }
                break;
            case R.id.tv_receive_date:
                // The delivery text works as a dial link only when it equals the
                // contact-customer-service string that updateSpec sets for a missing or "-1"
                // delivery time; ACTION_DIAL opens the dialer without placing the call.
                String deliveryTimeR = mReceiveDateTV.getText().toString().trim();
                if (!TextUtils.isEmpty(deliveryTimeR) && deliveryTimeR.equals(getString(R.string.pleaseContractCustomerService))) {
                    Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + getString(R.string.refund_exchange_service)));
                    startActivity(phoneIntent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the coupon tag flow and the discount and gift rows from couponBean, setting
     * hasPromotion as each row is shown.
     */
    public final void showCoupons() {
        couponHeight = 0;
        hasPromotion = false;

        // Entered when any of the coupon list, discount or gift is non-null, so a bean with only a
        // discount still reaches the row logic below.
        if ((couponBean.getCouponList() != null
                || couponBean.getDiscount() != null
                || couponBean.getPresent() != null
                || (couponBean.getCouponList() != null && couponBean.getCouponList().size() > 0))) {
            List<CouponBean> showCouponList = couponBean.getCouponList();
            // The adapter's couponBean parameter shadows the field; each tag view shows one
            // coupon's content text.
            final TagAdapter<CouponBean> mCouponTagAdapter = new TagAdapter<CouponBean>(showCouponList) {
                @Override
                public View getView(FlowLayout parent, int position, CouponBean couponBean) {
                    // Inflated with no parent so the tag layout can attach it to the flow layout
                    // itself.
                    View couponIV = getInflater(ProductDetailFragment.this).inflate(R.layout.layout_product_detail_coupon, null);
                    TextView couponTV = couponIV.findViewById(R.id.coupon_tv);
                    couponTV.setText(couponBean.getContent());

                    // Records this tag's measured height through the static helper, since the
                    // anonymous adapter writes the fragment's field this way.
                    setCouponHeight(ProductDetailFragment.this, DensityUtils.getViewHeight(couponIV));
                    return couponIV;
                }
            };

            mFlowLayoutLL.setAdapter(mCouponTagAdapter);

            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) mFlowLayoutLL.getLayoutParams();
            // Flow height is one tag's height plus 5 dp of padding; for example a 30 px tag on a
            // 3x density screen gives 30 + 15 = 45 px.
            llp.height = couponHeight + (int) DensityUtils.dpToPx(mActivity, 5.0F);
            mFlowLayoutLL.setLayoutParams(llp);

            hasPromotion = false;
            // The coupon row shows only for a non-empty coupon list and is hidden otherwise, so a
            // stale row disappears when coupons go away.
            if (couponBean.getCouponList() != null && couponBean.getCouponList().size() > 0) {
                mCouponLL.setVisibility(View.VISIBLE);
                hasPromotion = true;
            } else {
                mCouponLL.setVisibility(View.GONE);
            }

            // A discount counts only when its id is non-empty.
            if (couponBean.getDiscount() != null && !TextUtils.isEmpty(couponBean.getDiscount().getId())) {
                DiscountBean disountBean = couponBean.getDiscount();
                // For disType 1 with stair levels, the first stair's content, type and id are
                // shown in place of the parent discount.
                if (disountBean.getDisType() == 1 && disountBean.getStairList() != null && disountBean.getStairList().size() > 0) {
                    disountBean = disountBean.getStairList().get(0);
                }
                mDiscountInfoTV.setText(AppUtils.firstNonEmpty(disountBean.getContent(), ""));
                // discountType 2 picks the limited member-price label; any other value picks the
                // plain member-price label.
                mDiscountFlgTV.setText(disountBean.getDiscountType() == 2 ? R.string.vip_price_limit : R.string.vip_price);
                // Visibility follows the chosen bean's id, so a first stair without an id hides
                // the row even though hasPromotion is still set true.
                mDiscountLL.setVisibility(TextUtils.isEmpty(disountBean.getId()) ? View.GONE : View.VISIBLE);
                hasPromotion = true;
            }

            if (couponBean.getPresent() != null && !TextUtils.isEmpty(couponBean.getPresent().getId())) {
                // A gift only takes the discount row when no discount has shown it, so a discount
                // label wins when both exist.
                if (mDiscountLL.getVisibility() == View.GONE) {
                    mDiscountLL.setVisibility(View.VISIBLE);
                    mDiscountFlgTV.setText(R.string.gift);
                    hasPromotion = true;
                }
            }

            // The root row is only ever made visible here, never hidden, so once shown it stays
            // visible across later setCouponBean calls.
            if (hasPromotion) {
                mCouponDiscountRootRL.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Closes the pay-way popup if it is showing; otherwise builds and shows a fresh one anchored
     * at the bottom.
     */
    public final void togglePricePopup() {
        KeyboardUtils.hideKeyboard(mActivity);
        /*弹出支付方式*/
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            final View popupView = mInflater.inflate(R.layout.popup_pay_ways, null);
            TextView titleTV = popupView.findViewById(R.id.title_tv);
            FrameLayout bgFL = popupView.findViewById(R.id.bg_fl);
            LinearLayout itemsLL = popupView.findViewById(R.id.items_ll);

            titleTV.setText(R.string.pay_ways);

            itemsLL.removeAllViews();
            // One row per SortConfig.TITLES entry; ICONS and DESCRIPTIONS are read at the same
            // index, so they must be at least as long as TITLES.
            for (int i = 0; i < SortConfig.TITLES.length; i++) {
                View sortItemView = mInflater.inflate(R.layout.layout_sort_item, null);

                ImageView flagIV = sortItemView.findViewById(R.id.flg_iv);
                TextView nameTV = sortItemView.findViewById(R.id.name_tv);
                TextView descriptionTV = sortItemView.findViewById(R.id.description_tv);
                ImageView nextIV = sortItemView.findViewById(R.id.next_iv);
                TextView discountPricePayTV = sortItemView.findViewById(R.id.discount_price_pay_tv);

                // The discount-price badge appears only on the first row, and only when member
                // pricing is enabled.
                if (activity.vipEnabled) {
                    if (i == 0) {
                        discountPricePayTV.setVisibility(View.VISIBLE);
                    } else {
                        discountPricePayTV.setVisibility(View.GONE);
                    }
                } else {
                    discountPricePayTV.setVisibility(View.GONE);
                }
                nextIV.setVisibility(View.GONE);
                ImageLoader2.getInstance().display(mActivity, SortConfig.ICONS[i], flagIV);

                nameTV.setText(SortConfig.TITLES[i]);
                // The second row is the payment-days row: its description lists the 30 and/or 60
                // day terms found in the product's paymentDays string, joined with a slash when
                // both are present.
                if (i == 1) {
                    if (activity.paymentDaysEnabled) {
                        StringBuffer daysSB = new StringBuffer();
                        if (activity.detailBean.getPaymentDays().contains("30")) {
                            daysSB.append("30\u5929");
                        }
                        if (activity.detailBean.getPaymentDays().contains("60")) {
                            if (daysSB.toString().length() > 0) {
                                daysSB.append("/60\u5929");
                            } else {
                                daysSB.append("60\u5929");
                            }
                        }
                        descriptionTV.setText(daysSB);
                    } else {
                        // Hidden rather than skipped so the row order still matches the config
                        // arrays.
                        sortItemView.setVisibility(View.GONE);
                    }
                } else {
                    descriptionTV.setText(SortConfig.DESCRIPTIONS[i]);
                }

                itemsLL.addView(sortItemView);
            }

            // Tapping the dimmed background closes the popup.
            bgFL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // Any touch reaching the popup root also closes it; returning false leaves the event
            // unconsumed.
            popupView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    popupWindow.dismiss();
                    return false;
                }
            });

            // A new popup is built on every open and replaces the field, so the listeners above
            // dismiss this instance.
            popupWindow = new CommonPopupWindow(mActivity, popupView);
            popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Static helpers taking the fragment let the anonymous adapter and banner listener reach its
     * fields; this one stores the height and returns the same value.
     */
    public static int setCouponHeight(ProductDetailFragment fragment, int couponHeight) {
        fragment.couponHeight = couponHeight;
        return couponHeight;
    }

    /**
     * Returns the fragment's host activity, used as the context for the media browser.
     */
    public static Activity getHostActivity(ProductDetailFragment fragment) {
        return fragment.mActivity;
    }

    public static LayoutInflater getInflater(ProductDetailFragment fragment) {
        return fragment.mInflater;
    }

    public static CommonPopupWindow getPopupWindow(ProductDetailFragment fragment) {
        return fragment.popupWindow;
    }

    /**
     * Refreshes sales count, banner, status label, member tips and name from the host's
     * detailBean, which must be non-null; later status blocks overwrite earlier ones.
     */
    public void refreshView() {
        mShopSaleNumTV.setText(getString(R.string.monthly_storage_sales2, activity.detailBean.getSellCount()));

        //更新顶部Banner
        loadBanners(activity.detailBean.getImgList());

        // When the product is in the delivery area, status "30" hides the label and any other
        // status shows the unpublished text; outside the area the not-deliverable text shows.
        if (activity.detailBean.getUnIncludeArea() == 0) {
            if (activity.detailBean.getStatus().equals("30")) {
                mProductStatusTV.setVisibility(View.GONE);
            } else {
                mProductStatusTV.setText(R.string.unpublished2);
                mProductStatusTV.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
                mProductStatusTV.setVisibility(View.VISIBLE);
            }
        } else {
            mProductStatusTV.setText(R.string.goods_not_included_in_delivery);
            mProductStatusTV.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.gray_dd));
            mProductStatusTV.setVisibility(View.VISIBLE);
        }

        // Without a selected spec the label always ends as stock shortage, whatever the status
        // checks above set.
        if (activity.selectedSpec == null) {
            mProductStatusTV.setText(R.string.stock_shortage);
            mProductStatusTV.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            mProductStatusTV.setVisibility(View.VISIBLE);
        }

        // The member badge and tip rows are refreshed only when member pricing is enabled;
        // otherwise only the badge is hidden.
        if (activity.vipEnabled) {
            mPayDiscountFlgTV.setVisibility(View.VISIBLE);
            updateVipTip();
        } else {
            mPayDiscountFlgTV.setVisibility(View.GONE);
        }

        if (activity.selectedSpec == null) {
            mProductStatusTV.setText(R.string.stock_shortage);
            mProductStatusTV.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            mProductStatusTV.setVisibility(View.VISIBLE);
        }

        updateProductName();
    }

    /**
     * Fills the spec, delivery, location, minimum-order and price fields for the selected spec, or
     * falls back to the product's minimum values.
     */
    public void updateSpec(){
        if (activity.selectedSpec != null) {
            StringBuffer specSB = new StringBuffer();
            // Joins attribute values with "/", so values Red and XL show as "Red/XL".
            for (int i = 0; i < activity.selectedSpec.getAttributeValueList().size(); i++) {
                if (i > 0) {
                    specSB.append("/");
                }
                specSB.append(activity.selectedSpec.getAttributeValueList().get(i));
            }
            mSelectSpecTV.setText(specSB);
            mSelectSpecLL.setVisibility(View.VISIBLE);

            // A missing or "-1" delivery time shows the contact-service text instead of a date,
            // which also makes the text a dial link in onClick.
            if (TextUtils.isEmpty(activity.selectedSpec.getDeliveryTime()) || activity.selectedSpec.getDeliveryTime().equals("-1")) {
                mReceiveDateTipTV.setVisibility(View.GONE);
                mReceiveDateTV.setText(R.string.pleaseContractCustomerService);
            } else {
                mReceiveDateTV.setText(getString(R.string.receive_date, activity.selectedSpec.getDeliveryTime()));
                mReceiveDateTipTV.setVisibility(View.VISIBLE);
            }

            StringBuffer placeSB = new StringBuffer();
            // Shows province and city joined by a dash with missing parts left blank, so only a
            // province gives "Province-".
            placeSB.append(AppUtils.firstNonEmpty(activity.detailBean.getProvince(), ""))
                    .append("-")
                    .append(AppUtils.firstNonEmpty(activity.detailBean.getCity(), ""));
            mShopPlaceTV.setText(placeSB.toString());

            mOrderSaleNumTV.setText(getString(R.string.month_order_sale, activity.selectedSpec.getStartSale()));

            // A negative spec price hides the amount behind the contact-service text and leaves
            // price untouched.
            if (activity.selectedSpec.getPrice() < 0.0) {
                mProductMoneyTV.setText(R.string.contact_customer_service1);
            } else {
                price = activity.selectedSpec.getPrice();
                mProductMoneyTV.setText(getString(R.string.rmb_symbol_1, price * 1.0));
            }
        } else if(activity.detailBean != null){
            price = activity.detailBean.getMinPrice();
            mProductMoneyTV.setText(getString(R.string.rmb_symbol_1, price * 1.0));

            mOrderSaleNumTV.setText(getString(R.string.month_order_sale, activity.detailBean.getStartSale()));
        } else {
            mProductMoneyTV.setText(R.string.contact_customer_service1);
        }
    }

    /**
     * Shows member-price, login or certification prompts and the payment-term offer according to
     * the signed-in user's flags.
     */
    public void updateVipTip(){
        double vipDiscount;
        // Uses the spec's business price as the amount shown in the member tip, and a fixed
        // constant when no spec is selected.
        if(activity.selectedSpec != null) {
            vipDiscount = activity.selectedSpec.getBusinessPrice();
        } else {
            vipDiscount = 24.89;
        }

        // Reads the price text, so it only sees the current spec's hidden-price state after
        // updateSpec has run.
        String showPrice = AppUtils.firstNonEmpty(mProductMoneyTV.getText().toString().trim(), "");
        boolean priceHasHidden = showPrice.equals(getString(R.string.contact_customer_service1));

        // When member pricing is off or the price is hidden, nothing changes and the rows keep
        // their earlier state.
        if (activity.vipEnabled && !priceHasHidden) {
            mVipTipLL.setVisibility(View.VISIBLE);
            mVipTipLine.setVisibility(View.VISIBLE);

            if (SessionManager.currentUser == null) {
                mVipTipTV.setText(R.string.sign_in_see_vip);
                mProductDiscountLL.setVisibility(View.GONE);
            } else {
                // The certification label shows only for audit flags "10" and "40".
                boolean attestation = SessionManager.currentUser.getAuditFlag().equals("10")
                        || SessionManager.currentUser.getAuditFlag().equals("40");
                mAttestationTV.setVisibility(attestation ? View.VISIBLE : View.GONE);
                // Pay way 2 with a non-empty payment-days list means the product offers payment on
                // terms.
                if (activity.detailBean.getPayWay() == 2 && activity.detailBean.getPaymentDaysList() != null && activity.detailBean.getPaymentDaysList().size() > 0) { //支持账期
                    boolean support60day = false;
                    // Any term of exactly 60 days switches the texts below to their 30/60
                    // variants.
                    for (int i = 0; i < activity.detailBean.getPaymentDaysList().size(); i++) {
                        if (activity.detailBean.getPaymentDaysList().get(i).getDebtTerm() == 60) {
                            support60day = true;
                        }
                    }

                    // Users who are neither certified nor on account pay get a prompt and no
                    // term-offer row; everyone else sees the member price and the term-or-direct
                    // label.
                    if (!SessionManager.currentUser.isPassCertified() && !SessionManager.currentUser.isAccountPayFlg()) {
                        mVipTipTV.setText(support60day ? R.string.sign_in_see_account30_60 : R.string.sign_in_see_account30);
                        mProductDiscountLL.setVisibility(View.GONE);
                    } else {
                        mVipTipTV.setText(getString(R.string.p_new_content7, vipDiscount, "件"));
                        mProductDiscountTV.setText(support60day ? (R.string.account_period_or_direct60) : (R.string.account30_or_direct));
                        mProductDiscountLL.setVisibility(View.VISIBLE);

                        // The detail link, which enables the term-detail click, shows only for
                        // users without the account-pay flag.
                        if (!SessionManager.currentUser.isAccountPayFlg()) {
                            mDiscountDetailTV.setVisibility(View.VISIBLE);
                        } else {
                            mDiscountDetailTV.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Without payment on terms, only certified users see the member price; others
                    // get the sign-in prompt.
                    if (SessionManager.currentUser.isPassCertified()) {
                        mVipTipTV.setText(getString(R.string.p_new_content7, vipDiscount, "件"));
                    } else {
                        mVipTipTV.setText(R.string.sign_in_see_vip);
                    }

                    if (!SessionManager.currentUser.isAccountPayFlg()) {
                        mDiscountDetailTV.setVisibility(View.VISIBLE);
                    } else {
                        mDiscountDetailTV.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Loads banner images and makes each tap open the media browser on the full list at the tapped
     * position.
     */
    public void loadBanners(final List<BannerBean> images) {
        final List<String> urls = new ArrayList<>();
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                urls.add(images.get(i).getImage());
            }
        }

        // Fewer than two images turns off single-image sliding; nothing here turns it back on for
        // a later, longer list.
        if (urls.size() < 2) {
            mProductBL.setOneCanSlide(false);
        }

        // An empty or null list leaves the banner's current images in place.
        if (urls.size() > 0) {
            mProductBL.setAutoPlay(false);
            mProductBL.setCanLoopSlid(true);
            mProductBL.setViewUrls(urls);
        }

        // The listener is replaced on every call and captures this call's URL list.
        mProductBL.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ArrayList<MediaBean> medias = new ArrayList<>();
                for (String url : urls) {
                    MediaBean mb = new MediaBean();
                    mb.setPath(url);
                    medias.add(mb);
                }
                BrowserMediaActivity.start(getHostActivity(ProductDetailFragment.this), medias, position);
            }
        });
    }

    /**
     * Builds the title as brand, a space, then the name and a trailing space, for example brand
     * Acme with SKU "Bolt M6" gives "Acme Bolt M6 ".
     */
    public void updateProductName(){
        SpecBean selectedSpec = activity.selectedSpec;
        // Without a spec the product name is used; with one, the SKU name, or the attribute value
        // when the SKU name is empty.
        String productName = AppUtils.firstNonEmpty(selectedSpec == null ?
                        activity.detailBean.getProductName() :
                        TextUtils.isEmpty(selectedSpec.getSkuName()) ? selectedSpec.getAttributeValue() : selectedSpec.getSkuName()
                , "");
        StringBuffer productSpec = new StringBuffer();
        productSpec.append(activity.detailBean.getBrandName() + " ");
        productSpec.append(productName + " ");
        // With member pricing on, the title goes through the tag-setting method; otherwise it is
        // set as plain text.
        if (activity.vipEnabled) {
            mProductNameTV.setContentAndOneSelfTag(productSpec.toString());
        } else {
            mProductNameTV.setText(productSpec.toString());
        }
    }
}
