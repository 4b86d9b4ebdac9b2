/*
 * Detects MIUI or Flyme on the first call and caches the answer in a static field; MIUI is checked
 * first through a system property, then Flyme through Build.DISPLAY.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

/**
 * 判断系统 ROM（MIUI / Flyme），结果缓存
 */
public final class RomChecker {

    public enum RomType {
        MIUI, FLYME, OTHER
    }

    private static RomType romType;

    private RomChecker() {
    }

    public static RomType getRomType() {
        if (romType == null) {
            // An unset property comes back as "" and a reflection failure as null;
            // TextUtils.isEmpty treats both as not MIUI.
            if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
                romType = RomType.MIUI;
            } else if (Build.DISPLAY != null && Build.DISPLAY.contains("Flyme")) {
                romType = RomType.FLYME;
            } else {
                romType = RomType.OTHER;
            }
        }
        return romType;
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            return (String) c.getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
