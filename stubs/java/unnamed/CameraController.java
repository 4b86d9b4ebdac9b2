// Stand-in for JCameraView's camera interface (cjt2325), which no registry serves: one camera for
// the app, opened on the first preview and shown on the given surface.
package unnamed;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraController {
  private static final String TAG = "CameraController";
  private static final CameraController INSTANCE = new CameraController();

  /** Told when a focus request ends. */
  public interface FocusCallback {
  }

  private Camera camera;

  public static CameraController getInstance() {
    return INSTANCE;
  }

  /** scale: height / width of the view; the preview size with the nearest ratio is used. */
  public synchronized void startPreview(SurfaceHolder holder, float scale) {
    try {
      if (camera == null) {
        camera = Camera.open();
      }
      if (camera == null) {
        return;
      }
      Camera.Parameters params = camera.getParameters();
      Camera.Size best = null;
      for (Camera.Size size : params.getSupportedPreviewSizes()) {
        // Camera sizes are landscape: width is the long side.
        if (best == null || Math.abs((float) size.width / size.height - scale)
            < Math.abs((float) best.width / best.height - scale)) {
          best = size;
        }
      }
      if (best != null) {
        params.setPreviewSize(best.width, best.height);
        camera.setParameters(params);
      }
      camera.setPreviewDisplay(holder);
      camera.startPreview();
    } catch (IOException | RuntimeException e) {
      Log.e(TAG, "startPreview", e);
    }
  }
}
