/*
 * Runs the launch screen. It gates startup on a stored privacy agreement and checks for an app
 * update. It can show a cached or freshly fetched splash ad with a skippable countdown, then
 * initialises the app's SDKs and routes to login or home. Control converges on initApp, which is
 * reached from the update and ad timers, the update popup's cancel, a timeout callback and skipAd.
 * The imageLoading, bannerShowing and popup states make initApp and the navigation methods return
 * early while an ad image loads, an ad is on screen or the update popup is open. Named
 * TimerDispatchHelper timers are added or removed here so that only the intended path fires, and
 * the presenter calls back through the SplashView methods.
 */
package com.zy.pelsatec.ui.login.splash;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ProcessLifecycleOwner;

import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import callback.BannedDialogCallback;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chuanglan.shanyan_sdk.view.CmccLoginActivity;
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;
import com.cmic.gen.sdk.view.GenLoginAuthActivity;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.qq.gdt.action.GDTAction;
import com.tencent.bugly.idasc.crashreport.CrashReport;
import com.tencent.liteav.login.UserInfo;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.tencent.qcloud.tim.uikit.utils.ThreadHelper;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.zentetec.map.choose.PrivacyChecker;
import com.zy.pelsatec.App;
import com.zy.pelsatec.R;
import com.pelsatec.base.BaseActivity;
import com.zy.pelsatec.databinding.ActivitySplashBinding;
import com.zy.pelsatec.dialogs.BaseXpopup;
import com.zy.pelsatec.dialogs.UpdateAppDialog;
import com.zy.pelsatec.helper.DialogHelper;
import com.zy.pelsatec.helper.GiftAnimCache;
import com.zy.pelsatec.model.responseBean.CheckUpdateResponse;
import com.zy.pelsatec.model.responseBean.LoginResponse;
import com.zy.pelsatec.model.responseBean.SplashData;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.ui.home.HomeActivity;
import com.zy.pelsatec.ui.login.NewLoginActivity;
import com.zy.pelsatec.ui.mine.setting.TeenModeActivity;
import com.zy.pelsatec.ui.mine.web.WebActivity;
import com.zy.pelsatec.utils.CommonUtils;
import com.zy.pelsatec.utils.PermissionUtils2;
import com.zy.gamlib.base.utils.LogUtils2;

import config.ApiConfig;
import fj.AppConstants;

import splash.LiveConfig;
import splash.SplashView;

import java.util.List;

import kotlin.Unit;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.internal.CancelAdapt;

import mj.AdSdkManager;
import mj.EventTracker;
import mj.SessionManager;
import mj.ImSdkManager;

import click.DebouncedClickListener;

import org.greenrobot.eventbus.ThreadMode;

import push.OfflineMessageHelper;

import app.storage.DatabasePreferences;

/**
 * @Description java类作用描述 启动页
 */
