package com.zy.pelsatec.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.PermissionMediator;
import com.zy.gamlib.base.BaseApplication;

import java.util.List;

/**
 * Runtime permission groups the app asks for, and the request itself (through PermissionX) with
 * its outcome reported to a {@link PermissionCallback}.
 */
public final class PermissionUtils2 {

    /** Photos and videos: the media permissions from Android 13 on, external storage before. */
    public static final String[] STORAGE_PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    public static final String[] MIC_PERMISSIONS = {Manifest.permission.RECORD_AUDIO};

    public static final String[] AUDIO_CALL_PERMISSIONS = {Manifest.permission.RECORD_AUDIO};

    public static final String[] VIDEO_CALL_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /** The outcome of one request. */
    public interface PermissionCallback {
        /**
         * Some permissions were refused but may still be asked again; the request then ends with
         * {@link #onRequestFail()}.
         */
        void onExplainResult(@NonNull List<String> deniedList);

        /** Some permissions are refused for good and can only be granted in the system settings. */
        void onForwardToSettings(@NonNull List<String> deniedList);

        /** Every permission asked for is granted. */
        void onRequestSuccess();

        /** At least one permission asked for is not granted. */
        void onRequestFail();
    }

    private PermissionUtils2() {
    }

    /** True when every one of {@code permissions} is granted. */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(FragmentActivity activity, PermissionCallback callback, String... permissions) {
        request(PermissionX.init(activity), callback, permissions);
    }

    public static void requestPermissions(Fragment fragment, PermissionCallback callback, String... permissions) {
        request(PermissionX.init(fragment), callback, permissions);
    }

    private static void request(PermissionMediator mediator, final PermissionCallback callback, String... permissions) {
        mediator.permissions(permissions)
                .onExplainRequestReason((scope, deniedList) -> {
                    if (callback != null) {
                        callback.onExplainResult(deniedList);
                    }
                })
                .onForwardToSettings((scope, deniedList) -> {
                    if (callback != null) {
                        callback.onForwardToSettings(deniedList);
                    }
                })
                .request((allGranted, grantedList, deniedList) -> {
                    if (callback == null) {
                        return;
                    }
                    if (allGranted) {
                        callback.onRequestSuccess();
                    } else {
                        callback.onRequestFail();
                    }
                });
    }

    /** Opens the system screen for this app's notifications. */
    public static void openNotificationSettings() {
        Context context = BaseApplication.Companion.getAppContext();
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
