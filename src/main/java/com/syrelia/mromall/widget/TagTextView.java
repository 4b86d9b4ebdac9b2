/*
 * Shows a text with a fixed tag string after it, the tag drawn by TagSpan as white text at three
 * quarters of the view's text size on a rounded box of tagColor. setContentAndOneSelfTag builds a
 * SpannableString and attaches one TagSpan over the last SELF_TAG.length() characters. The
 * framework then asks the span for its width through getSize and paints it through draw. Both
 * derive the same smaller paint from tagPaint, so the measured and drawn widths agree.
 */
package com.syrelia.mromall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that can show its text followed by the "自营" (self-operated) tag, drawn as a small
 * rounded label.
 */
public class TagTextView extends AppCompatTextView {

    public static final String SELF_TAG = "自营";
    /**
     * Read each time a span draws, so a new colour takes effect at the next redraw, for spans
     * already set as well.
     */
    public int tagColor = Color.parseColor("#E43145");

    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows content with the self-operated tag after it.
     */
    public void setContentAndOneSelfTag(String content) {
        // A null content shows only the tag. For "abc" the text is "abc" plus the tag, five
        // characters, and the span covers indices 3 to 5.
        String text = (content == null ? "" : content) + SELF_TAG;
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new TagSpan(), text.length() - SELF_TAG.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannable);
    }

    /**
     * Draws its characters smaller, in white on a rounded box of the tag colour.
     */
    public class TagSpan extends ReplacementSpan {

        /**
         * Computed once per span from the display density: at density 2 it is 6 px. It serves as
         * side padding, as corner radius, and at half its value as the vertical margin.
         */
        public float padding = 3 * getResources().getDisplayMetrics().density;

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Paint tagPaint = tagPaint(paint);
            // fm is left untouched, so the tag does not change the line height. Example: at text
            // size 40 px the tag is measured at 30 px, and with 6 px padding its width is that
            // measurement plus 12.
            return (int) (tagPaint.measureText(text, start, end) + padding * 2);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Paint tagPaint = tagPaint(paint);
            float width = tagPaint.measureText(text, start, end) + padding * 2;
            Paint.FontMetrics metrics = tagPaint.getFontMetrics();
            // ascent is negative, so boxTop sits above the baseline y; the box reaches half the
            // padding beyond the smaller font's ascent and descent.
            float boxTop = y + metrics.ascent - padding / 2;
            float boxBottom = y + metrics.descent + padding / 2;
            Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            boxPaint.setColor(tagColor);
            canvas.drawRoundRect(new RectF(x, boxTop, x + width, boxBottom), padding, padding, boxPaint);
            tagPaint.setColor(Color.WHITE);
            // Drawn on the original baseline, shifted right by the padding so the text sits
            // between the two side paddings.
            canvas.drawText(text, start, end, x + padding, y, tagPaint);
        }

        public Paint tagPaint(Paint paint) {
            // A copy, so the size and colour changes never touch the TextView's own paint passed
            // in.
            Paint tagPaint = new Paint(paint);
            tagPaint.setTextSize(paint.getTextSize() * 0.75f);
            return tagPaint;
        }
    }
}
