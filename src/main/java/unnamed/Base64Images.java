/*
 * Turns an encoded image string into a Drawable, scaled from a given source density to the
 * screen's density, and returns null when any step throws.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;
import java.io.Closeable;

public class Base64Images {

    public static Drawable decodeDrawable(String base64, Context context) {
        // Uses a fixed source density of 480.
        return decodeDrawableWithDensity(base64, context, 480);
    }

    /**
     * @param density 源图密度，小于等于 0 时按 240 处理
     * @return Drawable or null
     */
    public static Drawable decodeDrawableWithDensity(String base64, Context context, int density) {
        // Stays null if anything throws, because every Throwable is swallowed below.
        BitmapDrawable bd = null;

        ByteArrayInputStream bais = null;
        Bitmap bmp = null;

        try {
            bais = new ByteArrayInputStream(com.alipay.sdk.m.n.a.a(base64));

            BitmapFactory.Options options = new BitmapFactory.Options();
            // BitmapFactory scales by target over source density, so a 480 source on a 240-dpi
            // screen decodes at half size.
            options.inDensity = (density <= 0 ? 240 : density);
            options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;

            Bitmap bitmap = BitmapFactory.decodeStream(bais, null, options);

            bmp = bitmap;

            // If the data cannot be decoded, decodeStream returns null and a drawable is still
            // made around that null bitmap.
            bd = new BitmapDrawable(context.getResources(), bmp);
        } catch (Throwable e) {
        } finally {
            closeQuietly(bais);
        }
        return bd;
    }

    /**
     * Ignores a null argument and any Throwable raised by close().
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {
            }
        }
    }
}
