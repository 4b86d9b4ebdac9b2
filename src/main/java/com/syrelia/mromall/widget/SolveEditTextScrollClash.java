package com.syrelia.mromall.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Lets a multi-line EditText inside a ScrollView scroll its own text: while the finger is down on
 * an EditText that can scroll, the parents are asked not to take the touch.
 */
public class SolveEditTextScrollClash implements View.OnTouchListener {

    public EditText editText;

    public SolveEditTextScrollClash(EditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only for this EditText, and only while its text can scroll.
        if (view == editText && canVerticalScroll(editText)) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The parents may take touches again once the finger lifts.
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // False, so the EditText still handles the touch itself (cursor, text scrolling).
        return false;
    }

    /**
     * True when the text is taller than the room the EditText gives it.
     */
    public boolean canVerticalScroll(EditText editText) {
        if (editText.getLayout() == null) {
            // Before the first layout there is no text height to compare, so it counts as not
            // scrollable.
            return false;
        }
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        // Text height minus the visible room. Example: 600 px of text in a 400 px room gives 200.
        int scrollDifference = scrollRange - scrollExtent;
        if (scrollDifference == 0) {
            return false;
        }
        // A negative difference (short text) is false at scroll 0.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
}
