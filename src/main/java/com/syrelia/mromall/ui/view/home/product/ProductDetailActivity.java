/*
 * Shows one product page. It takes a product id from the launch intent and asks viewModel2 for the
 * product detail. Once both the detail and shop parts arrive, it fills four stacked fragments
 * (product, info, evaluations, recommendations) inside one scroll view. Scrolling fades a top bar
 * in and moves a tab indicator to the section on screen, and TabAdapter and TabClickListener drive
 * the reverse path by scrolling to a section when its tab is tapped. The detail's specs are
 * filtered into availableSpecs, one becomes selectedSpec, and refreshSpec pushes that choice to
 * the product fragment and the buy buttons, while LiveData observers keep the collect label, cart
 * badge, VIP flag and coupons current.
 */
package com.syrelia.mromall.ui.view.home.product;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.box.commonlibrary.widget.RedDotView;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.CommonActivity;
import com.syrelia.mromall.bean.ProductCouponBean;
import com.syrelia.mromall.bean.ProductDetailBean;
import com.syrelia.mromall.bean.SpecBean;
import com.syrelia.mromall.bean.UserBean;
import com.syrelia.mromall.event.ProductDetailSkuEvent;
import com.syrelia.mromall.event.UpdateCartEvent;
import com.syrelia.mromall.event.UpdateSubmitOrderEvent;
import com.syrelia.mromall.event.UpdateUserInfoEvent;
import com.syrelia.mromall.event.UpdateUserStateEvent;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.account.OneClickLoginActivity;
import com.syrelia.mromall.ui.view.web.ServiceWebActivity;
import com.syrelia.mromall.utils.SPUtil;
import com.syrelia.mromall.widget.PagerScrollView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CouponDetailViewModel;
import unnamed.Logger;
import org.greenrobot.eventbus.EventBus;
import unnamed.TrackingUtil;
import unnamed.CartViewModel;
import unnamed.StatusBarUtil;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.CouponListener;
import unnamed.ObservableList;
import org.greenrobot.eventbus.Subscribe;
import androidx.core.content.ContextCompat;
import unnamed.ToastUtils;
import androidx.fragment.app.FragmentTransaction;
import unnamed.SessionManager;
import unnamed.ActivityStack;
import androidx.lifecycle.Observer;
import unnamed.AppUtils;
import unnamed.CartPresenterImpl;
import unnamed.DensityUtils;
import unnamed.ApiResponse;

public class ProductDetailActivity extends CommonActivity<CartViewModel> implements CouponListener {
    /**
     * Puts the id into the "id" extra that initViews reads; an empty id is ignored there, which
     * leaves any deep-link value in place.
     */
    public static void start(Activity activity, String productId) {
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        intent.putExtra("id", productId);
        activity.startActivity(intent);
    }

    /**
     * TabAdapter, TabClickListener and ScrollToTabRunnable reach this activity's tab state only
     * through these static accessors; the three context getters all return the same activity
     * field.
     */
    public static String[] getTabTitles(ProductDetailActivity activity) {
        return activity.tabTitles;
    }

    public static Activity getTabContext(ProductDetailActivity activity) {
        return activity.activity;
    }

    public static Activity getTabTitleContext(ProductDetailActivity activity) {
        return activity.activity;
    }

    public static Activity getIndicatorContext(ProductDetailActivity activity) {
        return activity.activity;
    }

    public static int getScrollTarget(ProductDetailActivity activity) {
        return activity.scrollTarget;
    }

    /**
     * Stores the offset a tapped tab should scroll to and returns it unchanged;
     * ScrollToTabRunnable reads it back when it runs.
     */
    public static int setScrollTarget(ProductDetailActivity activity, int target) {
        activity.scrollTarget = target;
        return target;
    }

    public static int getTopBarHeight(ProductDetailActivity activity) {
        return activity.topBarHeight;
    }

    /**
     * Lets TabClickListener force the bar fully shown with 255 or fully hidden with 0 at the
     * moment a tab is tapped.
     */
    public static void updateTitleAlpha(ProductDetailActivity activity, int alpha) {
        activity.updateTitleAlpha(alpha);
    }

