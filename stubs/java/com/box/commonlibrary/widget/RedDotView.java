// Stand-in for the maker's com.box.commonlibrary.widget.RedDotView (their common library, which
// no registry serves): a count badge, small white text centred on a red round (pill when wider)
// background. Text colour, size and background given in the layout are kept.
package com.box.commonlibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class RedDotView extends AppCompatTextView {
  private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

  public RedDotView(Context context) {
    this(context, null);
  }

  public RedDotView(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.textViewStyle);
  }

  public RedDotView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    float density = context.getResources().getDisplayMetrics().density;
    setGravity(Gravity.CENTER);
    setSingleLine();
    setIncludeFontPadding(false);
    if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "textColor") == null) {
      setTextColor(Color.WHITE);
    }
    if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "textSize") == null) {
      setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
    }
    if (getBackground() == null) {
      GradientDrawable dot = new GradientDrawable();
      dot.setColor(Color.RED);
      dot.setCornerRadius(100 * density);
      setBackground(dot);
      int size = (int) (16 * density + 0.5f);
      setMinWidth(size);
      setMinHeight(size);
      int padding = (int) (4 * density + 0.5f);
      setPadding(padding, 0, padding, 0);
    }
  }
}
