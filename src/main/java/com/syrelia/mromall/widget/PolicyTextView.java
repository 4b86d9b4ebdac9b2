package com.syrelia.mromall.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView for policy and notice texts. In policy mode (setPolicy) a tapped link leaves no
 * highlight behind. With setFirstBold the first part of the text, up to and including the first
 * colon (or the first line when there is none), is drawn bold.
 */
public class PolicyTextView extends AppCompatTextView {

    public boolean policy;
    public boolean firstBold;

    public PolicyTextView(Context context) {
        super(context);
    }

    public PolicyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolicyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPolicy(boolean policy) {
        this.policy = policy;
        if (policy) {
            // Turning policy off again does not bring back the old highlight colour.
            setHighlightColor(Color.TRANSPARENT);
        }
    }

    public void setFirstBold(boolean firstBold) {
        // Only stores the flag: it must be set before setText, because text set earlier is not
        // restyled.
        this.firstBold = firstBold;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!firstBold || TextUtils.isEmpty(text)) {
            super.setText(text, type);
            return;
        }
        // The bold span covers 0 up to firstSegmentEnd; any spans already on the text are copied
        // along.
        SpannableString spannable = new SpannableString(text);
        String value = text.toString();
        int end = firstSegmentEnd(value);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(spannable, BufferType.SPANNABLE);
    }

    public int firstSegmentEnd(String value) {
        // Whichever colon comes first wins, full-width or ASCII.
        int end = -1;
        for (char c : new char[]{'：', ':'}) {
            int index = value.indexOf(c);
            if (index >= 0 && (end < 0 || index < end)) {
                end = index;
            }
        }
        if (end >= 0) {
            // The colon is bold as well. Example: "Note：read\nmore" bolds "Note：" (end 5).
            return end + 1;
        }
        int lineEnd = value.indexOf('\n');
        // Without a colon, the first line (the newline itself excluded) is bold, or all of the
        // text when there is only one line.
        return lineEnd >= 0 ? lineEnd : value.length();
    }
}
