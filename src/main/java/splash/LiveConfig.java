package splash;

import android.app.Activity;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.App;
import com.zy.pelsatec.model.responseBean.CheckUpdateResponse;
import com.zy.pelsatec.model.responseBean.SplashData;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.HttpManager;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;
import com.zy.pelsatec.utils.CommonUtils;
import com.zy.pelsatec.utils.PointReporter;

import mj.EventTracker;

/**
 * Presenter of the splash screen: update check and download, the splash ad data, the cached IP
 * location, ad attribution reports and the work deferred until routing has started.
 */
public class LiveConfig extends BasePresenter<SplashView> {
    /** App version: answers update details when a newer version than the one sent exists. */
    public static final int CODE_APP_VERSION = 79;
    public static final int CODE_SPLASH_SCREEN = 300;
    public static final int CODE_IP_LOCATION = 301;
    public static final int CODE_AD_ATTRIBUTION = 302;

    public void checkUpdate(Activity activity) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("versionCode", AppUtils.getAppVersionCode());
        map.put("versionName", AppUtils.getAppVersionName());
        map.put("channel", EventTracker.getChannel(App.getAppContext()));
        ApiClient.request((LifecycleOwner) activity, CODE_APP_VERSION, "appVersion", map,
                CheckUpdateResponse.class, new ResponseCallback<CheckUpdateResponse>() {
                    @Override
                    public void onSuccess(CheckUpdateResponse response) {
                        CheckUpdateResponse update = response.getResponseBean();
                        // No details means this version is the newest.
                        if (mvpView != null && update != null && !TextUtils.isEmpty(update.getDownloadUrl())) {
                            mvpView.showUpdateDialog(update);
                        }
                    }
                });
    }

    /** Refreshes the IP location (city, ip) once the stored one is two hours old or missing. */
    public void loadConfig(LifecycleOwner owner) {
        if (!CommonUtils.isLocationStale()) return;
        ApiClient.request(owner, CODE_IP_LOCATION, null, null, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                SPUtils.getInstance().put("sp_ip_location", response.getData());
                SPUtils.getInstance().put("sp_two_hours", System.currentTimeMillis());
            }
        });
    }

    public void requestSplashData(LifecycleOwner owner, ResponseCallback<SplashData> callback) {
        ApiClient.request(owner, CODE_SPLASH_SCREEN, null, null, SplashData.class, callback);
    }

    /** Downloads the new version's APK with progress on the update dialog, then installs it. */
    public void downloadApk(String downloadUrl) {
        if (!(mvpView instanceof AppCompatActivity)) return;
        AppCompatActivity activity = (AppCompatActivity) mvpView;
        String apkName = AppUtils.getAppName() + ".apk";
        mvpView.showUpdateProgress(0);
        HttpManager.INSTANCE.download(activity, downloadUrl, activity.getFilesDir().getPath(), apkName,
                (success, progress, file) -> {
                    if (mvpView == null) return null;
                    mvpView.showUpdateProgress(progress);
                    if (success) {
                        mvpView.updateProgressText("下载完成，正在安装");
                        AppUtils.installApp(file);
                    }
                    return null;
                });
    }

    public void reportHonorAttribution(String payload) {
        reportAttribution("honor", payload);
    }

    public void reportHuaweiAttribution(String payload) {
        reportAttribution("huawei", payload);
    }

    private void reportAttribution(String market, String payload) {
        if (TextUtils.isEmpty(payload)) return;
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("market", market);
        map.put("payload", payload);
        ApiClient.requestTagged("ad_attribution", CODE_AD_ATTRIBUTION, "adAttribution", map, null);
    }

    /** Runs 5 s after routing started: the point-report upload schedule. */
    public void delayedInit() {
        PointReporter.INSTANCE.startTask();
    }
}
