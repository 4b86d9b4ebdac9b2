/*
 * Shows a product list for a category or brand, with sort buttons, a right-side filter drawer and
 * a cart badge. Route extras are read from the launching Intent into the public @Autowired fields.
 * onInitData hands the non-empty ids to a single ClassifyProductFragment inside a
 * NoScrollViewPager and adds a FragmentClassifyScreenFragment to the drawer. Sort clicks and the
 * drawer's ScreenChangeListener callbacks change state on that product fragment and then call
 * resetPaging. The cart badge follows the count LiveData of a CartPresenterImpl created in
 * initObservers, which refreshCartCount needs before it can run.
 */
package com.syrelia.mromall.ui.view.classify;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.box.commonlibrary.widget.NoScrollViewPager;
import com.box.commonlibrary.widget.RedDotView;
import com.syrelia.mromall.R;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.CommonActivity;
import com.syrelia.mromall.bean.ClassifyLevelThreeBean;
import com.syrelia.mromall.bean.ScreenConditionBean;
import com.syrelia.mromall.bean.SerMap;
import com.syrelia.mromall.bean.UserBean;
import com.syrelia.mromall.event.UpdateCartEvent;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.account.OneClickLoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResponse;
import unnamed.CartPresenterImpl;
import unnamed.CategoryViewModel;
import unnamed.ClassListListener;
import unnamed.DensityUtils;
import unnamed.FloorPagerAdapter;
import unnamed.ScreenChangeListener;
import unnamed.SessionManager;
import unnamed.ActivityStack;
import unnamed.AppUtils;
import unnamed.SortConfig;
import unnamed.TrackingUtil;

@Route(path = "/zsd/mromall/ClassifyProductActivity", extras = 200)
public class ClassifyProductActivity extends CommonActivity<CategoryViewModel> implements ScreenChangeListener {

    @BindView(R.id.logistics_back_ll)
    public LinearLayout mBackLL;
    @BindView(R.id.title_tv)
    public TextView mTitleTV;
    @BindView(R.id.search_iv)
    public ImageView mSearchIV;
    @BindView(R.id.together_tv)
    public TextView mTogetherTV;
    @BindView(R.id.sale_num_tv)
    public TextView mSaleNumTV;
    @BindView(R.id.sale_price_fl)
    public FrameLayout mSalePriceFL;
    @BindView(R.id.sale_price_tv)
    public TextView mSalePriceTV;
    @BindView(R.id.sale_screen_fl)
    public FrameLayout mSaleScreenFL;
    @BindView(R.id.list_style_iv)
    public ImageView mListStyleIV;
    @BindView(R.id.nsv_product)
    public NoScrollViewPager mNoScrollViewPager;

    @BindView(R.id.drawer_layout)
    public DrawerLayout mDrawerLayout;
    @BindView(R.id.drawer_root_rl)
    public FrameLayout mDrawerRootRL;
    @BindView(R.id.cart_fl)
    public FrameLayout mCartFL;
    @BindView(R.id.cart_num_dp)
    public RedDotView mCartNumDP;
    @BindView(R.id.scroll_top_iv)
    public ImageView mScrollTopIV;

    /**
     * A value of 1 locks the filter drawer closed in onInitData; any other value leaves the drawer
     * usable.
     */
    @Autowired
    public int homeClassFlg;
    /**
     * Kept as the fallback header text, restored when a filter is reset or when the applied filter
     * has no class name.
     */
    @Autowired
    public String title;
    @Autowired
    public String oneId;
    @Autowired
    public String twoId;
    /**
     * When non-empty, also seeds levelThreeBean with this id and the title.
     */
    @Autowired
    public String threeId;
    @Autowired
    public String brandId;
    /**
     * When true, the filter fragment gets null instead of the map of category ids.
     */
    @Autowired
    public boolean isBrandType;
    /**
     * The only page in the pager, created by initFragments; onScreenChange and onScreenReset use
     * it without a null check, so initFragments must have run before any filter callback.
     */
    public ClassifyProductFragment productFragment;
    public ClassifyLevelThreeBean levelThreeBean;
    public FragmentClassifyScreenFragment screenFragment;
    /**
     * Holds exactly one element, productFragment, and backs pagerAdapter.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public FloorPagerAdapter pagerAdapter;
    public CartPresenterImpl cartPresenter;
    /**
     * Flipped on every open and every close callback rather than set, so it starts false and
     * matches the drawer only while each open is followed by a close.
     */
    public boolean drawerOpened;
    /**
     * Starts false and flips only when a ClassListListener is registered, so it stays in step with
     * the layout the listener was told to use.
     */
    public boolean listStyle;
    /**
     * Registered through setOnClassListEventListener; the list-style and scroll-to-top buttons do
     * nothing while it is null.
     */
    public ClassListListener classListEventListener;

