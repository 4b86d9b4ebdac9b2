/*
 * Hosts the four main tabs and the left drawer. initView builds the tab bar and the four fragments
 * in the same order, so one index picks both a tab and a page, and then opens the requested tab.
 * initListener wires up the tabs, the Mine page's version click and the drawer entries.
 * initObserver subscribes to the user, version and unread-count results. loadUserInfo starts those
 * requests, and their answers refresh the drawer, the Mine page and, through SPUtil and EventBus,
 * the badges elsewhere. The remaining show methods only pass their arguments on to inherited popup
 * methods.
 */
package com.syrelia.mromall.ui.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.box.commonlibrary.widget.NoScrollViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.CommonActivity;
import com.syrelia.mromall.bean.CouponBean;
import com.syrelia.mromall.bean.DiscountBean;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.ProductCouponBean;
import com.syrelia.mromall.bean.ProductDetailBean;
import com.syrelia.mromall.bean.UserBean;
import com.syrelia.mromall.bean.VersionBean;
import com.syrelia.mromall.event.UpdateMainPositionEvent;
import com.syrelia.mromall.event.UpdateMsgNumEvent;
import com.syrelia.mromall.router.RouterPath;
import com.syrelia.mromall.ui.view.web.ServiceWebActivity;
import com.syrelia.mromall.utils.SPUtil;
import com.syrelia.mromall.widget.TabContainer;
import com.syrelia.mromall.widget.TabItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResponse;
import unnamed.AppUtils;
import unnamed.AttestationStatusViewModel;
import unnamed.DataObserver;
import unnamed.FloorPagerAdapter;
import unnamed.MainViewModel;
import unnamed.OnClickVersionListener;
import unnamed.SessionManager;

/**
 * @desc 主页：首页、分类、购物车、我的四个tab，左侧抽屉为用户信息与快捷入口
 */
public class MainActivity extends CommonActivity<MainViewModel> {

    public NoScrollViewPager mMainNVP;
    public TabContainer mTabContainer;
    public LinearLayout mRootLL;
    public DrawerLayout mDrawerLayout;
    public LinearLayout mHomeUserLL;
    public LinearLayout mUserInfoLL;
    public ImageView mAvatarIV;
    public TextView mUserNameTV;
    public TextView mUserIdTV;
    public TextView mUserGoldTV;
    public RoundedImageView mAttestationIV;
    public RoundedImageView mAgentBuyIV;
    public LinearLayout mUserOrderLL;
    public LinearLayout mUserCollectLL;
    public LinearLayout mUserBuyLL;
    public LinearLayout mUserRecordLL;
    public LinearLayout mUserServiceLL;
    public LinearLayout mUserFeedLL;

    /**
     * 打开时选中的tab；为2（购物车）时购物车显示返回按钮
     */
    public int mPosition;

    /**
     * Page order is 0 home, 1 classify, 2 cart, 3 mine. It must match the order of titles and
     * icons in initView.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Kept apart from the list because initListener and the user-info observer call it directly.
     */
    public MineFragment mMineFragment;
    /**
     * Created in initObserver and null until then; loadUserInfo depends on it.
     */
    public AttestationStatusViewModel msgViewModel;

