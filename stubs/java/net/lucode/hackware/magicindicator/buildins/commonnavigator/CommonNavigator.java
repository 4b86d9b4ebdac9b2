// Stand-in for MagicIndicator's CommonNavigator (net.lucode.hackware.magicindicator.buildins.
// commonnavigator), which no registry serves: a tab strip built from a CommonNavigatorAdapter.
// It shows the adapter's titles (sharing the width in adjust mode, else in a horizontal scroll
// that keeps the selected title in view), marks the selected one, lets the titles follow the
// pager's scrolling, and draws the adapter's indicator under them (none when it is null).
// Title clicks are the titles' own listeners; no ViewPager is needed.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
  private static final int SCROLL_STATE_IDLE = 0;

  private CommonNavigatorAdapter mAdapter;
  private boolean mAdjustMode;
  private boolean mAttached;

  private HorizontalScrollView mScrollView;
  private LinearLayout mTitleContainer;
  private IPagerIndicator mIndicator;
  private final List<IPagerTitleView> mTitles = new ArrayList<>();
  private final List<PositionData> mPositions = new ArrayList<>();

  private int mCurrentIndex;
  private int mScrollState = SCROLL_STATE_IDLE;
  private int mLastPosition;
  private float mLastOffset;
  private float mLastScrollValue;
  /** How much of the selected look each title has, 0..1. */
  private float[] mEnterState = new float[0];
  private boolean[] mSelected = new boolean[0];

  private final DataSetObserver mObserver = new DataSetObserver() {
    @Override
    public void onChanged() {
      notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
      notifyDataSetChanged();
    }
  };

  public CommonNavigator(Context context) {
    super(context);
  }

  public void setAdapter(CommonNavigatorAdapter adapter) {
    if (mAdapter == adapter) {
      return;
    }
    if (mAdapter != null) {
      mAdapter.unregisterDataSetObserver(mObserver);
    }
    mAdapter = adapter;
    if (mAdapter != null) {
      mAdapter.registerDataSetObserver(mObserver);
    }
    if (mAttached) {
      build();
    }
  }

  /** true: the titles share the width equally and nothing scrolls. */
  public void setAdjustMode(boolean adjustMode) {
    mAdjustMode = adjustMode;
    if (mAttached) {
      build();
    }
  }

  @Override
  public void onAttachToMagicIndicator() {
    mAttached = true;
    build();
  }

  @Override
  public void onDetachFromMagicIndicator() {
    mAttached = false;
  }

  @Override
  public void notifyDataSetChanged() {
    build();
  }

  private void build() {
    removeAllViews();
    mTitles.clear();
    mPositions.clear();
    mIndicator = null;
    Context context = getContext();
    int total = mAdapter == null ? 0 : mAdapter.getCount();

    FrameLayout layer = new FrameLayout(context);
    if (mAdjustMode) {
      mScrollView = null;
      addView(layer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    } else {
      mScrollView = new HorizontalScrollView(context);
      mScrollView.setHorizontalScrollBarEnabled(false);
      mScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
      mScrollView.setFillViewport(true);
      addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      mScrollView.addView(layer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }
    // The indicator lies under the titles.
    FrameLayout indicatorContainer = new FrameLayout(context);
    layer.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    mTitleContainer = new LinearLayout(context);
    mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
    layer.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    for (int i = 0; i < total; i++) {
      IPagerTitleView title = mAdapter.getTitleView(context, i);
      mTitles.add(title);
      if (title instanceof View) {
        LinearLayout.LayoutParams lp = mAdjustMode
            ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mTitleContainer.addView((View) title, lp);
      }
    }
    if (mAdapter != null) {
      mIndicator = mAdapter.getIndicator(context);
      if (mIndicator instanceof View) {
        indicatorContainer.addView((View) mIndicator,
            new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      }
    }

    if (mCurrentIndex >= total) {
      mCurrentIndex = Math.max(0, total - 1);
    }
    mEnterState = new float[total];
    mSelected = new boolean[total];
    for (int i = 0; i < total; i++) {
      IPagerTitleView title = mTitles.get(i);
      if (i == mCurrentIndex) {
        mSelected[i] = true;
        mEnterState[i] = 1f;
        title.onSelected(i, total);
        title.onEnter(i, total, 1f, true);
      } else {
        title.onDeselected(i, total);
        title.onLeave(i, total, 1f, true);
      }
    }
    mLastPosition = mCurrentIndex;
    mLastOffset = 0f;
    mLastScrollValue = mCurrentIndex;
    if (mIndicator != null && total > 0) {
      mIndicator.onPageSelected(mCurrentIndex);
      mIndicator.onPageScrolled(mCurrentIndex, 0f, 0);
    }
    requestLayout();
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (mTitleContainer == null) {
      return;
    }
    mPositions.clear();
    for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
      View v = mTitleContainer.getChildAt(i);
      PositionData data = new PositionData();
      data.mLeft = v.getLeft();
      data.mTop = v.getTop();
      data.mRight = v.getRight();
      data.mBottom = v.getBottom();
      mPositions.add(data);
    }
    if (mIndicator != null) {
      mIndicator.onPositionDataProvide(mPositions);
    }
    if (mScrollView != null && mScrollState == SCROLL_STATE_IDLE) {
      scrollTitles(mLastPosition, mLastOffset, false);
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    int total = mTitles.size();
    if (total == 0) {
      return;
    }
    float scrollValue = position + positionOffset;
    boolean leftToRight = scrollValue >= mLastScrollValue;
    mLastScrollValue = scrollValue;
    mLastPosition = position;
    mLastOffset = positionOffset;
    if (mIndicator != null) {
      mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
    for (int i = 0; i < total; i++) {
      float target = 0f;
      if (i == position) {
        target = 1f - positionOffset;
      } else if (i == position + 1) {
        target = positionOffset;
      }
      float old = mEnterState[i];
      if (target == old) {
        continue;
      }
      mEnterState[i] = target;
      if (target > old) {
        mTitles.get(i).onEnter(i, total, target, leftToRight);
      } else {
        mTitles.get(i).onLeave(i, total, 1f - target, leftToRight);
      }
    }
    scrollTitles(position, positionOffset, false);
  }

  @Override
  public void onPageSelected(int position) {
    int total = mTitles.size();
    if (total == 0 || position < 0 || position >= total) {
      return;
    }
    mCurrentIndex = position;
    for (int i = 0; i < total; i++) {
      boolean select = i == position;
      if (mSelected[i] != select) {
        mSelected[i] = select;
        if (select) {
          mTitles.get(i).onSelected(i, total);
        } else {
          mTitles.get(i).onDeselected(i, total);
        }
      }
    }
    if (mIndicator != null) {
      mIndicator.onPageSelected(position);
    }
    if (mScrollState == SCROLL_STATE_IDLE) {
      // Not scrolling (a jump): the titles take their end state at once.
      onPageScrolled(position, 0f, 0);
      scrollTitles(position, 0f, true);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    mScrollState = state;
    if (mIndicator != null) {
      mIndicator.onPageScrollStateChanged(state);
    }
  }

  /** Keeps the title at position (+offset towards the next) in the middle of the scroll view. */
  private void scrollTitles(int position, float offset, boolean smooth) {
    if (mScrollView == null || mPositions.isEmpty()) {
      return;
    }
    int count = mPositions.size();
    PositionData current = mPositions.get(Math.max(0, Math.min(position, count - 1)));
    PositionData next = mPositions.get(Math.max(0, Math.min(position + 1, count - 1)));
    float center = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * offset;
    // The pivot is fixed at the middle, and the titles always follow the pager; in the real
    // CommonNavigator these are only the defaults, which setScrollPivotX and setFollowTouch can
    // change.
    int x = (int) (center - mScrollView.getWidth() / 2f);
    if (smooth) {
      mScrollView.smoothScrollTo(x, 0);
    } else {
      mScrollView.scrollTo(x, 0);
    }
  }
}
