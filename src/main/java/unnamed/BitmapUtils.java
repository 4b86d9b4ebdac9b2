/*
 * Static helpers that write bitmaps as JPEG files, scale them to a fixed square thumbnail, shrink
 * JPEG bytes toward a size limit and render a view into a bitmap. createThumb and the two-argument
 * compressBitmap forward to scaleBitmap unchanged, and compressToBytes and bitmapToBytes forward
 * to the byte-returning compressBitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存、压缩、缩略图
 */
public final class BitmapUtils {

    /** 分享缩略图的边长（px） */
    private static final int THUMB_SIZE = 150;

    private BitmapUtils() {
    }

    /**
     * The result of mkdirs is ignored; if the directory cannot be created, the failure surfaces
     * later as an IOException when writing.
     */
    public static void ensureDir(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Creates only the parent directories, not the file itself.
     */
    public static File getImageFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            ensureDir(parent.getAbsolutePath());
        }
        return file;
    }

    /** 保存为 dir/name.jpg 并返回该文件 */
    public static File saveBitmap(Bitmap bitmap, String dir, String name) throws IOException {
        ensureDir(dir);
        // An existing file with the same name is overwritten.
        File file = new File(dir, name + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            // Closed in finally, so the stream is released even if compression or flushing throws.
            out.close();
        }
        return file;
    }

    /** 保存到 dir 并通知相册扫描，成功返回 true */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String dir) {
        if (bitmap == null) {
            return false;
        }
        try {
            // The name is IMG_ followed by the current time in milliseconds, which gives one file
            // per call.
            File file = saveBitmap(bitmap, dir, "IMG_" + System.currentTimeMillis());
            // Asks the media scanner to index the new file as a JPEG; the null callback means
            // completion is not reported.
            MediaScannerConnection.scanFile(context.getApplicationContext(),
                    new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** 微信分享用缩略图 */
    public static Bitmap scaleBitmap(Context context, Bitmap bitmap) {
        // Always produces exactly 150x150 pixels, stretching images that are not square.
        return Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
    }

    public static Bitmap createThumb(Context context, Bitmap bitmap) {
        return scaleBitmap(context, bitmap);
    }

    public static Bitmap compressBitmap(Context context, Bitmap bitmap) {
        return scaleBitmap(context, bitmap);
    }

    /** JPEG 字节，逐步降低质量直到不超过 maxKb */
    public static byte[] compressBitmap(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Example: maxKb 50 gives a limit of 51200 bytes. If quality 100 yields 80000 bytes, it
        // retries at 90, 80 and so on, and stops at the first size within the limit or at quality
        // 10, whose bytes are returned even if still too large.
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            // reset discards the previous attempt, so size measures only the new encoding.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    public static byte[] compressToBytes(Bitmap bitmap, int maxKb) {
        return compressBitmap(bitmap, maxKb);
    }

    public static byte[] bitmapToBytes(Bitmap bitmap, int maxKb) {
        return compressBitmap(bitmap, maxKb);
    }

    /** 把控件绘制成 Bitmap 后回调 */
    public static void viewToBitmap(View view, BitmapCallback callback) {
        // A view that has not been laid out is measured with UNSPECIFIED specs, which gives its
        // desired size, and is then laid out at the origin.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Math.max(1, ...) stops createBitmap from receiving a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        // Drawing is synchronous, so the callback runs before this method returns.
        view.draw(new Canvas(bitmap));
        if (callback != null) {
            callback.onBitmapReady(bitmap);
        }
    }
}
