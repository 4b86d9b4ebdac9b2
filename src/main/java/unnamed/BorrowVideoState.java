/*
 * Implements one camera state of a VideoStateMachine. Starting, cancelling and confirming each
 * hand control back to the machine's default delegate, after starting the preview on the shared
 * CameraController or calling resetState or confirmState with 2 on the machine's config. Zoom only
 * writes a log line.
 */
package unnamed;

import android.view.Surface;
import android.view.SurfaceHolder;

public class BorrowVideoState implements CameraState {

    /**
     * Owning state machine; every transition out of this state goes through its
     * setCurrentDelegate.
     */
    public VideoStateMachine controller;

    public BorrowVideoState(VideoStateMachine controller) {
        this.controller = controller;
    }


    @Override
    public void start(SurfaceHolder holder, float scale) {
        CameraController borrowVideoGLRenderer = CameraController.getInstance();
        borrowVideoGLRenderer.startPreview(holder, scale);
        // Because the delegate switches right after the preview starts, the next call reaches the
        // default state, not this one.
        controller.setCurrentDelegate(controller.getDefaultDelegate());
    }

    @Override
    public void switchCamera(SurfaceHolder holder, float scale) {

    }

    @Override
    public void cancel(SurfaceHolder holder, float scale) {
        controller.getConfig().resetState(2);
        controller.setCurrentDelegate(controller.getDefaultDelegate());
    }

    @Override
    public void confirm() {
        controller.getConfig().confirmState(2);
        controller.setCurrentDelegate(controller.getDefaultDelegate());
    }

    @Override
    public void zoom(float ySD, int size) {
        CameraLog.log("BorrowVideoState", "zoom");
    }

    @Override
    public void focus(float x, float y, CameraController.FocusCallback renderViewStatusChanger) {

    }

    @Override
    public void record(Surface surface, float ySD) {

    }

    @Override
    public void stopRecord(boolean isUpdatePTV, long dualUpdatePtsMs) {

    }

    @Override
    public void flash(String data) {

    }

    @Override
    public void stop() {

    }
}
