/*
 * Shows the user's orders as tabbed pages, one MyOrderFragment per title in the order_tab string
 * array, under a MagicIndicator tab bar whose titles carry red count badges. initData builds the
 * pages, picks the opening tab from the injected position or orderType, then requests order
 * counts, and onResume requests them again. The observer registered in observeOrderNum stores the
 * counts in this activity's fields and calls notifyDataSetChanged on the navigator, so
 * getTitleView reads the fields again. windowFocused4 turns true at first window focus and decides
 * whether UpdateOrderStatusEvent refreshes the counts.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.box.commonlibrary.widget.RedDotView;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.OrderNumBean;
import com.syrelia.mromall.event.UpdateOrderStatusEvent;
import com.syrelia.mromall.widget.CustomDialogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResponse;
import unnamed.DataObserver;
import org.greenrobot.eventbus.Subscribe;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.FloorPagerAdapter;
import unnamed.Logger;
import unnamed.QuantityUtils;
import unnamed.StatusBarUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import androidx.core.content.ContextCompat;
import unnamed.SessionManager;
import unnamed.OrderViewModel;

/**
 * 我的订单
 */
@Route(path = "/zsd/mromall/MyOrderActivity")
public class MyOrderActivity extends BaseActivity<OrderViewModel> {

  @BindView(R.id.mac_back_ll)
  public LinearLayout mBackLL;
  //标题
  @BindView(R.id.tv_title)
  public TextView mTitleTV;
  //页签
  @BindView(R.id.mTabLayout)
  public MagicIndicator mMagicIndicator;
  /**
   * Passed to every page's arguments under "flg"; stays 1 when the extra is absent.
   */
  @Autowired(name = "flg")
  public int flag = 1;
  /**
   * Tab title, or any text containing 异常, used to choose the opening tab; ignored when null or
   * empty.
   */
  @Autowired(name = "type")
  public String orderType;
  @Autowired(name = "value")
  public boolean valueFlag = false;
  //列表布局
  @BindView(R.id.mViewPager)
  public ViewPager mViewPager;
  /**
   * Index of the tab to open: set from the extra, replaced by selectTabFromType when orderType
   * matches, and updated when a tab title is clicked.
   */
  @Autowired(name = "position")
  public int position;
  public List<Fragment> fragments = new ArrayList<>();
  public FloorPagerAdapter pagerAdapter;
  /**
   * False until the window first gains focus, then stays true for the life of the activity.
   */
  public boolean windowFocused4;
  /**
   * Badge counts from the last response with data; all zero until one arrives. endCount is stored,
   * but no tab in the switch below shows it.
   */
  public int auditingCount;
  public int payingCount;
  public int deliveryCount;
  public int dispatchCount;
  public int exceptionCount;
  public int evaluateCount;
  public int endCount;
  /**
   * Last page reported by onPageSelected; title clicks update position instead.
   */
  public int pageIndex;

  @Override
  public void initData() {
    initViewPager();
    refreshOrderCount();
  }

  @Override
  public void initListener() {
    mBackLL.setOnClickListener(this);

  }

