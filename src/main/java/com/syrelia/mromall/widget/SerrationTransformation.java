/*
 * Copies the source onto a same-sized pooled bitmap, then clears circles centred on the top and
 * bottom edges so only their inner halves cut into the picture. equals, hashCode and the disk
 * cache key all depend on the radius, so Glide reuses a cached result only for the same notch
 * size.
 */
package com.syrelia.mromall.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that gives a picture serrated top and bottom edges: a row of small
 * half-circle notches is cut out along each of them.
 */
public class SerrationTransformation extends BitmapTransformation {

    public static final String ID = "com.syrelia.mromall.widget.SerrationTransformation";
    public float radius;

    public SerrationTransformation(Context context) {
        // 3dp in pixels (6px at density 2), fixed for the life of the instance.
        radius = 3 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // outWidth and outHeight are not used; the result keeps the source size.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Needed so the cleared pixels count as transparent rather than opaque.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, 0, 0, null);

        Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Notch centres are four radii apart. With radius 6 they fall at 12, 36, 60 and so on,
        // leaving 12px of edge between 12px-wide notches.
        float gap = radius * 4;
        for (float x = gap / 2; x < width; x += gap) {
            canvas.drawCircle(x, 0, radius, clear);
            canvas.drawCircle(x, height, radius, clear);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SerrationTransformation && ((SerrationTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + (int) (radius * 10);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
