package com.zy.pelsatec.ui.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.pelsatec.base.BaseActivity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.AVCallManager;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.zy.pelsatec.App;
import com.zy.pelsatec.R;
import com.zy.pelsatec.databinding.ActivityHomeBinding;
import com.zy.pelsatec.dialogs.BaseXpopup;
import com.zy.pelsatec.dialogs.UpdateAppDialog;
import com.zy.pelsatec.helper.TRTCCallHelper;
import com.zy.pelsatec.model.responseBean.AnnouncementResponse;
import com.zy.pelsatec.model.responseBean.BannedRecord;
import com.zy.pelsatec.model.responseBean.CheckTokenBean;
import com.zy.pelsatec.model.responseBean.CheckUpdateResponse;
import com.zy.pelsatec.model.responseBean.DiallingResponse;
import com.zy.pelsatec.model.responseBean.LiveRoomResponse;
import com.zy.pelsatec.model.responseBean.PushCallResponse;
import com.zy.pelsatec.model.responseBean.SignInResponse;
import com.zy.pelsatec.model.responseBean.UserFateResponse;
import com.zy.pelsatec.model.responseBean.UserGuideBean;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.ui.login.splash.SplashActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.home.HomePresenter;
import app.home.HomeView;

/**
 * The main screen after login: a page container over the bottom tabs home, video, dynamic,
 * messages and mine. Each tab's page is created on first selection and kept, hidden, while
 * another tab shows. The message tab shows the unread count, the mine tab a sign-in tag while
 * today's sign-in is open.
 */
public class HomeActivity extends BaseActivity<ActivityHomeBinding, HomePresenter> implements HomeView {
    public static final int PAGE_HOME = 0;
    public static final int PAGE_VIDEO = 1;
    /** The message tab; ConversationFragment sets 5 (fate) and 6 (calls) for its inner pages. */
    public static final int PAGE_CONVERSATION = 2;
    public static final int PAGE_DYNAMIC = 3;
    public static final int PAGE_MINE = 4;
    public static final int PAGE_CONVERSATION_FATE = 5;
    public static final int PAGE_CONVERSATION_CALL = 6;

    /** The page the user is on; read and written by the tab pages (see ConversationFragment). */
    public static int currentPage = PAGE_HOME;

    /** The family list last handed in through setFamilyList. */
    public List familyList;

    private int selectedTab = -1;
    private UpdateAppDialog updateDialog;

    private final ConversationManagerKit.MessageUnreadWatcher unreadWatcher = this::updateUnread;

    public static Intent createIntent(Context context) {
        return new Intent(context, HomeActivity.class);
    }

    /** Result hand-off of HomeListCallback. */
    public static void setFamilyList(HomeActivity activity, List list) {
        activity.familyList = list;
    }

    /** Result hand-off of HomeStringCallback: starts a video call with userId. */
    public static void startCallFromActivity(HomeActivity activity, String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        TRTCCallHelper.getInstance().dialAfterPermission(activity, userId, TRTCCallHelper.TYPE_VIDEO_CALL);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    /**
     * Signs the logged-in user into IM with the signature the login gave (as the chat square does
     * when it finds IM signed out), unless IM already has this user.
     */
    private void loginIm() {
        String userId = UserInfo.getInstance().getUserId();
        if (userId == null || userId.equals(V2TIMManager.getInstance().getLoginUser())) {
            return;
        }
        V2TIMManager.getInstance().login(userId, UserInfo.getInstance().getUserSig(),
                new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        if (TUIKitConfigs.getConfigs().getGeneralConfig().isSupportAVCall()) {
                            AVCallManager.getInstance().setTRTCAVCallListener(App.getAvCallListener())
                                    .init(App.getAppContext());
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.e("HomeActivity", "IM login failed: " + code + " " + desc);
                    }
                });
    }

    @Override
    public void createPresenter() {
        if (needPresenter()) {
            this.presenter = new HomePresenter();
            this.presenter.onAttach(this);
        }
    }

    @Override
    public void onBaseLayoutReady() {
        super.onBaseLayoutReady();
        bindTab(binding.homeTab, PAGE_HOME);
        bindTab(binding.videoTab, PAGE_VIDEO);
        bindTab(binding.dynamicTab, PAGE_DYNAMIC);
        bindTab(binding.conversationTab, PAGE_CONVERSATION);
        bindTab(binding.mineTab, PAGE_MINE);
        selectTab(PAGE_HOME);

        ConversationManagerKit.getInstance().addUnreadWatcher(unreadWatcher);
        loginIm();
        presenter.loadSignIn(this);
        presenter.schedulePermissionTip(this);
        loadAnnouncements();
        // The account's switches and flags (37), kept in the preferences the other screens read.
        new app.presenter.HomePresenter().checkToken(this, NetworkUtils.getIPAddress(true), 0);
    }

