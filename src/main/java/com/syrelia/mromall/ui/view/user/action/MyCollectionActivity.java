/*
 * Shows the user's collections as a two-page ViewPager, with the product list first and the shop
 * list second, under a MagicIndicator tab strip that stays in step with it. initView builds the
 * pages, initListener wires the back button and initData sets the title. Tab clicks move the
 * pager, and a page-change listener passes the pager's scroll and selection events back to the
 * indicator. The routed field startIndex, injected from the "id" extra, picks the page shown
 * first. Tab labels come from R.array.collection by page position, so that array needs at least as
 * many entries as there are fragments.
 */
package com.syrelia.mromall.ui.view.user.action;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.CommonActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import androidx.core.content.ContextCompat;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.DensityUtils;
import unnamed.FloorPagerAdapter;
import androidx.core.graphics.TypefaceCompat;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * description: 我的收藏
 */
@Route(path = "/zsd/mromall/MyCollectionActivity")
public class MyCollectionActivity extends CommonActivity {

    /**
     * 显示第几页
     */
    @Autowired(name = "id")
    public int startIndex;

    /**
     * Back arrow in the title bar; initListener routes its clicks to onClick.
     */
    @BindView(R.id.main_bar_back_left)
    public LinearLayout mBackLL;

    @BindView(R.id.tablayout)
    public MagicIndicator mMagicIndicator;// 横向滚动tab

    @BindView(R.id.main_bar_title)
    public TextView mTitleTV;// 标题

    @BindView(R.id.viewPager)
    public ViewPager mViewPager;

    public FloorPagerAdapter pagerAdapter;

    /**
     * The order of this list fixes both the page order and the tab order; index 0 is products and
     * index 1 is shops.
     */
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_my_collection;
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; clicks from any other view id fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.main_bar_back_left:
                finish();
                break;
            default:
        }
    }

    @Override
    public void initView() {
        initViewPager();// 加载fragment页面
    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mTitleTV.setText(R.string.user_my_collection);
    }

    @Override
    public void initObserver() {
    }

    /**
     * 初始化viewpager和tablayoutL
     */
    public final void initViewPager() {
        // titles[i] labels fragments[i], so getTitleView throws ArrayIndexOutOfBoundsException if
        // the array is shorter than the fragment list.
        final String[] titles = getResources().getStringArray(R.array.collection);
        // Clearing first keeps a repeated call from adding a second copy of each page.
        fragments.clear();
        fragments.add(new MyProductCollectFragment());
        fragments.add(new MyShopCollectFragment());
        pagerAdapter = new FloorPagerAdapter(getSupportFragmentManager(), fragments);    //初始化
        mViewPager.setAdapter(pagerAdapter);
        final CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // Adjust mode splits the strip's width evenly between the tabs instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the fragment list, not the title array.
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // Horizontal padding of 15 dp on each side, converted to pixels for setPadding.
                simplePagerTitleView.setPadding((int) DensityUtils.dp2px(mActivity, 15), 0, (int) DensityUtils.dp2px(mActivity, 15), 0);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mActivity, R.color.black));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mActivity, R.color.default_theme));
                simplePagerTitleView.setTypeface(TypefaceCompat.createFromResourcesFontFile(mActivity, getResources(), R.font.pingfang_sc_medium, "", Typeface.NORMAL));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a tab click records the index here; swiping the pager does not
                        // change startIndex.
                        startIndex = index;
                        mViewPager.setCurrentItem(index, true);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width set below, 120 with no dp
                // conversion, instead of the title's text width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(120);
                indicator.setRoundRadius(5);
                indicator.setColors(ContextCompat.getColor(mActivity, R.color.default_theme));
                return indicator;
            }
        });

        mMagicIndicator.setNavigator(commonNavigator);
        // Keeping every page alive avoids rebuilding a fragment, and reloading its list, when the
        // user switches tabs.
        mViewPager.setOffscreenPageLimit(titles.length);
        // Without this forwarding the indicator's line and selected colour would not follow
        // swipes.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMagicIndicator.onPageSelected(position);
            }
        });
        // This call runs last, so the fragment count is the limit that takes effect.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // Opens the requested page; ViewPager clamps an index outside 0 to count-1 to the nearest
        // page.
        mViewPager.setCurrentItem(startIndex);
    }

}
