/*
 * Hides or shows the soft keyboard through InputMethodManager. Hiding needs a window token, which
 * comes from the focused view or, if there is none, from the decor view. Showing first moves focus
 * to the given view. hideKeyboard, hideSoftKeyboard, hide, showSoftKeyboard and
 * showSoftInput(Activity, View) only delegate, and the last one ignores its Activity argument.
 * Null arguments return without doing anything.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘显示/隐藏
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /** 隐藏当前焦点（没有焦点时为 DecorView）的软键盘 */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    public static void hide(Activity activity) {
        hideSoftInput(activity);
    }

    /** 让 view 获取焦点并弹出软键盘 */
    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        // Focus is requested first so that the view asking for input is the focused one.
        // SHOW_IMPLICIT marks the request as not made explicitly by the user.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftKeyboard(View view) {
        showSoftInput(view);
    }

    public static void showSoftInput(Activity activity, View view) {
        showSoftInput(view);
    }
}
