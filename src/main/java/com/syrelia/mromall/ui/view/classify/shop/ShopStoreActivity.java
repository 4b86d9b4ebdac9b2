/*
 * Shows one shop's storefront: a header with logo, name, three ratings, a collect toggle, a cart
 * badge and a message tip, above a two-page pager of all products and categories. initData reads
 * the shop id, builds the pager and requests shop info with the user code, or an empty code for a
 * guest. initObserver creates the cart presenter and observes the shop-info, collect, cancel and
 * cart-count replies. These replies fill the views and keep the collected flag, which onClick
 * reads to choose between collecting and cancelling. EventBus handlers reload the cart count and
 * the message tip.
 */
package com.syrelia.mromall.ui.view.classify.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.box.commonlibrary.widget.NoScrollViewPager;
import com.box.commonlibrary.widget.RedDotView;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.CommonActivity;
import com.syrelia.mromall.bean.ShopBean;
import com.syrelia.mromall.bean.UserBean;
import com.syrelia.mromall.event.UpdateCartEvent;
import com.syrelia.mromall.event.UpdateMsgNumEvent;
import com.syrelia.mromall.event.UpdateUserInfoEvent;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.account.OneClickLoginActivity;
import com.syrelia.mromall.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.ApiResponse;
import unnamed.CartPresenterImpl;
import androidx.core.content.ContextCompat;
import unnamed.DataObserver;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.FloorPagerAdapter;
import unnamed.ImageLoadOptions;
import unnamed.ImageLoader2;
import unnamed.Logger;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SessionManager;
import unnamed.ShopClassifyPresenter;
import unnamed.StatusBarUtil;
import unnamed.ToastUtils;
import unnamed.TrackingUtil;

/**
 * Reached by this route path; callers pass the shop id as the "id" extra.
 */
@Route(path = "/zsd/mromall/ClassifyShopActivity", extras = 200)
public class ShopStoreActivity extends CommonActivity<ShopClassifyPresenter> {

    /**
     * Filled from the "id" extra by the injector and again in initData; it is null when the extra
     * is missing, and is then passed as is to the fragments, the shop-info request and the collect
     * calls.
     */
    @Autowired(name = "id")
    public String shopId;

    @BindView(R.id.back_ll)
    public LinearLayout mBackLL;
    @BindView(R.id.cart_iv)
    public ImageView mCartIV;
    @BindView(R.id.msg_iv)
    public ImageView mMsgIV;
    @BindView(R.id.msg_tip_tv)
    public TextView mMsgTipTV;
    @BindView(R.id.shop_logo_iv)
    public ImageView mShopLogoIV;
    @BindView(R.id.shop_name_tv)
    public TextView mShopNameTV;
    @BindView(R.id.shop_search_ll)
    public LinearLayout mShopSearchLL;
    @BindView(R.id.shop_viewPager)
    public NoScrollViewPager mShopViewPager;

    @BindView(R.id.all_product_tv)
    public TextView mAllProductTV;
    @BindView(R.id.classify_product_tv)
    public TextView mClassifyProductTV;
    @BindView(R.id.collect_product_tv)
    public TextView mCollectProductTV;
    @BindView(R.id.product_info_tv)
    public TextView mProductInfoTV;
    @BindView(R.id.service_tv)
    public TextView mServiceTV;
    @BindView(R.id.delivery_tv)
    public TextView mDeliveryTV;

    @BindView(R.id.cart_num_dp)
    public RedDotView mCartNumDP;

    @BindView(R.id.shop_top_view)
    public View mShopTopView;
    @BindView(R.id.shop_top_rl)
    public RelativeLayout mShopTopRL;
    @BindView(R.id.shop_top_back_ll)
    public LinearLayout mShopTopBackLL;

    public FloorPagerAdapter pagerAdapter;
    /**
     * Page order matters: index 0 is the product fragment and index 1 the category fragment, and
     * onClick switches pages by these indexes.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public ShopBean shopBean;
    /**
     * Mirrors the shop's collected state from the server; set by the shop-info reply and by each
     * successful collect or cancel reply, and read by onClick to pick collectShop or
     * cancelCollect.
     */
    public boolean collected;

    public CartPresenterImpl cartViewModel;

    /**
     * Starts at 0 and is written only by setTopStatus; the value 1 hides mShopTopView.
     */
    public int topStatus;

