/*
 * Shows short toasts through one lazily created Toast built on the application instance, so each
 * new message replaces the text of the same toast. Calls from other threads are reposted to the
 * main looper and run there, and every resource-id and alias method ends in show(CharSequence).
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.syrelia.mromall.app.MyApp;

/**
 * 全局 Toast：复用同一个 Toast，非主线程调用时切到主线程显示
 */
public final class ToastUtils {

    private static Toast toast;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    @SuppressLint("ShowToast")
    public static Toast getToast() {
        if (toast == null) {
            toast = Toast.makeText(MyApp.getInstance(), "", Toast.LENGTH_SHORT);
        }
        return toast;
    }

    public static void show(final int resId) {
        // The string is resolved on the calling thread, before any switch to the main thread.
        show(MyApp.getInstance().getString(resId));
    }

    public static void show(final CharSequence text) {
        // From any other thread, the same call is queued on the main looper and this call returns
        // at once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    show(text);
                }
            });
            return;
        }
        Toast t = getToast();
        // The duration is reset each time because getToast hands the shared instance to any
        // caller, who may change it.
        t.setDuration(Toast.LENGTH_SHORT);
        t.setText(text);
        t.show();
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showShort(int resId) {
        show(resId);
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void shows(int resId) {
        show(resId);
    }

    public static void shows(CharSequence text) {
        show(text);
    }
}
