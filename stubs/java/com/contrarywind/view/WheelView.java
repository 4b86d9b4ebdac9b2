// Stand-in for the wheel of Android-PickerView (com.contrarywind.view.WheelView, contrarywind
// wheelview), which no registry serves: a vertical list of texts that is dragged, flung or
// tapped and settles on one item, shown in the middle between two lines.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
  private static final int VISIBLE_ITEMS = 5;

  private final List<String> mItems = new ArrayList<>();
  private int mCurrentItem;
  /** Scroll position in pixels: item i is in the middle at i * itemHeight. */
  private float mOffset;
  private float mLineSpacingMultiplier = 1.6f;
  private int mTextColorCenter = 0xFF2A2A2A;
  private int mTextColorOut = 0xFFA8A8A8;
  private final int mDividerColor = 0xFFD5D5D5;
  private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint mDividerPaint = new Paint();

  private final OverScroller mScroller;
  private VelocityTracker mVelocityTracker;
  private final int mTouchSlop;
  private final int mMinFlingVelocity;
  private final int mMaxFlingVelocity;
  private float mDownY;
  private float mLastY;
  private boolean mDragging;
  private boolean mFlinging;
  private boolean mSettling;
  private OnItemSelectedListener mListener;

  public WheelView(Context context) {
    this(context, null);
  }

  public WheelView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mScroller = new OverScroller(context);
    ViewConfiguration configuration = ViewConfiguration.get(context);
    mTouchSlop = configuration.getScaledTouchSlop();
    mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    mTextPaint.setTextAlign(Paint.Align.CENTER);
    setTextSize(18);
    mDividerPaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
  }

  public void setItems(List<?> items) {
    mItems.clear();
    if (items != null) {
      for (Object item : items) {
        mItems.add(String.valueOf(item));
      }
    }
    setCurrentItem(mCurrentItem);
    requestLayout();
  }

  public void setCurrentItem(int index) {
    mScroller.forceFinished(true);
    mFlinging = false;
    mSettling = false;
    mCurrentItem = Math.max(0, Math.min(index, mItems.size() - 1));
    mOffset = mCurrentItem * itemHeight();
    invalidate();
  }

  public int getCurrentItem() {
    return mCurrentItem;
  }

  public void setOnItemSelectedListener(OnItemSelectedListener listener) {
    mListener = listener;
  }

  /** Text size in sp. */
  public void setTextSize(float size) {
    // The library's WheelView multiplies the size by the screen density and ignores a size of zero
    // or less; this stub converts it as sp and accepts any value.
    mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
        getResources().getDisplayMetrics()));
    mOffset = mCurrentItem * itemHeight();
    requestLayout();
    invalidate();
  }

  public void setTextColorCenter(int color) {
    mTextColorCenter = color;
    invalidate();
  }

  public void setTextColorOut(int color) {
    mTextColorOut = color;
    invalidate();
  }

  public void setLineSpacingMultiplier(float multiplier) {
    // The library ignores a multiplier of zero and clamps any other value to between 1 and 4; this
    // stub stores whatever it is given.
    mLineSpacingMultiplier = multiplier;
    mOffset = mCurrentItem * itemHeight();
    requestLayout();
    invalidate();
  }

  private float itemHeight() {
    return mTextPaint.getTextSize() * mLineSpacingMultiplier;
  }

  private float maxOffset() {
    return Math.max(0, mItems.size() - 1) * itemHeight();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    float textWidth = 0;
    for (String item : mItems) {
      textWidth = Math.max(textWidth, mTextPaint.measureText(item));
    }
    int width = (int) textWidth + getPaddingLeft() + getPaddingRight();
    int height = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float itemHeight = itemHeight();
    float centerY = getHeight() / 2f;
    float centerX = getWidth() / 2f;
    Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
    float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
    int first = (int) Math.floor((mOffset - centerY) / itemHeight) - 1;
    int last = (int) Math.ceil((mOffset + centerY) / itemHeight) + 1;
    for (int i = Math.max(0, first); i <= last && i < mItems.size(); i++) {
      float itemCenter = centerY + i * itemHeight - mOffset;
      boolean center = Math.abs(itemCenter - centerY) < itemHeight / 2f;
      mTextPaint.setColor(center ? mTextColorCenter : mTextColorOut);
      canvas.drawText(mItems.get(i), centerX, itemCenter + baselineShift, mTextPaint);
    }
    mDividerPaint.setColor(mDividerColor);
    canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, mDividerPaint);
    canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, mDividerPaint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (mItems.isEmpty()) {
      return false;
    }
    if (mVelocityTracker == null) {
      mVelocityTracker = VelocityTracker.obtain();
    }
    mVelocityTracker.addMovement(event);
    float y = event.getY();
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        mScroller.forceFinished(true);
        mFlinging = false;
        mSettling = false;
        mDownY = y;
        mLastY = y;
        mDragging = false;
        if (getParent() != null) {
          getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
      case MotionEvent.ACTION_MOVE:
        if (!mDragging && Math.abs(y - mDownY) > mTouchSlop) {
          mDragging = true;
        }
        if (mDragging) {
          mOffset = Math.max(0, Math.min(mOffset - (y - mLastY), maxOffset()));
          invalidate();
        }
        mLastY = y;
        return true;
      case MotionEvent.ACTION_UP:
        if (mDragging) {
          mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
          float velocity = mVelocityTracker.getYVelocity();
          if (Math.abs(velocity) > mMinFlingVelocity) {
            mFlinging = true;
            mScroller.fling(0, (int) mOffset, 0, (int) -velocity, 0, 0, 0, (int) maxOffset());
            postInvalidateOnAnimation();
          } else {
            settle();
          }
        } else {
          // A tap on a row above or below the middle moves that row into the middle.
          int rows = Math.round((y - getHeight() / 2f) / itemHeight());
          settleTo(mCurrentItem + rows);
        }
        releaseTracker();
        return true;
      case MotionEvent.ACTION_CANCEL:
        settle();
        releaseTracker();
        return true;
      default:
        return true;
    }
  }

  private void releaseTracker() {
    if (mVelocityTracker != null) {
      mVelocityTracker.recycle();
      mVelocityTracker = null;
    }
    mDragging = false;
  }

  private void settle() {
    settleTo(Math.round(mOffset / itemHeight()));
  }

  private void settleTo(int index) {
    index = Math.max(0, Math.min(index, mItems.size() - 1));
    mSettling = true;
    mScroller.startScroll(0, (int) mOffset, 0, (int) (index * itemHeight() - mOffset), 200);
    postInvalidateOnAnimation();
  }

  @Override
  public void computeScroll() {
    if (mScroller.computeScrollOffset()) {
      mOffset = mScroller.getCurrY();
      postInvalidateOnAnimation();
    } else if (mFlinging) {
      mFlinging = false;
      settle();
    } else if (mSettling) {
      mSettling = false;
      int index = Math.max(0, Math.min(Math.round(mOffset / itemHeight()), mItems.size() - 1));
      mOffset = index * itemHeight();
      invalidate();
      if (index != mCurrentItem) {
        mCurrentItem = index;
        if (mListener != null) {
          mListener.onItemSelected(index);
        }
      }
    }
  }

  /**
   * The library declares this listener as its own type,
   * com.contrarywind.listener.OnItemSelectedListener, rather than nesting it in WheelView.
   */
  public interface OnItemSelectedListener {
    void onItemSelected(int index);
  }
}