  @Override
  public void initView() {
    StatusBarUtil.setStatusBarMode(activity, true);
    mTitleTV.setText(R.string.my_order);
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.mac_back_ll)
      finish();
  }

  /**
   * Builds one fragment per tab title, chooses the opening tab, attaches the adapter and tab bar,
   * and links pager events to the tab bar.
   */
  public final void initViewPager() {
    String[] tabMenus = getResources().getStringArray(R.array.order_tab);
    List<String> titles = Arrays.asList(tabMenus);
    // id keeps its value between iterations, so a title matching none of the names below gets the
    // previous tab's code, or 0 if it is the first tab.
    int id = 0;

    // Example: the title 待付款 gives a fragment whose arguments are id=30 and flg=flag.
    for (int i = 0; i < titles.size(); i++) {
      Fragment fragment = new MyOrderFragment();

      Bundle bundle = new Bundle();

      if (titles.get(i).equals("账期审核")) {
        id = 20;
      } else if (titles.get(i).equals("待付款")) {
        id = 30;
      } else if (titles.get(i).equals("待发货")) {
        id = 40;
      } else if (titles.get(i).equals("待收货")) {
        id = 50;
      } else if (titles.get(i).equals("待评价")) {
        id = 90;
      } else if (titles.get(i).equals("已完成")) {
        id = 60;
      } else if (titles.get(i).equals("已关闭")) {
        id = 70;
      } else if (titles.get(i).equals("异常订单")) {
        id = 80;
      }

      bundle.putInt("id", id);
      bundle.putInt("flg", flag);
      fragment.setArguments(bundle);
      fragments.add(fragment);
    }

    // Must run before setCurrentItem at the end, so that a matched index replaces the injected
    // position.
    if (!TextUtils.isEmpty(orderType)) {
      selectTabFromType(titles);
    }

    pagerAdapter = new FloorPagerAdapter(getSupportFragmentManager(), fragments);
    mViewPager.setAdapter(pagerAdapter);
    final CommonNavigator commonNavigator = new CommonNavigator(activity);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return titles.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.layout_tab);
        final TextView titleText =
            (TextView) commonPagerTitleView.findViewById(R.id.tv_tittle);
        final RedDotView badgeView = (RedDotView) commonPagerTitleView.findViewById(R.id.dtv_count);
        final View indicatorView = commonPagerTitleView.findViewById(R.id.v_indicator);

        // Only the current page's underline is visible when the title is created; the selection
        // callbacks toggle it afterwards.
        if(mViewPager.getCurrentItem() == index){
          indicatorView.setVisibility(View.VISIBLE);
        }else{
          indicatorView.setVisibility(View.INVISIBLE);
        }

        titleText.setText(titles.get(index));

        // A badge shows only when its count is positive; 已完成, 已关闭 and any unknown title never show
        // one.
        switch (titles.get(index)) {
          case "账期审核":
            if (auditingCount > 0) {
              badgeView.setVisibility(View.VISIBLE);
              badgeView.setText(QuantityUtils.formatCount(auditingCount));
            } else {
              badgeView.setVisibility(View.INVISIBLE);
            }
            break;

          case "待付款":
            if (payingCount > 0) {
              badgeView.setText(QuantityUtils.formatCount(payingCount));
              badgeView.setVisibility(View.VISIBLE);
            } else {
              badgeView.setVisibility(View.INVISIBLE);
            }
            break;

          case "待发货":
            if (deliveryCount > 0) {
              badgeView.setVisibility(View.VISIBLE);
              badgeView.setText(QuantityUtils.formatCount(deliveryCount));
            } else {
              badgeView.setVisibility(View.INVISIBLE);
            }
            break;

          case "待收货":
            if (dispatchCount > 0) {
              badgeView.setVisibility(View.VISIBLE);
              badgeView.setText(QuantityUtils.formatCount(dispatchCount));
            } else {
              badgeView.setVisibility(View.INVISIBLE);
            }
            break;

          case "异常订单":
            if (exceptionCount > 0) {
              badgeView.setVisibility(View.VISIBLE);
              badgeView.setText(QuantityUtils.formatCount(exceptionCount));
            } else {
              badgeView.setVisibility(View.INVISIBLE);
            }
            break;
          case "待评价":
            if (evaluateCount > 0) {
              badgeView.setVisibility(View.VISIBLE);
              badgeView.setText(QuantityUtils.formatCount(evaluateCount));
            } else {
              badgeView.setVisibility(View.INVISIBLE);
            }
            break;
          default:
            badgeView.setVisibility(View.INVISIBLE);
            break;
        }

        // The selected title gets 15sp text and its underline; a deselected title gets 14sp and
        // loses it.
        commonPagerTitleView.setOnPagerTitleChangeListener(new
            CommonPagerTitleView.OnPagerTitleChangeListener() {
              @Override
              public void onSelected(int index, int totalCount) {
                titleText.setTextColor(ContextCompat.getColor(activity, R.color.color_text_off));
                titleText.setTextSize(15);
                indicatorView.setVisibility(View.VISIBLE);
              }

              @Override
              public void onDeselected(int index, int totalCount) {
                titleText.setTextColor(ContextCompat.getColor(activity, R.color.color_text_on));
                titleText.setTextSize(14);
                indicatorView.setVisibility(View.INVISIBLE);
              }

              @Override
              public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

              }

              @Override
              public void onEnter(int index,int totalCount, float enterPercent, boolean leftToRight) {

              }
            });
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Stores the clicked index and jumps to that page without a scroll animation.
            position = index;
            mViewPager.setCurrentItem(index,false);
          }
        });
        return commonPagerTitleView;
      }


      @Override
      public IPagerIndicator getIndicator(Context context) {
        // No shared indicator is drawn; each title shows its own v_indicator view.
        return null;
      }
    });


    mMagicIndicator.setNavigator(commonNavigator);

    // Forwards pager events so the tab bar follows swipes as well as clicks.
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
      }

      @Override
      public void onPageSelected(int pagePosition) {
        Logger.log("pageChangePosition=" + pagePosition);
        pageIndex = pagePosition;
        mMagicIndicator.onPageSelected(pagePosition);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
        Logger.log("MagicIndicator=" + state);
        mMagicIndicator.onPageScrollStateChanged(state);
      }
    });

    // ViewPager clamps an index beyond the page count to the last page.
    mViewPager.setCurrentItem(position);
    // ViewPager raises a limit below 1 to 1, so each neighbouring page is still kept alive.
    mViewPager.setOffscreenPageLimit(0);
  }

  /**
   * Scans tabs in order and stops at the first that equals orderType or, when orderType contains
   * 异常, contains 异常 itself. Example: type 异常 selects the 异常订单 tab unless an earlier tab matches.
   * With no match, position keeps its value.
   */
  public final void selectTabFromType(List<String> tabs) {
    for (int i = 0; i < tabs.size(); i++) {
      if (orderType.equals(tabs.get(i))) {
        position = i;
        break;
      }
      if (orderType.contains("异常")) {
        if (tabs.get(i).contains("异常")) {
          position = i;
          break;
        }
      }
    }
    Logger.log(orderType + "位置2=" + position);
  }

  /**
   * Runs on the main thread; refreshes counts only after the window has had focus, and hides the
   * progress dialog in either case.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void UpdateOrderStatusEvent(UpdateOrderStatusEvent event) {
    if (windowFocused4) {
      refreshOrderCount();
    }
    CustomDialogUtil.hideProgress();
  }

  /**
   * 窗口拿到过焦点后（即从别的页面回来时）为true，页签在onResume里据此刷新列表
   */
  public boolean needRefresh() {
    return windowFocused4;
  }

  /**
   * 获取订单数量
   */
  public final void refreshOrderCount() {
    // Sends the current user's code; the result comes back through the LiveData observed in
    // observeOrderNum.
    viewModel2.loadOrderNum(SessionManager.currentUser.getUserCode());
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_my_order;
  }

  @Override
  public void observeOrderNum() {
    viewModel2.getOrderNumLiveData().observe(MyOrderActivity.this, new DataObserver<ApiResponse<OrderNumBean>>() {

      @Override
      public void onChanged(ApiResponse<OrderNumBean> response) {
        // A response without data keeps the previous counts and badges.
        if (null != response.getData()) {
          auditingCount = response.getData().getAuditingCount();
          payingCount = response.getData().getPayingCount();
          deliveryCount = response.getData().getDeliveryCount();
          dispatchCount = response.getData().getDispatchCount();
          exceptionCount = response.getData().getExceptionCount();
          evaluateCount = response.getData().getEvaluateCount();
          endCount = response.getData().getEndCount();

          // Rebuilding the navigator makes getTitleView read the new counts into the badges.
          if (mMagicIndicator != null)
            mMagicIndicator.getNavigator().notifyDataSetChanged();
        }
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    // Refreshes counts every time the screen resumes, in addition to the request made from
    // initData.
    refreshOrderCount();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Flips only once; later losing focus never resets it.
    if (!windowFocused4) {
      windowFocused4 = true;
    }
  }
}