    @Override
    public void initView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_classify_product;
    }

    @Override
    public void onInitData() {
        title = AppUtils.firstNonEmpty(title, "");
        mTitleTV.setText(title);
        initFragments();
        initScreenFragment();
        // LOCK_MODE_LOCKED_CLOSED stops the user from swiping the drawer open; the filter button
        // still opens it through openDrawer.
        if (homeClassFlg == 1) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        // Built only for a third-level category, naming it with the already non-null title.
        if (!TextUtils.isEmpty(threeId)) {
            levelThreeBean = new ClassifyLevelThreeBean();
            levelThreeBean.setName(title);
            levelThreeBean.setId(threeId);
        }
        // Shows the default sort button in its pressed state on first display.
        mTogetherTV.setPressed(true);
    }

    /**
     * Only non-empty ids reach the fragment, so an empty or absent id leaves the fragment's own
     * value in place. The adapter receives the one-element list, so the pager always has a single
     * page.
     */
    public final void initFragments() {
        productFragment = new ClassifyProductFragment();
        if (!TextUtils.isEmpty(oneId)) {
            productFragment.setOneId(oneId);
        }
        if (!TextUtils.isEmpty(twoId)) {
            productFragment.setTwoId(twoId);
        }
        if (!TextUtils.isEmpty(threeId)) {
            productFragment.setThreeId(threeId);
        }
        if (!TextUtils.isEmpty(brandId)) {
            productFragment.setBrandId(brandId);
        }
        fragments.add(productFragment);
        pagerAdapter = new FloorPagerAdapter(getSupportFragmentManager(), fragments);
        mNoScrollViewPager.setAdapter(pagerAdapter);
    }

    /**
     * Does nothing when no user is logged in; otherwise the count arrives later through the
     * LiveData observed in initObservers. cartPresenter must already exist, so this cannot run
     * before initObservers.
     */
    public final void refreshCartCount() {
        UserBean user = SessionManager.currentUser;
        if (user != null) {
            cartPresenter.loadCartCount(user.getUserCode());
        }
    }

    /**
     * Only oneId and twoId go into the map; threeId and brandId are not passed to the filter. With
     * isBrandType set the fragment receives null instead of the wrapped map. The fragment is
     * placed in the drawer container and reports back through onScreenChange and onScreenReset on
     * this activity.
     */
    public final void initScreenFragment() {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(oneId)) {
            params.put("oneId", oneId);
        }
        if (!TextUtils.isEmpty(twoId)) {
            params.put("twoId", twoId);
        }

        SerMap serMap = new SerMap();
        serMap.setMap(params);
        screenFragment = new FragmentClassifyScreenFragment().newInstance(isBrandType ? null : serMap);
        screenFragment.setOnScreenChangeListener(this);
        FragmentTransaction childFT = getSupportFragmentManager().beginTransaction();
        childFT.add(R.id.drawer_root_rl, screenFragment);
        childFT.commit();
    }

    // Refreshes the cart badge whenever the cart changes
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateCartEvent(UpdateCartEvent event) {
        refreshCartCount();
    }

    @Override
    public void initListeners() {
        // Each of these views goes to onClick below, which picks the action by view id.
        mBackLL.setOnClickListener(this);
        mCartFL.setOnClickListener(this);
        mSearchIV.setOnClickListener(this);
        mTogetherTV.setOnClickListener(this);
        mSaleNumTV.setOnClickListener(this);
        mSalePriceFL.setOnClickListener(this);
        mSaleScreenFL.setOnClickListener(this);
        mListStyleIV.setOnClickListener(this);
        mScrollTopIV.setOnClickListener(this);
        // 阻止穿透drawer
        mDrawerRootRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Only open and close matter here, both flipping drawerOpened; slide and state changes are
        // ignored.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerOpened = !drawerOpened;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerOpened = !drawerOpened;
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    @Override
    public void initObservers() {
        // Must be created before refreshCartCount runs, which is why the initial refresh is at the
        // end of this method.
        cartPresenter = new CartPresenterImpl(app);
        cartPresenter.getCountData().observe(this, new Observer<ApiResponse<Integer>>() {
            @Override
            public void onChanged(final ApiResponse<Integer> response) {
                // Responses flagged as a network exception are dropped, leaving the badge as it
                // was.
                if (!response.isNetExcept()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the count, treating a response with no data as zero.
                            int num = response.getData() != null ? response.getData() : 0;
                            // A count of 0 hides the badge, 7 shows "7", and 150 shows "99+"
                            // because anything above 99 is capped.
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
        refreshCartCount();
    }


    @Override
    public void onClick(View v) {
        // Lets the base class handle the click first, then acts on the id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.logistics_back_ll:
                finish();
                break;
            case R.id.search_iv:
                ARouter.getInstance().build("/zsd/mromall/ClassifySearchKeyActivity").navigation();
                break;
            // Applies sortTypes[0] and highlights this button (sort index 0), then restarts paging
            // so the list reloads under the new order.
            case R.id.together_tv:
                if (productFragment != null) {
                    productFragment.setSortType(SortConfig.sortTypes[0]);
                    updateSortColors(true, false, 0);
                    productFragment.resetPaging();
                }
                break;
            // Applies sortTypes[1] and highlights the sales-count button, then restarts paging.
            case R.id.sale_num_tv:
                if (productFragment != null) {
                    productFragment.setSortType(SortConfig.sortTypes[1]);
                    updateSortColors(false, true, 1);
                    productFragment.resetPaging();
                }
                break;
            // Toggles between sortTypes[4] and sortTypes[5]: if the current type equals [4] it
            // becomes [5] with the down arrow, otherwise it becomes [4] with the up arrow.
            // Starting from the default sort, the first click gives [4] and a second gives [5].
            case R.id.sale_price_fl:
                if (productFragment != null) {
                    if (productFragment.getSortType().equals(SortConfig.sortTypes[4])) {
                        productFragment.setSortType(SortConfig.sortTypes[5]);
                        updateSortColors(false, false, 5);
                    } else {
                        productFragment.setSortType(SortConfig.sortTypes[4]);
                        updateSortColors(false, false, 4);
                    }
                    productFragment.resetPaging();
                }
                break;
            case R.id.sale_screen_fl:
                // Opens the right drawer with animation; this works even when homeClassFlg locked
                // it against swipes.
                mDrawerLayout.openDrawer(Gravity.RIGHT, true);
                break;
            case R.id.list_style_iv:
                toggleListStyle();
                break;
            case R.id.cart_fl:
                // A logged-in user goes to MainActivity, passing the position of MainActivity in
                // ActivityStack; otherwise a tracking event is logged and the login screen opens.
                if (SessionManager.currentUser != null) {
                    int index = ActivityStack.getInstance().findIndexByClass(MainActivity.class);
                    MainActivity.start2(activity, 2, index);
                } else {
                    TrackingUtil.trackEvent(activity, "login_shopCart");
                    OneClickLoginActivity.start((Activity) activity);
                }
                break;
            case R.id.scroll_top_iv:
                // The button is hidden before the list scrolls; updateScrollTopVisibility shows it
                // again once the offset exceeds a screen height.
                if (classListEventListener != null) {
                    mScrollTopIV.setVisibility(View.GONE);
                    classListEventListener.scrollToTop();
                }
                break;
        }
    }


    public void setOnClassListEventListener(ClassListListener classListEventListener) {
        this.classListEventListener = classListEventListener;
    }

    /**
     * The active button gets textAccentColor and the others textMainColor. sortIndex is read only
     * when both flags are false: 4 gives the red up arrow and any other value the red down arrow.
     * For example (false, false, 5) highlights price with the down arrow, while (true, false, 0)
     * resets the price arrow to gray.
     */
    public final void updateSortColors(boolean together, boolean saleNum, int sortIndex) {
        if (together) {
            mSalePriceTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_price_gray_up_down, 0);
            mSalePriceTV.setTextColor(ContextCompat.getColor(activity, R.color.textMainColor));
            mSaleNumTV.setTextColor(ContextCompat.getColor(activity, R.color.textMainColor));
            mTogetherTV.setTextColor(ContextCompat.getColor(activity, R.color.textAccentColor));
        } else if (saleNum) {
            mSalePriceTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_price_gray_up_down, 0);
            mSaleNumTV.setTextColor(ContextCompat.getColor(activity, R.color.textAccentColor));
            mSalePriceTV.setTextColor(ContextCompat.getColor(activity, R.color.textMainColor));
            mTogetherTV.setTextColor(ContextCompat.getColor(activity, R.color.textMainColor));
        } else {
            if (sortIndex == 4) {
                mSalePriceTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_price_red_up, 0);
            } else {
                mSalePriceTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_price_red_down, 0);
            }

            mSaleNumTV.setTextColor(ContextCompat.getColor(activity, R.color.textMainColor));
            mSalePriceTV.setTextColor(ContextCompat.getColor(activity, R.color.textAccentColor));
            mTogetherTV.setTextColor(ContextCompat.getColor(activity, R.color.textMainColor));
        }

    }


    /**
     * Without a listener nothing changes, so the flag and icon cannot drift from the list's
     * layout. A true flag shows the vertical icon, false the horizontal one.
     */
    public final void toggleListStyle() {
        if (classListEventListener != null) {
            listStyle = !listStyle;
            classListEventListener.switchLayout(listStyle);
            mListStyleIV.setImageResource(listStyle ? R.drawable.list_style_vertical_icon : R.drawable.list_style_horizontal_icon);
        }
    }

    /**
     * For example, with a screen height of 1920, a dy of 2000 shows the button and a dy of 1920
     * hides it. The current visibility is checked first, so a view is only changed when it
     * actually needs to switch.
     */
    public void updateScrollTopVisibility(int dy) {
        if (dy > DensityUtils.getScreenHeight((Context) activity)) {
            if (mScrollTopIV.getVisibility() == View.GONE) {
                mScrollTopIV.setVisibility(View.VISIBLE);
            }
        } else {
            if (mScrollTopIV.getVisibility() == View.VISIBLE) {
                mScrollTopIV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Closes the drawer, applies the new condition and restarts paging. The header shows the
     * filter's class name when it has one, otherwise it falls back to the route title.
     */
    @Override
    public void onScreenChange(ScreenConditionBean screenConditionBean) {
        mDrawerLayout.closeDrawers();
        productFragment.setScreenCondition(screenConditionBean);
        productFragment.resetPaging();
        if (!TextUtils.isEmpty(screenConditionBean.getClassName())) {
            mTitleTV.setText(screenConditionBean.getClassName());
        } else {
            mTitleTV.setText(title);
        }
    }

    /**
     * Passing null clears the filter on the product fragment, and the header returns to the route
     * title before paging restarts.
     */
    @Override
    public void onScreenReset() {
        mDrawerLayout.closeDrawers();
        productFragment.setScreenCondition(null);
        mTitleTV.setText(title);
        productFragment.resetPaging();
    }
}
