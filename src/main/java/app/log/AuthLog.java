/*
 * Static helper that writes non-empty messages to the Android error log under the AuthSDK tag.
 */
package app.log;

import android.text.TextUtils;
import android.util.Log;

/**
 * 内部日志类，用于输出SDK的相关调试信息
 */
public class AuthLog {

    /**
     * 输出到控制台
     *
     * @param msg 调试信息
     */
    public static void logError(String msg) {
        // 输出到控制台
        if (!TextUtils.isEmpty(msg)) {
            Log.e("AuthSDK", msg);
        }

    }
}
