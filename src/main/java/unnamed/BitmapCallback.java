/*
 * Receives a view's drawn bitmap; viewToBitmap invokes it synchronously.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * BitmapUtils.viewToBitmap 绘制完成的回调
 */
public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
