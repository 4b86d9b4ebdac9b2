// Stand-in for BGA QRCode's QRCodeView (cn.bingoogolapple.qrcode.core), which no registry serves.
// There is no camera here: the view is a plain stand-in whose camera, spotting and flashlight
// calls do nothing; it draws the scan frame once showScanRect() is called and never reports a
// scan. Decoding a picture is QRCodeDecoder's (zxing core).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {
  protected Delegate mDelegate;
  private boolean mShowScanRect;
  private final Paint mMaskPaint = new Paint();
  private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public QRCodeView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setWillNotDraw(false);
    mMaskPaint.setColor(0x33000000);
    mFramePaint.setColor(Color.WHITE);
    mFramePaint.setStyle(Paint.Style.STROKE);
    mFramePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
  }

  public void setDelegate(Delegate delegate) {
    mDelegate = delegate;
  }

  /** No camera here: nothing to open. */
  public void startCamera() {
  }

  public void stopCamera() {
  }

  /** No preview to look for codes in. */
  public void startSpot() {
  }

  public void showScanRect() {
    mShowScanRect = true;
    invalidate();
  }

  /** No camera, so no torch. */
  public void openFlashlight() {
  }

  public void closeFlashlight() {
  }

  public void onDestroy() {
    stopCamera();
    mDelegate = null;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (!mShowScanRect) {
      return;
    }
    int width = getWidth();
    int height = getHeight();
    int side = Math.min(width, height) * 2 / 3;
    int left = (width - side) / 2;
    int top = (height - side) / 2;
    canvas.drawRect(0, 0, width, top, mMaskPaint);
    canvas.drawRect(0, top + side, width, height, mMaskPaint);
    canvas.drawRect(0, top, left, top + side, mMaskPaint);
    canvas.drawRect(left + side, top, width, top + side, mMaskPaint);
    canvas.drawRect(left, top, left + side, top + side, mFramePaint);
  }

  public interface Delegate {
    /** A code was read. */
    void onScanQRCodeSuccess(String result);

    /** The surroundings got dark (true) or light again (false). */
    void onCameraAmbientBrightnessChanged(boolean isDark);

    /** The camera could not be opened. */
    void onScanQRCodeOpenCameraError();
  }
}
