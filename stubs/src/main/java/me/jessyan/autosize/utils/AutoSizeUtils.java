// Stand-in for AndroidAutoSize (me.jessyan.autosize), not served by any registry: a plain stand-in
// converting dp to px with the context's current DisplayMetrics.
package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.TypedValue;

public final class AutoSizeUtils {

    private AutoSizeUtils() {
    }

    public static int dp2px(Context context, float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