    /**
     * Captured once in initData; empty for a guest and not updated if the user logs in later.
     */
    public String userCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_store;
    }

    @Override
    public void initData() {

        shopId = getIntent().getStringExtra("id");

        initViewPager();

        UserBean user = SessionManager.currentUser;
        // A guest still gets the shop info, sent with an empty user code instead of none.
        userCode = user == null ? "" : user.getUserCode();
        viewModel.getShopInfo(shopId, userCode);

        StatusBarUtil.setDarkMode(activity, false);
    }

    public final void initViewPager() {

        fragments.add(ShopProductFragment.newInstance(shopId));
        fragments.add(ShopClassifyFragment.newInstance(shopId));

        // With two pages and a limit of 2, the pager keeps both pages attached, so switching tabs
        // does not drop either one.
        mShopViewPager.setOffscreenPageLimit(fragments.size());
        pagerAdapter = new FloorPagerAdapter(getSupportFragmentManager(), fragments);
        mShopViewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void initListener() {
        // Every view registered here routes to onClick below; the message tip, logo and rating
        // views are not registered.
        mBackLL.setOnClickListener(this);
        mCartIV.setOnClickListener(this);
        mMsgIV.setOnClickListener(this);
        mShopSearchLL.setOnClickListener(this);
        mAllProductTV.setOnClickListener(this);
        mClassifyProductTV.setOnClickListener(this);
        mCollectProductTV.setOnClickListener(this);
        mShopTopBackLL.setOnClickListener(this);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initObserver() {

        // The cart count is requested only for a logged-in user; for a guest the badge keeps its
        // layout state until a later UpdateCartEvent finds a user.
        cartViewModel = new CartPresenterImpl(app);
        UserBean user = SessionManager.currentUser;
        if (user != null) {
            cartViewModel.loadCartCount(user.getUserCode());
        }

        // Network failures and replies without data leave the header untouched; otherwise the view
        // updates run through runOnUiThread.
        viewModel.getShopInfoData().observe(this, new DataObserver<ApiResponse<ShopBean>>() {
            @Override
            public void onChanged(ApiResponse<ShopBean> response) {

                Logger.debug("TAG-onChanged:");

                if (response.isNetExcept()) {
                } else {
                    if (null != response.getData()) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                shopBean = response.getData();

                                ImageLoadOptions options = new ImageLoadOptions();
                                options.setCrossFade(true);
                                options.setPlaceholder(R.drawable.ic_placeholder);
                                options.setError(R.drawable.ic_placeholder);
                                ImageLoader2.getInstance().load(activity, shopBean.getLogoImage(), options, mShopLogoIV);

                                mShopNameTV.setText(shopBean.getShopName());

                                mProductInfoTV.setText(String.valueOf(shopBean.getAnswerDescription()));
                                mServiceTV.setText(String.valueOf(shopBean.getServiceAttitude()));
                                mDeliveryTV.setText(String.valueOf(shopBean.getDeliverySpeed()));

                                // Syncs the flag and the label so the next tap on the collect
                                // button sends the matching request.
                                collected = shopBean.isCollection();
                                if (!collected) {
                                    mCollectProductTV.setText(R.string.collect_product);
                                    mCollectProductTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_collect_product, 0, 0, 0);
                                } else {
                                    mCollectProductTV.setText(R.string.collect_product_done);
                                    mCollectProductTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_collect_product_done, 0, 0, 0);
                                }
                            }
                        });
                    }
                }
            }
        });

        // A successful collect reply sets the flag and label to collected and posts
        // UpdateUserInfoEvent for other subscribers; on a network failure only the clickable state
        // is restored.
        viewModel.getCollectData().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse zx) {
                mCollectProductTV.setClickable(true);
                if (zx.isNetExcept()) {
                } else {
                    ToastUtils.show(R.string.collect_done);
                    collected = true;
                    mCollectProductTV.setText(R.string.collect_product_done);
                    mCollectProductTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_collect_product_done, 0, 0, 0);
                    EventBus.getDefault().post(new UpdateUserInfoEvent());
                }
            }
        });

        // Mirror of the collect observer: success clears the flag, restores the uncollected icon
        // and posts the same UpdateUserInfoEvent.
        viewModel.getCancelCollectData().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse zx) {
                mCollectProductTV.setClickable(true);
                if (zx.isNetExcept()) {
                } else {
                    ToastUtils.show(R.string.cancel_collect_done);
                    collected = false;
                    mCollectProductTV.setText(R.string.collect);
                    mCollectProductTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_collect_product, 0, 0, 0);
                    EventBus.getDefault().post(new UpdateUserInfoEvent());
                }
            }
        });

        // Drives the cart badge; network failures leave it as it was.
        cartViewModel.getCountData().observe(this, new DataObserver<ApiResponse<Integer>>() {
            @Override
            public void onChanged(ApiResponse<Integer> response) {
                if (response.isNetExcept()) {
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A successful reply with null data counts as zero.
                            int num = response.getData() != null ? response.getData() : 0;
                            if (num > 0) {
                                // Caps the text at two digits: a count of 7 shows "7", 150 shows
                                // "99+", and 0 or a null count hides the badge.
                                mCartNumDP.setText(num > 99 ? "99+" : "" + num);
                                mCartNumDP.setVisibility(View.VISIBLE);
                            } else {
                                mCartNumDP.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.back_ll:
            case R.id.shop_top_back_ll:
                finish();
                break;
            case R.id.cart_iv:
                UserBean user = SessionManager.currentUser;
                //check login
                if (user != null) {
                    // Looks up MainActivity's position in the activity stack and hands it, with
                    // the constant 2, to MainActivity.start.
                    ActivityStack stack = ActivityStack.getInstance();
                    int index = stack.findIndexByClass(MainActivity.class);
                    MainActivity.start(activity, 2, index);
                } else {
                    // Guests are tracked under the "login_shopCart" event before being sent to the
                    // login screen.
                    TrackingUtil.onEvent(activity, "login_shopCart");
                    OneClickLoginActivity.start(activity);
                }
                break;

            case R.id.msg_iv:
                ARouter.getInstance().build("/zsd/mromall/MsgCenterActivity").navigation();
                break;

            case R.id.shop_search_ll:
                ShopSearchLikeActivity.start(activity, shopId);
                break;

            case R.id.all_product_tv:
                // setCurrentItem runs only when the page differs, but the tab styles are reset on
                // every tap.
                if (mShopViewPager.getCurrentItem() != 0) {
                    mShopViewPager.setCurrentItem(0);
                }
                selectStyle(true);
                break;
            case R.id.classify_product_tv:
                if (mShopViewPager.getCurrentItem() != 1) {
                    mShopViewPager.setCurrentItem(1);
                }
                selectStyle(false);
                break;
            // Guests go to login; otherwise the collected flag chooses the request, and only
            // collectShop also sends the user code.
            case R.id.collect_product_tv:
                UserBean user2 = SessionManager.currentUser;
                if (null == user2) {
                    OneClickLoginActivity.start(activity);
                } else {
                    if (!collected) {
                        viewModel.collectShop(shopId, user2.getUserCode());
                    } else {
                        viewModel.cancelCollect(shopId);
                    }
                }
                break;
        }
    }

    /**
     * Always shows mShopTopRL and shows mShopTopView unless topStatus is 1; for example, calls
     * with 0, 1, 0 leave topStatus at 0, 1, 1, so the view goes visible, gone, gone.
     */
    public void setTopStatus(int status) {

        // once the status is 1 it is kept
        if (topStatus != 1) {
            topStatus = status;
        }

        mShopTopRL.setVisibility(View.VISIBLE);
        mShopTopView.setVisibility(topStatus == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * true gives the all-products tab the red text and underline drawable and sets the category
     * tab to the main dark colour; false does the reverse with the selected category icon.
     */
    public final void selectStyle(boolean allProduct) {

        if (allProduct) {
            mAllProductTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_line_red_underlie, 0, 0, 0);
            mClassifyProductTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_classify_normal, 0, 0, 0);

            mAllProductTV.setTextColor(ContextCompat.getColor(activity, R.color.red));
            mClassifyProductTV.setTextColor(ContextCompat.getColor(activity, R.color.colorMainDark));

        } else {
            mAllProductTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_line_normal, 0, 0, 0);
            mClassifyProductTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_classify_selected, 0, 0, 0);

            mClassifyProductTV.setTextColor(ContextCompat.getColor(activity, R.color.red));
            mAllProductTV.setTextColor(ContextCompat.getColor(activity, R.color.colorMainDark));
        }
    }

    /**
     * Guards against being called after the view binding has cleared mMsgTipTV.
     */
    public final void updateMsgTip() {

        if (mMsgTipTV == null) {
            return;
        }

        // Reads the stored message count, defaulting to 0; the tip only toggles visibility and
        // shows no number, so 3 and 30 look the same.
        int msgNum = (int) SPUtil.get("msg_num", 0);
        if (msgNum > 0) {
            mMsgTipTV.setVisibility(View.VISIBLE);
        } else {
            mMsgTipTV.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the cart count when delivered; cartViewModel is checked because it is only created
     * in initObserver.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateCartEvent(UpdateCartEvent event) {
        UserBean user = SessionManager.currentUser;
        if (user != null && cartViewModel != null) {
            cartViewModel.loadCartCount(user.getUserCode());
        }
    }

    /**
     * Refreshes the message tip only when the event reports a result; otherwise the event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateMsgNumEvent(UpdateMsgNumEvent event) {
        if (event.isResult()) {
            updateMsgTip();
        }
    }
}
