/*
 * Shares preset animation interpolators as static instances and provides linear interpolation
 * between two values for a given fraction.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

public class InterpolationUtils {
    public static final TimeInterpolator linearInterpolator = new LinearInterpolator();
    public static final TimeInterpolator accelerateInterpolator = new AccelerateInterpolator();
    public static final TimeInterpolator anticipateInterpolator = new AnticipateInterpolator();
    public static final TimeInterpolator overshootInterpolator = new OvershootInterpolator();
    public static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();

    public static int lerpInt(int start, int end, float fraction) {
        // The rounded delta is added to start, e.g. start 10, end 20, fraction 0.25 gives 10 +
        // round(2.5) = 13. A fraction outside 0..1 extrapolates past the end points.
        return start + Math.round(fraction * (end - start));
    }

    public static float lerpFloat(float start, float end, float fraction) {
        return start + (fraction * (end - start));
    }
}
