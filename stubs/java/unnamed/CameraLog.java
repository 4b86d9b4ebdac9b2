// Stand-in for JCameraView's log helper (cjt2325), which no registry serves.
package unnamed;

import android.util.Log;

public final class CameraLog {
  public static void log(String tag, String msg) {
    Log.i(tag, msg);
  }
}
