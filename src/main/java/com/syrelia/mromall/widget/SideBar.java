/*
 * Draws the letter column with each letter centred in an equal share of the inner height, and maps
 * a touch's Y position to the share it falls in. The choose index is shared by drawing, touch and
 * setPosition. Touches set it and notify the listener, setPosition sets it silently, and lifting
 * the finger notifies without clearing it. All touch events are consumed once the view has height.
 */
package com.syrelia.mromall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z letter index beside a sorted list. Touching or dragging over a letter tells the
 * listener that letter; lifting the finger tells it that no letter is chosen any more. The list
 * marks the letter of its first visible group with setPosition. With setOtherFlg(true) the "#"
 * group (names that do not start with a letter) is listed first, where it sorts.
 */
public class SideBar extends View {

    public interface OnChooseLetterChangedListener {
        void onChooseLetter(String letter);

        void onNoChooseLetter();
    }

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * Holds either the shared LETTERS array or a 27-entry copy with "#" at index 0; it is never
     * edited in place.
     */
    public String[] letters = LETTERS;
    /**
     * Index into letters of the highlighted entry; -1 highlights none.
     */
    public int choose = -1;
    public OnChooseLetterChangedListener listener;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int normalColor = Color.parseColor("#666666");
    public int chooseColor = Color.parseColor("#E43145");

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTouchingLetterChangedListener(OnChooseLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setOtherFlg(boolean otherFlg) {
        if (otherFlg) {
            String[] withOther = new String[LETTERS.length + 1];
            withOther[0] = "#";
            System.arraycopy(LETTERS, 0, withOther, 1, LETTERS.length);
            letters = withOther;
        } else {
            letters = LETTERS;
        }
        // Indices shift by one between the two arrays, so the old choice is dropped rather than
        // moved onto a different letter.
        choose = -1;
        requestLayout();
        invalidate();
    }

    /**
     * Marks letter as the current one (no listener call).
     */
    public void setPosition(String letter) {
        int index = -1;
        for (int i = 0; i < letters.length; i++) {
            if (letters[i].equals(letter)) {
                index = i;
                break;
            }
        }
        // A letter not in the array gives -1 and clears the highlight; an unchanged index skips
        // the redraw.
        if (index != choose) {
            choose = index;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int width = getWidth();
        if (height <= 0 || letters.length == 0) {
            return;
        }
        float cell = (float) height / letters.length;
        float density = getResources().getDisplayMetrics().density;
        // Text fills 80% of a cell but no more than 12dp, so a short bar shrinks the letters
        // instead of overlapping them.
        paint.setTextSize(Math.min(cell * 0.8f, 12 * density));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? chooseColor : normalColor);
            paint.setFakeBoldText(i == choose);
            // The baseline is centred in cell i by taking half of ascent plus descent off the
            // cell's middle.
            float y = getPaddingTop() + cell * i + cell / 2f - (paint.ascent() + paint.descent()) / 2f;
            canvas.drawText(letters[i], width / 2f, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0) {
            return super.dispatchTouchEvent(event);
        }
        // Example: with an inner height of 520 and 26 letters, a touch 110px below the top padding
        // gives 110 / 520 * 26 = 5.5, truncated to 5, which is "F". The cast truncates toward
        // zero, so a touch less than one cell above the top still yields 0.
        int index = (int) ((event.getY() - getPaddingTop()) / height * letters.length);
        switch (event.getAction()) {
            // The highlight stays on the last letter; only the listener is told the choice has
            // ended.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onNoChooseLetter();
                }
                invalidate();
                break;
            default:
                // Moves within one letter are not reported again, but each new press reports its
                // letter even if it is the same one.
                if (index >= 0 && index < letters.length
                        && (index != choose || event.getAction() == MotionEvent.ACTION_DOWN)) {
                    choose = index;
                    if (listener != null) {
                        listener.onChooseLetter(letters[index]);
                    }
                    invalidate();
                }
                break;
        }
        return true;
    }
}
