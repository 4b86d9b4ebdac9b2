// Stand-in for zhy flowlayout's TagFlowLayout (com.zhy.view.flowlayout), which no registry
// serves: a FlowLayout filled from a TagAdapter. Each tag sits in a checkable TagView; a click
// toggles its selection (at most setMaxSelectCount tags, one replacing the other when the
// count is 1) and is then reported to the OnTagClickListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
  private TagAdapter mTagAdapter;
  private int mSelectedMax = -1;
  private final Set<Integer> mSelectedView = new HashSet<>();
  private OnTagClickListener mOnTagClickListener;

  public TagFlowLayout(Context context) {
    super(context);
  }

  public TagFlowLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
    mOnTagClickListener = onTagClickListener;
  }

  public void setAdapter(TagAdapter adapter) {
    mTagAdapter = adapter;
    mTagAdapter.setOnDataChangedListener(new Runnable() {
      @Override
      public void run() {
        mSelectedView.clear();
        changeAdapter();
      }
    });
    mSelectedView.clear();
    changeAdapter();
  }

  /** At most this many tags are selected at once; -1 for no limit. */
  public void setMaxSelectCount(int count) {
    if (mSelectedView.size() > count && count >= 0) {
      for (Integer pos : mSelectedView) {
        setChildChecked(pos, false);
      }
      mSelectedView.clear();
    }
    mSelectedMax = count;
  }

  @SuppressWarnings("unchecked")
  private void changeAdapter() {
    removeAllViews();
    TagAdapter adapter = mTagAdapter;
    HashSet<Integer> preChecked = adapter.getPreCheckedList();
    float density = getContext().getResources().getDisplayMetrics().density;
    for (int i = 0; i < adapter.getCount(); i++) {
      View tagView = adapter.getView(this, i, adapter.getItem(i));
      TagView container = new TagView(getContext());
      tagView.setDuplicateParentStateEnabled(true);
      if (tagView.getLayoutParams() != null) {
        container.setLayoutParams(tagView.getLayoutParams());
      } else {
        MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int margin = (int) (5 * density + 0.5f);
        lp.setMargins(margin, margin, margin, margin);
        container.setLayoutParams(lp);
      }
      container.addView(tagView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      addView(container);
      if (preChecked.contains(i)) {
        container.setChecked(true);
        mSelectedView.add(i);
      }
      final int position = i;
      container.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          doSelect(position);
          if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
          }
        }
      });
    }
  }

  /**
   * The library's TagFlowLayout also passes the new set of selected positions to an
   * OnSelectListener after each change. This stub has no such listener, so callers learn of a
   * change only through OnTagClickListener.
   */
  private void doSelect(int position) {
    if (mSelectedView.contains(position)) {
      setChildChecked(position, false);
      mSelectedView.remove(position);
      return;
    }
    if (mSelectedMax == 1 && mSelectedView.size() == 1) {
      Integer previous = mSelectedView.iterator().next();
      setChildChecked(previous, false);
      mSelectedView.clear();
    } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
      return;
    }
    setChildChecked(position, true);
    mSelectedView.add(position);
  }

  private void setChildChecked(int position, boolean checked) {
    View child = getChildAt(position);
    if (child instanceof TagView) {
      ((TagView) child).setChecked(checked);
    }
  }

  public interface OnTagClickListener {
    boolean onTagClick(View view, int position, FlowLayout parent);
  }
}
