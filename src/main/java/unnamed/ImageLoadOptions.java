/*
 * Holds the settings that ImageLoader2's options overload reads. The placeholder and error fields
 * are drawable resource ids, where 0 means not set. The flags turn on circle crop, center crop and
 * cross fade. When both circle and center crop are true, the loader applies only the circle crop.
 */
package unnamed;

/**
 * ImageLoader2 的加载选项：占位图、错误图、圆形、居中裁剪、淡入
 */
public class ImageLoadOptions {

    private int placeholder;
    private int error;
    private boolean circle;
    private boolean centerCrop;
    private boolean crossFade;

    public ImageLoadOptions() {
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(int placeholder) {
        this.placeholder = placeholder;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    /**
     * Writes the same single error field as setError, so whichever of the two is called last wins.
     */
    public void setErrorImage(int error) {
        setError(error);
    }

    public boolean isCircle() {
        return circle;
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    public void setCenterCrop(boolean centerCrop) {
        this.centerCrop = centerCrop;
    }

    public boolean isCrossFade() {
        return crossFade;
    }

    public void setCrossFade(boolean crossFade) {
        this.crossFade = crossFade;
    }
}
