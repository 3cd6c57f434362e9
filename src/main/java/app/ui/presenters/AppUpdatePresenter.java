/*
 * Fetches version info and downloads an APK for the about screen, reporting the results through
 * AboutView. The version request hands the server's data string to showAppInfo and ignores
 * failures. The download writes into the activity's files directory and relays each report to the
 * view.
 */
package app.ui.presenters;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.AppUtils;
import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.network.HttpManager;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;
import com.zy.gamlib.base.ktx.CoroutineKtKt;

import java.io.File;

import splash.LiveConfig;

public class AppUpdatePresenter extends BasePresenter<AboutView> {
    
    public static final String TAG = "AppUpdatePresenter";

    public void fetchAppVersion(LifecycleOwner owner) {
        ApiClient.get(owner, LiveConfig.CODE_APP_VERSION, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                mvpView.showAppInfo(response.getData());
            }

            @Override
            public void onFailure(int code, String msg) { }
        });
    }

    public void downloadApk(String downloadUrl) {
        // For an app named Demo the file is saved as Demo.apk in the files directory.
        final String apkName = AppUtils.getAppName() + ".apk";
        // The view must be an AppCompatActivity; any other AboutView implementation throws
        // ClassCastException here.
        final AppCompatActivity activity = (AppCompatActivity) mvpView;

        HttpManager.INSTANCE.download(activity, downloadUrl, activity.getFilesDir().getPath(), apkName,
                (Boolean success, Integer progress, File file) -> {
                    
                    CoroutineKtKt.launchOnMain(activity, () -> {
                        mvpView.onDownloadProgress(progress);
                        // Progress is sent on every report; the path follows only when success is
                        // true, so any other report updates progress alone.
                        if (success) {
                            mvpView.onDownloadComplete(file.getPath());
                        }
                    });
                    return null;
                });
    }

    @Override
    public void handleApiError(Exception e) { }
}