    /**
     * 打开主页并选中position对应的tab，index为栈中已有主页的位置（没有为-1）
     */
    public static void start(Context context, int position, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    /**
     * Opens the activity exactly as start does.
     */
    public static void start2(Context context, int position, int index) {
        start(context, position, index);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra gives 0, the home tab. The value is also passed to the cart fragment in
        // initView.
        mPosition = getIntent().getIntExtra("position", 0);
        //开启版本检测
        needCheckVersion = true;
    }

    @Override
    public void initView() {
        List<TabItem> tabItems = new ArrayList<>();
        // titles and icons are parallel arrays read with the same index, so each tab's title and
        // icon must sit at the same position as its fragment below.
        int[] titles = {R.string.main_tab_home, R.string.classify, R.string.main_tab_cart, R.string.main_tab_mine};
        int[] icons = {R.drawable.main_ic_tab_home, R.drawable.main_ic_tab_classify, R.drawable.main_ic_tab_cart, R.drawable.main_ic_tab_my};
        for (int i = 0; i < titles.length; i++) {
            TabItem tabItem = new TabItem();
            tabItem.setTitle(getString(titles[i]));
            tabItem.setNormalIconId(icons[i]);
            tabItems.add(tabItem);
        }
        mTabContainer.setTabItems(tabItems);

        mMineFragment = new MineFragment();
        // Clearing first ensures the list holds exactly these four pages even if initView runs
        // again on this instance.
        fragments.clear();
        fragments.add(new HomeFragment());
        fragments.add(new ClassifyFragment());
        fragments.add(new CartFragment1().newInstance(mPosition));
        fragments.add(mMineFragment);
        mMainNVP.setAdapter(new FloorPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the page count keeps every page's fragment attached, so switching tabs
        // does not tear a page down and rebuild it.
        mMainNVP.setOffscreenPageLimit(fragments.size());
        // Moves the pager and the tab bar to the opening tab; a position outside 0..3 is passed on
        // unchecked.
        selectTab(mPosition);

        //定位
        checkPermissions();
    }

    @Override
    public void initListener() {
        mTabContainer.setOnTabSelectListener(new TabContainer.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // false switches pages without the sliding animation. The tab bar already shows
                // the new tab, since the tap came from it.
                mMainNVP.setCurrentItem(position, false);
            }
        });
        //我的-版本更新
        mMineFragment.setOnClickVersionListener(new OnClickVersionListener() {
            @Override
            public void onVersionClick() {
                //向服务器查询最新版本
                try {
                    // If the package info cannot be read, the exception is only printed and no
                    // version request is sent.
                    viewModel2.requestVersionDetail(AppUtils.getPackageInfo2(activity).versionName);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        // Every drawer entry shares onClick, which tells the entries apart by view id.
        mUserInfoLL.setOnClickListener(this);
        mAttestationIV.setOnClickListener(this);
        mAgentBuyIV.setOnClickListener(this);
        mUserOrderLL.setOnClickListener(this);
        mUserCollectLL.setOnClickListener(this);
        mUserBuyLL.setOnClickListener(this);
        mUserRecordLL.setOnClickListener(this);
        mUserServiceLL.setOnClickListener(this);
        mUserFeedLL.setOnClickListener(this);
    }

    @Override
    public void initObserver() {
        //刷新后的用户信息
        viewModel2.getAddressResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                // Only non-null data triggers the refresh. updateDrawerUser then reads
                // SessionManager.currentUser, not this response.
                if (response.getData() != null) {
                    updateDrawerUser();
                    mMineFragment.updateUserInfoView();
                }
            }
        });
        //我的-版本更新：服务器上的版本比当前新就提示更新（不跳过已取消的版本），否则提示已是最新版本
        viewModel2.getVersionDetailResult().observe(this, new DataObserver<ApiResponse<VersionBean>>() {
            @Override
            public void onChanged(ApiResponse<VersionBean> response) {
                // On a network failure nothing is shown: neither an update prompt nor an
                // up-to-date message.
                if (response.isNetExcept()) {
                    return;
                }
                VersionBean versionBean = response.getData();
                try {
                    String currentVersion = AppUtils.getDigits(AppUtils.getPackageInfo2(activity).versionName);
                    // The checks run left to right, so a null bean or an empty version string
                    // skips parsing. Otherwise both versions pass through AppUtils.getDigits and
                    // are compared as integers. For example, if the digits come out as 120 on the
                    // server and 110 locally, then 120 > 110 and the server's bean is kept. An
                    // equal or lower server version is replaced by an empty bean.
                    if (versionBean == null || TextUtils.isEmpty(versionBean.getVersion())
                            || Integer.valueOf(AppUtils.getDigits(versionBean.getVersion())) <= Integer.valueOf(currentVersion)) {
                        versionBean = new VersionBean();
                    }
                    // These four fields, which showUpdatePopup reads, come from whichever bean
                    // survived the check above.
                    version = versionBean.getVersion();
                    mustUpgradeNow = versionBean.getMustUpgradeNow();
                    updateMsg = versionBean.getUpdateMsg();
                    downloadUrl = versionBean.getDownloadUrl();
                    showUpdatePopup();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        //未读消息数存为msg_num，通知各页角标刷新
        msgViewModel = new AttestationStatusViewModel(app);
        msgViewModel.getMsgNumData().observe(this, new DataObserver<ApiResponse<Integer>>() {
            @Override
            public void onChanged(ApiResponse<Integer> response) {
                // Null data or a network failure leaves the stored msg_num and all badges
                // unchanged.
                if (!response.isNetExcept() && response.getData() != null) {
                    // Saved before the event is posted, so subscribers that read msg_num see the
                    // new count.
                    SPUtil.put("msg_num", response.getData());
                    UpdateMsgNumEvent updateMsgNumEvent = new UpdateMsgNumEvent();
                    updateMsgNumEvent.setResult(true);
                    EventBus.getDefault().post(updateMsgNumEvent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Closing the drawer first, for every click, means it is already shut when the user comes
        // back from the opened page.
        mDrawerLayout.closeDrawers();
        switch (v.getId()) {
            case R.id.ll_user_info:
                ARouter.getInstance().build(RouterPath.INFO_SET_ACTIVITY).navigation();
                break;
            case R.id.iv_attestation:
                ARouter.getInstance().build(RouterPath.COMPANY_ATTESTATION).navigation();
                break;
            case R.id.iv_agent_buy:
                ARouter.getInstance().build(RouterPath.BUSINESS_AGENT).navigation();
                break;
            case R.id.ll_user_order:
                ARouter.getInstance().build(RouterPath.MY_ORDER_ACTIVITY).navigation();
                break;
            case R.id.ll_user_collect:
                ARouter.getInstance().build(RouterPath.COLLECT_ACTIVITY).withInt("id", 0).navigation();
                break;
            case R.id.ll_user_buy:
                ARouter.getInstance().build(RouterPath.BOUGHT_PRODUCT).navigation();
                break;
            case R.id.ll_user_record:
                ARouter.getInstance().build(RouterPath.BROWSE_RECORD_ACTIVITY).navigation();
                break;
            case R.id.ll_user_service:
                // The only entry not routed through ARouter: it opens a web page with the given
                // URL and title.
                ServiceWebActivity.start(activity,
                        "https://your-tenant-id.kefu.easemob.com/webim/im.html?configId=YOUR_EASEMOB_CONFIG_ID",
                        getString(R.string.custom_service));
                break;
            case R.id.ll_user_feed:
                ARouter.getInstance().build(RouterPath.FEED_BACK_ACTIVITY).withInt("type", 0).navigation();
                break;
            default:
        }
    }

    /**
     * 切换主页tab
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateMainPositionEvent(UpdateMainPositionEvent event) {
        // Runs on the main thread because it changes views. Any poster of UpdateMainPositionEvent
        // can switch the tab this way.
        selectTab(event.getPosition());
    }

    public final void selectTab(int position) {
        // Updates both the pager and the tab bar so they stay in step whichever one started the
        // change; callers should use this rather than either call alone.
        mMainNVP.setCurrentItem(position, false);
        mTabContainer.setCurrentTab(position);
    }

    /**
     * 打开左侧抽屉
     */
    public void openDrawer() {
        // Refreshes the drawer from the cached user without any network request, so it can show
        // data older than the server's.
        updateDrawerUser();
        mDrawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * 重新获取当前用户信息和未读消息数，刷新抽屉、“我的”和各页角标
     */
    public void loadUserInfo() {
        // Does nothing when logged out. Both answers return through the observers registered in
        // initObserver, which must therefore have run.
        if (SessionManager.currentUser != null) {
            viewModel2.requestAddress(SessionManager.currentUser.getUserCode());
            msgViewModel.requestMsgNum(SessionManager.currentUser.getUserCode());
        }
    }

    public final void updateDrawerUser() {
        UserBean user = SessionManager.currentUser;
        if (user == null) {
            // When logged out, the drawer views keep whatever they showed before.
            return;
        }
        // circleCrop draws the avatar round, and error shows the default photo when loading fails.
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .error(R.drawable.app_ic_default_photo);
        Glide.with(activity)
                .load(user.getHeadImage())
                .apply(options)
                .into(mAvatarIV);
        // An empty or null nickname falls back to the no_nickname text.
        mUserNameTV.setText(TextUtils.isEmpty(user.getNickName()) ? getString(R.string.no_nickname) : user.getNickName());
        mUserIdTV.setText("ID: " + user.getUserCode());
        mUserGoldTV.setText(user.getScore());
    }

    /**
     * 购物车的返回：回到打开购物车的页面
     */
    public void onCartBack() {
        // finish closes this main page, so the user lands on the activity below it in the task.
        finish();
    }

    /**
     * This method and the four below only forward to inherited popup methods; showDiscountDialog
     * and showDiscount do exactly the same thing.
     */
    public void showProductSku(ProductDetailBean.DetailBean detailBean, int shopType, String defaultImage, boolean isOnSale) {
        setupProduct(detailBean, shopType, defaultImage, isOnSale);
    }

    public void showCouponDialog(String source, boolean couponEnabled, ProductCouponBean promotionBean, List<CouponBean> coupons) {
        showCouponPopup(source, couponEnabled, promotionBean, coupons);
    }

    public void showDiscountDialog(DiscountBean discountBean) {
        showDiscountPopup(discountBean);
    }

    public void showDiscount(DiscountBean discountBean) {
        showDiscountPopup(discountBean);
    }

    public void showProductEditDialog(ProductBean productBean) {
        showSpecPopup(productBean);
    }
}
