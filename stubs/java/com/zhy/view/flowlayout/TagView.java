// Stand-in for zhy flowlayout's TagView (com.zhy.view.flowlayout), which no registry serves:
// the checkable frame a TagFlowLayout wraps round each tag (state_checked when selected).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class TagView extends FrameLayout implements Checkable {
  private static final int[] CHECK_STATE = new int[] {android.R.attr.state_checked};
  private boolean mChecked;

  public TagView(Context context) {
    super(context);
  }

  @Override
  protected int[] onCreateDrawableState(int extraSpace) {
    int[] states = super.onCreateDrawableState(extraSpace + 1);
    if (isChecked()) {
      mergeDrawableStates(states, CHECK_STATE);
    }
    return states;
  }

  @Override
  public void setChecked(boolean checked) {
    if (mChecked != checked) {
      mChecked = checked;
      refreshDrawableState();
    }
  }

  @Override
  public boolean isChecked() {
    return mChecked;
  }

  @Override
  public void toggle() {
    setChecked(!mChecked);
  }
}
