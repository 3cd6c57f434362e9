// Stand-in for the Bugly crash report SDK (com.tencent.bugly.idasc.crashreport), not served by any
// registry: a plain stand-in. Nothing is uploaded; init keeps the strategy in memory and logs
// uncaught crashes with it before handing them to the previous handler.
package com.tencent.bugly.idasc.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    private static final String TAG = "CrashReport";

    private static boolean developmentDevice;
    private static String appId;
    private static UserStrategy strategy;
    private static boolean handlerInstalled;

    public static class UserStrategy {
        private String appChannel;
        private String appVersion;
        private String appPackageName;
        private String deviceID;
        private String deviceModel;

        public UserStrategy(Context context) {
        }

        public UserStrategy setAppChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public UserStrategy setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public UserStrategy setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
            return this;
        }

        public UserStrategy setDeviceID(String deviceID) {
            this.deviceID = deviceID;
            return this;
        }

        public UserStrategy setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        @Override
        public String toString() {
            return "channel=" + appChannel + ", version=" + appVersion + ", package=" + appPackageName
                    + ", device=" + deviceID + ", model=" + deviceModel;
        }
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }

    /**
     * The isDebug argument is ignored here, while Bugly uses it to turn on its own debug log
     * output.
     */
    public static synchronized void initCrashReport(Context context, String crashReportAppId, boolean isDebug,
                                                    UserStrategy userStrategy) {
        appId = crashReportAppId;
        strategy = userStrategy;
        if (handlerInstalled) {
            return;
        }
        handlerInstalled = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            Log.e(TAG, "crash in " + thread.getName() + " (app " + appId + ", development device "
                    + developmentDevice + ", " + strategy + ")", throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}
