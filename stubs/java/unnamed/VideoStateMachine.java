// Stand-in for JCameraView's camera state machine (cjt2325), which no registry serves: it holds
// the current state, the default one to return to, and the view that shows the result.
package unnamed;

public class VideoStateMachine {

  /** The camera view: resets or confirms what was taken (type 1 picture, 2 video). */
  public interface Config {
    void resetState(int type);

    void confirmState(int type);
  }

  public Config config;
  public CameraState defaultDelegate;
  public CameraState currentDelegate;

  public void setCurrentDelegate(CameraState state) {
    this.currentDelegate = state;
  }

  public CameraState getDefaultDelegate() {
    return defaultDelegate;
  }

  public Config getConfig() {
    return config;
  }
}
