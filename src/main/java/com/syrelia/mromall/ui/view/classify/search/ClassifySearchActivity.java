/*
 * Shows search results for a keyword passed in through route extras. It uses a two-page pager,
 * with products at index 0 and shops at index 1, and a drawer on the right edge that holds a
 * filter fragment. initView builds the pager from the injected keyword and type, then adds the
 * drawer fragment. selectTab keeps the tab colors, the indicator drawable, type and the pager's
 * page in step, whether the user taps a tab or swipes. Filter results from the drawer arrive
 * through the ScreenChangeListener callbacks, which close the drawer and forward the condition, or
 * null on reset, to the product page only.
 */
package com.syrelia.mromall.ui.view.classify.search;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.CommonActivity;
import com.syrelia.mromall.bean.ScreenConditionBean;
import com.syrelia.mromall.bean.SerMap;
import com.syrelia.mromall.ui.view.classify.FragmentClassifyScreenFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.core.content.ContextCompat;
import unnamed.FloorPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import unnamed.KeyboardUtils;
import unnamed.ScreenChangeListener;
import unnamed.StatusBarUtil;

@Route(path = "/zsd/mromall/ClassifySearchActivity", extras = 200)
public class ClassifySearchActivity extends CommonActivity implements ScreenChangeListener {

    @BindView(R.id.activity_classify_search_key_tv)
    TextView mSearchKeTV;
    @BindView(R.id.activity_classify_search_back_ll)
    LinearLayout mBackLL;
    @BindView(R.id.activity_classify_search_product_tv)
    TextView mProductTV;
    @BindView(R.id.activity_classify_search_shop_tv)
    TextView mShopTV;
    @BindView(R.id.activity_classify_search_content_vp)
    ViewPager mContentVP;
    @BindView(R.id.activity_classify_main_dl)
    DrawerLayout mDrawerLayout;

    /**
     * Filled by the injector from the "value" extra before initView runs, and may be null if the
     * extra is absent.
     */
    @Autowired(name = "value")
    String keyword;
    /**
     * Pager index to open on: 0 for products, 1 for shops. It comes from "flg", stays 0 when that
     * extra is missing, and is rewritten by selectTab afterwards.
     */
    @Autowired(name = "flg")
    int type;

    /**
     * The order of this list fixes the pager positions that type and selectTab rely on.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentClassifyScreenFragment screenFragment;
    private FloorPagerAdapter pagerAdapter;
    private ProductSearchFragment productFragment;
    private boolean focusHandled;

    @Override
    public int getLayoutId() {
        return R.layout.activity_classify_search;
    }

    @Override
    public void initView() {
        mSearchKeTV.setText(keyword);
        KeyboardUtils.hideSoftKeyboard(activity);//取消虚拟键盘的弹窗
        setupPager();
        setupScreenFragment();
    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
        mProductTV.setOnClickListener(this);
        mShopTV.setOnClickListener(this);
        mSearchKeTV.setOnClickListener(this);
    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.setStatusBarLightMode(activity, true);
    }

    @Override
    public void loadData() {

    }

    private void setupPager() {
        // Both pages receive the keyword, so switching tabs searches with the same text.
        // The product fragment is kept in a field so that filter changes from the drawer can be
        // passed to it. Only this page receives screen conditions.
        productFragment = new ProductSearchFragment().newInstance(keyword);
        fragments.add(productFragment);
        fragments.add(new ShopSearchFragment().newInstance(keyword));

        // The adapter takes the shared fragments list, so the list must be complete before it is
        // built.
        pagerAdapter = new FloorPagerAdapter(getSupportFragmentManager(), fragments);
        // This listener is added before setAdapter and setCurrentItem, so the jump to page 1 for
        // type 1 fires onPageSelected and styles the shop tab.
        mContentVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe selects the tab. selectTab then calls setCurrentItem on the page that is
                // already current, which fires no second event, so the two never loop.
                selectTab(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mContentVP.setAdapter(pagerAdapter);
        // Opens on page 0 for products and page 1 for shops. Page 0 is already current, so no
        // page change fires there and its tab styling is applied directly.
        mContentVP.setCurrentItem(type);
        if (mContentVP.getCurrentItem() == 0) {
            selectTab(true);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_classify_search_shop_tv:
                selectTab(false);// 點選選商品則為true
                break;
            case R.id.activity_classify_search_product_tv:
                selectTab(true);
                break;
            case R.id.activity_classify_search_back_ll:
            // Tapping the keyword text closes this screen, the same as the back button.
            case R.id.activity_classify_search_key_tv:
                finish();
                break;
        }
    }
    /**
     * Opens the filter drawer from the right edge with animation.
     */
    public void openDrawer() {
        mDrawerLayout.openDrawer(Gravity.RIGHT, true);
    }
    /**
     * Wraps the keyword in a HashMap inside a SerMap so it can be handed to the filter fragment.
     * This activity is registered as the listener before the transaction, and the fragment goes
     * into the drawer container.
     */
    private void setupScreenFragment() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        SerMap serMap = new SerMap();
        serMap.setMap(map);
        screenFragment = new FragmentClassifyScreenFragment().newInstance(serMap);
        screenFragment.setOnScreenChangeListener(this);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.activity_classify_screen_fl, screenFragment);
        transaction.commit();
    }

    @Override
    public void onScreenChange(ScreenConditionBean screenCondition) {
        // The drawer closes first, so the product page reloads with the drawer already out of the
        // way.
        mDrawerLayout.closeDrawers();
        if (productFragment != null) {
            productFragment.applyScreenCondition(screenCondition);
        }
    }

    @Override
    public void onScreenReset() {
        mDrawerLayout.closeDrawers();
        if (productFragment != null) {
            // A null condition tells the product page to drop all filters.
            productFragment.applyScreenCondition(null);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The first focus gain only sets the flag, and later focus changes do nothing.
        if (hasFocus && !focusHandled) {
            focusHandled = true;
        }
    }

    /**
     * For example, tapping shop sets type to 1, colors and underlines the shop label, and moves
     * the pager to page 1. That page change calls back here with false, which repeats the same
     * styling and changes nothing else.
     */
    private void selectTab(boolean isProductSelected) {
        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.ic_tab_indicator);
        if (isProductSelected) {
            type = 0;
            mProductTV.setTextColor(ContextCompat.getColor(activity, R.color.theme_main));
            mShopTV.setTextColor(ContextCompat.getColor(activity, R.color.tab_text_normal));
            mProductTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
            mShopTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mContentVP.setCurrentItem(0);
        } else {
            type = 1;
            mShopTV.setTextColor(ContextCompat.getColor(activity, R.color.theme_main));
            mProductTV.setTextColor(ContextCompat.getColor(activity, R.color.tab_text_normal));
            mProductTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mShopTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
            mContentVP.setCurrentItem(1);
        }
    }
}
