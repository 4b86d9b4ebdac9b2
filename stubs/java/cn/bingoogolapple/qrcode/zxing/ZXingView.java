// Stand-in for BGA QRCode's ZXingView (cn.bingoogolapple.qrcode.zxing), which no registry
// serves: the QRCodeView a layout places; see QRCodeView (no camera here).
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

  public ZXingView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
