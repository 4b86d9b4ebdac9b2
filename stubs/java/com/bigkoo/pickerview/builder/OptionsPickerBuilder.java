// Stand-in for Android-PickerView's OptionsPickerBuilder (com.bigkoo.pickerview.builder), which
// no registry serves: collects the settings of an options picker and builds it.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
  private final PickerOptions mPickerOptions = new PickerOptions();

  public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
    mPickerOptions.context = context;
    mPickerOptions.optionsSelectListener = listener;
  }

  /** The caller's layout for the picker; its buttons are wired in customListener. */
  public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) {
    mPickerOptions.layoutRes = res;
    mPickerOptions.customListener = listener;
    return this;
  }

  public OptionsPickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
    mPickerOptions.lineSpacingMultiplier = lineSpacingMultiplier;
    return this;
  }

  public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
    mPickerOptions.textColorCenter = textColorCenter;
    return this;
  }

  public OptionsPickerBuilder setTextColorOut(int textColorOut) {
    mPickerOptions.textColorOut = textColorOut;
    return this;
  }

  public OptionsPickerBuilder setContentTextSize(int textSizeContent) {
    mPickerOptions.textSizeContent = textSizeContent;
    return this;
  }

  /** Background of the wheels. */
  public OptionsPickerBuilder setBgColor(int bgColorWheel) {
    mPickerOptions.bgColorWheel = bgColorWheel;
    return this;
  }

  /** true: the picker shows in a Dialog (getDialog() is then not null). */
  public OptionsPickerBuilder isDialog(boolean isDialog) {
    mPickerOptions.isDialog = isDialog;
    return this;
  }

  public <T> OptionsPickerView<T> build() {
    return new OptionsPickerView<T>(mPickerOptions);
  }
}
