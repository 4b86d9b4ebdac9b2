package com.syrelia.mromall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView for pages that hold a horizontal pager: it takes over a drag only when the drag is
 * more vertical than horizontal, so the pager inside still swipes. Every change of the scroll
 * position is told to the listener.
 */
public class PagerScrollView extends ScrollView {

    public interface scrollViewListener {
        void onScrollChanged(PagerScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public scrollViewListener listener;
    public float downX;
    public float downY;

    public PagerScrollView(Context context) {
        super(context);
    }

    public PagerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(scrollViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is the reference for the whole drag, not the previous move.
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A mostly horizontal drag is left to the child (the image pager).
                if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (listener != null) {
            // Called after the scroll has moved; without a listener nothing is reported.
            listener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
