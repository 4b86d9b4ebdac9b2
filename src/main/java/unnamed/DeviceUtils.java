/*
 * Builds a one-line description of the device from the brand, model, Android release and SDK level
 * in Build.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * 设备信息（反馈时上传）
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** 如 "Xiaomi MI 8 / Android 10 (SDK 29)" */
    public static String getDeviceInfo(Context context) {
        return Build.BRAND + " " + Build.MODEL + " / Android " + Build.VERSION.RELEASE
                + " (SDK " + Build.VERSION.SDK_INT + ")";
    }
}
