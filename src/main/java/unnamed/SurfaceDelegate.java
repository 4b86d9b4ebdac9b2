/*
 * Forwards every playback call to whichever DelegateState is current, so the object acts as a
 * state machine over three states built in the constructor. Each state gets a back-reference to
 * this object. It starts in the default state, setCurrentDelegate switches states, and the three
 * getters expose the instances so callers can switch to one of them.
 */
package unnamed;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

public class SurfaceDelegate implements DelegateState {

    public DelegateConfig config;
    public Context context;
    public DelegateState surfaceDelegate;
    public DelegateState textureDelegate;
    public DelegateState defaultDelegate;
    public DelegateState currentDelegate;
    public SurfaceDelegate(Context context, DelegateConfig config, SurfaceHost.Builder builder) {
        this.context = context;
        // The states are built before config is assigned, so a state that calls getConfig() from
        // its constructor would get null.
        this.defaultDelegate = new DefaultState(this);
        this.surfaceDelegate = new SurfaceState(this);
        this.textureDelegate = new TextureState(this);
        // Until setCurrentDelegate is called, every forwarded call goes to the default state.
        this.currentDelegate = defaultDelegate;
        this.config = config;
    }

    /**
     * Calls made after this go to the new state; nothing is done to the old state on the switch.
     */
    public void setCurrentDelegate(DelegateState currentDelegate) {
        this.currentDelegate = currentDelegate;
    }

    public Context getContext() {
        return context;
    }

    public DelegateState getSurfaceDelegate() {
        return surfaceDelegate;
    }

    public DelegateState getTextureDelegate() {
        return textureDelegate;
    }

    public DelegateState getDefaultDelegate() {
        return defaultDelegate;
    }

    @Override
    public void open(String url) {
        // Each operation below just forwards, so what happens depends entirely on the state that
        // is current when it is called.
        currentDelegate.open(url);
    }

    @Override
    public void stop() {
        currentDelegate.stop();
    }

    @Override
    public void updateProgress(float percent, int secondaryPercent) {
        currentDelegate.updateProgress(percent, secondaryPercent);
    }

    @Override
    public void seekTo(float currentPosition, float duration,SurfaceHost.Callback callback) {
        currentDelegate.seekTo(currentPosition, duration,callback);
    }
    @Override
    public void start(SurfaceHolder holder, float duration) {
        currentDelegate.start(holder, duration);
    }
    @Override
    public void prepare(SurfaceHolder holder, float duration) {
        currentDelegate.prepare(holder, duration);
    }

    @Override
    public void restart(SurfaceHolder holder, float duration) {
        currentDelegate.restart(holder, duration);
    }
    @Override
    public void setSurface(Surface surface, float duration) {
        currentDelegate.setSurface(surface, duration);
    }

    @Override
    public void toggle(boolean enable,long position) {
        currentDelegate.toggle(enable,position);
    }
    @Override
    public void reset() {
        currentDelegate.reset();
    }

    public DelegateConfig getConfig() {
        return config;
    }

}
