/*
 * Shows the inquiry-management screen: a title bar with a back button and a ViewPager of
 * LnquiryOrderFragment pages, one for each entry of the rfq_order_array string array, with a
 * MagicIndicator tab strip above it. initView sets the title and then calls setupTabs. setupTabs
 * builds the fragments, the pager adapter, the tab title views and a page listener. A tab tap
 * moves the pager, and every pager callback is passed on to the indicator, so both the strip and
 * the pages follow mContentVP.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.box.commonlibrary.widget.RedDotView;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.FloorPagerAdapter;
import unnamed.Logger;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import androidx.core.content.ContextCompat;

/**
 * <pre>
 *     desc  : 询价管理
 * </pre>
 */
public class LnquiryOrderActivity extends BaseActivity {
  /**
   * Holds the index of the last tapped tab; only the tab click handler writes it.
   */
  public int selectedIndex;
  /**
   * Holds one fragment per title, in title order, so pager page i and tab i show the same status.
   */
  public List<Fragment> fragments = new ArrayList<>();

  @BindView(R.id.mContentVP)
  public ViewPager mContentVP;

  @BindView(R.id.mOrderIndicator)
  public MagicIndicator mOrderIndicator;

  @BindView(R.id.mTitleTV)
  public TextView mTitleTV;
  @BindView(R.id.mBackLL)
  public LinearLayout mBackLL;
  /**
   * Is created in setupTabs from the fragments list and stays null until that runs.
   */
  public FloorPagerAdapter pagerAdapter;
  /**
   * Is updated from onPageSelected, so it follows both swipes and tab taps; nothing in this class
   * reads it.
   */
  public int currentPage;

  /**
   * Starts the screen with no extras, so every tab's content depends only on the title array.
   */
  public static void start(Activity mActivity) {
    mActivity.startActivity(new Intent(mActivity, LnquiryOrderActivity.class));
  }

  @Override
  public void initView() {
    mTitleTV.setText(R.string.tv_lnquiry_manage);
    setupTabs();

  }

  @Override
  public void initListener() {
    // Sends back-row taps to onClick below, which closes this screen.
    mBackLL.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.mBackLL) {
      finish();
    }
  }
  public final void setupTabs() {
    // The size of this list sets both the page count and the tab count.
    final List<String> titles = Arrays.asList(getResources().getStringArray(R.array.rfq_order_array));
    // an unmatched title keeps the id of the previous tab
    int id = 0;
    for (int i = 0; i < titles.size(); i++) {
      // Each page gets its own Bundle so that the ids stay separate; for example, a "已报价" title at
      // index 2 gives that fragment id 3.
      LnquiryOrderFragment fragment = new LnquiryOrderFragment();
      Bundle bundle = new Bundle();
      // The fragment reads this id under the key "id" and shows its extra header row only for 1.
      if (titles.get(i).equals("全部")) {
        id = 1;
      } else if(titles.get(i).equals("询价中")){
        id = 2;
      }else if(titles.get(i).equals("已报价")){
        id = 3;
      }else if(titles.get(i).equals("已关闭")){
        id = 4;
      }
      bundle.putInt("id", id);
      fragment.setArguments(bundle );
      fragments.add(fragment);
    }
    // The adapter receives the list in title order, which keeps pages aligned with getCount below.
    pagerAdapter = new FloorPagerAdapter(getSupportFragmentManager(), fragments);
    mContentVP.setAdapter(pagerAdapter);

    CommonNavigator commonNavigator = new CommonNavigator(activity);
    commonNavigator.setAdapter(new CommonNavigatorAdapter(){
      @Override
      public int getCount() {
        // Must match fragments.size(); both come from the same titles list.
        return titles.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int position) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        // Each tab inflates item_floor_title, which holds the text, a red dot view and an
        // underline view.
        commonPagerTitleView.setContentView(R.layout.item_floor_title);

        final TextView titleText = (TextView) commonPagerTitleView.findViewById(R.id.titleText);
        RedDotView mRedTV = (RedDotView) commonPagerTitleView.findViewById(R.id.mRedTV);
        final View indicatorLine = commonPagerTitleView.findViewById(R.id.indicatorLine);

        // When first built, tabs other than the current page hide their underline; after that,
        // onSelected and onDeselected keep the style in step.
        if(mContentVP.getCurrentItem() == position) {
          mContentVP.setVisibility(View.VISIBLE);
        } else {
          indicatorLine.setVisibility(View.INVISIBLE);
        }
        titleText.setText(titles.get(position) );
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
          @Override
          public void onSelected(int index, int totalCount) {
            // A selected tab uses the color_0F96F0 color at 15sp, and a deselected tab goes back
            // to color_64676A at 14sp, so the active tab stands out by both size and color.
            titleText.setTextColor(ContextCompat.getColor(activity, R.color.color_0F96F0));
            titleText.setTextSize(15);
            indicatorLine.setVisibility(View.VISIBLE);
          }

          @Override
          public void onDeselected(int index, int totalCount) {
            titleText.setTextColor(ContextCompat.getColor(activity, R.color.color_64676A));
            titleText.setTextSize(14);
            indicatorLine.setVisibility(View.INVISIBLE);
          }

          @Override
          public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

          }

          @Override
          public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

          }
        });
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Jumps without a smooth scroll; the pager's onPageSelected then tells the indicator,
            // which restyles the tabs.
            selectedIndex = position;
            mContentVP.setCurrentItem(selectedIndex, false);
          }
        });
        return commonPagerTitleView;
      }


      @Override
      public IPagerIndicator getIndicator(Context context) {
        // Returning null means the strip draws no shared indicator; each title view shows its own
        // underline instead.
        return null;
      }
    });
    mOrderIndicator.setNavigator(commonNavigator);

    // The indicator does not watch the pager itself, so these three forwards are what make it
    // follow swipes.
    mContentVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

      @Override
      public void onPageScrollStateChanged(int state) {
        Logger.log("MagicIndicator=" + String.valueOf(state));
        mOrderIndicator.onPageScrollStateChanged(state);
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //  viewpager滚动、指示器也跟着滚动（position表示当前第几页、positionOffset表示滚动的百分比）
        mOrderIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);

      }

      @Override
      public void onPageSelected(int pageChangePosition) {
        Logger.log("pageChangePosition=" + String.valueOf(pageChangePosition));
        currentPage = pageChangePosition;
        mOrderIndicator.onPageSelected(pageChangePosition);
      }
    });
    // Opens on the first tab.
    mContentVP.setCurrentItem(0);
    mContentVP.setOffscreenPageLimit(0);

  }




  @Override
  public void initData() {

  }

  @Override
  public void observeData() {

  }
  @Override
  public int getLayoutId() {
    return R.layout.activity_lnquiry_order;
  }





}
