/*
 * Builds the bottom popups of a product page: a coupon list with optional promotion rows, a
 * full-reduction view, a spec parameter sheet, a SKU and quantity picker, and a share sheet.
 * setupProduct or setupProductWithSpec loads the attribute groups and SKUs, prepareSpecs picks a
 * default SKU, and showQuantityPopup binds the picker views, refreshes them from that SKU and
 * draws the attribute tags. Each tag click updates selectedAttributes, rematches a SKU through
 * selectMatchingSpec and redraws the tags. submitPurchase checks login, batch rounding, start sale
 * and stock, then calls buyNow or addToCart. The picker fields are shared state, so
 * refreshSpecView and stepQuantity need showQuantityPopup to have bound the views first.
 */
package com.syrelia.mromall.base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.bean.AttributeFirstListBean;
import com.syrelia.mromall.bean.CouponBean;
import com.syrelia.mromall.bean.DiscountBean;
import com.syrelia.mromall.bean.GiftBean;
import com.syrelia.mromall.bean.LabelBean;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.ProductCouponBean;
import com.syrelia.mromall.bean.ProductDetailBean;
import com.syrelia.mromall.bean.SpecBean;
import com.syrelia.mromall.event.ProductDetailSkuEvent;
import com.syrelia.mromall.event.UpdateCartEvent;
import com.syrelia.mromall.ui.view.account.OneClickLoginActivity;
import com.syrelia.mromall.ui.view.cart.CartSubmitActivity;
import com.syrelia.mromall.ui.view.home.product.ProductDetailActivity;
import com.syrelia.mromall.utils.TencentUtil;
import com.syrelia.mromall.utils.WechatUtil;
import com.syrelia.mromall.widget.CommonPopupWindow;
import com.syrelia.mromall.widget.CustomDialogUtil;
import com.syrelia.mromall.widget.MoneyTextView;

import java.lang.reflect.ParameterizedType;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import org.greenrobot.eventbus.EventBus;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BitmapUtils;
import unnamed.CouponDetailViewModel;
import unnamed.KeyboardUtils;
import unnamed.Logger;
import unnamed.QuantityUtils;
import unnamed.AppConstants;
import unnamed.BaseViewModel;
import unnamed.DateUtils;
import unnamed.CouponListener;
import unnamed.ObservableList;
import unnamed.KeyboardHeightUtils;
import androidx.core.content.ContextCompat;
import unnamed.ToastUtils;
import unnamed.ImageLoader2;
import unnamed.SessionManager;
import unnamed.DelegateAdapter;
import unnamed.ViewHolder;
import unnamed.ThreadPoolManager;
import unnamed.AppUtils;
import unnamed.CartPresenterImpl;
import unnamed.ApiResponse;

/**
 * The view model class is read from the subclass's declared type argument in initViewModel, so a
 * concrete subclass must extend this class with a real class for T.
 */
public abstract class CommonActivity<T extends BaseViewModel> extends BaseActivity<T> {

    //更多促销
    public String couponSource;
    /**
     * When false, every not-yet-used coupon's action button shows the unuse text and ignores taps,
     * and tapping a coupon row reports it to couponListener instead.
     */
    public boolean couponEnabled;
    /**
     * Rebuilt on every setupCouponList call and backed by the coupons list below, so list
     * positions passed to convert index into that list.
     */
    public DelegateAdapter<CouponBean> couponAdapter;
    /**
     * Cleared and refilled in place by showCouponPopup rather than replaced.
     */
    public List<CouponBean> coupons = new ArrayList<>();
    /**
     * Receives the coupon source and coupon id after a coupon is received, or when a row is tapped
     * while couponEnabled is false.
     */
    public CouponListener couponListener;
    /**
     * True when no product promotion was passed; it hides the top text and skips the promotion
     * rows.
     */
    public boolean noProductCoupon;

    //加购物车弹框
    public int specType,shopType,batchSize;
    /**
     * These views are bound each time showQuantityPopup builds a new picker and stay null until it
     * first runs, so refreshSpecView and the quantity handlers depend on that call.
     */
    public ImageView skuImage;

    public TextView skuCodeText,priceText;
    public TextView oldPriceText;
    public TextView buyButton;
    public TextView cartButton;
    public TextView batchText;
    public EditText quantityEdit;
    /**
     * Each show method toggles its popup: a call while it is showing dismisses it, otherwise a new
     * popup is built.
     */
    public CommonPopupWindow couponPopup,quantityPopup,specPopup,discountPopup,sharePopup;
    public LinearLayout specContainer;
    /**
     * Supplies shopId and productId to buyNow and the spec and SKU lists to setupProduct.
     */
    public ProductDetailBean.DetailBean productDetail;
    //款式类型
    public List<AttributeFirstListBean> attributeList=new ArrayList<>();
    //库存规格
    public List<SpecBean> skuList = new ArrayList<>();
    //可用库存规格
    public ObservableList<SpecBean> availableSkus = new ObservableList<>();
    //当前选中sku
    public SpecBean selectedSpec;
    //选择规格
    public ObservableList<String> selectedAttributes = new ObservableList<>();
    /**
     * Set to the start sale in refreshSpecView, by the keyboard handler, by stepQuantity and by
     * the batch rounding in submitPurchase; buyNow and addToCart send this value.
     */
    public long quantity;
    /**
     * Combined with price and stock for the button styles; when false, submitPurchase does
     * nothing.
     */
    public boolean isOnSale;//商品是否还能正常使用 true：可用 false：不可用
    /**
     * Stored by showSharePopup and read later by the background share tasks.
     */
    public String shareTitle,shareDescription,defaultImage,shareImageUrl;


    public void setOnCouponItemListener(CouponListener listener) {
        this.couponListener = listener;
    }

