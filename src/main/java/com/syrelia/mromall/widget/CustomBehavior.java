/*
 * Extends the AppBarLayout behavior so that a running fling of the app bar can be stopped as soon
 * as a new nested scroll arrives. At construction it creates its own OverScroller and uses
 * reflection to place it in the inherited field that the base behavior uses for its fling, so both
 * share one scroller. onNestedPreScroll then aborts that scroller before passing the scroll on,
 * and it ends a non-touch nested scroll once the bar is fully expanded.
 */
package com.syrelia.mromall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;


/**
 * 修复APPbar多次快速滑动后，回滚时，自动顶上去后的呆滞感
 */
public class CustomBehavior extends AppBarLayout.Behavior {

    public OverScroller mScroller;

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        getParentScroller(context);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // computeScrollOffset returns true only while the fling is still running, so the abort is
        // skipped when nothing is animating.
        if (mScroller != null && mScroller.computeScrollOffset()) {
            mScroller.abortAnimation();
        }

        // TYPE_NON_TOUCH marks scroll that comes from the target's own fling, and an offset of 0
        // means the bar is fully expanded, so that fling is stopped once the bar has opened fully.
        if (type == ViewCompat.TYPE_NON_TOUCH && getTopAndBottomOffset() == 0) {
            ViewCompat.stopNestedScroll(target, type);
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }


    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        ev.getActionMasked();
        return super.onTouchEvent(parent, child, ev);
    }

    /**
     * 用自己的OverScroller替换父类通过反射取到的mScroller，以便滑动时能中止惯性动画
     */
    private void getParentScroller(Context context) {
        if (mScroller != null) {
            return;
        }

        mScroller = new OverScroller(context);
        try {
            // The field is looked up by walking up from AppBarLayout.Behavior to the class that
            // declares it. If the lookup fails, mScroller stays
            // unattached and the abort in onNestedPreScroll has no effect.
            Field cls = null;
            for (Class<?> c = AppBarLayout.Behavior.class; c != null && cls == null; c = c.getSuperclass()) {
                try {
                    cls = c.getDeclaredField("scroller");
                } catch (NoSuchFieldException ignoreLevel) {
                    // keep walking up
                }
            }
            cls.setAccessible(true);
            cls.set(this, mScroller);
        } catch (Exception ignore) {

        }

    }

}