public class SplashActivity extends BaseActivity<ActivitySplashBinding, LiveConfig>
        implements SplashView, CancelAdapt {
    public static final String TAG = "SplashActivity";
    /**
     * Boolean extra written by start and read in initData; when true, initApp routes to login even
     * if a user session exists.
     */
    public static final String EXTRA_RE_LOGIN = "isReLogin";
    /**
     * Key under which the last splash response is kept as JSON in DatabasePreferences, so the next
     * launcher start can show an ad before the network answers.
     */
    public static final String SP_SPLASH_PAGE = "splashPage_all";

    /**
     * Created lazily by the first showUpdateProgress call and reused for later progress updates.
     */
    public UpdateAppDialog updateDialog;
    /**
     * The update prompt; while it is showing, the timers, goNewLogin and goToHome all return
     * without navigating.
     */
    public BaseXpopup popup;
    /**
     * Kept so the permission callback can read the download URL and the limit flag after the popup
     * has been answered.
     */
    public CheckUpdateResponse updateResponse;
    public boolean reLogin;

    public View splashAdView;

    /**
     * True from the moment loadSplashImage hands a URL to Glide until skipAd runs; initApp returns
     * at once while it is set.
     */
    public boolean imageLoading = false;
    public SplashData splashData;
    /**
     * Drives the ad's skip countdown; paused and resumed with the activity and cancelled in
     * onDestroy.
     */
    public CountDownHelper countDownTimer;

    /**
     * Registered by skipAd when the app is in the background, so the pending skip runs on the next
     * foreground switch.
     */
    public Utils.OnAppStatusChangedListener appStatusListener = new Utils.OnAppStatusChangedListener() {
        @Override
        public void onForeground(Activity activity) {
            // Unregisters before calling skipAd because skipAd registers this listener again if
            // the app is still not in the foreground.
            AppUtils.unregisterAppStatusChangedListener(this);
            skipAd();
        }

        @Override
        public void onBackground(Activity activity) {
        }
    };

    @Override
    public void showUpdateDialog(CheckUpdateResponse response) {
        // Stops the fallback update timer so it cannot call initApp while the user is deciding on
        // the update.
        TimerDispatchHelper.getInstance().removeValueKeyOrCancelTimerKey("update");
        if (response == null || isFinishing()) return;
        this.updateResponse = response;

        // A second update response while the popup is up is ignored, but updateResponse has
        // already been replaced above.
        if (this.popup != null && this.popup.isShow()) {
            return;
        }

        popup = new BaseXpopup(this);

        popup.setContent(response.getUpdateContent());
        popup.setTitle("版本更新");
        // A cancel button is offered only when the limit flag is 1; otherwise the popup has just
        // the update button and cannot be dismissed by touch or back.
        if (response.getIsLimit() == 1) {
            popup.setCancelText("取消");
        }
        popup.setConfirmText("更新");
        popup.applyConfig();

        popup.setOnBtnClickListener(new BaseXpopup.OnBtnClickListener() {
            @Override
            public void onConfirm() {
                // The APK is downloaded only after storage permission is granted; see
                // onRequestSuccess.
                PermissionUtils2.requestPermissions(SplashActivity.this, permissionCallback,
                        PermissionUtils2.STORAGE_PERMISSIONS);
            }

            @Override
            public void cancel() {
                initApp();
            }
        });
        new XPopup.Builder(this).dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .navigationBarColor(R.color.black)
                .asCustom(popup)
                .show();

    }

    /**
     * 超时
     */
    @Override
    public void onTimeout() {
        // Both fallback timers are removed so they do not call initApp a second time after this
        // call.
        TimerDispatchHelper.getInstance().removeValueKeyOrCancelTimerKey("update");
        TimerDispatchHelper.getInstance().removeTimer("adv_banner");
        initApp();
    }

    public void goNewLogin() {

        // While the update popup is open, navigation is held back; the popup's own buttons
        // continue the flow.
        if (this.popup != null && this.popup.isShow()) {
            return;
        }

        // Global flag marking that the splash flow has handed off to the next screen.
        ApiConfig.splashDone = true;

        LogUtils.e("goNewLogin");

        NewLoginActivity.start(this);
    }

    /**
     * Results of the storage permission request started from the update popup's confirm button;
     * updateResponse must already be set.
     */
    public PermissionUtils2.PermissionCallback permissionCallback =
            new PermissionUtils2.PermissionCallback() {
                @Override
                public void onExplainResult(List<String> permissionsDeniedForever) {
                    LogUtils.eTag(TAG, "权限申请被拒绝");
                    // With limit flag 0 (no cancel button) the app closes when permission is
                    // refused; otherwise startup carries on without updating.
                    if (updateResponse.getIsLimit() == 0) {
                        finish();
                    } else {
                        initApp();
                    }
                }

                @Override
                public void onForwardToSettings(List<String> permissionsDeniedForever) {
                    LogUtils.eTag(TAG, "权限申请不再提醒");
                    // Only a permanent denial of external storage write shows the explanation
                    // dialog; other permanently denied permissions are ignored here.
                    for (String per : permissionsDeniedForever) {
                        if (per.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            new XPopup.Builder(SplashActivity.this)
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .asConfirm("权限说明", "为了保证您正常更新以及后续正常使用，需获取存储空间权限。", "",
                                            "去设置",
                                            () -> b(),
                                            null, true, R.layout.base_confim_popup)
                                    .show();
                        }
                    }
                }

                // Opens the system app-details page and finishes, so the user comes back through a
                // fresh launch once the permission is granted.
                private void b() {
                    PermissionUtils.launchAppDetailsSettings();
                    finish();
                }

                @Override
                public void onRequestSuccess() {
                    LogUtils.eTag(TAG, "权限申请成功");
                    // Download progress comes back through showUpdateProgress and
                    // updateProgressText.
                    presenter.downloadApk(updateResponse.getDownloadUrl());
                }

                @Override
                public void onRequestFail() {
                    LogUtils.eTag(TAG, "权限申请失败");
                }
            };


    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.v(TAG, "onNewIntent");
        // setIntent comes first so initData, handleLaunchIntent and goToHome read the new intent's
        // action, category and extras.
        setIntent(intent);
        initData();
    }

    @Override
    public void onBaseLayoutReady() {
        super.onBaseLayoutReady();
    }

    /**
     * 此界面作为一个开屏广告页
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.v(TAG, "onCreate");
        // Registered for onMessageEvent; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initData();
        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();
    }

    public final void initData() {
        launch.LaunchHelper.prepare();
        ImmersionBar.with(this).fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
        // Teen mode is stored per user, under a preferences file named by the user id, and takes
        // over the launch completely.
        if (SPUtils.getInstance(UserInfo.getInstance().getUserId()).getBoolean("sp_teen_mode_open", false)) {
            //青少年模式
            startActivity(TeenModeActivity.newIntent(this));
            finish();
            return;
        }
        // A launcher tap while the app already has a task below this screen just closes the new
        // splash, leaving the existing task on top.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(intent.getAction())) {
                    LogUtils.eTag(TAG, "关闭启动页");
                    finish();
                    return;
                }
            }
        }
        if (getIntent() != null) {
            this.reLogin = getIntent().getBooleanExtra(EXTRA_RE_LOGIN, false);
        }
        // Finishes all other activities, so the splash becomes the only screen, for example when
        // started with reLogin from inside the app.
        ActivityUtils.finishAllActivitiesExceptNewest();
        //追加全局的设置
        AutoSizeConfig.getInstance()
                .getExternalAdaptManager()
                .addCancelAdaptOfActivity(ShanYanOneKeyActivity.class)
                .addCancelAdaptOfActivity(CmccLoginActivity.class)
                .addCancelAdaptOfActivity(GenLoginAuthActivity.class);
        // Runs last because it may route away immediately when the agreement is already stored.
        showProtocolDialog();


    }


    /**
     * From API 28 the window lays out into the short-edge display cutout; older versions are left
     * unchanged.
     */
    public final void setCutoutMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The countdown is frozen while the screen is not visible, so the ad keeps its remaining
        // time when the user returns.
        if (countDownTimer != null) {
            countDownTimer.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (countDownTimer != null) {
            countDownTimer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Every named timer this screen may own is removed so none fires into a destroyed
        // activity.
        TimerDispatchHelper.getInstance().removeTimer("splash_loop");
        TimerDispatchHelper.getInstance().removeTimer("bindSplashBanner");
        TimerDispatchHelper.getInstance().removeTimer("adv_banner");
        TimerDispatchHelper.getInstance().removeTimer("update");

        // Unregisters the foreground listener in case skipAd left it pending.
        AppUtils.unregisterAppStatusChangedListener(appStatusListener);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void goToHome() {
        if (this.popup != null && this.popup.isShow()) {
            return;
        }
        // An ad on screen holds navigation; skipAd clears the flag and calls initApp, which comes
        // back here.
        if (bannerShowing) {
            return;
        }

        UserInfo userInfo = UserInfo.getInstance();
        // Marks the stored session for automatic login before leaving the splash.
        userInfo.setAutoLogin(true);

        OfflineMessageBean bean
                = OfflineMessageHelper.parseOfflineMessage(getIntent());
        // When the intent carries an offline push message, that handler takes over navigation and
        // HomeActivity is not started from here.
        if (bean != null) {
            OfflineMessageHelper.handleOfflineMessage(bean);
            finish();
            return;
        }

        ApiConfig.splashDone = true;
        ActivityUtils.startActivity(HomeActivity.class);

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both down and up events of the back key are consumed, so the user cannot back out of the
        // splash or its popups.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //return false的时候表示未消费,在父类中还是会调用父类的dispatchKeyEvent方法
            //return true的时候表示消费后,不会再去进行父容器的dispatchKeyEvent方法。
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 查询荣耀广告归因
     */
    public final void queryHonorAdAttribution() {
        LogUtils2.info(TAG, "HonorAdAttribution");
        // The content-provider query runs on a worker thread; the presenter is also called from
        // that thread.
        ThreadHelper.INST.execute(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = null;
                try {
                    Uri uri = Uri.parse("content://com.hihonor.appmarket.commondata/item/wisepackage");
                    String packageName = getPackageName();
                    LogUtils2.info(TAG, "packageName=" + packageName);
                    // The package name is passed as the only selection argument, and only the
                    // first returned row is read.
                    cursor = getContentResolver().query(uri, null, null, new String[]{packageName}, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            // In this provider's row the click time is a long in column 0 and the
                            // payload that gets reported is in column 3.
                            long clickTime = cursor.getLong(0);
                            String appPackage = cursor.getString(1);
                            String clickId = cursor.getString(2);
                            String wisePayload = cursor.getString(3);
                            String extensionField = cursor.getString(4);

                            LogUtils2.d(TAG, "clickTime=" + clickTime);

                            presenter.reportHonorAttribution(wisePayload);
                        } else {
                            LogUtils2.d(TAG, "数据为空");
                        }
                    } else {
                        LogUtils2.d(TAG, "数据为空");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The cursor is closed on every path, including after an exception.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        });
    }

    /**
     * 查询华为广告归因
     */
    public final void queryHuaweiAdAttribution() {
        LogUtils2.info(TAG, "HuaweiAdAttribution");
        ThreadHelper.INST.execute(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = null;
                try {
                    Uri uri = Uri.parse("content://com.huawei.appmarket.commondata/item/5");
                    String packageName = getPackageName();
                    LogUtils2.info(TAG, "packageName=" + packageName);
                    cursor = getContentResolver().query(uri, null, null, new String[]{packageName}, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            // This provider's layout differs from the other query: the click time
                            // is a string in column 1 and the reported payload is in column 5.
                            String clickTime = cursor.getString(1);
                            String appPackage = cursor.getString(2);
                            String clickId = cursor.getString(3);
                            String extensionField = cursor.getString(4);
                            String wisePayload = cursor.getString(5);

                            LogUtils2.d(TAG, "clickTime=" + clickTime);

                            presenter.reportHuaweiAttribution(wisePayload);
                        } else {
                            LogUtils2.d(TAG, "数据为空");
                        }
                    } else {
                        LogUtils2.d(TAG, "数据为空");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        });
    }

    @Override
    public void showProtocolDialog() {
        LogUtils.v(TAG, "showProtocolDialog");
        // With no stored agreement the privacy dialog gates all initialisation; with it, config,
        // update check and launch handling start at once.
        if (!SPUtils.getInstance().getBoolean("agree")) {
            if (!isFinishing()) {
                DialogHelper.getInstance().showPrivacyDialog(this,
                        getString(R.string.dialog_protocol_text2),false, new BannedDialogCallback() {
                            @Override
                            public void onResult(Object data) {
                                // After agreement, location and map privacy flags are set before
                                // any SDK work, and startUpdateTimer provides the fallback path
                                // into initApp.
                                TencentLocationManager.setUserAgreePrivacy(true);
                                PrivacyChecker.setPrivacyShow(App.getApp(), true);
                                PrivacyChecker.setPrivacyAgree(App.getApp(), true);
                                PrivacyChecker.setApiKey(App.getAppContext(), "YOUR_TENCENT_MAP_KEY");
                                presenter.checkUpdate(SplashActivity.this);
                                presenter.loadConfig(ProcessLifecycleOwner.get());
                                startUpdateTimer();
                            }

                            @Override
                            public void cancel() {
                                // Refusing the privacy terms closes the splash without
                                // initialising anything.
                                finish();
                            }
                        });
            }
            // 请求开屏闪屏广告图片
            requestSplashData();
        } else {
            TencentLocationManager.setUserAgreePrivacy(true);
            presenter.loadConfig(ProcessLifecycleOwner.get());
            presenter.checkUpdate(this);

            // handleLaunchIntent decides between the ad path and the plain update timer.
            handleLaunchIntent();

        }
    }


    public final void startUpdateTimer() {
        // Any earlier "update" timer is dropped first so only one is pending.
        TimerDispatchHelper.getInstance().removeTimer("update");
        TimerDispatchHelper.getInstance().addTimer("update", 2
                , new TimerDispatchHelper.OnTimerDispatchListener() {
                    @Override
                    public void onTimeEnd(String key) {
                        // When the timer ends while the update popup is visible nothing happens;
                        // the popup buttons continue instead.
                        if (popup != null && popup.isShow()) return;
                        initApp();
                    }
                });
    }

    @Override
    public void updateProgressText(String text) {
        if (updateDialog != null) {
            updateDialog.setProgressText(text);
        }
    }

    @Override
    public void showUpdateProgress(int progress) {
        // The first call only creates and shows the dialog; progress values are applied from the
        // second call on.
        if (updateDialog == null && !isFinishing()) {
            updateDialog = new UpdateAppDialog(this);
            new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .navigationBarColor(R.color.black)
                    .asCustom(updateDialog)
                    .show();

        } else if (updateDialog != null) {
            updateDialog.setContent(progress);
        }
    }

    public final void initApp() {
        LogUtils.eTag(TAG, "进入初始化================");
        // When a splash image is loading, skipAd will reset the flag and call this method again
        // once the ad is skipped, fails or finishes.
        if (imageLoading) {
            // 开屏图片广告。
            return;
        }
        GDTAction.start();
        GDTAction.logAction("START_APP");
        AdSdkManager.getInstance().init(App.getApp());
        // Heavier presenter setup is deferred by 5000 ms on the UI thread; the call is dropped in
        // onDestroy only if the presenter handles that itself.
        ThreadUtils.runOnUiThreadDelayed(this::runDelayedInit, 5000);
        tracking.TrackingSdk.Companion.init(this, this);
        // 查询荣耀、 华为广告归因
        queryHonorAdAttribution();
        queryHuaweiAdAttribution();
        EventTracker.getInstance().init();
        CrashReport.setIsDevelopmentDevice(getApplicationContext(), false);
        // The crash-report strategy is filled with channel, version, package, device id and model
        // before initCrashReport is called.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        //# 设置渠道
        strategy.setAppChannel(EventTracker.getChannel(getApplication()));
        //# 设置当前版本;
        strategy.setAppVersion(AppUtils.getAppVersionName());
        //# 设置包名;
        strategy.setAppPackageName(getPackageName());
        strategy.setDeviceID(CommonUtils.getDeviceIdentifier());
        //# 设置当前手机型号
        strategy.setDeviceModel(DeviceUtils.getModel());
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
        CommonUtils.registerPush();
        ImSdkManager.getInstance().init(App.getApp());
        GiftAnimCache.getInstance().initCache();

        // isLoginComplete returns true when a login is needed, so true or an explicit reLogin
        // leads to the login screen.
        if (isLoginComplete() || reLogin) {
            goToLogin();
        } else {
            goToHome();
        }
    }

    /**
     * 启动界面 -> 首页面时判断是否要登录
     *
     * @return 是否去登录
     */
    public final boolean isLoginComplete() {
        // No stored user id means nobody is logged in, so login is required.
        String userId = UserInfo.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            return true;
        } else {
            // The bind-phone flag is stored per user; only a stored value of 0 lets the user go
            // straight home, any other value sends them to login.
            int bindPhone = SPUtils.getInstance(userId).getInt("sp_bind_phone");
            Log.d(TAG, "isGoLogin: bindPhone=" + bindPhone);
            return bindPhone != 0;

        }
    }

    // 广告相关
    public boolean bannerShowing = false;


    /**
     * Used on the first run: the response image is prefetched into Glide's cache and the JSON is
     * stored for the next launcher start; failures are ignored.
     */
    public final void requestSplashData() {
        presenter.requestSplashData(ProcessLifecycleOwner.get(),
                new ResponseCallback<SplashData>() {
                    @Override
                    public void onSuccess(SplashData data) {
                        SplashData splashData = data.getResponseBean();
                        downloadSplashImage(splashData);
                        String splashDataJson = GsonUtils.toJson(splashData);
                        DatabasePreferences.getSharedInstance().putString(SP_SPLASH_PAGE, splashDataJson);
                        LogUtils.e("splashDataJson:", splashDataJson);
                    }

                    @Override
                    public void onFailure(int errCode, String error) {

                    }
                });
    }

    /**
     * Returns the data unchanged when every targeting rule passes, or null when the ad must not be
     * shown to the current user at this moment.
     */
    public final SplashData filterSplashData(SplashData data) {
        if (data == null || data.getAppSplashScreen() == null) {
            return null;
        }
        String token = UserInfo.getInstance().getToken();
        // Visibility 1 is for logged-in users only and 0 for logged-out users only; any other
        // value shows to both. Logged-in here means a non-empty token.
        if (data.getAppSplashScreen().getVisibilityStatus() == 1
                && TextUtils.isEmpty(token)) {
            //本次活动需要登录使用,并且未登录
            return null;
        } else if (data.getAppSplashScreen().getVisibilityStatus() == 0
                && !TextUtils.isEmpty(token)) {
            return null;
        }

        // Gender 0 means no filter; 1 is shown only when isMan is true and 2 only when it is
        // false, and any gender filter hides the ad from logged-out users.
        if (data.getAppSplashScreen().getGender() != 0) {
            //需要性别过滤,但是没有登录
            if (TextUtils.isEmpty(token)) {
                return null;
            } else if (UserInfo.getInstance().isMan()
                    && data.getAppSplashScreen().getGender() != 1) {
                return null;
            } else if (!UserInfo.getInstance().isMan()
                    && data.getAppSplashScreen().getGender() != 2) {
                return null;
            }
        }

        // With audit status 1, a logged-in user is not shown the ad while
        // CommonUtils.isInvalidMode reports true.
        if (data.getAppSplashScreen().getAuditStatus() == 1
                && !TextUtils.isEmpty(token)) {
            if (CommonUtils.isInvalidMode()) {
                return null;
            }
        }

        // The window applies only when both bounds are nonzero and includes both ends, in epoch
        // milliseconds: start 1000, end 2000 and now 2500 gives null, while now 2000 passes.
        if (data.getAppSplashScreen().getStartTime() != 0
                && data.getAppSplashScreen().getEndTime() != 0) {
            long currentTimeMillis = System.currentTimeMillis();
            if (data.getAppSplashScreen().getStartTime() > currentTimeMillis) {
                return null;
            } else {
                if (currentTimeMillis > data.getAppSplashScreen().getEndTime()) {
                    return null;
                }
            }
        }
        return data;
    }

    public final void handleLaunchIntent() {
        Intent intent = getIntent();

        // Only a plain launcher start gets the full-screen ad path; other intents, such as a push
        // tap, go straight to the update timer.
        if (Intent.ACTION_MAIN.equals(intent.getAction()) &&
                intent.hasCategory(Intent.CATEGORY_LAUNCHER)){
            String splashJson = DatabasePreferences.getSharedInstance().getString(SP_SPLASH_PAGE, "");
            if (!TextUtils.isEmpty(splashJson)) {
                // The cached ad is tried first so it can appear without waiting on the network.
                splashData = GsonUtils.fromJson(splashJson, SplashData.class);
                loadSplashImage(filterSplashData(splashData));
            }
            presenter.requestSplashData(ProcessLifecycleOwner.get(), new ResponseCallback<SplashData>() {
                @Override
                public void onSuccess(SplashData data) {
                    splashData = data.getResponseBean();
                    // The fresh response is stored before the finishing check, so it is kept for
                    // the next launch even if this screen is closing.
                    DatabasePreferences.getSharedInstance().putString(SP_SPLASH_PAGE, GsonUtils.toJson(splashData));
                    if (isFinishing() || isDestroyed()) return;

                    SplashData newSplashData = filterSplashData(data.getResponseBean());

                    //判断是否是需要即时更新:下载广告图片
                    if (newSplashData != null) {
                        // If a cached ad is already loading, loadSplashImage returns early and the
                        // fresh ad is not shown this time.
                        loadSplashImage(newSplashData);
                    } else {
                        // When the fresh data fails the filter, its image is still prefetched so
                        // it is ready on a later launch.
                        downloadSplashImage(data.getResponseBean());
                    }
                }

                @Override
                public void onFailure(int errCode, String error) {
                    if (isFinishing() || isDestroyed()) return;
                    LogUtils.e("onFailure:" + errCode, " error:" + error);
                }

                @Override
                public void onServerFailure(int errorCode, String errorMessage) {
                    super.onServerFailure(errorCode, errorMessage);
                    if (isFinishing() || isDestroyed()) return;
                }
            });
            // The bars are hidden for the full-screen ad.
            ImmersionBar.with(this).fullScreen(true)
                    .navigationBarEnable(false)
                    .hideBar(BarHide.FLAG_HIDE_BAR).init();
            // Fallback: unless an ad image is loading or shown, which makes initApp return early,
            // startup continues once this timer ends.
            TimerDispatchHelper.getInstance().addTimer("adv_banner", 2, new TimerDispatchHelper.OnTimerDispatchListener() {
                @Override
                public void onTimeEnd(String key) {
                    if (popup != null && popup.isShow()) return;
                    initApp();
                }
            });

        } else {
            startUpdateTimer();
        }
    }

    public final void loadSplashImage(SplashData data) {
        if (data == null) return;
        if (!isFinishing() && !isDestroyed()) {
            if (imageLoading) {
                return;
            }
            // getAppSplashScreen is assumed non-null here; filterSplashData returns null in that
            // case, so data reaching this point has it.
            String imageUrl = data.getAppSplashScreen().getImageUrl();
            // This is set before Glide starts so that timers firing during the download cannot
            // route away. A failed load, or a load cleared while the activity lives, calls skipAd,
            // which resets the flag and continues.
            imageLoading = true;
            Glide.with(this)
                    .asBitmap()
                    .load(imageUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            super.onLoadCleared(placeholder);
                            // A clear that happens because the activity is going away does not
                            // trigger navigation.
                            if (isFinishing() || isDestroyed()) return;
                            skipAd();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            skipAd();
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,
                                                    @Nullable Transition<? super Bitmap> transition) {
                            showSplashAdView(data, resource);
                        }
                    });
        }
    }


    /**
     * Returns false only when the ad view has just been shown; true means nothing new was
     * displayed.
     */
    public final boolean showSplashAdView(SplashData data, Bitmap resource) {
        if (isFinishing() || isDestroyed()) return true;
        if (bannerShowing) {
            return true;
        }
        bannerShowing = true;
        // The view stub can be inflated only once, so a second ad after a skip does not reuse the
        // view and instead continues through skipAd unless a "bindSplashBanner" timer is pending.
        if (splashAdView != null) {
            if (TimerDispatchHelper.getInstance().getTimerTask("bindSplashBanner") == null) {
                skipAd();
            }
            return true;
        }
        View splashView = binding.viewStub.inflate();
        splashAdView = splashView.findViewById(R.id.splashAdv);
        ImageView imageTv = splashView.findViewById(R.id.splashTopIv);
        AppCompatImageView logoTv = splashView.findViewById(R.id.logoIv);
        imageTv.setImageBitmap(resource);
        AppCompatTextView countdownTv = splashView.findViewById(R.id.countdownTv);
        View illustrationContainer = splashView.findViewById(R.id.illustrationContainer);
        View countdownContainer = splashView.findViewById(R.id.countdownContainer);
        AppCompatTextView illustrationTitle = splashView.findViewById(R.id.illustrationTitle);
        View splashImageContainer = splashView.findViewById(R.id.splashImageContainer);
        // The skip button's touch area is widened by 100 dp so the small countdown label is easy
        // to hit.
        ClickUtils.expandClickArea(countdownContainer, ConvertUtils.dp2px(100));
        countdownContainer.setOnClickListener(
                new DebouncedClickListener(500, (Function1<View, Unit>) v -> {
                    skipAd();
                    return null;
                })
        );
        if (TextUtils.isEmpty(data.getAppSplashScreen().getRedirectTitle())) {
            illustrationContainer.setVisibility(View.GONE);
        } else {
            illustrationContainer.setVisibility(View.VISIBLE);
            illustrationTitle.setText(data.getAppSplashScreen().getRedirectTitle());
        }
        splashImageContainer.setOnClickListener(
                new DebouncedClickListener(500, (Function1<View, Unit>) v -> {
                    // The image is tappable only when a redirect URL exists; skipAd runs first so
                    // the startup flow continues behind the web page.
                    if (!TextUtils.isEmpty(data.getAppSplashScreen().getRedirectUrl())) {
                        skipAd();
                        WebActivity.start(this, data.getAppSplashScreen().getRedirectUrl(),
                                data.getAppSplashScreen().getRedirectTitle());
                    }
                    return null;
                }));

        int displayDuration = data.getAppSplashScreen().getDisplayDuration();
        // A missing or non-positive duration falls back to 3 seconds.
        if (displayDuration <= 0) {
            displayDuration = 3;
        }
        // 控制是否显示logo
        if (data.getAppSplashScreen().getIfShowLogo()) {
            logoTv.setVisibility(View.VISIBLE);
        } else {
            logoTv.setVisibility(View.GONE);
        }
        countdownTv.setText("跳过 " + displayDuration + "s");
        // Any previous countdown is cancelled so two timers never tick onto the same label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The duration is in seconds and the helper takes milliseconds: a duration of 5 gives 5000
        // ms.
        countDownTimer = new CountDownHelper(displayDuration * 1000,
                new CountDownHelper.CountDownCallback() {
                    @Override
                    public void onFinish() {
                        skipAd();
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division truncates, so 4999 ms left shows "4s".
                        countdownTv.setText("跳过 " + millisUntilFinished / 1000 + "s");
                    }
                });
        countDownTimer.start();
        return false;
    }

    /**
     * Nothing advances while the app is in the background. The listener registered here calls
     * skipAd again on the next foreground switch. It unregisters itself when it fires, and
     * onDestroy also unregisters it.
     */
    public final void skipAd() {
        LogUtils.e("advJump isAppForeground:" + AppUtils.isAppForeground());
        if (!AppUtils.isAppForeground()) {
            AppUtils.registerAppStatusChangedListener(appStatusListener);
            return;
        }

        // Both flags are cleared before initApp, otherwise its imageLoading guard and goToHome's
        // bannerShowing guard would stop the flow.
        bannerShowing = false;
        imageLoading = false;
        // The ad and update timers are removed so they cannot call initApp again after this call.
        TimerDispatchHelper.getInstance().removeTimer("bindSplashBanner");
        TimerDispatchHelper.getInstance().removeTimer("adv_banner");

        TimerDispatchHelper.getInstance().removeValueKeyOrCancelTimerKey("update");
        initApp();


    }


    /**
     * Fetches the image into Glide's disk cache without displaying it; null data, a missing screen
     * entry or an empty URL do nothing.
     */
    public final void downloadSplashImage(SplashData data) {
        if (data == null || data.getAppSplashScreen() == null)
            return;
        if (TextUtils.isEmpty(data.getAppSplashScreen().getImageUrl()))
            return;
        Glide.with(this).downloadOnly().load(data.getAppSplashScreen().getImageUrl()).submit();
    }

    /**
     * Starts the splash from elsewhere, optionally forcing the login screen through
     * EXTRA_RE_LOGIN.
     */
    public static void start(Context context, boolean reLogin) {
        Intent starter = new Intent(context, SplashActivity.class);
        starter.putExtra(EXTRA_RE_LOGIN, reLogin);
        context.startActivity(starter);
    }

    @Override
    public void createPresenter() {
        // The presenter exists only when needPresenter allows it; the rest of this class calls
        // presenter without a null check.
        if (needPresenter()) {
            this.presenter = new LiveConfig();
            this.presenter.onAttach(this);
        }
    }

    /**
     * Target of the delayed call posted from initApp.
     */
    private void runDelayedInit() {
        presenter.delayedInit();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Handles three numeric event types; any other type is ignored.
        if (event.getType() == 52) {
            handleBaseEvent();
        } else if (event.getType() == 108) {
            // The login payload must be a LoginResponse; anything else is dropped.
            if (!(event.getObjValue() instanceof LoginResponse)) {
                return;
            }
            LoginResponse loginResponse = (LoginResponse) event.getObjValue();
            if (loginResponse != null) {
                handleLoginResponse(loginResponse.getClosedDate(), loginResponse);
            }
        } else if (event.getType() == 124) {
            finish();
        }
    }

    @Override
    public void handleLoginResponse(String closedDate, LoginResponse loginResponse) {
        SessionManager.getInstance().setLoadingVisibility(false);
        // The dialog is shown on whichever activity is on top, since this event can arrive while
        // another screen is in front.
        DialogHelper.getInstance().showLoggingOutDialog(ActivityUtils.getTopActivity(),
                closedDate,  /** 封禁时间*/
                new BannedDialogCallback() {
                    @Override
                    public void onResult(Object data) {
                        // When the user confirms, the session fields from the response are saved
                        // into UserInfo and preferences before going home.
                        UserInfo.getInstance().setUserId(String.valueOf(loginResponse.getUserId()));
                        UserInfo.getInstance().setUserSig(loginResponse.getSinVal());
                        UserInfo.getInstance().setToken(loginResponse.getToken());

                        UserInfo.getInstance().setRegData(loginResponse.getRegDate());
                        UserInfo.getInstance().setNewUserFlag(loginResponse.getNewUserFlag());
                        SPUtils.getInstance().put("sp_is_real_name", loginResponse.isRealNameAuthPassed());
                        SPUtils.getInstance().put("sp_last_login",
                                AppConstants.LAST_LOGIN_TOKEN);
                        SPUtils.getInstance().put("sp_url_cos_head", loginResponse.getCosFileHost());
                        SPUtils.getInstance().put("sp_url_cos_source_head", loginResponse.getGetSourceHost());
                        // Gender 1 is stored as "man" and any other nonzero value as "women"; 0
                        // leaves the stored gender unchanged.
                        if (loginResponse.getUserGender() != 0) {
                            UserInfo.getInstance().setGender(loginResponse.getUserGender() == 1 ? "man" : "women");
                        }

                        live.LiveConfig.liveOpenState = loginResponse.isLiveOpenState();
                        // goToHome still holds back while the update popup or the ad is showing.
                        goToHome();
                    }
                });

    }

    /**
     * Kept as a separate entry point for initApp's login branch; it just delegates to goNewLogin.
     */
    public void goToLogin() {
        goNewLogin();
    }
}
