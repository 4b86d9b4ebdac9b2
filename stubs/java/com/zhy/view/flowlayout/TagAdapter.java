// Stand-in for zhy flowlayout's TagAdapter (com.zhy.view.flowlayout), which no registry serves:
// gives a TagFlowLayout one view per item and the items to show as selected at first.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;

public abstract class TagAdapter<T> {
  private final List<T> mTagDatas;
  private final HashSet<Integer> mCheckedPosList = new HashSet<>();
  private Runnable mOnDataChangedListener;

  public TagAdapter(List<T> datas) {
    mTagDatas = datas;
  }

  public int getCount() {
    return mTagDatas == null ? 0 : mTagDatas.size();
  }

  public T getItem(int position) {
    return mTagDatas.get(position);
  }

  public abstract View getView(FlowLayout parent, int position, T t);

  /** The positions shown as selected when the adapter is (re)applied. */
  public void setSelectedList(int... poses) {
    mCheckedPosList.clear();
    if (poses != null) {
      for (int pos : poses) {
        mCheckedPosList.add(pos);
      }
    }
    notifyDataChanged();
  }

  public HashSet<Integer> getPreCheckedList() {
    return mCheckedPosList;
  }

  public void notifyDataChanged() {
    if (mOnDataChangedListener != null) {
      mOnDataChangedListener.run();
    }
  }

  void setOnDataChangedListener(Runnable listener) {
    mOnDataChangedListener = listener;
  }
}