    /**
     * 优惠券列表
     */
    public void showCouponPopup(String source,boolean couponEnabled, ProductCouponBean promotionBean,List<CouponBean> coupons) {
        // The promotion flag, source and coupon list are updated even when this call only
        // dismisses an open popup.
        noProductCoupon = promotionBean == null;
        this.couponSource=source;
        this.couponEnabled = couponEnabled;
        // Refilling the same list instance means the coupon-row callbacks can update entries by
        // position through coupons.get(position).
        this.coupons.clear();
        this.coupons.addAll(coupons);

        // A second call while the popup is open closes it instead of opening another.
        if (couponPopup != null && couponPopup.isShowing()) {
            couponPopup.dismiss();
        } else {
            View popupView = layoutInflater.inflate(R.layout.layout_product_coupon, null);
            ImageView iv_close = popupView.findViewById(R.id.iv_close);
            TextView tv_top_text = popupView.findViewById(R.id.tv_top_text);
            LinearLayout ll_promotion = popupView.findViewById(R.id.ll_promotion);
            RecyclerView rcv_coupon = popupView.findViewById(R.id.rcv_coupon);

            ll_promotion.setVisibility(View.VISIBLE);
            tv_top_text.setVisibility(noProductCoupon ? View.GONE : View.VISIBLE);
            // The lambda reads couponPopup when tapped, and by then the field has been assigned
            // below.
            iv_close.setOnClickListener(v -> couponPopup.dismiss());

            // promotionBean is only dereferenced when it is non-null.
            if(!noProductCoupon){
                fillPromotionInfo(ll_promotion, promotionBean.getDiscount(), promotionBean.getPresent());
            }

            setupCouponList(rcv_coupon);

            // A fresh popup is created on every open, so the adapter and views are never reused
            // across openings.
            couponPopup = new CommonPopupWindow(activity, popupView);
            couponPopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 满减促销、赠品
     */
    public final void fillPromotionInfo(LinearLayout ll_promotion, DiscountBean discountBean, GiftBean giftBean) {
        // The container is cleared first so that refilling it does not stack rows on top of
        // earlier ones.
        ll_promotion.removeAllViews();

        //满减
        if (discountBean != null&&!TextUtils.isEmpty(discountBean.getId())) {
            // Vertical holder for one row per discount tier.
            LinearLayout ll_discount = new LinearLayout(activity);
            ll_discount.setOrientation(LinearLayout.VERTICAL);

            List<DiscountBean> discountList=new ArrayList<>();
            // disType 1 with a tier list shows one row per tier, so a list of three tiers gives
            // three rows; otherwise the bean itself is the only row.
            if(discountBean.getDisType()==1 && discountBean.getStairList()!=null){//显示梯度满减
                discountList.addAll(discountBean.getStairList());
            }else{
                discountList.add(discountBean);
            }
            for (int i = 0; i < discountList.size(); i++) {
                DiscountBean discountBean1=discountList.get(i);
                View view = layoutInflater.inflate(R.layout.layout_discount_gift, null);
                TextView tv_discount = view.findViewById(R.id.tv_discount);
                TextView tv_info = view.findViewById(R.id.tv_info);
                tv_info.setSingleLine(true);
                tv_info.setEllipsize(TextUtils.TruncateAt.END);
                // The end time always comes from the outer bean, so every tier row shows the same
                // date.
                String endTime=discountBean.getEndTime();
                // If parsing gives 0 the raw string is shown unchanged; otherwise only the date
                // part is kept, so a value with date and time is shown as just the date.
                long endTimeMills= DateUtils.parseMillis(endTime,"yyyy-MM-dd HH:mm:ss");
                if(endTimeMills!=0){
                    endTime=DateUtils.formatMillis(endTimeMills,"yyyy-MM-dd");
                }

                // discountType 1 uses the order_price label with getOrderDiscounts, any other
                // value uses getOrderDiscount; in both, the threshold is the price with 元 when
                // type is 1 and otherwise the quantity with 件.
                if (discountBean1.getDiscountType() == 1) {
                    tv_discount.setText(R.string.discount_order_price);
                    tv_info.setText(getString(R.string.discount_price, (discountBean1.getType() == 1 ? discountBean1.getPrice() + "元" : discountBean1.getQuantity() + "件"), String.valueOf(discountBean1.getOrderDiscounts()), endTime));
                } else {
                    tv_discount.setText(R.string.total_price_other);
                    tv_info.setText(getString(R.string.discount_count, (discountBean1.getType() == 1 ? discountBean1.getPrice() + "元" : discountBean1.getQuantity() + "件"), String.valueOf(discountBean1.getOrderDiscount()), endTime));
                }
                ll_discount.addView(view);
            }

            ll_promotion.addView(ll_discount);
        }
        //赠品
        if (giftBean != null&&!TextUtils.isEmpty(giftBean.getId())&&(giftBean.getPreProductList()!=null||giftBean.getPreCouponList()!=null)) {
            // The gift row is built only when the gift has an id and at least one of its coupon or
            // product lists is non-null.
            View view = layoutInflater.inflate(R.layout.layout_discount_gift, null);
            TextView tv_discount = view.findViewById(R.id.tv_discount);
            TextView tv_info = view.findViewById(R.id.tv_info);

            tv_discount.setText(R.string.select_gift);
            // useType 1 states the threshold as an amount in 元, any other value as a count of 件.
            String num = giftBean.getUseType() == 1 ? giftBean.getPrice() + "元" : giftBean.getQuantity() + "件";

            List<LabelBean> list = new ArrayList<>();

            // freeContent is searched for the character 2 to add coupon labels and for 1 to add
            // product labels, so coupon labels always come before product labels in the text.
            if (!TextUtils.isEmpty(giftBean.getFreeContent())&&giftBean.getFreeContent().contains("2")) {
                if(giftBean.getPreCouponList()!=null){
                    for(int i=0;i<giftBean.getPreCouponList().size();i++){
                        LabelBean labelBean=new LabelBean();
                        CouponBean couponBean=giftBean.getPreCouponList().get(i);
                        // Label type 2 marks a coupon and type 1 a product; the click handler and
                        // the x-count suffix rely on these values.
                        labelBean.setType(2);
                        labelBean.setId(couponBean.getCouponId());
                        labelBean.setName(AppUtils.firstNonEmpty(couponBean.getName(),""));
                        list.add(labelBean);
                    }
                }
            }

            if (!TextUtils.isEmpty(giftBean.getFreeContent())&&giftBean.getFreeContent().contains("1")) {
                if(giftBean.getPreProductList()!=null){
                    for(int i1=0;i1<giftBean.getPreProductList().size();i1++){
                        ProductBean productBean=giftBean.getPreProductList().get(i1);
                        LabelBean labelBean=new LabelBean();
                        labelBean.setType(1);
                        labelBean.setId(productBean.getProductId());
                        labelBean.setName(AppUtils.firstNonEmpty(productBean.getProductName(),""));
                        // Only product labels carry a count, which is appended as " xN" below.
                        labelBean.setNum(productBean.getNum());
                        list.add(labelBean);
                    }
                }
            }

            // The text is the threshold prefix, then each label, then a fixed closing string.
            SpannableStringBuilder style = new SpannableStringBuilder();

            style.append(getString(R.string.discount_gift, num));

            for (int i = 0; i < list.size(); i++) {
                LabelBean labelBean=list.get(i);
                // Each label's text is its name, then " xN" for products, then a 、 separator
                // unless it is the last label.
                StringBuffer text=new StringBuffer();
                text.append(labelBean.getName());
                if(labelBean.getType()==1){
                    text.append(" x"+labelBean.getNum());
                }
                if(labelBean.getType()>0&&i<list.size()-1){
                    text.append("、");
                }

                SpannableString spanStr = new SpannableString(text);
                // Product labels open the product detail page by id; coupon labels only show a
                // toast.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if(labelBean.getType()==1){
                            ProductDetailActivity.start((Activity) activity,labelBean.getId());
                        }else{
                            ToastUtils.show(R.string.coupon_unavaliable);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                        ds.setUnderlineText(true);//设置文本下划线，即设置textPaint.isUnderlineText()为true
                    }
                };

                // num2 counts the characters after the name: the " xN" suffix for products plus
                // one for a trailing separator.
                int num2=0;
                if(labelBean.getType()==1){
                    String product=" x"+labelBean.getNum();
                    num2=product.length();
                }
                if(text.length()>0&&text.substring(text.length()-1,text.length()).equals("、")){
                    num2++;
                }

                // With the text built as name plus suffix, this check holds, and the span covers
                // just the name; for name Pen, count 2 and not last, the text Pen x2、 has length
                // 7, start becomes 7-3-3-1=0 and the end is 7-4=3.
                if(labelBean.getName().length()+num2>=text.length()){
                    int start=text.length()-labelBean.getName().length();
                    if(labelBean.getType()==1){
                        String product=" x"+labelBean.getNum();
                        start=start-product.length();
                        num2=product.length();
                    }else{
                        num2=0;
                    }
                    if(text.length()>0&&text.substring(text.length()-1,text.length()).equals("、")){
                        start--;
                        num2++;
                    }
                    spanStr.setSpan(clickableSpan, start, text.length()-num2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // Labels are appended one by one, so each keeps its own clickable span inside the
                // combined text.
                style.append(spanStr);
            }

            style.append(getString(R.string.gift_last_text));
            tv_info.setText(style);
            tv_info.setMovementMethod(LinkMovementMethod.getInstance());//设置TextView的点击事件此语句不可少

            // The gift row comes after any discount rows.
            ll_promotion.addView(view);
        }

        // Shown even when neither block added a row, leaving an empty container.
        ll_promotion.setVisibility(View.VISIBLE);
    }

    /**
     * 优惠券列表
     */
    public final void setupCouponList(RecyclerView rcv_coupon) {
        // The adapter reads the coupons field list directly, so the data shown is whatever
        // showCouponPopup put into it.
        couponAdapter = new DelegateAdapter<CouponBean>(activity, R.layout.layout_coupon_item, coupons) {
            @Override
            public void convert(ViewHolder holder, CouponBean data, int position) {
                RelativeLayout rl_item = holder.getView(R.id.rl_item);
                RelativeLayout rl_coupon = holder.getView(R.id.rl_coupon);
                TextView tv_coupon_price = holder.getView(R.id.tv_coupon_price);
                TextView tv_coupon_info = holder.getView(R.id.tv_coupon_info);
                TextView tv_time = holder.getView(R.id.tv_time);
                TextView tv_currency = holder.getView(R.id.tv_currency);
                TextView tv_price_limit = holder.getView(R.id.tv_price_limit);
                ImageView iv_used = holder.getView(R.id.iv_used);
                ImageView iv_over = holder.getView(R.id.iv_over);
                View lineH = holder.getView(R.id.line_h);
                // Visibility, text and colours are set on every bind because holders are reused
                // for other coupons.
                lineH.setVisibility(View.VISIBLE);
                tv_coupon_info.setText(data.getContent());
                // Default button text; the used and status-1 branches below may replace it.
                tv_price_limit.setText(R.string.try_now);
                // Type 1 coupons show getOrderDiscountsPrice and other types show
                // getOrderDiscount, both with trailing zeros removed.
                if (data.getType() == 1) {
                    tv_coupon_price.setText(getString(R.string.custom_price, AppUtils.trimTrailingZeros(data.getOrderDiscountsPrice())));
                } else {
                    tv_coupon_price.setText(getString(R.string.less_rmb, AppUtils.trimTrailingZeros(data.getOrderDiscount())));
                }

                if(!TextUtils.isEmpty(data.getUseEndTime())){
                    tv_time.setText("结束时间:"+data.getUseEndTime());
                }

                // Hidden first so that a recycled holder only shows the stamp for status 2.
                iv_used.setVisibility(View.GONE);
                int status = data.getStatus();

                // Status 2 marks a used coupon with a stamp, a grey background and a hidden
                // rl_coupon; status 1 shows the unuse text when coupons are disabled or the coupon
                // has already been received; other statuses keep the defaults.
                if (status == 2) {
                    Glide.with((Activity) activity).load(R.drawable.icon_used).into(iv_used);
                    iv_used.setVisibility(View.VISIBLE);
                    rl_item.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_order_coupon_5));
                    rl_coupon.setVisibility(View.GONE);
                } else if (status == 1) {
                    rl_item.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_order_coupon_4));
                    if (!couponEnabled) {
                        tv_price_limit.setText(R.string.unuse);
                    } else if (data.isGetFlag()) {
                        tv_price_limit.setText(R.string.unuse);
                    }
                }

                // Status 2 turns all texts grey and gives the button the used background; every
                // other status uses the active colours.
                tv_coupon_price.setTextColor(ContextCompat.getColor(activity, data.getStatus() == 2 ? R.color.txt4 : R.color.colorPrimary));
                tv_coupon_info.setTextColor(ContextCompat.getColor(activity, data.getStatus() == 2 ? R.color.txt4 : R.color.txt));
                tv_price_limit.setTextColor(ContextCompat.getColor(activity, data.getStatus() == 2 ? R.color.txt4 : R.color.white));
                tv_price_limit.setBackgroundColor(ContextCompat.getColor(activity, data.getStatus() == 2 ? R.color.coupon_use_bg : R.color.colorAccent));
                tv_currency.setTextColor(ContextCompat.getColor(activity, data.getStatus() == 2 ? R.color.txt4 : R.color.txt));

                // Logged-out users go to login; with coupons disabled nothing happens; taps within
                // 400 ms of the last are dropped; a received coupon closes the popup and opens its
                // detail page, otherwise a receive request is sent.
                tv_price_limit.setOnClickListener(v -> {
                    if (SessionManager.currentUser == null) {
                        OneClickLoginActivity.start((Activity)activity);
                    } else {
                        if(!couponEnabled) return;
                        if(MyApp.getInstance().isFastClick(400)){
                            return ;
                        }
                        if (data.isGetFlag()) {
                            couponPopup.dismiss();
                            ARouter.getInstance().build("/zsd/mromall/CouponDetailActivity").withString("id", data.getId()).navigation();
                        } else {
                            // Request body: the user code, the coupon id and userType 1, sent as
                            // JSON.
                            Map<String, Object> params = new HashMap<>();
                            params.put("userCode", SessionManager.currentUser.getUserCode());
                            params.put("couponId", data.getId());
                            params.put("userType", 1);
                            String json = new Gson().toJson(params);
                            // The observer is tied to this activity's lifecycle, and a response
                            // with non-null data counts as a successful receive.
                            new CouponDetailViewModel(app).receiveCoupon(json).observe(CommonActivity.this, new Observer<ApiResponse>() {
                                @Override
                                public void onChanged(ApiResponse response) {
                                    if(response.getData()!=null){
                                        ToastUtils.show(R.string.add_coupon_success);
                                        // Marking the entry received makes the next bind show the
                                        // unuse text and route the button to the detail page.
                                        coupons.get(position).setGetFlag(true);
                                        couponAdapter.notifyDataSetChanged();
                                        if(couponListener!=null) couponListener.onClick(couponSource,data.getId());
                                    }
                                }
                            });
                        }
                    }
                });

                // Row taps on used coupons are ignored; otherwise, when coupons are disabled the
                // listener gets the coupon, and the popup is closed in either case.
                holder.getConvertView().setOnClickListener(v -> {
                    if(MyApp.getInstance().isFastClick(400)){
                        return ;
                    }
                    if (status != 2) {
                        if(!couponEnabled&&couponListener!=null) couponListener.onClick(couponSource,data.getId());
                        if(couponPopup!=null&&couponPopup.isShowing()) couponPopup.dismiss();
                    }
                });
            }
        };


        rcv_coupon.setLayoutManager(new LinearLayoutManager(activity));
        rcv_coupon.setAdapter(couponAdapter);
    }

    /**
     * 查看满减促销
     */
    public  void showDiscountPopup(DiscountBean discountBean){
        // Toggles like the other popups: calling while it is open closes it.
        if (discountPopup != null && discountPopup.isShowing()) {
            discountPopup.dismiss();
        } else {
            // Reuses the coupon layout but fills only the promotion container, leaving the coupon
            // list empty.
            View popupView = layoutInflater.inflate(R.layout.layout_product_coupon, null);
            TextView tv_title = popupView.findViewById(R.id.tv_title);
            ImageView iv_close = popupView.findViewById(R.id.iv_close);
            TextView tv_top_text = popupView.findViewById(R.id.tv_top_text);
            LinearLayout ll_promotion = popupView.findViewById(R.id.ll_promotion);

            tv_title.setText(R.string.dialog_discount_title);
            tv_top_text.setText(R.string.coupon_text);

            // The gift argument is null, so only the discount block is built.
            fillPromotionInfo(ll_promotion, discountBean, null);

            iv_close.setOnClickListener(v -> discountPopup.dismiss());

            discountPopup = new CommonPopupWindow(activity, popupView);
            discountPopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 查看某款式的规格列表
     */
    public void showSpecPopup(ProductBean productBean) {
        // Hides the keyboard first so the sheet is not drawn under it.
        KeyboardUtils.hideSoftInput(activity);
        if (specPopup != null && specPopup.isShowing()) {
            specPopup.dismiss();
        } else {
            View popupView = layoutInflater.inflate(R.layout.layout_product_spec_info, null);
            TextView tv_title = popupView.findViewById(R.id.tv_spec_title);
            FrameLayout fl_border = popupView.findViewById(R.id.fl_border);
            LinearLayout ll_container = popupView.findViewById(R.id.ll_spec_container);

            tv_title.setText(R.string.product_params);
            ll_container.removeAllViews();
            // One name：value row per spec entry of the given product; the product's spec list must
            // be non-null.
            for(int i=0;i<productBean.getSpecList().size();i++){
                AttributeFirstListBean firstListBean=productBean.getSpecList().get(i);
                View view = layoutInflater.inflate(R.layout.child_product_params, null);
                TextView tv_param_name = view.findViewById(R.id.tv_param_name);
                TextView tv_param_value = view.findViewById(R.id.tv_param_value);
                tv_param_name.setText(firstListBean.getAttributeName() + "：");
                tv_param_value.setText(firstListBean.getAttributeValue());

                ll_container.addView(view);
            }

            // Tapping the border area closes the sheet.
            fl_border.setOnClickListener(v -> specPopup.dismiss());

            specPopup = new CommonPopupWindow(activity, popupView);
            specPopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 加购物车弹框列表
     */
    public void setupProductWithSpec(ProductDetailBean.DetailBean detailBean,SpecBean specBean,int shopType,String defaultImage,boolean isOnSale,int specType){
        // Both fields are reset and then set, so the given SKU and spec type fully replace the
        // previous selection.
        this.selectedSpec = null;
        this.specType = 0;

        this.selectedSpec=specBean;
        this.specType=specType;

        // With a nonzero specType, prepareSpecs keeps this SKU as the selection instead of picking
        // the lowest-priced one.
        setupProduct(detailBean,shopType,defaultImage,isOnSale);
    }

    /**
     * Order matters: state is cleared, lists are copied, prepareSpecs chooses the SKU, then
     * showQuantityPopup binds the views and refreshes them; if the picker is already open, that
     * last call closes it instead.
     */
    public void setupProduct(ProductDetailBean.DetailBean detailBean,int shopType,String defaultImage,boolean isOnSale){
        this.defaultImage=defaultImage;
        this.shopType=shopType;
        // Clearing every list keeps a previous product's selection and SKUs from leaking into this
        // one.
        selectedAttributes.clear();
        skuList.clear();
        availableSkus.clear();
        attributeList.clear();
        this.isOnSale=isOnSale;

        //规格信息
        productDetail = detailBean;

        // Both lists from the detail bean must be non-null, since addAll dereferences them.
        attributeList.addAll(productDetail.getSpecList());
        skuList.addAll(productDetail.getSkuList());

        prepareSpecs();
        //规格列表
        showQuantityPopup();
    }


    /**
     * 根据规格自动匹配
     */
    public void prepareSpecs() {
        //过滤无库存商品
        for (SpecBean sku : skuList) {
            // Only SKUs with positive stock become available; the list must have been cleared
            // first, as setupProduct does, or entries are duplicated.
            if(sku.getStock()>0){
                availableSkus.add(sku);
            }
        }

        // For buy and cart openings any SKU passed in is dropped so that the default below
        // applies.
        if (specType == 0) {//立即购买、加购物车
            selectedSpec = null;
        }

        // The first available SKU flagged as minimum price becomes the default; if none is
        // flagged, nothing is selected and showQuantityPopup skips refreshSpecView.
        if (selectedSpec == null) {
            //默认选中最低价商品
            for (int i = 0; i < availableSkus.size(); i++) {
                SpecBean specBean = availableSkus.get(i);
                if (specBean.isMinPrice()) {
                    selectedSpec = specBean;
                    break;
                }
            }
        }

        // Copies the chosen SKU's values so the attribute tags draw as selected.
        if(selectedSpec!=null&&selectedSpec.getAttributeValueList()!=null){
            //选中默认规格
            selectedAttributes.addAll(selectedSpec.getAttributeValueList());
        }
    }

    /**
     * 根据匹配选中规格
     */
    public final void selectMatchingSpec() {

        // Takes the first in-stock SKU whose attribute values match selectedAttributes according
        // to AppUtils.containsSameElements.
        for (int i = 0; i < availableSkus.size(); i++) {
            SpecBean specBean = availableSkus.get(i);
            if (AppUtils.containsSameElements(selectedAttributes,specBean.getAttributeValueList())) {
                selectedSpec = specBean;
                break;
            }
        }

        // If no SKU matches, selectedSpec keeps its earlier value, so the view and the selection
        // return to that SKU.
        if(selectedSpec!=null){
            refreshSpecView();
            // Rewriting the selection from the SKU puts the values in the SKU's own order and
            // replaces any empty slots.
            selectedAttributes.clear();
            selectedAttributes.addAll(selectedSpec.getAttributeValueList());
        }
    }

    /**
     * 立即购买
     */
    public final void buyNow() {
        // The nested map is shopList, then one shop with its id and type, then prodList with one
        // product holding the SKU id and quantity, as CartSubmitActivity expects.
        Map<String, Object>  map= new HashMap<>();
        List<Object> shopList=new ArrayList<>();
        Map<String, Object>shopMap = new HashMap<>();
        shopMap.put("shopId",productDetail.getShopId());
        shopMap.put("shopType", shopType);
        List<Object> prodList=new ArrayList<>();

        Map<String, Object>prodMap = new HashMap<>();
        prodMap.put("productId", productDetail.getProductId());
        prodMap.put("skuId",selectedSpec.getId());
        prodMap.put("quantity",quantity);
        prodList.add(prodMap);
        shopMap.put("prodList",prodList);
        shopList.add(shopMap);

        map.put("shopList",shopList);
        map.put("mallType",1);
        // mallType and sourceType are fixed values sent with every buy now request.
        map.put("sourceType",20);
        // Relies on submitPurchase having already checked the login and the selected SKU.
        map.put("userCode",SessionManager.currentUser.getUserCode());

        // The cast holds because the map was created as a HashMap.
        CartSubmitActivity.start5(activity,(HashMap<String, Object>) map);
    }
    /**
     * 加购物车
     */
    public final void addToCart() {
        // The cart request sends the user code, product id, SKU id, quantity and type 1 as JSON.
        Map<String, Object> call = new HashMap<>();
        call.put("userCode", SessionManager.currentUser.getUserCode());
        call.put("productId", selectedSpec.getProductId());
        call.put("productSkuId", selectedSpec.getId());
        call.put("num", quantity);
        call.put("type", 1);
        String json = new Gson().toJson(call);
        new CartPresenterImpl(app).addCart(json).observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                // The progress dialog is hidden whether or not the call succeeded.
                CustomDialogUtil.hideProgress();
                // Without a network error, UpdateCartEvent is posted so cart displays can refresh.
                if (!response.isNetExcept()) {
                    EventBus.getDefault().post(new UpdateCartEvent());
                    ToastUtils.show(R.string.saved_to_cart);
                }
            }
        });
    }

    /**
     * 选中匹配属性以及库存
     */
    public final void refreshSpecView() {
        // Needs selectedSpec to be non-null and the picker views bound by showQuantityPopup.
        int stock = selectedSpec.getStock();
        double price = selectedSpec.getPrice();
        int batchStartSale=selectedSpec.getBatchStartSale();

        // Purchasable needs a positive price, positive stock and isOnSale; a price of 0 fails it
        // yet still shows as a number, while only a negative price shows the special text.
        boolean isProductOnline =price>0 && stock>0 && isOnSale;//商品是否可正常购买
        if(price<0){
            priceText.setText(R.string.product_price_dytx);
        }else{
            priceText.setText(getString(R.string.us_price, price*1.0));
        }
        oldPriceText.setVisibility(View.GONE);
        cartButton.setTextColor(ContextCompat.getColor(activity, isProductOnline ? R.color.white : R.color.unuse));
        buyButton.setTextColor(ContextCompat.getColor(activity, isProductOnline ? R.color.white : R.color.unuse));

        cartButton.setBackground(ContextCompat.getDrawable(activity, isProductOnline ? R.drawable.bg_item_shopping_cart : R.drawable.base_4dp_stroke));
        buyButton.setBackground(ContextCompat.getDrawable(activity, isProductOnline ? R.drawable.bg_item_collection : R.drawable.base_4dp_stroke ));

        // When the picker was opened with a nonzero specType, the chosen SKU is posted so the
        // product page can follow it.
        if(specType!=0){
            ProductDetailSkuEvent productDetailSelectedEvent=new ProductDetailSkuEvent();
            productDetailSelectedEvent.setSpecBean(selectedSpec);
            EventBus.getDefault().post(productDetailSelectedEvent);
        }

        skuCodeText.setText(getString(R.string.product_code, selectedSpec.getSkuCode()));
        // Falls back to the product's default image when the SKU has none.
        String skuImg=TextUtils.isEmpty(selectedSpec.getImage())? defaultImage :selectedSpec.getImage();
        ImageLoader2.getInstance().loadImage(activity, skuImg, skuImage);
        //更新购买数量
        quantity = selectedSpec.getStartSale()>0?selectedSpec.getStartSale() : 1;
        quantityEdit.setText(String.valueOf(quantity));
        quantityEdit.setSelection(quantityEdit.getText().toString().length());

        // A batch start sale of 0 gives a step of 1 and no batch text; 6 gives a step of 6 and the
        // batch label.
        batchSize=batchStartSale==0?1:batchStartSale;//按批
        batchText.setText( batchStartSale>0 ? getString(R.string.batch_number, batchSize) : "");

        //价格不可用
        if(priceText.getText().toString().equals(getString(R.string.product_price_dytx))){
            cartButton.setTextColor(ContextCompat.getColor(activity, R.color.white ));
            cartButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_item_shopping_cart));
        }

    }

    /**
     * 选购规格弹框
     */
    public final void showQuantityPopup() {

        // Calling while the picker is open only closes it, but the keyboard request at the end
        // still runs.
        if (quantityPopup != null && quantityPopup.isShowing()) {
            quantityPopup.dismiss();
        } else {
            View popupView = layoutInflater.inflate(R.layout.layout_select_spec, null);
            View vw_top = popupView.findViewById(R.id.vw_top);
            ImageView commonCloseG = popupView.findViewById(R.id.common_close_g);

            // These fields are rebound to the new views on each opening, and the other methods
            // write into them.
            skuImage = popupView.findViewById(R.id.img_product);
            priceText=popupView.findViewById(R.id.tv_product_price);
            oldPriceText=popupView.findViewById(R.id.tv_product_old_price);
            TextView unitText=popupView.findViewById(R.id.tv_unit);
            skuCodeText = popupView.findViewById(R.id.tv_product_spec);
            batchText=popupView.findViewById(R.id.tv_batch);
            ImageView inventoryAdd = popupView.findViewById(R.id.inventory_add);
            ImageView inventoryReduce = popupView.findViewById(R.id.inventory_reduce);
            quantityEdit = popupView.findViewById(R.id.inventory_num);
            specContainer = popupView.findViewById(R.id.ll_container);
            TextView signInNow = popupView.findViewById(R.id.tv_sign_in_now);
            LinearLayout llNum = popupView.findViewById(R.id.ll_num);

            cartButton = popupView.findViewById(R.id.tv_buy_cart);
            buyButton = popupView.findViewById(R.id.tv_buy_now);

            llNum.setVisibility(View.VISIBLE);



            // Reset before refreshSpecView so that, without a selected SKU, the picker starts at 1
            // with a step of 1.
            quantity = 1;
            batchSize=1;

            // Confirm mode hides the quantity row and shows one button; specType 1 makes it add to
            // cart and any other nonzero value makes it buy.
            if(specType>0){
                llNum.setVisibility(View.GONE);
                signInNow.setVisibility(View.VISIBLE);
            }else{
                llNum.setVisibility(View.VISIBLE);
                signInNow.setVisibility(View.GONE);
            }

            // Filled from the SKU only when one was chosen; otherwise the price and code views
            // keep their layout defaults.
            if(selectedSpec!=null){//已匹配规格样式
                refreshSpecView();
            }

            // Drawn after the refresh so the tags reflect the current selection.
            renderAttributes();

            commonCloseG.setOnClickListener(v -> quantityPopup.dismiss());
            //减
            inventoryReduce.setOnClickListener(v -> stepQuantity(0));
            //加
            inventoryAdd.setOnClickListener(v -> stepQuantity(1));
            signInNow.setOnClickListener(v -> {
                if(specType==1){
                    submitPurchase(false);
                }else{
                    submitPurchase(true);
                }
            });
            cartButton.setOnClickListener(v -> submitPurchase(false));//加购物车
            buyButton.setOnClickListener(v -> submitPurchase(true));//立即购买

            quantityEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String value = quantityEdit.getText().toString().trim();
                    // Input is only checked when it is non-empty and a SKU is selected.
                    if(TextUtils.isEmpty(value)||value.equals("")||selectedSpec==null) return;
                    // Deleting a leading zero triggers this watcher again, so 007 becomes 07 and
                    // then 7.
                    if(value.length()>1&&value.startsWith("0")){
                        s.delete(0,1);
                    }
                    int stock=selectedSpec.getStock();
                    // A value above stock is replaced by the largest batch-aligned amount within
                    // stock, which also fires this watcher again.
                    if ( Long.valueOf(value) > stock) { //输入大于库存
                        ToastUtils.show(R.string.not_enough_stock);
                        quantityEdit.setText(String.valueOf(QuantityUtils.maxByBatch(stock,batchSize)));//最大库存按批取整
                        quantityEdit.setSelection(quantityEdit.getText().toString().length());
                        return;
                    }

                }
            });

            KeyboardHeightUtils.setListener(activity, new KeyboardHeightUtils.OnKeyboardChangeListener() {
                @Override
                public void keyboardShow(int keyHeight) {

                    // On the keyboard-shown callback, the typed amount is rounded to the batch and
                    // clamped between start sale and stock, then copied into quantity.
                    String value = quantityEdit.getText().toString().trim();
                    if(selectedSpec!=null){
                        int stock=selectedSpec.getStock();
                        if (!TextUtils.isEmpty(value) ) {
                            int count=QuantityUtils.roundByBatch(Integer.valueOf(value),batchSize);//输入数量按批取整
                            if ( count >selectedSpec.getStock()) { //输入大于库存
                                ToastUtils.show(R.string.not_enough_stock);
                                count=QuantityUtils.maxByBatch(stock,batchSize);//最大库存按批取整
                            } else if (count < selectedSpec.getStartSale()) {
                                ToastUtils.show(R.string.less_than_start_sales);
                                count = selectedSpec.getStartSale();
                            }
                            quantityEdit.setText(String.valueOf(count));
                        } else {
                            // Empty input is replaced by the start sale.
                            quantityEdit.setText(String.valueOf(selectedSpec.getStartSale()));
                        }
                        quantityEdit.setSelection(quantityEdit.getText().toString().length());

                        value = quantityEdit.getText().toString().trim();

                        // quantity follows the corrected text, so later plus and minus steps start
                        // from it.
                        quantity = TextUtils.isEmpty(value) ? selectedSpec.getStartSale() : Long.valueOf(value);
                    }
                }

                @Override
                public void keyboardHide(int keyHeight) {
                }
            });

            // Touching the top strip closes the picker; returning false lets the touch continue.
            vw_top.setOnTouchListener((v, event) -> {
                quantityPopup.dismiss();
                return false;
            });

            quantityPopup = new CommonPopupWindow(activity, popupView);
            // On close, specType goes back to 0 so the next opening defaults to the buy and cart
            // layout, and the background alpha is restored.
            quantityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
                @Override
                public void onDismiss() {
                    specType=0;
                    quantityPopup.bgAlpha(1f);
                }
            });
            quantityPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            quantityPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            quantityPopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        }
        // Runs after both opening and closing, asking for the keyboard on quantityEdit.
        KeyboardUtils.showSoftInput(activity, quantityEdit);
    }

    /**
     * 提交订单（购买下单、加入购物车）
     */
    public final void submitPurchase(boolean isPay) {
        // Taps within 400 ms of the previous one are dropped.
        if(MyApp.getInstance().isFastClick(400)){
            return ;
        }
        // Logged-out users are sent to login and nothing is submitted.
        if (SessionManager.currentUser == null) {
            OneClickLoginActivity.start((Activity)activity);
            return;
        }

        String value=quantityEdit.getText().toString().trim();

        if(TextUtils.isEmpty(value)){
            ToastUtils.show(R.string.please_input_count);
            return;
        }

        // The typed value is rounded to the batch before the start sale and stock checks, and that
        // rounded value is what gets sent.
        quantity=QuantityUtils.roundByBatch(Integer.valueOf(value),batchSize);//提交数量按批取整
        // With no selected SKU or a product off sale nothing happens and the picker stays open.
        if(selectedSpec!=null&&isOnSale){

            // A negative price blocks buy now only; adding such a SKU to the cart is still
            // allowed.
            if(selectedSpec.getPrice()<0&&isPay){
                ToastUtils.show(R.string.product_price_buy_fail);
                return;
            }

            // Example: start sale 10 and stock 50 accept 10 through 50; 5 or 60 gives a toast and
            // stops.
            if (quantity < selectedSpec.getStartSale()) {//最小起售
                ToastUtils.show(R.string.less_than_start_sales);
                return;
            }else if(quantity>selectedSpec.getStock()){//库存不足
                ToastUtils.show(R.string.not_enough_stock);
                return;
            }

            if (isPay) {//直接购买
                buyNow();
            } else {//加入购物车
                addToCart();
            }
            // Closing also resets specType through the dismiss listener.
            quantityPopup.dismiss();
        }
    }

    /**
     * Rebuilds every attribute group from scratch; it runs after each tag click so availability
     * and selection stay current.
     */
    public final void renderAttributes() {
        specContainer.removeAllViews();

        for (int i = 0; i < attributeList.size(); i++) {
            AttributeFirstListBean attributeFirstListBean=attributeList.get(i);
            View view = layoutInflater.inflate(R.layout.child_select_product_spec, null);
            TextView tv_name = view.findViewById(R.id.tv_name);
            TagFlowLayout tfl_type_label = view.findViewById(R.id.tfl_type_label);

            tv_name.setText(attributeFirstListBean.getAttributeName());

            // Copied into an effectively final local so the adapter and click listener know their
            // group's slot in selectedAttributes.
            int index=i;
            TagAdapter<String> tagAdapter=new TagAdapter<String>(attributeFirstListBean.getAttributeValueList()) {
                @Override
                public View getView(FlowLayout parent, int position, String data) {
                    View view = layoutInflater.inflate(R.layout.layout_img_label, null);
                    TextView tv_label = view.findViewById(R.id.tv_label);

                    tv_label.setText(data);

                    // A tag counts as selected when its value fills its group's slot; either way,
                    // a tag whose getStockForAttr result is 0 is drawn greyed out.
                    if(selectedAttributes.size()>index&&selectedAttributes.get(index).equals(data)){//选中样式

                        if (getStockForAttr(data,index)>0) {
                            tv_label.setBackground(ContextCompat.getDrawable(activity,R.drawable.bg_product_type_label));
                            tv_label.setTextColor(ContextCompat.getColor(activity,R.color.colorPrimary));
                        }else{
                            tv_label.setBackground(ContextCompat.getDrawable(activity,R.drawable.bg_unuse_4dp));
                            tv_label.setTextColor(ContextCompat.getColor(activity,R.color.txt3));
                        }
                    }else{//未选中样式

                        if (getStockForAttr(data,index)>0) {
                            tv_label.setBackground(ContextCompat.getDrawable(activity,R.drawable.bg_product_type_label_normal));
                            tv_label.setTextColor(ContextCompat.getColor(activity,R.color.txt2));
                        }else{
                            tv_label.setBackground(ContextCompat.getDrawable(activity,R.drawable.bg_unuse_4dp));
                            tv_label.setTextColor(ContextCompat.getColor(activity,R.color.txt3));
                        }

                    }
                    return view;
                }
            };


            // The flow layout's checked tag is the first value the selected SKU's attribute value
            // contains, or the first tag when nothing matches or no SKU is selected.
            int select = 0;//对应每个属性，默认选中第一个
            for (int i1 = 0; i1 < attributeFirstListBean.getAttributeValueList().size(); i1++) {
                if (selectedSpec !=null&&selectedSpec.getAttributeValue().contains(attributeFirstListBean.getAttributeValueList().get(i1))) {
                    select = i1;
                    break;
                }
            }

            tagAdapter.setSelectedList(select);//记录每一条属性Flow选中值
            // One tag per group at most.
            tfl_type_label.setMaxSelectCount(1);

            tfl_type_label.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    String value=attributeFirstListBean.getAttributeValueList().get(position);

                    // Tags with no stock ignore taps.
                    if(getStockForAttr(value,index)>0){//有库存时可点
                        // Tapping a value already present anywhere in the selection empties this
                        // group's slot; otherwise the slot is set, or added when the list is still
                        // shorter.
                        if(selectedAttributes.size()>0&&selectedAttributes.contains(value)){
                            selectedAttributes.set(index,"");//取消可以重置选中值
                        }else if(selectedAttributes.size()>index){
                            selectedAttributes.set(index,value);
                        }else{
                            selectedAttributes.add(index,value);
                        }


                        // Matching only runs once every group has a slot, even an empty one.
                        if(selectedAttributes.size()==attributeList.size()){
                            selectMatchingSpec();
                        }


                        renderAttributes();
                    }
                    // Returning false leaves the flow layout's own selection handling in place.
                    return false;
                }
            });

            tfl_type_label.setAdapter(tagAdapter);
            specContainer.addView(view);
        }
    }

    /**
     * 根据选中属性值匹配出对应库存
     */
    public final int getStockForAttr(String value, int index) {
        // Scans all SKUs, including those with no stock, and stops at the first that fits; a found
        // SKU counts only when getDisabled is 0.
        SpecBean specBean=null;
        for(int i=0;i<skuList.size();i++){//循环匹配对应sku库存

            specBean=skuList.get(i);
            // If the value is already selected, the current selection itself is compared with this
            // SKU.
            if(selectedAttributes.contains(value)){
                if(AppUtils.containsSameElements(selectedAttributes,specBean.getAttributeValueList())){
                    break;
                }
            }

            //新属性是否在现有库存里
            List<String>              selectedValues = new ArrayList<>();
            // Otherwise the selection is tried with this group's slot replaced by the value; when
            // the slot does not exist yet, the current selection is compared unchanged.
            if(selectedAttributes.size()>index){
                selectedValues.addAll(selectedAttributes);
                selectedValues.set(index,value);
            }else{
                selectedValues.addAll(selectedAttributes);
            }


            // Example: groups Color and Size with Red and M selected; asking about L at index 1
            // tests Red with L, and a SKU with those values and stock 5 gives 5.
            if(AppUtils.containsSameElements(selectedValues,specBean.getAttributeValueList())){
                break;
            }
            // Cleared so that finishing the loop without a match returns 0.
            specBean=null;
        }

        if(specBean!=null&&specBean.getDisabled()==0){
            return specBean.getStock();
        }
        return 0;
    }

    /**
     * 加减购买数量
     */
    public final void stepQuantity(int op) {
        // Without a selected SKU the buttons do nothing.
        if(selectedSpec==null) return;

        // Empty input is first replaced by the start sale.
        if(TextUtils.isEmpty(quantityEdit.getText().toString().trim())){
            quantityEdit.setText(String.valueOf(selectedSpec.getStartSale()));
            quantityEdit.setSelection(quantityEdit.getText().toString().length());
        }
        quantity = Long.valueOf(quantityEdit.getText().toString().trim());

        // Op 0 subtracts one batch and any other value adds one; for example, start sale 10, batch
        // 10 and value 10 go to 0, so the result is raised back to 10 with a toast.
        if (op == 0) {//减
            quantity=quantity-batchSize;
            if (quantity < selectedSpec.getStartSale()) {//最小起售
                ToastUtils.show(R.string.less_than_start_sales);
                quantity = selectedSpec.getStartSale();
            }
        } else {//加
            quantity=quantity+batchSize;
            // Only the upper bound of 99999 is checked here; setting the text below triggers the
            // watcher, which caps any value above stock.
            if (quantity >99999 ) {
                ToastUtils.show(R.string.not_enough_stock);
                quantity=QuantityUtils.maxByBatch(selectedSpec.getStock(),batchSize);
            }
        }
        // The quantity field is not updated from the watcher's later corrections, only from this
        // value.
        quantityEdit.setText(String.valueOf(quantity));
    }


    /**
     * 分享弹框
     */
    public void showSharePopup(String shareImageUrl,String shareTitle,String shareDescription) {
        // Hides the keyboard so the sheet is not covered.
        KeyboardUtils.hideSoftInput(activity);
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
        } else {
            // Stored only when opening, for the share tasks that run after the tap.
            this.shareImageUrl=shareImageUrl;
            this.shareTitle=shareTitle;
            this.shareDescription=shareDescription;

            View popupView = layoutInflater.inflate(R.layout.layout_product_share, null);
            LinearLayout llContent = popupView.findViewById(R.id.ll_content);
            ImageView btnCancel = popupView.findViewById(R.id.btn_cancel);
            TextView wechat_friends = popupView.findViewById(R.id.wechat_friends);
            TextView wechat_circle = popupView.findViewById(R.id.wechat_circle);
            TextView qq = popupView.findViewById(R.id.qq);

            //内容区域消费点击
            llContent.setOnClickListener(view -> {
            });

            // WeChat friend and moment shares need WeChat installed, otherwise a toast is shown.
            wechat_friends.setOnClickListener(view -> {
                if(WechatUtil.isWechatInstalled(MyApp.wxApi)){//判断是否安装微信
                    shareToWechat(true);
                }else{
                    ToastUtils.show(R.string.no_wechatinstalled);
                }
            });

            wechat_circle.setOnClickListener(view -> {
                if(WechatUtil.isWechatInstalled(MyApp.wxApi)){//判断是否安装微信
                    shareToWechat(false);
                }else{
                    ToastUtils.show(R.string.no_wechatinstalled);
                }
            });

            // QQ sharing needs QQ installed, otherwise a toast is shown.
            qq.setOnClickListener(view -> {
                if(AppUtils.isQqInstalled(activity)){//判断是否安装qq
                    shareToQq();
                }else{
                    ToastUtils.show(R.string.no_qqinstalled);
                }
            });

            btnCancel.setOnClickListener(view -> {
                sharePopup.dismiss();
            });

            // Touches that the content area does not consume reach the root and close the sheet.
            popupView.setOnTouchListener((view, motionEvent) -> {
                sharePopup.dismiss();
                return false;
            });


            sharePopup = new CommonPopupWindow(activity, popupView);
            sharePopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        }
    }

    public final void shareToWechat(boolean isFriends) {
        // The image is fetched on a pool thread because Glide's get() blocks, and the share itself
        // runs back on the UI thread.
        ThreadPoolManager.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                try {

                    // The image is loaded as a 500 by 500 centre-cropped bitmap.
                    Bitmap bitmap = Glide.with((Activity)activity).asBitmap()
                            .load(shareImageUrl).centerCrop().into(500, 500).get();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // With no bitmap the share sheet closes and nothing is shared.
                            if(bitmap==null){
                                if(sharePopup!=null&&sharePopup.isShowing())  sharePopup.dismiss();
                                return;
                            }
                            CustomDialogUtil.hideProgress();

                            // The bitmap is compressed and turned into bytes for the WeChat
                            // thumbnail.
                            byte[] bytes=BitmapUtils.bitmapToBytes(BitmapUtils.compressBitmap(activity,bitmap),32);
                            String weChatUrl=getString(R.string.weChatUrl);

                            // Friends share uses scene 0 and moments uses scene 1, with the link
                            // taken from a string resource.
                            WechatUtil.wechatShare(weChatUrl, shareTitle, shareDescription, bytes, (!isFriends) ? 1 : 0);
                        }
                    });
                } catch (Exception e) {
                    // On failure the error is logged and the sheet stays open.
                    e.printStackTrace();
                    Logger.error("异常抛出"+e.getMessage());
                }
            }
        });
    }

    public final void shareToQq() {
        ThreadPoolManager.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                try {
                // Runs on a pool thread before the QQ share is started on the UI thread.
                BitmapUtils.getImageFile(AppConstants.SHARE_IMAGE);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TencentUtil util = new TencentUtil(activity);
                        String shareUrl = activity.getString(R.string.weChatUrl);

                        // The QQ share gets the image URL string together with the same link,
                        // title and description as WeChat.
                        util.tencentQQShare(shareUrl, shareTitle, shareDescription, shareImageUrl);
                    }
                });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initViewModel() {
        // Reads the first type argument of this class's generic superclass; a subclass that does
        // not declare a concrete type makes the cast fail, the exception is printed, and the view
        // model fields stay unset.
        try {
            //按子类声明的泛型参数创建ViewModel
            viewModel = viewModel2 = ViewModelProviders.of(this).get(
                    (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
