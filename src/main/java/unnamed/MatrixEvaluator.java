/*
 * Animates between two Matrix values by linearly interpolating each of their nine entries.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public class MatrixEvaluator implements TypeEvaluator<Matrix> {

    public final float[] startValues = new float[9];
    public final float[] endValues = new float[9];
    public final Matrix tempMatrix = new Matrix();

    @Override
    public Matrix evaluate(float fraction, Matrix startValue, Matrix endValue) {
        startValue.getValues(startValues);
        endValue.getValues(endValues);
        for (int i = 0; i < 9; i++) {
            float diff = endValues[i] - startValues[i];
            // Writes the result back into endValues, so with fraction 0.25 an entry going from 2
            // to 10 becomes 2 + 0.25 * 8 = 4.
            endValues[i] = startValues[i] + (fraction * diff);
        }
        tempMatrix.setValues(endValues);
        // The same instance is returned on every call, so copy it if it must outlive the next
        // evaluate.
        return tempMatrix;
    }
}