    /**
     * Asks for the system announcements and posts them as a sticky event: each tab page shows those
     * for its own page position (ManHomeFragment "1", ConversationFragment "3").
     */
    private void loadAnnouncements() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        ApiClient.request(this, 86, "systemNoticePopup", params, AnnouncementResponse.class,
                new ResponseCallback<AnnouncementResponse>() {
                    @Override
                    public void onSuccess(AnnouncementResponse data) {
                        if (data != null && data.getSystemNotices() != null) {
                            EventBus.getDefault().postSticky(data);
                        }
                    }
                });
    }

    private void bindTab(RadioButton tab, int page) {
        tab.setOnClickListener(v -> selectTab(page));
    }

    /** Shows the page of tab page (creating it the first time) and marks its button. */
    public void selectTab(int page) {
        binding.homeTab.setChecked(page == PAGE_HOME);
        binding.videoTab.setChecked(page == PAGE_VIDEO);
        binding.dynamicTab.setChecked(page == PAGE_DYNAMIC);
        binding.conversationTab.setChecked(page == PAGE_CONVERSATION);
        binding.mineTab.setChecked(page == PAGE_MINE);
        currentPage = page;
        if (page == selectedTab) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment previous = manager.findFragmentByTag(tabTag(selectedTab));
        if (previous != null) {
            transaction.hide(previous);
        }
        Fragment next = manager.findFragmentByTag(tabTag(page));
        if (next == null) {
            Fragment created = createTabFragment(page);
            if (created != null) transaction.add(binding.flLayout.getId(), created, tabTag(page));
        } else {
            transaction.show(next);
        }
        transaction.commitAllowingStateLoss();
        selectedTab = page;
    }

    private static String tabTag(int page) {
        return "home_tab_" + page;
    }

    /** The page of each tab, by class name as the fragment factory takes it. */
    private static String tabPageClass(int page) {
        switch (page) {
            case PAGE_VIDEO:
                return "com.zy.pelsatec.ui.live.LiveFragment";
            case PAGE_DYNAMIC:
                return "com.zy.pelsatec.ui.dynamic.dynamic.FindFragment";
            case PAGE_CONVERSATION:
                return "com.zy.pelsatec.ui.chat.conversationfragment.ConversationFragment";
            case PAGE_MINE:
                return "com.zy.pelsatec.ui.mine.MineFragment";
            default:
                return "com.zy.pelsatec.ui.home.homefragment.ManHomeFragment";
        }
    }

    /** The tab's page, or null when this build does not have it (the tab then stays empty). */
    private Fragment createTabFragment(int page) {
        try {
            return getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), tabPageClass(page));
        } catch (Fragment.InstantiationException e) {
            return null;
        }
    }

    /** Analytics name of the page the user is on. */
    public String getCurrentPageName() {
        switch (currentPage) {
            case PAGE_VIDEO:
                return "funpage";
            case PAGE_DYNAMIC:
                return "momentpage";
            case PAGE_CONVERSATION:
            case PAGE_CONVERSATION_FATE:
            case PAGE_CONVERSATION_CALL:
                return "messagepage";
            case PAGE_MINE:
                return "mepage";
            default:
                return "homepage";
        }
    }

    /** The source reported with events raised on this screen: the current page's name. */
    public String getSource() {
        return getCurrentPageName();
    }

    @Override
    protected void onDestroy() {
        ConversationManagerKit.getInstance().removeUnreadWatcher(unreadWatcher);
        if (presenter != null) {
            presenter.cancelPermissionTip();
        }
        super.onDestroy();
    }

    // ---- HomeView ----

    @Override
    public void updateUnread(int count) {
        if (count > 0) {
            binding.unreadLogo.setText(count > 99 ? "99+" : String.valueOf(count));
            binding.unreadLogo.setVisibility(View.VISIBLE);
        } else {
            binding.unreadLogo.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSignInResult(SignInResponse signInResponse) {
        binding.signTag.setVisibility(signInResponse.isTodaySign() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showDailySignTask(SignInResponse.DaySignTasksBean daySignTasksBean, boolean todaySigned) {
        binding.signTag.setVisibility(todaySigned ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showErrorMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void showLoadingFailed() {
        ToastUtils.showShort("加载失败，请稍后重试");
    }

    @Override
    public void refreshPage() {
        presenter.loadSignIn(this);
    }

    /** Offers the new version; isLimit 1 may be declined, 0 may not. */
    @Override
    public void onCheckUpdate(CheckUpdateResponse response) {
        if (response == null || isFinishing()) {
            return;
        }
        BaseXpopup popup = new BaseXpopup(this);
        popup.setTitle("版本更新");
        popup.setContent(response.getUpdateContent());
        if (response.getIsLimit() == 1) {
            popup.setCancelText("取消");
        }
        popup.setConfirmText("更新");
        popup.applyConfig();
        popup.setOnBtnClickListener(new BaseXpopup.OnBtnClickListener() {
            @Override
            public void onConfirm() {
                showUpdateProgress();
                presenter.downloadApk(HomeActivity.this, response.getDownloadUrl());
            }

            @Override
            public void cancel() {
            }
        });
        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(popup)
                .show();
    }

    private void showUpdateProgress() {
        updateDialog = new UpdateAppDialog(this);
        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(updateDialog)
                .show();
    }

    @Override
    public void onDownloadProgress(int progress) {
        if (updateDialog != null) {
            updateDialog.setContent(progress);
        }
    }

    @Override
    public void onDownloadComplete(String path) {
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }
        AppUtils.installApp(path);
    }

    /** The login is no longer valid: back to the splash flow, which leads to login. */
    @Override
    public void onSessionExpired() {
        SplashActivity.start(this, true);
        finish();
    }

    // Results HomePresenter does not request.

    @Override
    public void onTokenChecked(CheckTokenBean checkTokenBean) {
    }

    @Override
    public void onPushCall(PushCallResponse pushCallResponse) {
    }

    @Override
    public void showBannedInfo(BannedRecord bannedRecord) {
    }

    @Override
    public void showCallDialog(String str, String str2, int i, String str3, boolean z) {
    }

    @Override
    public void showDialingResult(DiallingResponse diallingResponse, int i, String str) {
    }

    @Override
    public void showFateList(List<UserFateResponse.UserFate> list) {
    }

    @Override
    public void showLiveRoom(LiveRoomResponse liveRoomResponse) {
    }

    @Override
    public void showQrCode(String str) {
    }

    @Override
    public void showRealNameDialog() {
    }

    @Override
    public void showUserGuide(UserGuideBean userGuideBean) {
    }
}
