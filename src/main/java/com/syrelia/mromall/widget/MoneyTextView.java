/*
 * Turns every plain text set on the view into a SpannableString carrying two 0.7 relative-size
 * spans. One span covers the first currency sign and the other covers the decimal point plus the
 * digits after it.
 */
package com.syrelia.mromall.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView for prices: the currency sign in front and the decimals behind the point are drawn
 * smaller than the whole amount. The text itself stays as given.
 */
public class MoneyTextView extends AppCompatTextView {

    public static final float SMALL_SIZE = 0.7f;

    public MoneyTextView(Context context) {
        super(context);
    }

    public MoneyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoneyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Text that already has spans is passed through unchanged, so callers can style it
        // themselves; empty text needs no spans.
        if (TextUtils.isEmpty(text) || text instanceof Spanned) {
            super.setText(text, type);
            return;
        }
        String value = text.toString();
        SpannableString spannable = new SpannableString(value);
        int signIndex = indexOfSign(value);
        if (signIndex >= 0) {
            spannable.setSpan(new RelativeSizeSpan(SMALL_SIZE), signIndex, signIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Only the first point after the sign counts. Example: "¥12.50元" puts the sign span on
            // 0..1 and a second span on ".50" (3..6), while "元" stays full size.
            int pointIndex = value.indexOf('.', signIndex);
            if (pointIndex > 0) {
                int end = pointIndex + 1;
                while (end < value.length() && Character.isDigit(value.charAt(end))) {
                    end++;
                }
                spannable.setSpan(new RelativeSizeSpan(SMALL_SIZE), pointIndex, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(spannable, type);
    }

    public int indexOfSign(String value) {
        // The half-width sign is looked for first and the full-width one only when there is none.
        // Without either sign no span is set, not even on the decimals.
        int index = value.indexOf('¥');
        if (index < 0) {
            index = value.indexOf('￥');
        }
        return index;
    }
}
