// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview.view), which no
// registry serves: one to three linked wheels (a change on a level reloads the levels below it)
// under the caller's own layout, shown in a Dialog or over the activity, handing the chosen
// indexes to the OnOptionsSelectListener on returnData().
// The wheels are the com.contrarywind.view.WheelView views found in the caller's layout, in
// order; the missing ones are added beside them (or in a row under the layout).
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
  private final PickerOptions mPickerOptions;
  private final FrameLayout mRootView;
  private final FrameLayout mContentContainer;
  private final List<WheelView> mWheels = new ArrayList<>();
  private Dialog mDialog;

  private List<T> mOptions1Items;
  private List<List<T>> mOptions2Items;
  private List<List<List<T>>> mOptions3Items;

  public OptionsPickerView(PickerOptions pickerOptions) {
    mPickerOptions = pickerOptions;
    Context context = pickerOptions.context;

    mRootView = new FrameLayout(context);
    mContentContainer = new FrameLayout(context);
    mContentContainer.setClickable(true);
    mRootView.addView(mContentContainer, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    LinearLayout body = new LinearLayout(context);
    body.setOrientation(LinearLayout.VERTICAL);
    mContentContainer.addView(body, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    View customView = null;
    if (pickerOptions.layoutRes != 0) {
      customView = LayoutInflater.from(context).inflate(pickerOptions.layoutRes, body, false);
      body.addView(customView);
      findWheels(customView);
    }
    ViewGroup wheelRow;
    // With no layoutRes the stub builds only a bare row of wheels, with no title, confirm or
    // cancel button, unlike Android-PickerView, whose default layout has them; here the picker
    // answers only when the caller itself calls returnData.
    if (mWheels.isEmpty()) {
      LinearLayout row = new LinearLayout(context);
      row.setOrientation(LinearLayout.HORIZONTAL);
      body.addView(row, new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      wheelRow = row;
    } else {
      wheelRow = (ViewGroup) mWheels.get(0).getParent();
    }
    while (mWheels.size() < 3) {
      WheelView wheel = new WheelView(context);
      wheelRow.addView(wheel, wheelRow instanceof LinearLayout
          ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
          : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      mWheels.add(wheel);
    }
    wheelRow.setBackgroundColor(pickerOptions.bgColorWheel);
    for (WheelView wheel : mWheels) {
      wheel.setTextSize(pickerOptions.textSizeContent);
      wheel.setTextColorCenter(pickerOptions.textColorCenter);
      wheel.setTextColorOut(pickerOptions.textColorOut);
      wheel.setLineSpacingMultiplier(pickerOptions.lineSpacingMultiplier);
    }
    mWheels.get(0).setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(int index) {
        fillSecond(mWheels.get(1).getCurrentItem());
        fillThird(mWheels.get(2).getCurrentItem());
      }
    });
    mWheels.get(1).setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(int index) {
        fillThird(mWheels.get(2).getCurrentItem());
      }
    });

    if (pickerOptions.customListener != null) {
      pickerOptions.customListener.customLayout(customView != null ? customView : body);
    }

    if (pickerOptions.isDialog) {
      mDialog = new Dialog(context);
      mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      mDialog.setContentView(mRootView);
      mDialog.setCancelable(true);
      Window window = mDialog.getWindow();
      if (window != null) {
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      }
    } else {
      // Over the activity: the dimmed area round the picker closes it when tapped.
      mRootView.setBackgroundColor(0x60000000);
      mRootView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dismiss();
        }
      });
    }
  }

  private void findWheels(View view) {
    if (view instanceof WheelView) {
      mWheels.add((WheelView) view);
    } else if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount() && mWheels.size() < 3; i++) {
        findWheels(group.getChildAt(i));
      }
    }
  }

  /** Shows the options: only the first level, the first two, or all three (the others may be null). */
  public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
    mOptions1Items = options1Items;
    mOptions2Items = options2Items;
    mOptions3Items = options3Items;
    mWheels.get(1).setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
    mWheels.get(2).setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
    mWheels.get(0).setItems(options1Items);
    setSelectOptions(0, 0, 0);
  }

  public void setSelectOptions(int option1, int option2, int option3) {
    mWheels.get(0).setCurrentItem(option1);
    fillSecond(option2);
    fillThird(option3);
  }

  private void fillSecond(int select) {
    if (mOptions2Items == null) {
      return;
    }
    int first = mWheels.get(0).getCurrentItem();
    List<T> items = first < mOptions2Items.size() ? mOptions2Items.get(first) : Collections.<T>emptyList();
    mWheels.get(1).setItems(items);
    mWheels.get(1).setCurrentItem(select);
  }

  private void fillThird(int select) {
    if (mOptions3Items == null) {
      return;
    }
    int first = mWheels.get(0).getCurrentItem();
    int second = mWheels.get(1).getCurrentItem();
    List<T> items = Collections.emptyList();
    if (first < mOptions3Items.size() && mOptions3Items.get(first) != null
        && second < mOptions3Items.get(first).size()) {
      items = mOptions3Items.get(first).get(second);
    }
    mWheels.get(2).setItems(items);
    mWheels.get(2).setCurrentItem(select);
  }

  /** Hands the current index of each wheel to the OnOptionsSelectListener. */
  public void returnData() {
    if (mPickerOptions.optionsSelectListener != null) {
      mPickerOptions.optionsSelectListener.onOptionsSelect(mWheels.get(0).getCurrentItem(),
          mWheels.get(1).getCurrentItem(), mWheels.get(2).getCurrentItem(), null);
    }
  }

  /**
   * Shows at once, with no slide-in animation, unlike Android-PickerView, which animates the
   * content in from the bottom.
   */
  public void show() {
    if (isShowing()) {
      return;
    }
    if (mDialog != null) {
      mDialog.show();
      Window window = mDialog.getWindow();
      if (window != null) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      }
      return;
    }
    Activity activity = findActivity(mPickerOptions.context);
    if (activity != null) {
      ViewGroup content = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
      content.addView(mRootView, new FrameLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
  }

  /**
   * Closes at once, with no slide-out animation, unlike Android-PickerView, which removes the
   * picker only after its out animation ends.
   */
  public void dismiss() {
    if (mDialog != null) {
      mDialog.dismiss();
    } else if (mRootView.getParent() != null) {
      ((ViewGroup) mRootView.getParent()).removeView(mRootView);
    }
  }

  public boolean isShowing() {
    if (mDialog != null) {
      return mDialog.isShowing();
    }
    return mRootView.getParent() != null;
  }

  /** The Dialog the picker shows in; null unless the builder set isDialog(true). */
  public Dialog getDialog() {
    return mDialog;
  }

  /** The picker's container; its parent is a FrameLayout. */
  public ViewGroup getDialogContainerLayout() {
    return mContentContainer;
  }

  private static Activity findActivity(Context context) {
    while (context instanceof ContextWrapper) {
      if (context instanceof Activity) {
        return (Activity) context;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }
    return null;
  }
}
