/*
 * Draws the sign-in week straight onto the canvas. onMeasure takes the full offered width and
 * about 56dp of height. onDraw splits the inner width into seven equal cells, each with a circle,
 * its day number and a label below, joined by six line segments. updateWeekDayProgress stores the
 * signed index and redraws, and the colour of every circle and segment is worked out from that
 * index.
 */
package com.syrelia.mromall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The week of daily sign-in: seven day circles joined by a line. The days up to the signed day
 * index (0..6) are drawn as done; -1 means no day of this week is signed.
 */
public class MySignView extends View {

    public static final int DAYS = 7;
    public int signedIndex = -1;
    public Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int doneColor = Color.parseColor("#FF8A00");
    public int undoneColor = Color.parseColor("#E5E5E5");

    public MySignView(Context context) {
        super(context);
    }

    public MySignView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void updateWeekDayProgress(int dayIndex) {
        // There is no range check: 6 or more marks every day, and anything below 0 marks none.
        signedIndex = dayIndex;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int wanted = (int) (56 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        // Padding is subtracted so the cells sit inside it; a view not yet laid out draws nothing.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return;
        }
        float cell = (float) width / DAYS;
        // Half a cell less 2dp, capped at 12dp. At 700px wide and density 2 the cell is 100, so
        // the radius is min(46, 24) = 24.
        float radius = Math.min(cell / 2f - 2 * density, 12 * density);
        float cy = getPaddingTop() + radius + 4 * density;

        linePaint.setStrokeWidth(2 * density);
        for (int i = 0; i < DAYS - 1; i++) {
            float startX = getPaddingLeft() + cell * (i + 0.5f) + radius;
            float endX = getPaddingLeft() + cell * (i + 1.5f) - radius;
            // A segment joins day i to day i+1 and is marked done only when both days are. For
            // example, signedIndex 2 colours segments 0 and 1 and circles 0 to 2.
            linePaint.setColor(i < signedIndex ? doneColor : undoneColor);
            canvas.drawLine(startX, cy, endX, cy, linePaint);
        }

        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < DAYS; i++) {
            float cx = getPaddingLeft() + cell * (i + 0.5f);
            boolean done = i <= signedIndex;
            circlePaint.setColor(done ? doneColor : undoneColor);
            canvas.drawCircle(cx, cy, radius, circlePaint);

            textPaint.setTextSize(11 * density);
            textPaint.setColor(done ? Color.WHITE : Color.GRAY);
            // Subtracting half of ascent plus descent centres the digit vertically on the circle.
            canvas.drawText(String.valueOf(i + 1), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);

            textPaint.setColor(done ? doneColor : Color.GRAY);
            canvas.drawText((i + 1) + "天", cx, cy + radius + 16 * density, textPaint);
        }
    }
}
