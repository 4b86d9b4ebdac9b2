// Stand-in for MagicIndicator's CommonPagerTitleView (net.lucode.hackware.magicindicator.
// buildins.commonnavigator.titles), which no registry serves: a title made of any layout; the
// navigator's calls are handed to the caller's OnPagerTitleChangeListener.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonPagerTitleView extends FrameLayout implements IPagerTitleView {
  private OnPagerTitleChangeListener mListener;

  public CommonPagerTitleView(Context context) {
    super(context);
  }

  /** Inflates the layout into this title; its views are then found with findViewById. */
  public void setContentView(int layoutId) {
    removeAllViews();
    // The real CommonPagerTitleView makes inflated content fill the title; this stub keeps the
    // layout root's own size and centres it when the root sets no gravity.
    View content = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
    ViewGroup.LayoutParams lp = content.getLayoutParams();
    if (lp instanceof LayoutParams && ((LayoutParams) lp).gravity == -1) {
      ((LayoutParams) lp).gravity = Gravity.CENTER;
    }
    addView(content);
  }

  public void setOnPagerTitleChangeListener(OnPagerTitleChangeListener listener) {
    mListener = listener;
  }

  @Override
  public void onSelected(int index, int totalCount) {
    if (mListener != null) {
      mListener.onSelected(index, totalCount);
    }
  }

  @Override
  public void onDeselected(int index, int totalCount) {
    if (mListener != null) {
      mListener.onDeselected(index, totalCount);
    }
  }

  @Override
  public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    if (mListener != null) {
      mListener.onLeave(index, totalCount, leavePercent, leftToRight);
    }
  }

  @Override
  public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    if (mListener != null) {
      mListener.onEnter(index, totalCount, enterPercent, leftToRight);
    }
  }

  public interface OnPagerTitleChangeListener {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
  }
}
