/*
 * Shows a scene floor screen. It is a titled page whose tabs come from the view model's tab list
 * for the floor id passed in, and each tab is backed by a SceneFloorFragment that is given that
 * tab's products. initData sets the title and requests the tabs. The observer copies the response
 * into classTabs, records whether a failure had a network cause, then calls updateEmptyView and
 * setupTabs in that order. setupTabs rebuilds the fragments, the pager adapter and the indicator
 * navigator from classTabs, so fragments and classTabs stay index-aligned. The retry button
 * reloads the same floor id.
 */
package com.syrelia.mromall.ui.view.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.CommonActivity;
import com.syrelia.mromall.bean.ClassTabBean;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import unnamed.ApiResponse;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.DataObserver;
import unnamed.DensityUtils;
import unnamed.FloorPagerAdapter;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.content.ContextCompat;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.SceneFloorViewModel;

/**
 * @Description: 电商-场景楼层
 */
@Route(path = "/zsd/mromall/SceneFloorActivity", extras = 200)
public class SceneFloorActivity extends CommonActivity<SceneFloorViewModel> {

    /**
     * Filled from the "title" extra by SceneFloorActivity$$ARouter$$Autowired.inject.
     */
    @Autowired(name = "title")
    public String sceneTitle;
    /**
     * Floor id from the "id" extra. It is used both to load the tabs and to pick which tab opens
     * first.
     */
    @Autowired(name = "id")
    public String floorId;
    @BindView(R.id.replacer_bar_ll_left)
    public LinearLayout mBackLL;
    @BindView(R.id.replacer_bar_tv_title)
    public TextView mTitleTV;
    @BindView(R.id.scene_floor_mi)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.scene_floor_vp)
    public ViewPager mViewPager;
    @BindView(R.id.empty_view)
    public View mEmptyView;
    @BindView(R.id.again_tv)
    public TextView mAgainTV;
    @BindView(R.id.empty_tip_tv)
    public TextView mEmptyTipTV;
    @BindView(R.id.empty_iv)
    public ImageView mEmptyIV;
    /**
     * One SceneFloorFragment per entry of classTabs, in the same order. The title adapter indexes
     * classTabs with fragment positions, so the two lists must stay the same length.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public FloorPagerAdapter pagerAdapter;
    public List<ClassTabBean> classTabs = new ArrayList<>();
    /**
     * True when the last response reported a network cause. updateEmptyView uses it to choose
     * which empty-state variant to show.
     */
    public boolean netReason;
    /**
     * Page the pager opens on after setupTabs. It starts at 0, is set to the tab whose id equals
     * floorId, and is updated when a title is tapped.
     */
    public int currentIndex;


    @Override
    public int getLayoutId() {
        return R.layout.activity_scene_floor;
    }

    @Override
    public void initData() {
        mTitleTV.setText(sceneTitle);
        // The result arrives through the classTabs observer registered in initObserver.
        viewModel.loadTabs(floorId);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
        mAgainTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Back closes the screen. Retry sends the same floor id again, and its result goes through
        // the same observer path as the first load.
        switch (v.getId()) {
            case R.id.replacer_bar_ll_left:
                finish();
                break;
            case R.id.again_tv:
                viewModel.loadTabs(floorId);
                break;
        }
    }

    @Override
    public void initObserver() {
        viewModel.getClassTabsLiveData().observe(this, new DataObserver<ApiResponse<List<ClassTabBean>>>() {
            @Override
            public void onChanged(ApiResponse<List<ClassTabBean>> classTabBeanApiResponse) {
                // A null payload keeps the previous tabs rather than clearing them. A failed
                // reload after a success therefore still shows the old tabs and keeps the empty
                // view hidden.
                if (classTabBeanApiResponse.getData() != null) {
                    classTabs.clear();
                    classTabs.addAll(classTabBeanApiResponse.getData());
                }
                // Must be set before updateEmptyView, which reads it.
                netReason = classTabBeanApiResponse.isNetReason();
                updateEmptyView();
                setupTabs(classTabBeanApiResponse.isNetReason());
            }
        });
    }

    /**
     * 更新空View
     */
    public final void updateEmptyView() {
        // Any tab hides the empty view. With no tabs, netReason chooses between two variants: the
        // empty-data image and text with the retry button hidden, or the network-error image and
        // text with the retry button shown.
        if (classTabs.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            if (!netReason) {//自定义原因(空数据)
                mEmptyIV.setImageResource(R.drawable.book_container_default);
                mEmptyTipTV.setText(R.string.scene_floor_empty_tip);
                mAgainTV.setVisibility(View.GONE);
            } else {//网络原因
                mEmptyIV.setImageResource(R.drawable.network_error);
                mEmptyTipTV.setText(R.string.common_request_error);
                mAgainTV.setVisibility(View.VISIBLE);
            }
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    public final void setupTabs(boolean platformLabel) {
        // Fragments are recreated on every call, so each response replaces all the pages.
        fragments.clear();
        for (int i = 0; i < classTabs.size(); i++) {
            ClassTabBean classTab = classTabs.get(i);
            // Each fragment gets the tab id as its argument and its product list before it is
            // attached. Its own initData later shows that list.
            SceneFloorFragment fragment = SceneFloorFragment.newInstance(classTab.getId());
            fragment.updateProducts(classTab.getFloorContentList(), platformLabel);
            fragments.add(fragment);
            // Example: floorId "12" with tab ids "5", "12", "9" sets currentIndex to 1. With no
            // match the previous value stays, which is 0 on the first load. If several tabs match,
            // the last one wins.
            if (!TextUtils.isEmpty(floorId) && floorId.equals(classTab.getId())) {
                currentIndex = i;
            }
        }
        pagerAdapter = new FloorPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // The navigator draws one title per fragment, using the floor names in classTabs, shown in
        // main_color when selected, plus a fixed-width line indicator.
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // 15 dp of horizontal padding on each side, converted to pixels for this device.
                simplePagerTitleView.setPadding((int) DensityUtils.dpToPx(activity, 15), 0,
                        (int) DensityUtils.dpToPx(activity, 15), 0);
                simplePagerTitleView.setText(classTabs.get(index).getFloorName());
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(activity, R.color.common_text_black));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(activity, R.color.main_color));
                simplePagerTitleView.setTypeface(TypefaceCompat.createFromResourcesFontFile(activity, getResources(), R.font.ping_fang_sc_semibold, "", 0));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title records its index and jumps to that page with no scroll
                        // animation.
                        currentIndex = index;
                        mViewPager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // With MODE_EXACTLY the line uses this fixed width instead of the title's width.
                indicator.setLineWidth(120);
                indicator.setRoundRadius(5);
                indicator.setColors(ContextCompat.getColor(activity, R.color.main_color));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // The indicator is not tied to the ViewPager, so pager scroll and selection events are
        // forwarded to it by hand. This keeps the highlighted title in step with swipes.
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
        // The limit equals the page count, so every fragment and its list stay created while
        // swiping.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // Set after the listener is attached, so the indicator also moves to currentIndex.
        mViewPager.setCurrentItem(currentIndex);
    }

}
