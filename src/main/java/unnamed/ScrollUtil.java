/*
 * Everything runs through stopScroll, which branches on the view type; the two int overloads only
 * widen their ints to float and call it.
 */
package unnamed;

import android.view.View;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 停止列表/滚动控件正在进行的惯性滚动，并以给定速度重新开始（速度为 0 即只停止）
 */
public final class ScrollUtil {

    private ScrollUtil() {
    }

    /**
     * Scroll views get only the vertical velocity and no separate stop call; any other view type
     * is left untouched.
     */
    public static void stopScroll(View view, float vx, float vy) {
        if (view instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) view;
            rv.stopScroll();
            // Velocities are cast to int, dropping the fraction (1500.7 becomes 1500), and fling
            // is skipped when both are zero.
            if (vx != 0 || vy != 0) {
                rv.fling((int) vx, (int) vy);
            }
        } else if (view instanceof NestedScrollView) {
            ((NestedScrollView) view).fling((int) vy);
        } else if (view instanceof ScrollView) {
            ((ScrollView) view).fling((int) vy);
        }
    }

    public static void resetOffset(View view, int vx, int vy) {
        stopScroll(view, vx, vy);
    }

    public static void resetScroll(View view, int vx, int vy) {
        stopScroll(view, vx, vy);
    }
}
