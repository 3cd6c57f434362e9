/*
 * Rotates a view about the X, Y or Z axis through an angle moving from fromDegrees to toDegrees,
 * while pushing it along the camera's Z axis by a share of depthZ. initialize creates the Camera
 * that applyTransformation uses on every frame, so frames can be applied only after initialize has
 * run.
 */
package animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 3D 翻转动画
 * <p>
 * 绕指定轴旋转，并沿 Z 轴平移：
 * <ul>
 *   <li>reverse=true：Z 轴距离从 0 增至 depthZ</li>
 *   <li>reverse=false：Z 轴距离从 depthZ 减至 0</li>
 * </ul>
 */
public class Flip3DAnimation extends Animation {

    public static final Byte AXIS_X = 0;
    public static final Byte AXIS_Y = 1;
    public static final Byte AXIS_Z = 2;

    public final float fromDegrees;
    public final float toDegrees;
    public final float centerX;
    public final float centerY;
    public final float depthZ;
    public final boolean reverse;
    public Byte axis;
    public Camera camera;

    public Flip3DAnimation(float fromDegrees, float toDegrees,
                           float centerX, float centerY,
                           float depthZ, Byte axis, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depthZ = depthZ;
        this.axis = axis;
        this.reverse = reverse;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // The angle moves linearly between the two ends: from 0 to 90 at interpolatedTime 0.5 it
        // is 45.
        final float angle = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        final float cx = centerX;
        final float cy = centerY;
        final Camera camera = this.camera;
        final Matrix matrix = t.getMatrix();

        // save and restore keep each frame's translate and rotation from piling up on the reused
        // camera.
        camera.save();
        if (reverse) {
            // With depthZ 300 and time 0.25, the Z offset is 75 here and 225 in the other branch.
            camera.translate(0.0F, 0.0F, depthZ * interpolatedTime);
        } else {
            camera.translate(0.0F, 0.0F, depthZ * (1.0F - interpolatedTime));
        }

        // Boxed Byte values are compared with equals, so any other axis value, null included,
        // rotates about Z.
        if (AXIS_X.equals(axis)) {
            camera.rotateX(angle);
        } else if (AXIS_Y.equals(axis)) {
            camera.rotateY(angle);
        } else {
            camera.rotateZ(angle);
        }

        camera.getMatrix(matrix);
        camera.restore();
        // Shifting by the negated centre before the camera matrix and back after it moves the
        // pivot from the view's top-left corner to (cx, cy).
        matrix.preTranslate(-cx, -cy);
        matrix.postTranslate(cx, cy);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }
}
