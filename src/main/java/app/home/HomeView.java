/*
 * Declares what a home screen must show or react to. It covers app-update checks with APK download
 * progress and completion, token and session state, and unread counts. It also covers push calls
 * and dialing results, ban and real-name prompts, daily sign-in, fate lists, live rooms, QR codes
 * and the user guide, along with error, loading-failure and refresh signals. It extends MvpView,
 * so any implementer also takes on that contract.
 */
package app.home;

import com.zy.pelsatec.model.responseBean.BannedRecord;
import com.zy.pelsatec.model.responseBean.CheckTokenBean;
import com.zy.pelsatec.model.responseBean.CheckUpdateResponse;
import com.zy.pelsatec.model.responseBean.DiallingResponse;
import com.zy.pelsatec.model.responseBean.LiveRoomResponse;
import com.zy.pelsatec.model.responseBean.PushCallResponse;
import com.zy.pelsatec.model.responseBean.SignInResponse;
import com.zy.pelsatec.model.responseBean.UserFateResponse;
import com.zy.pelsatec.model.responseBean.UserGuideBean;

import com.pelsatec.base.MvpView;

import java.util.List;

public interface HomeView extends MvpView {
    void onDownloadProgress(int progress);

    void onTokenChecked(CheckTokenBean checkTokenBean);

    void onDownloadComplete(String path);

    void onCheckUpdate(CheckUpdateResponse checkUpdateResponse);

    void updateUnread(int count);

    void onPushCall(PushCallResponse pushCallResponse);

    void onSessionExpired();

    void showBannedInfo(BannedRecord bannedRecord);

    void showCallDialog(String str, String str2, int i, String str3, boolean z);

    void showDailySignTask(SignInResponse.DaySignTasksBean daySignTasksBean, boolean todaySigned);

    void showDialingResult(DiallingResponse diallingResponse, int i, String str);

    void showErrorMessage(String message);

    void showFateList(List<UserFateResponse.UserFate> list);

    void showLiveRoom(LiveRoomResponse liveRoomResponse);

    void showLoadingFailed();

    void refreshPage();

    void showQrCode(String str);

    void showRealNameDialog();

    void showSignInResult(SignInResponse signInResponse);

    void showUserGuide(UserGuideBean userGuideBean);
}
