// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk), not served by any registry: a plain
// stand-in that tells a Meizu device by its build brand / manufacturer.
package com.meizu.cloud.pushsdk.util;

import android.content.Context;
import android.os.Build;

public class MzSystemUtils {

    public static boolean isBrandMeizu(Context context) {
        return "meizu".equalsIgnoreCase(Build.BRAND) || "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
