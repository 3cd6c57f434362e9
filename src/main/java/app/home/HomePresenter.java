package app.home;

import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.XPopup;
import com.pelsatec.base.BasePresenter;
import com.pelsatec.base.ResponseObserver;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.zy.pelsatec.business.BusinessViewModel;
import com.zy.pelsatec.dialogs.PermissionTipDialog;
import com.zy.pelsatec.model.responseBean.SignInResponse;
import com.zy.pelsatec.network.HttpManager;
import com.zy.pelsatec.network.model.GamResponse;
import com.zy.pelsatec.utils.PermissionUtils2;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import kotlin.Unit;
import location.LocationHelper;

/**
 * Presenter of the home screen (HomeActivity): the daily sign-in state, the location permission
 * tip shown a little after the screen opens, and the download of a new app version.
 */
public class HomePresenter extends BasePresenter<HomeView> {
    /** TimerDispatchHelper key of the delay before the permission tip. */
    public static final String TIMER_PERMISSION_TIP = "home_permission_tip";
    public static final int PERMISSION_TIP_DELAY_SECONDS = 3;

    /**
     * Today's sign-in: the view gets the whole result, and the day that can be signed now (status
     * 4) with whether today is already signed. A failure goes to showErrorMessage.
     */
    public void loadSignIn(FragmentActivity activity) {
        BusinessViewModel viewModel = new ViewModelProvider(activity).get(BusinessViewModel.class);
        viewModel.refreshCheckIn(new ResponseObserver<SignInResponse>(activity) {
            @Override
            public void onSuccessful(GamResponse<SignInResponse> response) {
                if (mvpView == null) {
                    return;
                }
                SignInResponse data = response.getData();
                if (response.getResultCode() != 0 || data == null) {
                    mvpView.showErrorMessage(response.getResultInfo());
                    return;
                }
                mvpView.showSignInResult(data);
                SignInResponse.DaySignTasksBean today = null;
                List<SignInResponse.DaySignTasksBean> tasks = data.getDaySignTasks();
                if (tasks != null) {
                    for (SignInResponse.DaySignTasksBean bean : tasks) {
                        if (bean.getStatus() != null && bean.getStatus() == 4) {
                            today = bean;
                        }
                    }
                }
                if (today != null) {
                    mvpView.showDailySignTask(today, data.isTodaySign());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mvpView != null) {
                    mvpView.showErrorMessage(msg);
                }
            }
        });
    }

    /**
     * Schedules the location permission tip PERMISSION_TIP_DELAY_SECONDS from now; a new call
     * replaces a pending one. TimerCallback brings the end back to onTimerEnd.
     */
    public void schedulePermissionTip(AppCompatActivity activity) {
        TimerDispatchHelper.getInstance().addTimer(TIMER_PERMISSION_TIP, PERMISSION_TIP_DELAY_SECONDS,
                new TimerCallback(this, activity));
    }

    public void cancelPermissionTip() {
        TimerDispatchHelper.getInstance().removeTimer(TIMER_PERMISSION_TIP);
    }

    /** Called through TimerCallback when a timer of this presenter ends. */
    public static void onTimerEnd(HomePresenter presenter, AppCompatActivity activity, String key) {
        if (TIMER_PERMISSION_TIP.equals(key)) {
            presenter.showPermissionTip(activity);
        }
    }

    /**
     * Explains the location permission before the system asks for it; nothing when it is already
     * granted or the screen is closing.
     */
    public void showPermissionTip(AppCompatActivity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (PermissionUtils2.hasPermissions(activity, PermissionUtils2.LOCATION_PERMISSIONS)) {
            return;
        }
        PermissionTipDialog dialog = new PermissionTipDialog(activity);
        dialog.setClickCallBack(new PermissionTipCallback(this, dialog, activity));
        new XPopup.Builder(activity)
                .navigationBarColor(Color.BLACK)
                .asCustom(dialog)
                .show();
    }

    /** Called through PermissionTipCallback when the user answers the tip. */
    public static void onPermissionTipResult(HomePresenter presenter, PermissionTipDialog dialog,
                                             AppCompatActivity activity, String clickType) {
        presenter.requestLocationPermission(dialog, activity);
    }

    /**
     * Same flow as the home list's tip: the tip closes, the system asks; on success event 64 is
     * posted and location starts, a refusal is counted per user in "sp_refuse_click_num".
     */
    void requestLocationPermission(PermissionTipDialog dialog, AppCompatActivity activity) {
        dialog.dismiss();
        PermissionUtils2.requestPermissions(activity, new PermissionUtils2.PermissionCallback() {
            @Override
            public void onRequestSuccess() {
                EventBus.getDefault().post(new MessageEvent(64));
                LocationHelper.getInstance(activity).startLocation();
            }

            @Override
            public void onRequestFail() {
                int num = SPUtils.getInstance(UserInfo.getInstance().getUserId())
                        .getInt("sp_refuse_click_num", 0) + 1;
                SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_refuse_click_num", num);
            }

            @Override
            public void onExplainResult(List<String> deniedList) {
            }

            @Override
            public void onForwardToSettings(List<String> deniedList) {
                AppUtils.launchAppDetailsSettings();
            }
        }, PermissionUtils2.LOCATION_PERMISSIONS);
    }

    /**
     * Downloads the new version into the app's files directory as "&lt;app name&gt;.apk"; the view
     * gets the progress and, once saved, the file path.
     */
    public void downloadApk(AppCompatActivity activity, String downloadUrl) {
        String apkName = AppUtils.getAppName() + ".apk";
        HttpManager.INSTANCE.download(activity, downloadUrl, activity.getFilesDir().getPath(), apkName,
                (success, progress, file) -> {
                    if (mvpView != null) {
                        mvpView.onDownloadProgress(progress);
                        if (success) {
                            mvpView.onDownloadComplete(file.getPath());
                        }
                    }
                    return Unit.INSTANCE;
                });
    }

    @Override
    public void handleApiError(Exception e) {
    }
}
