// Stand-in for Android-PickerView's PickerOptions (com.bigkoo.pickerview.configure), which no
// registry serves: the settings an OptionsPickerBuilder collects for its OptionsPickerView.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {
  public Context context;
  public OnOptionsSelectListener optionsSelectListener;
  public int layoutRes;
  public CustomListener customListener;
  public float lineSpacingMultiplier = 1.6f;
  public int textColorCenter = 0xFF2A2A2A;
  public int textColorOut = 0xFFA8A8A8;
  /** sp */
  public int textSizeContent = 18;
  public int bgColorWheel = 0xFFFFFFFF;
  public boolean isDialog;
}
