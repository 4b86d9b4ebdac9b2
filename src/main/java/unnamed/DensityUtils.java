/*
 * Converts dp and sp to pixels with the context's display metrics, reads the screen size and
 * status bar height, and measures views before layout. dpToPx and dip2px are aliases of dp2px.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

/**
 * 尺寸换算与测量
 */
public final class DensityUtils {

    /** 标签文字大小（sp），用于估算文字宽度 */
    private static final float TAG_TEXT_SIZE_SP = 14f;

    private DensityUtils() {
    }

    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context));
    }

    public static float dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static float dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context));
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the platform dimension status_bar_height by name. If the resource is missing,
        // the identifier is 0 and the method returns 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** 布局前测量控件宽度 */
    public static int getViewWidth(View view) {
        // Measuring overwrites the view's measured size, so a view that is already laid out may
        // report a different width than it shows.
        measure(view);
        return view.getMeasuredWidth();
    }

    /** 布局前测量控件高度 */
    public static int getViewHeight(View view) {
        measure(view);
        return view.getMeasuredHeight();
    }

    /** charCount 个字符在标签字号下的大致宽度（px） */
    public static float getTextWidth(Context context, int charCount) {
        // Treats every character as one text-size wide: for example, 3 characters at 14sp with a
        // scaled density of 2 give 28 * 3 = 84 px.
        return spToPx(context, TAG_TEXT_SIZE_SP) * charCount;
    }

    private static void measure(View view) {
        // UNSPECIFIED with size 0 sets no limit from a parent, so the view reports its desired
        // natural size in both directions.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
