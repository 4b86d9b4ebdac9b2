// Stand-in for BGA QRCode's ZBarView (cn.bingoogolapple.qrcode.zbar), which no registry serves:
// the QRCodeView a layout places; see QRCodeView (no camera here).
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {

  public ZBarView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ZBarView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
