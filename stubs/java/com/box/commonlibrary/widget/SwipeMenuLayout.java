// Stand-in for the maker's com.box.commonlibrary.widget.SwipeMenuLayout (their common library,
// which no registry serves): a list row whose first child is the content (full width) and whose
// other children are menu buttons on its right, revealed by swiping left. On release the row
// snaps open or closed; a tap on the content of an open row closes it. Taps that are not
// swipes reach the children. setSwipeEnable(false) keeps the row closed.
package com.box.commonlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

public class SwipeMenuLayout extends ViewGroup {
  private final OverScroller mScroller;
  private final int mTouchSlop;
  private final int mMinFlingVelocity;
  private boolean mSwipeEnable = true;
  private int mMenuWidth;
  private float mDownX;
  private float mDownY;
  private float mLastX;
  private boolean mSwiping;
  private VelocityTracker mVelocityTracker;

  public SwipeMenuLayout(Context context) {
    this(context, null);
  }

  public SwipeMenuLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mScroller = new OverScroller(context);
    ViewConfiguration configuration = ViewConfiguration.get(context);
    mTouchSlop = configuration.getScaledTouchSlop();
    mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    setClickable(true);
  }

  public void setSwipeEnable(boolean swipeEnable) {
    mSwipeEnable = swipeEnable;
    if (!swipeEnable) {
      mScroller.forceFinished(true);
      scrollTo(0, 0);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int count = getChildCount();
    if (count == 0) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }
    View content = getChildAt(0);
    measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
    MarginLayoutParams contentLp = (MarginLayoutParams) content.getLayoutParams();
    int contentHeight = content.getMeasuredHeight() + contentLp.topMargin + contentLp.bottomMargin;
    int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
    int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
        ? content.getMeasuredWidth() + contentLp.leftMargin + contentLp.rightMargin + getPaddingLeft() + getPaddingRight()
        : MeasureSpec.getSize(widthMeasureSpec);
    setMeasuredDimension(width, height);

    // The content fills the row; the menu buttons take the row's height.
    int innerHeight = height - getPaddingTop() - getPaddingBottom();
    content.measure(
        MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()
            - contentLp.leftMargin - contentLp.rightMargin), MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight - contentLp.topMargin - contentLp.bottomMargin),
            MeasureSpec.EXACTLY));
    mMenuWidth = 0;
    for (int i = 1; i < count; i++) {
      View menu = getChildAt(i);
      if (menu.getVisibility() == GONE) {
        continue;
      }
      MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
      int childWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
          lp.leftMargin + lp.rightMargin, lp.width);
      menu.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(
          Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY));
      mMenuWidth += menu.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int x = getPaddingLeft();
    int top = getPaddingTop();
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }
      MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
      int left = x + lp.leftMargin;
      child.layout(left, top + lp.topMargin, left + child.getMeasuredWidth(),
          top + lp.topMargin + child.getMeasuredHeight());
      x = left + child.getMeasuredWidth() + lp.rightMargin;
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        mScroller.forceFinished(true);
        mDownX = ev.getX();
        mDownY = ev.getY();
        mLastX = mDownX;
        mSwiping = false;
        break;
      case MotionEvent.ACTION_MOVE:
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (mSwipeEnable && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
          mSwiping = true;
          mLastX = ev.getX();
          if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
          }
          return true;
        }
        break;
      case MotionEvent.ACTION_UP:
        // A tap on the content of an open row closes it instead of reaching the content.
        if (getScrollX() > 0 && ev.getX() + getScrollX() < getWidth()) {
          smoothScrollTo(0);
          return true;
        }
        break;
      default:
        break;
    }
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (mVelocityTracker == null) {
      mVelocityTracker = VelocityTracker.obtain();
    }
    mVelocityTracker.addMovement(ev);
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        mDownX = ev.getX();
        mDownY = ev.getY();
        mLastX = mDownX;
        return true;
      case MotionEvent.ACTION_MOVE:
        if (!mSwiping && mSwipeEnable && Math.abs(ev.getX() - mDownX) > mTouchSlop
            && Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY)) {
          mSwiping = true;
          if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
          }
        }
        if (mSwiping) {
          int x = (int) (getScrollX() + mLastX - ev.getX());
          scrollTo(Math.max(0, Math.min(x, mMenuWidth)), 0);
        }
        mLastX = ev.getX();
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (mSwiping) {
          mVelocityTracker.computeCurrentVelocity(1000);
          float velocity = mVelocityTracker.getXVelocity();
          boolean open;
          if (Math.abs(velocity) > mMinFlingVelocity) {
            open = velocity < 0;
          } else {
            open = getScrollX() > mMenuWidth / 2;
          }
          smoothScrollTo(open ? mMenuWidth : 0);
        } else if (getScrollX() > 0) {
          smoothScrollTo(0);
        }
        mSwiping = false;
        mVelocityTracker.recycle();
        mVelocityTracker = null;
        return true;
      default:
        return true;
    }
  }

  private void smoothScrollTo(int x) {
    mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
    postInvalidateOnAnimation();
  }

  @Override
  public void computeScroll() {
    if (mScroller.computeScrollOffset()) {
      scrollTo(mScroller.getCurrX(), 0);
      postInvalidateOnAnimation();
    }
  }

  @Override
  public LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new MarginLayoutParams(getContext(), attrs);
  }

  @Override
  protected LayoutParams generateDefaultLayoutParams() {
    return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
  }

  @Override
  protected LayoutParams generateLayoutParams(LayoutParams p) {
    if (p instanceof MarginLayoutParams) {
      return new MarginLayoutParams((MarginLayoutParams) p);
    }
    return new MarginLayoutParams(p);
  }

  @Override
  protected boolean checkLayoutParams(LayoutParams p) {
    return p instanceof MarginLayoutParams;
  }
}
