/*
 * Detects the soft keyboard showing or hiding by measuring the decor view's visible window frame
 * on every global layout pass. The first pass only records a baseline height. After that, a shrink
 * of more than THRESHOLD pixels reports keyboardShow and a growth of more than THRESHOLD reports
 * keyboardHide, with the difference as the height, and either one resets the baseline. observe,
 * registerListener and register just call setListener. Each call adds one more layout listener,
 * and nothing in this class removes it.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘弹出/收起：可见区域高度变化超过 200px 视为键盘状态改变
 */
public final class KeyboardHeightUtils {

    private static final int THRESHOLD = 200;

    public interface OnKeyboardChangeListener {
        void keyboardShow(int height);

        void keyboardHide(int height);
    }

    private KeyboardHeightUtils() {
    }

    public static void setListener(Activity activity, final OnKeyboardChangeListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        final View decor = activity.getWindow().getDecorView();
        decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Baseline visible height; 0 means no layout has been measured yet.
            int visibleHeight;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decor.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                if (visibleHeight == height) {
                    return;
                }
                // Example: with a baseline of 1800, a height of 1000 reports show(800) and sets
                // the baseline to 1000, and a later 1800 reports hide(800). A change of 200 or
                // less leaves the baseline as it was, so later heights are still compared with the
                // old value.
                if (visibleHeight - height > THRESHOLD) {
                    listener.keyboardShow(visibleHeight - height);
                    visibleHeight = height;
                } else if (height - visibleHeight > THRESHOLD) {
                    listener.keyboardHide(height - visibleHeight);
                    visibleHeight = height;
                }
            }
        });
    }

    public static void observe(Activity activity, OnKeyboardChangeListener listener) {
        setListener(activity, listener);
    }

    public static void registerListener(Activity activity, OnKeyboardChangeListener listener) {
        setListener(activity, listener);
    }

    public static void register(Activity activity, OnKeyboardChangeListener listener) {
        setListener(activity, listener);
    }
}
