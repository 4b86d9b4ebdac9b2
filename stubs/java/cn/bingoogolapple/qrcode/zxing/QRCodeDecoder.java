// Stand-in for BGA QRCode's QRCodeDecoder (cn.bingoogolapple.qrcode.zxing), which no registry
// serves: reads the code in a picture with zxing core (served), for "scan from album".
package cn.bingoogolapple.qrcode.zxing;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

public class QRCodeDecoder {
  private static final Map<DecodeHintType, Object> HINTS = new EnumMap<>(DecodeHintType.class);

  static {
    HINTS.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    HINTS.put(DecodeHintType.CHARACTER_SET, "utf-8");
    HINTS.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.QR_CODE,
        BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
        BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.DATA_MATRIX, BarcodeFormat.PDF_417));
  }

  private QRCodeDecoder() {
  }

  /** The text of the code in the bitmap, or null when none is found. Runs on the calling thread. */
  public static String syncDecodeQRCode(Bitmap bitmap) {
    if (bitmap == null) {
      return null;
    }
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    int[] pixels = new int[width * height];
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
    MultiFormatReader reader = new MultiFormatReader();
    try {
      Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), HINTS);
      return result.getText();
    } catch (Exception e) {
      try {
        Result result = reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), HINTS);
        return result.getText();
      } catch (Exception ignored) {
        return null;
      }
    }
  }
}
