// Stand-in for AndroidAutoSize (me.jessyan.autosize), not served by any registry: a plain stand-in
// that rescales the activity's and the application's DisplayMetrics to a design size in dp.
package me.jessyan.autosize;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSize {

    private AutoSize() {
    }

    /**
     * Sets density so that the screen's width (or height) in px spans {@code sizeInDp} dp, on the
     * activity's resources and on the application's.
     */
    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        if (activity == null || sizeInDp <= 0) {
            return;
        }
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        int screenPx = isBaseOnWidth ? system.widthPixels : system.heightPixels;
        float density = screenPx / sizeInDp;
        float fontScale = system.density > 0 ? system.scaledDensity / system.density : 1f;
        float scaledDensity = density * fontScale;
        int densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        apply(activity.getResources().getDisplayMetrics(), density, densityDpi, scaledDensity);
        if (activity.getApplication() != null) {
            apply(activity.getApplication().getResources().getDisplayMetrics(), density, densityDpi, scaledDensity);
        }
    }

    private static void apply(DisplayMetrics metrics, float density, int densityDpi, float scaledDensity) {
        metrics.density = density;
        metrics.densityDpi = densityDpi;
        metrics.scaledDensity = scaledDensity;
    }
}
