// Stand-in for JCameraView's camera state (cjt2325), which no registry serves: the operations a
// camera screen hands to its current state.
package unnamed;

import android.view.Surface;
import android.view.SurfaceHolder;

public interface CameraState {
  void start(SurfaceHolder holder, float scale);

  void switchCamera(SurfaceHolder holder, float scale);

  void cancel(SurfaceHolder holder, float scale);

  void confirm();

  void zoom(float ySD, int size);

  void focus(float x, float y, CameraController.FocusCallback callback);

  void record(Surface surface, float ySD);

  void stopRecord(boolean isUpdatePTV, long dualUpdatePtsMs);

  void flash(String data);

  void stop();
}
