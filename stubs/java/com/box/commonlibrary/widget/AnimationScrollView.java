// Stand-in for the maker's com.box.commonlibrary.widget.AnimationScrollView (their common
// library, which no registry serves): a NestedScrollView that reports every scroll change to
// its ScrollViewListener.
package com.box.commonlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class AnimationScrollView extends NestedScrollView {
  private ScrollViewListener mScrollViewListener;

  public AnimationScrollView(Context context) {
    super(context);
  }

  public AnimationScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AnimationScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setScrollViewListener(ScrollViewListener scrollViewListener) {
    mScrollViewListener = scrollViewListener;
  }

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    if (mScrollViewListener != null) {
      mScrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
    }
  }

  public interface ScrollViewListener {
    void onScrollChanged(AnimationScrollView scrollView, int x, int y, int oldx, int oldy);
  }
}