    @BindView(R.id.mEmptyBackIV)
    public ImageView mEmptyBackIV;
    @BindView(R.id.mDetailBackRoundIV)
    public ImageView mDetailBackRoundIV;
    @BindView(R.id.mDetailBackWhiteIV)
    public ImageView mDetailBackWhiteIV;
    @BindView(R.id.mDetailShareIV)
    public ImageView mDetailShareIV;
    @BindView(R.id.mDetailMyCartIV)
    public ImageView mDetailMyCartIV;
    @BindView(R.id.mDetailBackLL)
    public LinearLayout mDetailBackLL;
    @BindView(R.id.mDetailBarTopRL)
    public RelativeLayout mDetailBarTopRL;
    @BindView(R.id.mDetailRootRL)
    public RelativeLayout mDetailRootRL;
    @BindView(R.id.mDetailWhiteShareIV)
    public ImageView mDetailWhiteShareIV;
    @BindView(R.id.mDetailWhiteCartIV)
    public ImageView mDetailWhiteCartIV;
    /**
     * The single scroll view holding all four sections; its vertical offset drives both the bar
     * fade and the tab indicator.
     */
    @BindView(R.id.mScrollView)
    public PagerScrollView mScrollView;
    /**
     * Badge for the cart item count, hidden at zero and capped at "99+".
     */
    @BindView(R.id.mCartNumDP)
    public RedDotView mCartNumDP;
    @BindView(R.id.mMagicIndicator)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.mAgainTV)
    public TextView mAgainTV;
    @BindView(R.id.mEmptyTipTV)
    public TextView mEmptyTipTV;
    @BindView(R.id.mEmptyIV)
    public ImageView mEmptyIV;
    @BindView(R.id.mEmptyView)
    public View mEmptyView;
    @BindView(R.id.mProductLoadView)
    public View mProductLoadView;
    @BindView(R.id.mProductLoadBackView)
    public ImageView mProductLoadBackView;
    @BindView(R.id.mShopTV)
    public TextView mShopTV;
    @BindView(R.id.mCartAddTV)
    public TextView mCartAddTV;
    @BindView(R.id.mBuyNowTV)
    public TextView mBuyNowTV;
    @BindView(R.id.mCollectTV)
    public TextView mCollectTV;
    @BindView(R.id.mCustomServiceTV)
    public TextView mCustomServiceTV;
    /**
     * These section containers mark where each tab's section begins through their getTop values;
     * mProductFL and mEvaluateFL heights also decide whether tab taps are honoured.
     */
    @BindView(R.id.mEvaluateFL)
    public FrameLayout mEvaluateFL;
    @BindView(R.id.mProductFL)
    public FrameLayout mProductFL;
    @BindView(R.id.mProductInfoFL)
    public FrameLayout mProductInfoFL;
    @BindView(R.id.mProductListFL)
    public FrameLayout mProductListFL;

    public CouponDetailViewModel couponViewModel;
    public String productId;
    public String userCode;
    /**
     * Every spec returned with the detail; it is cleared and refilled on each successful load.
     */
    public List<SpecBean> skuList = new ArrayList<>();
    /**
     * Subset of skuList with stock above zero and disabled equal to 0. Only these specs can be
     * picked by initSpecs, and an empty list blocks both the add-to-cart and buy-now actions.
     */
    public ObservableList<SpecBean> availableSpecs = new ObservableList<>();
    /**
     * Attribute values of selectedSpec, rebuilt by refreshSpec; it is empty while no spec is
     * selected.
     */
    public ObservableList<String> attributeValues = new ObservableList<>();
    public CartPresenterImpl cartPresenter;
    /**
     * Starts from the server's collection flag in onDetailLoaded and flips only when a collect or
     * cancel response arrives without a network exception.
     */
    public boolean collected;
    /**
     * Last fade value computed by the scroll listener, from 0 to 255.
     */
    public int titleAlpha;
    /**
     * Measured in initView. It is subtracted from section tops so that a scrolled-to section lines
     * up just under the bar instead of behind it.
     */
    public int topBarHeight;

    public String[] tabTitles;
    public ProductDetailFragment productFragment;
    public ProductDetailInfoFragment infoFragment;
    public ProductDetailEvaluateFragment evaluateFragment;
    public ProductDetailListFragment listFragment;
    public ProductDetailBean.DetailBean detailBean;
    public ProductDetailBean.ShopInfoBean shopInfo;
    /**
     * True only when the product is sellable in the user's area, has status "30" and a spec was
     * selected; onDetailLoaded works this out.
     */
    public boolean canBuy;
    public boolean vipEnabled;
    public boolean paymentDaysEnabled;
    /**
     * Copied from each detail response; bindDetail reads it to choose the network-error layout.
     */
    public boolean netError;
    public ProductDetailBean productDetail;
    /**
     * Written by TabClickListener and read by ScrollToTabRunnable after the posted scroll runs.
     */
    public int scrollTarget;
    /**
     * The spec whose price, attributes and image the page uses; initSpecs or a
     * ProductDetailSkuEvent sets it, and it stays null until one of them does.
     */
    public SpecBean selectedSpec;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ProuDetailSkuEvent(ProductDetailSkuEvent skuEvent) {
        // The event is ignored when it carries no spec or before the product fragment exists.
        // Otherwise the price is shown and, while the VIP hint holds the marker phrase, the hint
        // is rewritten with the business price of each available spec whose price equals the new
        // one exactly. With several matches, the last one in the list wins.
        if (skuEvent.getSpecBean() != null && productFragment != null) {
            selectedSpec = skuEvent.getSpecBean();
            double price = selectedSpec.getPrice();
            productFragment.mProductMoneyTV.setText(getString(R.string.rmb_paramter, 1.0 * price));
            productFragment.updateProductName();
            for (int i = 0; i < availableSpecs.size(); i++) {
                double tmpPrice = availableSpecs.get(i).getPrice();
                String hint = productFragment.mVipTipTV.getText().toString();
                if (price == tmpPrice && hint.contains("即时支付优惠")) {
                    productFragment.mVipTipTV.setText(getString(R.string.vip_hint, availableSpecs.get(i).getBusinessPrice(), "件"));
                }
            }
            // Rebuilds attributeValues and restyles the buy buttons for the new spec.
            refreshSpec();
        }
    }

    /**
     * Keeps the specs with stock above zero and disabled equal to 0, then picks the first one
     * flagged as min price. If no spec is flagged, selectedSpec keeps its earlier value, so on a
     * first load it stays null and onDetailLoaded then turns buying off. Example: A (stock 0), B
     * (stock 5, min price) and C (stock 3) give availableSpecs [B, C], and B is selected.
     */
    public final void initSpecs() {
        availableSpecs.clear();
        for (SpecBean bean : skuList) {
            if (bean.getStock() > 0 && bean.getDisabled() == 0) {
                availableSpecs.add(bean);
            }
        }
        for (int i = 0; i < availableSpecs.size(); i++) {
            SpecBean bean = availableSpecs.get(i);
            if (bean.isMinPrice()) {
                selectedSpec = bean;
                break;
            }
        }
        refreshSpec();
    }

    public final void initTabs() {
        // The tab count is this array's length. The 100 passed to TabAdapter is the minimum
        // section height that TabClickListener needs before it scrolls to tab 1 or 2.
        tabTitles = getResources().getStringArray(R.array.product_detail_tabs);
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdapter(new TabAdapter(this, 100));
        mMagicIndicator.setNavigator(commonNavigator);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_product_detail3;
    }


    public final void goBackToMain() {
        // If MainActivity is not on the activity stack, it is started and every other activity is
        // closed; otherwise this page only finishes, returning to the existing stack.
        if (ActivityStack.getInstance().getActivityOfClass(MainActivity.class) == null) {
            startActivity(new Intent(activity, MainActivity.class));
            ActivityStack.getInstance().finishAllExcept(MainActivity.class);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // System back uses the same path as the on-screen back icons.
        goBackToMain();
    }

    @Override
    public void initListeners() {
        // Every listed view shares this activity's onClick(View), which dispatches by view id.
        mDetailBackRoundIV.setOnClickListener(this);
        mDetailBackLL.setOnClickListener(this);
        mDetailShareIV.setOnClickListener(this);
        mCollectTV.setOnClickListener(this);
        mShopTV.setOnClickListener(this);
        mCustomServiceTV.setOnClickListener(this);
        mCartAddTV.setOnClickListener(this);
        mBuyNowTV.setOnClickListener(this);
        mDetailMyCartIV.setOnClickListener(this);
        mDetailWhiteCartIV.setOnClickListener(this);
        mDetailShareIV.setOnClickListener(this);
        mDetailWhiteShareIV.setOnClickListener(this);
        mProductLoadBackView.setOnClickListener(this);
        mEvaluateFL.setOnClickListener(this);
        mEmptyBackIV.setOnClickListener(this);

        // All top-bar icons start fully opaque, because updateTitleAlpha later changes their
        // drawables' alpha.
        mDetailBackRoundIV.getDrawable().setAlpha(255);
        mDetailBackWhiteIV.getDrawable().setAlpha(255);
        mDetailShareIV.getDrawable().setAlpha(255);
        mDetailWhiteCartIV.getDrawable().setAlpha(255);
        mDetailMyCartIV.getDrawable().setAlpha(255);
        mDetailWhiteShareIV.getDrawable().setAlpha(255);

        // The retry button on the error view repeats the initial detail and cart requests with the
        // same product id and user code.
        mAgainTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel2.loadProductDetail(productId, userCode);
                loadCartCount();
            }
        });

        mScrollView.setScrollViewListener(new PagerScrollView.scrollViewListener() {
            @Override
            public void onScrollChanged(PagerScrollView scrollView, int x, int y, int oldx, int oldy) {
                Rect scrollBounds = new Rect();
                mScrollView.getHitRect(scrollBounds);
                int offset = (int) DensityUtils.dp2px(activity, 20f);//计算偏移量
                int targetY = productFragment.mProductMoneyLL.getTop() + offset - topBarHeight;//计算目标位置滚动
                // targetY is the offset at which the price row sits 20dp below the bar's bottom
                // edge. Example: with targetY 1000, y 400 gives ratio 0.4 and alpha 102, and y 900
                // gives 0.9, which is above 0.85 and snaps to 1, so alpha is 255.
                if (y < targetY) {//未到达目标，计算偏移量
                    float scrollY = y * 1.0f / targetY;
                    if (scrollY > 0.85f) {
                        scrollY = 1f;
                    }
                    titleAlpha = (int) (scrollY * 255);
                    updateTitleAlpha(titleAlpha);//更新标题栏颜色
                } else {
                    updateTitleAlpha(255);
                }
                //根据scrollView的位置更新tabs的位置
                int tabIndex = findTabIndex(y);
                // The indicator is told the page changed and then scrolled with zero offset, which
                // moves its line straight onto the computed tab.
                mMagicIndicator.onPageSelected(tabIndex);
                mMagicIndicator.onPageScrolled(tabIndex, 0, 0);
            }
        });
    }

    /**
     * Compares the offset with each section's top minus the bar height, in page order: evaluations
     * are tab 1, info tab 2, list tab 3. Example with bar 150 and tops 1200, 2000 and 3500: y 1000
     * gives 0, y 1050 gives 1, y 1900 gives 2, and y 3400 or more gives 3.
     */
    public final int findTabIndex(int y) {
        int index = 0;
        if (y < mEvaluateFL.getTop() - topBarHeight) {
            index = 0;
        } else if (y < mProductInfoFL.getTop() - topBarHeight) {
            index = 1;
        } else if (y < mProductListFL.getTop() - topBarHeight) {
            index = 2;
        } else {
            index = 3;
        }
        return index;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateCartEvent(UpdateCartEvent event) {
        // A cart change posted elsewhere refreshes the badge count.
        loadCart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateSubmitOrderEvent(UpdateSubmitOrderEvent event) {
        // After an order is submitted, the detail is requested again with the same product id and
        // user code.
        viewModel2.loadProductDetail(productId, userCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateUserStateEvent(UpdateUserStateEvent event) {
        // A login-state change refreshes only the VIP hint; userCode and the loaded detail stay as
        // they were.
        if (productFragment != null) {
            productFragment.updateVipTip();
        }
    }

    public final void loadCart() {
        // Guests send no request, so the badge keeps its current state.
        if (SessionManager.currentUser != null) {
            cartPresenter.loadCartCount(SessionManager.currentUser.getUserCode());
        }
    }

    public final void loadRecommendList() {
        // Reads detailBean without a check; the detail observer calls this only after confirming
        // detailBean is non-null.
        if (listFragment != null) {
            listFragment.loadRecommendList(detailBean.getProductId(), detailBean.getThreeId());
        }
    }

    public final void toggleCollect() {
        // Chooses between collect and cancel from the current flag. collected flips only in the
        // matching observer, so a request that fails leaves the label unchanged. This needs a
        // logged-in user, which onClick checks first.
        if (!collected) {
            viewModel2.collectProduct(detailBean.getProductId(), SessionManager.currentUser.getUserCode());
        } else {
            viewModel2.cancelCollect(detailBean.getProductId(), SessionManager.currentUser.getUserCode());
        }
    }

    public final void loadCoupons() {
        // The result comes back through couponViewModel's observer, which hands it to the product
        // fragment.
        couponViewModel.loadCoupons(detailBean.getShopId(), detailBean.getProductId(), detailBean.getGroupId());
    }

    public final void loadCartCount() {
        if (SessionManager.currentUser != null) {
            // Calls checkAmount only when a user is logged in.
            cartPresenter.checkAmount();
        }
    }

    public final void refreshSpec() {
        // Cleared first so that a null selection leaves the list empty. The buy buttons are
        // restyled only when a spec is selected, while the product fragment redraws its spec view
        // in both cases.
        attributeValues.clear();
        if (selectedSpec != null) {
            attributeValues.addAll(selectedSpec.getAttributeValueList());
            updateBuyButtons();
        }
        if (productFragment != null) {
            productFragment.updateSpec();
        }
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBar(activity, true);
        DensityUtils.dp2px(activity, 8);
        // Scroll fading, tab lookup and tab scroll targets all subtract this height, so it must be
        // measured before they run.
        topBarHeight = DensityUtils.getViewHeight(mDetailBarTopRL);
        // Coupon callbacks arrive in onClick(String, String).
        setOnCouponItemListener(this);
    }

    @Override
    public void initViews() {
        // A deep link's productid is read first, then overridden by a non-empty "id" extra from
        // start.
        if (getIntent() != null) {
            if (getIntent().getData() != null) {
                productId = getIntent().getData().getQueryParameter("productid");
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
                productId = getIntent().getStringExtra("id");
            }
        }

        UserBean userBean = SessionManager.currentUser;
        // Guests send an empty user code with the detail request.
        userCode = userBean == null ? "" : userBean.getUserCode();
        // The bar starts fully transparent, matching the fade state at the top of the page.
        mDetailBarTopRL.getBackground().setAlpha(0);
        initTabs();
        initFragments();
    }

    public final void initFragments() {
        // Creates the four section fragments and adds them to their containers in one transaction.
        // The product, info and list fragments get a reference to this activity, while the
        // evaluation fragment gets its data through refreshEvaluate.
        productFragment = new ProductDetailFragment();
        productFragment.setActivity(this);
        infoFragment = new ProductDetailInfoFragment();
        infoFragment.setActivity(this);
        evaluateFragment = new ProductDetailEvaluateFragment();
        listFragment = new ProductDetailListFragment();
        listFragment.setDetailActivity(this);


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.flProductWrapper, productFragment);
        transaction.add(R.id.job_detail_middle_info_fl, infoFragment);
        transaction.add(R.id.flEvaluateWrapper, evaluateFragment);
        transaction.add(R.id.flProductListWrapper, listFragment);
        transaction.commit();
    }

    @Override
    public void onDestroy() {
        mDetailBackRoundIV.getDrawable().setAlpha(255);
        mDetailShareIV.getDrawable().setAlpha(255);
        super.onDestroy();
    }

    @Override
    public void initObservers() {
        viewModel2.getProductDetailData().observe(this, new Observer<ApiResponse<ProductDetailBean>>() {
            @Override
            public void onChanged(ApiResponse<ProductDetailBean> productDetail) {
                // netError is recorded before bindDetail runs, because bindDetail reads it. If
                // data is present but its detail or shop part is missing, nothing is bound and the
                // loading view stays as it is. A response without data goes to bindDetail(null).
                netError = productDetail.isNetReason();
                if (productDetail.getData() != null) {
                    ProductDetailActivity.this.productDetail = productDetail.getData();
                    detailBean = ProductDetailActivity.this.productDetail.getProductDetailInfo();
                    shopInfo = ProductDetailActivity.this.productDetail.getShopInfoResponse();
                    if (detailBean != null && shopInfo != null) {
                        // The page is shown first, then recommendations are requested, specs and
                        // buy state are worked out, and the info and evaluation sections are
                        // filled.
                        bindDetail(productDetail.getData());
                        loadRecommendList();
                        onDetailLoaded();
                        refreshInfo();
                        refreshEvaluate();
                    }
                } else {
                    bindDetail(null);
                }
            }
        });

        //添加收藏
        viewModel2.getCollectData().observe(this, new Observer<ApiResponse<String>>() {
            @Override
            public void onChanged(ApiResponse<String> productDetail) {
                // Only a response without a network exception counts as success: it sets the flag,
                // updates the label and posts UpdateUserInfoEvent for its subscribers.
                if (!productDetail.isNetExcept()) {
                    collected = true;
                    ToastUtils.show(R.string.collection_success);
                    updateCollectView();
                    EventBus.getDefault().post(new UpdateUserInfoEvent());
                }
            }
        });

        //取消收藏
        viewModel2.getCancelCollectData().observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse productDetail) {
                // Mirrors the collect observer and clears the flag on success.
                if (!productDetail.isNetExcept()) {
                    collected = false;
                    ToastUtils.show(R.string.cancel_collection_success);
                    updateCollectView();
                    EventBus.getDefault().post(new UpdateUserInfoEvent());
                }
            }
        });

        // Created here because loadCartCount and loadCart, at the end of this method, dereference
        // it.
        cartPresenter = new CartPresenterImpl(app);
        //购物车数量
        cartPresenter.getCountData().observe(this, new Observer<ApiResponse<Integer>>() {
            @Override
            public void onChanged(final ApiResponse<Integer> response) {
                if (!response.isNetExcept()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A missing count counts as zero: 0 hides the badge, 5 shows "5" and
                            // 150 shows "99+".
                            int num = response.getData() != null ? response.getData() : 0;
                            if (num > 0) {
                                mCartNumDP.setText(num > 99 ? "99+" : String.valueOf(num));
                                mCartNumDP.setVisibility(View.VISIBLE);
                            } else {
                                mCartNumDP.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        });

        //是否是vip
        cartPresenter.getCheckData().observe(this, new Observer<ApiResponse<Boolean>>() {
            @Override
            public void onChanged(ApiResponse<Boolean> response) {
                if (response.getData() != null) {
                    // Stores the returned flag on the current user, writes the serialized user to
                    // preferences under "user", then refreshes the VIP hint. Assumes
                    // SessionManager.currentUser is set.
                    SessionManager.currentUser.setAccountPayFlg(response.getData());
                    SPUtil.put("user", AppUtils.serialize(SessionManager.currentUser));
                    if (getProductFragment() != null) {
                        getProductFragment().updateVipTip();
                    }
                }
            }
        });

        couponViewModel = new CouponDetailViewModel(app);
        couponViewModel.getCouponData().observe(this, new Observer<ApiResponse<ProductCouponBean>>() {
            @Override
            public void onChanged(ApiResponse<ProductCouponBean> response) {
                // Coupons are dropped if they arrive before the product fragment exists.
                if (response.getData() != null && getProductFragment() != null) {
                    getProductFragment().setCouponBean(response.getData());
                }
            }
        });
        // The first requests go out only after every observer is registered and cartPresenter
        // exists. The detail request uses the productId and userCode that initViews fills in.
        loadCartCount();
        viewModel2.loadProductDetail(productId, userCode);
        loadCart();

    }

    public final void refreshEvaluate() {
        if (evaluateFragment != null) {
            // Reads productDetail, so it is valid only after a response with data has arrived.
            evaluateFragment.setEvaluateInfo(productId, productDetail.getEvaluateInfo());
        }
    }

    public final void refreshProductFragment() {
        if (productFragment != null) {
            productFragment.refreshView();
        }
    }

    public final void refreshInfo() {
        if (productFragment != null) {
            infoFragment.setDetailInfo(productDetail);
        }
    }

    public final void bindDetail(ProductDetailBean detailBean) {
        // The loading view is always hidden, then one of three states is shown: on a network error
        // the error image, retry and back icon replace the content; with no data the empty view
        // with retry and back replaces the content; otherwise the content shows and the empty view
        // hides. The parameter is checked only for null.
        mProductLoadView.setVisibility(View.GONE);
        if (netError) {
            mEmptyIV.setImageResource(R.mipmap.icon_connect_error);
            mEmptyTipTV.setText(R.string.network_error);
            mAgainTV.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyBackIV.setVisibility(View.VISIBLE);
            mDetailRootRL.setVisibility(View.GONE);
        } else {
            if (detailBean == null) {
                mEmptyTipTV.setText(R.string.product_detail_offline);
                mEmptyTipTV.setText(R.string.network_error);
                mAgainTV.setVisibility(View.VISIBLE);
                mDetailRootRL.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyBackIV.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
                mEmptyBackIV.setVisibility(View.GONE);
                mDetailRootRL.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 加载完成
     */
    public final void onDetailLoaded() {
        // Does nothing before the product fragment exists; otherwise it needs detailBean and
        // shopInfo, which the detail observer has already checked.
        if (productFragment == null) {
            return;
        }
        collected = detailBean.getCollection();
        vipEnabled = shopInfo.getShopType() == 1;

        loadCoupons();
        updateCollectView();
        // Example: unIncludeArea 0 with status "30" gives true, while status "20" or any nonzero
        // unIncludeArea gives false.
        if (detailBean.getUnIncludeArea() == 0) {
            if (detailBean.getStatus().equals("30")) {
                canBuy = true;
            } else {
                canBuy = false;
            }
        } else {//不可售区域
            canBuy = false;
        }

        // Specs are worked out after canBuy, because refreshSpec inside initSpecs restyles the buy
        // buttons from it. If no spec ends up selected, buying is turned off whatever the status.
        skuList.clear();
        skuList.addAll(detailBean.getSkuList());
        initSpecs();
        if (selectedSpec == null) {
            paymentDaysEnabled = false;
            canBuy = false;
        }
        //刷新商品页面
        refreshProductFragment();
    }

    @Override
    public void onClick(String oldUuid, String newUuid) {
        oldUuid.equals(this.uuid);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Indicator visibility stands for the fade state: updateTitleAlpha makes it visible only
        // for values above 204. So the bar is made opaque when the indicator is visible and
        // transparent otherwise.
        if (mMagicIndicator.getVisibility() == View.VISIBLE) {
            mDetailBarTopRL.getBackground().setAlpha(255);
        } else {
            mDetailBarTopRL.getBackground().setAlpha(0);
        }
        UserBean userBean = SessionManager.currentUser;
        if (userBean != null) {
            if (userBean.isAttention()) {
                if (productFragment != null) {
                    productFragment.updateVipTip();
                }
            }
        }
    }

    public final void updateCollectView() {
        if (!collected) {
            mCollectTV.setText(R.string.collect);
            mCollectTV.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_not_collect, 0, 0);
        } else {
            mCollectTV.setText(R.string.collected);
            mCollectTV.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_already_collect, 0, 0);
        }
    }

    public final void updateTitleAlpha(int alpha) {
        // There are three states. At 0 or below, only the round icons show over a transparent bar.
        // At 255 or above, the opaque bar shows with the white icons, the back row and the tabs.
        // In between, the bar fades to alpha while the round icons fade to 255 minus alpha and the
        // white icons fade in. Example: at 100 the round icons get 155 and the white set and tabs
        // stay hidden, while at 230, past 204, both icon sets and the tabs are visible together.
        if (alpha <= 0) {
            mDetailBarTopRL.getBackground().setAlpha(0);
            mDetailBackRoundIV.setVisibility(View.VISIBLE);
            mDetailMyCartIV.setVisibility(View.VISIBLE);
            mDetailShareIV.setVisibility(View.VISIBLE);

            mDetailWhiteCartIV.setVisibility(View.GONE);
            mDetailWhiteShareIV.setVisibility(View.GONE);
            mDetailMyCartIV.setVisibility(View.VISIBLE);
            mDetailBackLL.setVisibility(View.GONE);
            mMagicIndicator.setVisibility(View.GONE);

            mDetailMyCartIV.getDrawable().setAlpha(255);
            mDetailBackRoundIV.getDrawable().setAlpha(255);
            mDetailShareIV.getDrawable().setAlpha(255);
        } else if (alpha >= 255) {

            mDetailBarTopRL.getBackground().setAlpha(alpha);
            mDetailShareIV.setVisibility(View.INVISIBLE);
            mDetailBackRoundIV.setVisibility(View.GONE);
            mDetailMyCartIV.setVisibility(View.INVISIBLE);
            mDetailWhiteCartIV.setVisibility(View.VISIBLE);
            mDetailWhiteShareIV.setVisibility(View.VISIBLE);
            mDetailBackLL.setVisibility(View.VISIBLE);
            mMagicIndicator.setVisibility(View.VISIBLE);
        } else {
            mDetailBarTopRL.getBackground().setAlpha(alpha);
            mDetailBackRoundIV.getDrawable().setAlpha(255 - alpha);
            mDetailShareIV.getDrawable().setAlpha(255 - alpha);
            mDetailMyCartIV.setAlpha(255 - alpha);
            mDetailWhiteCartIV.getDrawable().setAlpha(alpha);
            mDetailWhiteShareIV.getDrawable().setAlpha(alpha);
            mDetailBackWhiteIV.getDrawable().setAlpha(alpha);
            mMagicIndicator.setAlpha(alpha);
            if (alpha > 204) {
                mDetailBackRoundIV.setVisibility(View.VISIBLE);
                mDetailShareIV.setVisibility(View.VISIBLE);
                mDetailMyCartIV.setVisibility(View.VISIBLE);
                mDetailWhiteCartIV.setVisibility(View.VISIBLE);
                mDetailWhiteShareIV.setVisibility(View.VISIBLE);
                mDetailBackLL.setVisibility(View.VISIBLE);
                mMagicIndicator.setVisibility(View.VISIBLE);
            } else {
                mDetailBackRoundIV.setVisibility(View.VISIBLE);

                mDetailMyCartIV.setVisibility(View.VISIBLE);
                mDetailShareIV.setVisibility(View.VISIBLE);
                mDetailWhiteCartIV.setVisibility(View.GONE);
                mDetailWhiteShareIV.setVisibility(View.GONE);
                mDetailMyCartIV.setVisibility(View.VISIBLE);
                mDetailBackLL.setVisibility(View.GONE);
                mMagicIndicator.setVisibility(View.GONE);
            }
        }
    }

    public final void updateBuyButtons() {
        Logger.log("是否可购买" + canBuy);
        // Add-to-cart looks active exactly when canBuy is true. Buy-now is restyled only when
        // canBuy is true: it looks active unless the selected spec's price is negative, and
        // otherwise it keeps its earlier look. Example: canBuy true with price -1 gives an active
        // cart button and a gray buy button.
        mCartAddTV.setTextColor(ContextCompat.getColor(activity, canBuy ? R.color.white : R.color.text_color_gray_dark));
        mCartAddTV.setBackground(ContextCompat.getDrawable(activity, canBuy ? R.drawable.shape_corner_empty_orange : R.drawable.shape_corner_empty_gray));
        if(canBuy){
            mBuyNowTV.setTextColor(ContextCompat.getColor(activity, canBuy ? R.color.white : R.color.text_color_gray_dark));
            mBuyNowTV.setBackground(ContextCompat.getDrawable(activity, canBuy ? R.drawable.shape_corner_theme_color : R.drawable.shape_corner_empty_gray));
            if (selectedSpec != null) {
                double price = selectedSpec.getPrice();
                if (price < 0) {
                    mBuyNowTV.setTextColor(ContextCompat.getColor(activity, R.color.text_color_gray_dark));
                    mBuyNowTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_corner_empty_gray));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click, then this switch acts on the view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.job_detail_back_ll:
            case R.id.job_detail_back_round_iv:
            case R.id.detail_back_iv3:
                goBackToMain();
                break;
            case R.id.detail_share_iv:
            case R.id.detail_white_share_iv:
                // Sharing needs both a detail and a selected spec. The title is the brand name, a
                // space and the product name, with an empty fallback for a missing name, and the
                // link carries the product id.
                if (detailBean != null && selectedSpec != null) {
                    String productName = AppUtils.firstNonEmpty(detailBean.getProductName(), "");
                    StringBuffer template = new StringBuffer().append(detailBean.getBrandName() + " ").append(productName);
                    showSharePopup(selectedSpec.getImage(), "http://h5.store.example/#/?productId=" + detailBean.getProductId(), template.toString());
                }
                break;
            case R.id.detail_cart_iv:
            case R.id.detail_white_mycart_iv:
                // Logged-in users go to MainActivity through start2 with 2 and MainActivity's
                // index in the stack; guests get a tracking event and the login page.
                if (SessionManager.currentUser != null) {
                    int position = ActivityStack.getInstance().findIndexByClass(MainActivity.class);
                    MainActivity.start2(activity, 2, position);
                } else {
                    TrackingUtil.onEvent(activity, "login_shopCart");
                    OneClickLoginActivity.start(activity);
                }
                break;
            case R.id.job_detail_bottom_shop_tv:
                // Opens the shop page through the router with the shop id as "id".
                if (shopInfo != null && detailBean != null) {
                    ARouter.getInstance().build("/zsd/mromall/ClassifyShopActivity").withString("id", detailBean.getShopId()).navigation();
                }
                break;
            case R.id.job_detail_bottom_custom_service_tv:
                ServiceWebActivity.start(activity, "https://YOUR_TENANT_ID.kefu.easemob.com/webim/im.html?configId=YOUR_CONFIG_ID", getString(R.string.mine_custom_service));
                break;
            case R.id.product_detail_load_back_iv:
                goBackToMain();
                break;

            case R.id.flEvaluateWrapper:
                // Evaluations open only for a logged-in user; guests are sent to login.
                if (SessionManager.currentUser == null) {
                    OneClickLoginActivity.start(activity);
                } else {
                    ProductEvaluateActivity.start(activity, productId);
                }
                break;
            case R.id.job_detail_bottom_cart_add_tv:
                // Add-to-cart and buy-now both need a logged-in user, at least one available spec,
                // canBuy, a selected spec and shop info. They pass buttonWay 1 and 2 to
                // startCheckout, and buy-now also refuses a negative price with a toast.
                if (SessionManager.currentUser == null) {
                    OneClickLoginActivity.start(activity);
                    break;
                }
                if (availableSpecs.size() > 0) {
                    if (canBuy && selectedSpec != null && shopInfo != null) {
                        startCheckout(1);
                    }
                }
                break;
            case R.id.job_detail_bottom_buy_now_tv:
                if (SessionManager.currentUser == null) {
                    OneClickLoginActivity.start(activity);
                    return;
                }
                if (availableSpecs.size() > 0) {
                    if (canBuy && selectedSpec != null && shopInfo != null) {
                        if (selectedSpec.getPrice() < 0) {
                            ToastUtils.show(R.string.product_no_send);
                        } else {
                            startCheckout(2);
                        }
                    }

                }
                break;
            case R.id.job_detail_bottom_collect_tv:
                if (SessionManager.currentUser == null) {
                    OneClickLoginActivity.start(activity);
                    return;
                }
                // Collecting works when the detail is loaded and buyable; otherwise it works only
                // when the selected spec's price is negative, and the tap does nothing in other
                // cases.
                if (productDetail != null && canBuy) {
                    toggleCollect();
                } else if (selectedSpec != null) {
                    double price = selectedSpec.getPrice();
                    if (price < 0) {
                        toggleCollect();
                    }
                }
                break;
        }
    }

    public void startCheckout(int buttonWay) {
        // Passes the product, spec, shop type, main image, canBuy and buttonWay to
        // setupProductWithSpec. detailBean and shopInfo must be non-null, which both callers in
        // onClick check.
        setupProductWithSpec(detailBean, selectedSpec, shopInfo.getShopType(), detailBean.getImage(), canBuy,buttonWay);
    }

    public ProductDetailFragment getProductFragment() {
        return productFragment;
    }
}
