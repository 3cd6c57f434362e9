/*
 * Maps t to a pulse over t scaled by 6. Values below 2 follow a raised sine rising from 0 to 1,
 * values from 2 up to 6 follow a squared raised sine falling from 1 to 0, and anything else
 * returns 0, including t = 1 and negative t.
 */
package animation;

import android.animation.TimeInterpolator;

/**
 * 正弦脉冲插值器（后段取平方）
 */
public class SinePulseInterpolator implements TimeInterpolator {

    private static final float SPEED = 6.0f;
    private static final float BOUNCE_RATIO = 0.6666666f;
    private static final float BOUNCE_START = (1 - BOUNCE_RATIO) * SPEED;

    @Override
    public float getInterpolation(float t) {
        float value = t * SPEED;

        if (value >= 0 && value < BOUNCE_START) {
            float segment = SPEED * 0.33333334f;
            return (float) (0.5 + 0.5 * Math.sin(
                    (3.1416f / segment) * (value - segment / 2.0f - 0)));
        }

        if (value >= BOUNCE_START && value < SPEED) {
            float segment = BOUNCE_RATIO * SPEED;
            // The shift by 8 makes the sine argument run from -3π/2 at value 2 to -π/2 at value 6;
            // at value 4 the result is 0.5 squared, 0.25.
            float normalized = value - 2.6666667f * SPEED / 2.0f - 0;
            return (float) Math.pow(Math.sin(
                    (3.1416f / segment) * normalized) * 0.5 + 0.5, 2.0);
        }

        return 0;
    }
}
