/*
 * Switches the status bar between dark and light icons and sets its background colour for an
 * Activity. setLightStatusBar does the work, and the six one-line methods below it all forward to
 * it unchanged. It sets the platform light-status-bar flag, then applies the same setting through
 * the vendor path that matches the ROM reported by RomChecker. Both vendor paths return a boolean
 * and catch every exception, so a missing class or field yields false.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏文字颜色与背景色
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /** darkIcons 为 true 时状态栏文字/图标为深色（用于浅色状态栏） */
    public static void setLightStatusBar(Activity activity, boolean darkIcons) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // The light-status-bar flag exists only from API 23, so on older systems this method
        // relies on the vendor paths below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            // Reads the current flags first, so other system UI bits already on the decor view are
            // kept and only the light-status-bar bit changes.
            int flags = decor.getSystemUiVisibility();
            if (darkIcons) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
        // This runs in addition to the platform flag, so on those ROMs both mechanisms receive the
        // same setting.
        RomChecker.RomType rom = RomChecker.getRomType();
        if (rom == RomChecker.RomType.MIUI) {
            setMiuiStatusBarDarkMode(window, darkIcons);
        } else if (rom == RomChecker.RomType.FLYME) {
            setFlymeStatusBarDarkMode(window, darkIcons);
        }
    }

    public static void setLightMode(Activity activity, boolean darkIcons) {
        setLightStatusBar(activity, darkIcons);
    }

    public static void setDarkMode(Activity activity, boolean darkIcons) {
        setLightStatusBar(activity, darkIcons);
    }

    public static void setStatusBar(Activity activity, boolean darkIcons) {
        setLightStatusBar(activity, darkIcons);
    }

    public static void setStatusBarLightMode(Activity activity, boolean darkIcons) {
        setLightStatusBar(activity, darkIcons);
    }

    public static void setStatusBarMode(Activity activity, boolean darkIcons) {
        setLightStatusBar(activity, darkIcons);
    }

    public static void setStatusBarStyle(Activity activity, boolean darkIcons) {
        setLightStatusBar(activity, darkIcons);
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The status bar colour is only drawn when the window draws system bar backgrounds, so
            // this flag is set first. colorRes is a colour resource id, which ContextCompat
            // resolves to a colour value.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    /** MIUI 状态栏深色文字 */
    public static boolean setMiuiStatusBarDarkMode(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            Class<?> lp = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // The constant is static, so the object passed to getInt is ignored.
            int flag = lp.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(lp);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask. With the mask set to flag, passing flag sets
            // the dark-mode bit and passing 0 clears it, leaving other extra flags untouched.
            setExtraFlags.invoke(window, dark ? flag : 0, flag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Flyme 状态栏深色文字 */
    public static boolean setFlymeStatusBarDarkMode(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The field is static, so null is passed as the receiver.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Sets or clears only this bit; the other vendor flags in the attributes keep their
            // values.
            value = dark ? (value | bit) : (value & ~bit);
            meizuFlags.setInt(lp, value);
            // The change was made on the attributes object read above and takes effect only once
            // it is written back to the window.
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
