// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: size helper.
package com.lxj.xpopup.util;

import android.content.Context;

public final class XPopupUtils {
    private XPopupUtils() {
    }

    /** dp to pixels, rounded to the nearest pixel. */
    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
