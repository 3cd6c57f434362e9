/*
 * Builds the chat home screen: a three-page pager for conversations, fate and call records, with a
 * tab strip, a sort button, a draggable floating banner, a voice-greet button and a privilege
 * entry. onViewCreated does the one-time wiring behind the initialized flag, then asks the
 * presenter for page config and loads privilege and activity data through a lazily created
 * ChatViewModel. State is shared with other screens over the event bus: incoming MessageEvent
 * types switch pages, show a dot, reset the sort or toggle the conversation_time timer, while this
 * fragment posts type 90 with the sort type and type 94 with 0 or 1 on page changes.
 * HomeActivity.currentPage is written on every page change and read back when type 94 arrives.
 */
package com.zy.pelsatec.ui.chat.conversationfragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.flyco.tablayout.widget.MsgView;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.youth.banner.Banner;
import com.youth.banner.transformer.AlphaPageTransformer;
import com.zy.pelsatec.ConversationFragmentDataBinding;
import com.zy.pelsatec.R;
import com.pelsatec.base.BaseFragment;
import com.pelsatec.base.OwnerResponseHandler;
import com.pelsatec.base.ResponseObserver;
import com.zy.pelsatec.business.PriviegeJump;
import com.zy.pelsatec.dialogs.BaseBottomPopup;
import com.zy.pelsatec.dialogs.BaseProfileDialog;
import com.zy.pelsatec.dialogs.BaseXpopup;
import com.zy.pelsatec.dialogs.ConversationManageCallback;
import com.zy.pelsatec.dialogs.ConversationManageDialog;
import com.zy.pelsatec.dialogs.DeleteDialog;
import com.zy.pelsatec.family.Router;
import com.zy.pelsatec.helper.BeginnerGuideHelper;
import com.zy.pelsatec.helper.DialogHelper;
import com.zy.pelsatec.model.responseBean.AnnouncementResponse;
import com.zy.pelsatec.model.responseBean.BannerBean;
import com.zy.pelsatec.model.responseBean.FlirtResponse;
import com.zy.pelsatec.network.WebUrls;
import com.zy.pelsatec.network.model.GamResponse;
import com.zy.pelsatec.pvp.ChatViewModel;
import com.zy.pelsatec.ui.ImageBannerAdapter;
import com.zy.pelsatec.ui.adapter.LazyFragmentPagerAdapter0;
import com.zy.pelsatec.ui.chat.conversation.CallRecordFragment;
import com.zy.pelsatec.ui.chat.conversation.ConversationManagerActivity;
import com.zy.pelsatec.ui.chat.conversation.ExposureActivity;
import com.zy.pelsatec.ui.chat.conversation.FateFragment;
import com.zy.pelsatec.ui.chat.conversation.NewConversationFragment;
import com.zy.pelsatec.ui.chat.conversation.SearchActivity;
import com.zy.pelsatec.ui.chat.greet.GreetManDialog;
import com.zy.pelsatec.ui.chat.greet.GreetWomenDialog;
import com.zy.pelsatec.ui.home.HomeActivity;
import com.zy.pelsatec.ui.home.announcement.AnnouncementDialog;
import com.zy.pelsatec.ui.home.editprofile.NewEditProfileActivity;
import com.zy.pelsatec.ui.mine.setting.NotificationSettingActivity;
import com.zy.pelsatec.ui.mine.web.WebActivity;
import com.zy.pelsatec.utils.CommonUtils;
import com.zy.pelsatec.utils.PointReporter;
import com.zy.gamlib.base.popmanager.PopManager;

import conversation.ConfirmClickListener;
import conversation.ConversationPresenter;
import conversation.ConversationView;
import conversation.TimerTickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import diamond.DiamondConfig;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.internal.CustomAdapt;
import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import touch.FloatWindow;

import kotlin.jvm.functions.Function1;

import click.DebouncedClickListener;

import com.flyco.tablayout.utils.UnreadMsgUtils;

public class ConversationFragment extends BaseFragment<ConversationFragmentDataBinding, ConversationPresenter> implements ConversationView, CustomAdapt {
    /**
     * Rebuilt on every showManageDialog call; the previous instance is destroyed first, so at most
     * one is held.
     */
    public ConversationManageDialog manageDialog;
    /**
     * Built once in showBannerPopup around flBanner and reused by later show and hide calls.
     */
    public FloatWindow bannerPopup;
    /**
     * Assigned only by showBanner with a non-empty list, so a non-null value means showBannerPopup
     * has already built bannerPopup.
     */
    public List<BannerBean> bannerList;
    public ChatViewModel chatViewModel;
    /**
     * The same list instance is cleared and refilled for each flirt response before it is handed
     * to a greet dialog.
     */
    public List<FlirtResponse.UserFates> userFates = new ArrayList<>();
    public boolean showOnline;
    /**
     * Mirrors the pager's selected page; the event 51 handler and showMoreMenu read it to decide
     * what to do for page 2.
     */
    public int currentTab = 0;
    /**
     * Filled by initFragments in page order; updateTabStyles loops over its size, so it must match
     * the tab titles one to one.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Order matches fragments; its length minus one, 2, is also the pager's offscreen limit, so
     * all three pages stay alive.
     */
    public String[] tabTitles = {"消息", "缘分", "通话"};
    /**
     * 1 is the default sort and leaves the sort icon untinted; any other value tints it and, with
     * event 94 value 1, starts the conversation_time timer.
     */
    public int sortType = 1;
    /**
     * Keeps onViewCreated's setup to one run per fragment instance, so fragments are not added to
     * the list a second time.
     */
    public boolean initialized = false;

    /**
     * Dispatches on the redirect URL: two fixed keywords open in-app dialogs, a URL starting with
     * "http" (so also "https") opens a web page, and an app route starts an activity; anything
     * else does nothing.
     */
    private void onBannerClick(Object data, int position, View view) {
        BannerBean bannerBean = (BannerBean) data;

        // A null or empty URL stops here, which also keeps the equals calls below from running on
        // null.
        if (TextUtils.isEmpty(bannerBean.getRedirectUrl())) {
            return;
        }

        if (bannerBean.getRedirectUrl().equals("recharge_dialog")) {
            // 充值弹窗
            DiamondConfig diamondConfig = DiamondConfig.INSTANCE;
            DialogHelper.getInstance().showRechargeDialog(
                    getContext(),
                    "CHAT",
                    diamondConfig.getRequiredDiamond()
            );

        } else if (bannerBean.getRedirectUrl().equals("buy_vip_dialog")) {
            // 会员购买弹窗
            DialogHelper.getInstance().showBuyVipDialog(getContext(), "");

        } else if (bannerBean.getRedirectUrl().startsWith("http")) {
            // 普通网页跳转
            Map<String, String> headers = new HashMap<>();
            // The current user id is passed to the web page as a header.
            headers.put("myUid", UserInfo.getInstance().getUserId());

            WebUrls.openWebPage(
                    getContext(),
                    bannerBean.getRedirectUrl(),
                    bannerBean.getTitle(),
                    "banner",
                    headers
            );

        } else if (CommonUtils.isAppRoute(bannerBean.getRedirectUrl())) {
            // App内跳转
            CommonUtils.startActivityFromUrl(getContext(), bannerBean.getRedirectUrl());
        }
    }

    /**
     * Resets the local sort, then posts event 90 with 1, the same event the manage dialog posts
     * when a sort is picked.
     */
    private void resetSortAndNotify(String tag) {
        resetSort();
        EventBus.getDefault().post(new MessageEvent(90, 1));
    }

    private void onPopupItemClick(int position) {
        // Positions follow the item list built in showMoreMenu: 0 is the first item, 1 the second.
        if (position == 0) {
            showMarkAllReadDialog();
        } else if (position == 1) {
            ConversationManagerActivity.start(getContext(), 0);
        }
    }

    private void requestData() {
        presenter.requestData(this);
    }

    /**
     * 供外部回调调用
     */
    public static void dispatchResetSortAndNotify(ConversationFragment fragment, String tag) {
        // Static forwarder so callers outside the class can reach the private resetSortAndNotify.
        fragment.resetSortAndNotify(tag);
    }

    /**
     * 供外部回调调用
     */
    public static void dispatchRequestData(ConversationFragment fragment) {
        // Static forwarder so callers outside the class can reach the private requestData.
        fragment.requestData();
    }

    /**
     * 加载数据
     */
    public final void loadData() {
        ChatViewModel viewModel = getChatViewModel();
        // getChatViewModel gives null while the fragment is not added, and then no request is
        // sent.
        if (viewModel == null) {
            return;
        }

        // The response handler is bound to this fragment as owner.
        viewModel.activityCheck(new OwnerResponseHandler<>(ConversationFragment.this));
    }

    @Override
    public void onRefreshDone() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_conversation;
    }

    @Override
    public boolean openEventBus() {
        return true;
    }

    @Override
    public void bindPresenter() {
        // Creates and attaches a presenter only when none exists, so view callbacks reach this
        // fragment exactly once.
        if (isPresenterEmpty()) {
            presenter = new ConversationPresenter();
            presenter.onAttach(this);
        }
    }

    @Override
    public void onToastMessage(String msg) {

    }

    @Override
    public float getSizeInDp() {
        // With isBaseOnWidth true, screen adaptation treats the screen width as 375 dp, the same
        // value onCreateView applies before inflating.
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    private void onSortClick(View view) {
        showManageDialog();
    }

    public void showManageDialog() {
        // The manage dialog belongs to page 0 only; the sort icon is hidden on other pages, but
        // this also stops a call from code.
        if (dataBinding.conversationVp.getCurrentItem() != 0) {
            return;
        }
        // A second click within 500 ms of the last is dropped.
        if (getActivity() == null || DoubleClickUtils.isFastDoubleClickL(500L)) {
            return;
        }
        // The old dialog is destroyed before a new one replaces it, so a stale callback cannot
        // fire later.
        if (manageDialog != null) {
            manageDialog.destroy();
            manageDialog = null;
        }

        manageDialog = new ConversationManageDialog(getActivity());
        // Opens with the current sort preselected.
        manageDialog.setSortType(sortType);

        // 设置回调
        manageDialog.setCallback(new ConversationManageCallback() {
            @Override
            public void onSortTypeClick(int type) {
                // Saved so the next dialog opens with this choice and the type 94 handler can
                // check it.
                sortType = type;

                // Type 1 removes the tint; any other type paints the icon's opaque pixels in
                // red_74 through SRC_IN.
                if (type == 1) {
                    dataBinding.ivSort.clearColorFilter();
                } else {
                    PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(
                            getContext().getResources().getColor(R.color.red_74),
                            PorterDuff.Mode.SRC_IN);
                    dataBinding.ivSort.setColorFilter(colorFilter);
                }

                // Other listeners learn the new sort through event 90 carrying the chosen type.
                EventBus.getDefault().post(new MessageEvent(90, type));
            }

            @Override
            public void onActionClick(int action) {
                // Action codes from the dialog share the 1 to 6 mapping in onMenuItemClick.
                onMenuItemClick(action);
            }
        });

        new XPopup.Builder(getActivity())
                .navigationBarColor(Color.BLACK)
                .asCustom(manageDialog)
                .show();
    }

    public int getCurrentPageIndex() {
        int currentIndex = 0;
        // Falls back to 0 when the binding or pager is missing, such as before the view exists.
        if (dataBinding != null && dataBinding.conversationVp != null) {
            currentIndex = dataBinding.conversationVp.getCurrentItem();
        }
        return currentIndex;
    }

    @Override
    public void showBanner(List<BannerBean> banners) {
        // Null or empty input leaves the banner area and bannerList as they were.
        if (banners == null || banners.isEmpty()) {
            return;
        }

        // Stored before the popup is built so onFragmentResume can tell the popup exists.
        bannerList = banners;
        showBannerPopup();
        dataBinding.flBanner.setVisibility(View.VISIBLE);

        Banner banner = dataBinding.banner;
        // Pages turn every 3000 ms with an alpha transition at 0.5, and the gallery effect uses 5
        // dp on each side converted to pixels.
        banner.setLoopTime(3000);
        banner.setPageTransformer(new AlphaPageTransformer(0.5f));
        banner.setBannerGalleryEffect(
                AutoSizeUtils.dp2px(getContext(), 5),
                AutoSizeUtils.dp2px(getContext(), 5));
        banner.setIndicator(dataBinding.indicator, false);
        banner.setAdapter(new ImageBannerAdapter(banners));
        // No view is passed on; onBannerClick only reads the banner data.
        banner.setOnBannerListener((data, position) -> onBannerClick(data, position, null));
    }

    public final void showBannerPopup() {
        // Built once: width is the screen width minus 94 dp and height is 47 percent of the screen
        // height; on a 1080 px wide screen where 94 dp is 282 px, the window is 798 px wide.
        if (bannerPopup == null) {
            bannerPopup = new FloatWindow.Builder(getContext(), dataBinding.flBanner)
                    .setCancelable(false)
                    .setDraggable(true)
                    .setSnapToEdge(false)
                    .setKeepInScreen(true)
                    .setSize(ScreenUtils.getScreenWidth() - AutoSizeUtils.dp2px(getActivity(), 94f),
                            (int) (ScreenUtils.getScreenHeight() * 0.47))
                    .build();
        }

        // show runs on every call, including when the window already existed.
        bannerPopup.show();
    }

    public final void initFragments() {
        FateFragment fateFragment = new FateFragment();
        CallRecordFragment callFragment = new CallRecordFragment();

        // Add order sets page indices 0, 1, 2, which the page listener, event 63 and the page 2
        // dot all rely on; a second call would append duplicates.
        fragments.add(NewConversationFragment.newInstance());
        fragments.add(fateFragment);
        fragments.add(callFragment);
    }

    @Override
    public void showFlirtResponse(FlirtResponse response) {
        // Greeting goes ahead when baseData equals 1 or the user is a man; for example a woman
        // with baseData 0 gets the profile dialog and no greet dialog.
        Boolean profileStatus = response.getBaseData() == 1 || UserInfo.getInstance().isMan();
        if (!profileStatus) {
            showCompleteProfileDialog();
            return;
        }

        List<FlirtResponse.UserFates> userList = response.getUserFates();
        // Cleared before refilling so repeated requests do not pile up; a null user list leaves it
        // empty.
        userFates.clear();
        if (userList != null) {
            userFates.addAll(userList);
        }
        // Men's dialog also gets the free greeting count, women's only the list; both are shown
        // under the tag "sayhello".
        if (UserInfo.getInstance().isMan()) {
            GreetManDialog dialog = new GreetManDialog();
            dialog.setData(userFates, response.getSayHelloFreeCount());
            dialog.show(getChildFragmentManager(), "sayhello");
        } else {
            GreetWomenDialog dialog = new GreetWomenDialog();
            dialog.setData(userFates);
            dialog.show(getChildFragmentManager(), "sayhello");
        }
    }

    /**
     * 打开编辑资料页面
     */
    private void openEditProfile() {
        startActivity(NewEditProfileActivity.newIntent(getContext()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both named timers are removed when the fragment is destroyed; conversation_time is the
        // one the type 94 handler adds.
        TimerDispatchHelper.getInstance().removeTimer("online");
        TimerDispatchHelper.getInstance().removeTimer("conversation_time");
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();

        // Refreshes through the presenter on every resume; the popup is shown only once banner
        // data has arrived, since only then does it exist.
        presenter.refresh(this);
        dataBinding.flBanner.setVisibility(View.VISIBLE);
        if (bannerList != null) {
            bannerPopup.show();
        }
    }

    /**
     * Sticky delivery replays events posted before registration; types 30, 63 and 51 are removed
     * after handling so they act once, while the rest are not removed here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getType() == 30) {
            // Removed before the popup opens so the same warning is not shown again on the next
            // registration.
            EventBus.getDefault().removeStickyEvent(event);
            showWarningPopup(event.getStringValue());
        } else if (event.getType() == 10) {
            // Event 10 returns the pager to page 0.
            dataBinding.conversationVp.setCurrentItem(0);
        } else if (event.getType() == 63) {
            dataBinding.conversationVp.setCurrentItem(1);
            EventBus.getDefault().removeStickyEvent(event);
        } else if (event.getType() == 51) {
            // The call tab dot shows only when that tab is not the one open, sized 6 dp in pixels;
            // at density 3 that is 18 px.
            if (currentTab != 2) {
                dataBinding.conversationTabs.showDot(2);
                MsgView msgView = dataBinding.conversationTabs.getMsgView(2);
                if (msgView != null) {
                    UnreadMsgUtils.setSize(msgView, (int) (6 * msgView.getResources().getDisplayMetrics().density));
                }
            }
            EventBus.getDefault().removeStickyEvent(event);
        } else if (event.getType() == 92) {
            resetSort();
        } else if (event.getType() == 94) {
            // The timer runs only for value 1 with a non-default sort; for example sortType 2 with
            // value 1 adds it, while value 0 or sortType 1 removes it.
            if (event.getIntValue() == 1 && sortType != 1) {
                TimerDispatchHelper.getInstance().addTimer("conversation_time", 30, new TimerTickListener(this));
            } else {
                TimerDispatchHelper.getInstance().removeTimer("conversation_time");
            }
            // Banner visibility follows HomeActivity.currentPage, which onPageSelected sets before
            // it posts event 94.
            if (HomeActivity.currentPage == HomeActivity.PAGE_CONVERSATION) {
                dataBinding.flBanner.setVisibility(View.VISIBLE);
                if (bannerPopup != null) {
                    bannerPopup.show();
                }
            } else {
                dataBinding.flBanner.setVisibility(View.GONE);
                if (bannerPopup != null) {
                    bannerPopup.hide();
                }
            }
        } else if (event.getType() == 172) {
            // Same reset as resetSort, without posting event 90.
            sortType = 1;
            dataBinding.ivSort.clearColorFilter();
        }
    }

    /**
     * 当View被创建完成之后
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view can be created again for the same instance; this keeps the pager, tab and
        // listener setup to the first time.
        if (initialized) {
            return;
        }
        initialized = true;
        //状态栏
        ImmersionBar.setStatusBarView(this, dataBinding.topView);

        initFragments();
        // Offscreen limit of 2 keeps all three pages alive, so page switches do not recreate them.
        dataBinding.conversationVp.setAdapter(new LazyFragmentPagerAdapter0(getChildFragmentManager(), fragments));
        dataBinding.conversationVp.setOffscreenPageLimit(tabTitles.length - 1);
        dataBinding.conversationVp.setCurrentItem(0);
        // The tab strip is bound after the adapter is set, using tabTitles for labels.
        dataBinding.conversationTabs.setViewPager(dataBinding.conversationVp, tabTitles);

        dataBinding.conversationVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recorded first so later reads of currentTab see the new page.
                currentTab = position;

                // Page 0 shows the sort icon and, if the preference allows, the greet button, and
                // posts 94 with 0; other pages hide both and post 94 with 1.
                if (position == 0) {
                    HomeActivity.currentPage = HomeActivity.PAGE_CONVERSATION;
                    dataBinding.ivSort.setVisibility(View.VISIBLE);
                    getSortType();
                    if (SPUtils.getInstance().getBoolean("sp_show_conversation_greet_fun")) {
                        dataBinding.voiceSayhelloImg.setVisibility(View.VISIBLE);
                    }
                    EventBus.getDefault().post(new MessageEvent(94, 0));
                } else {
                    HomeActivity.currentPage = HomeActivity.PAGE_CONVERSATION_FATE;
                    dataBinding.ivSort.setVisibility(View.INVISIBLE);
                    dataBinding.voiceSayhelloImg.setVisibility(View.GONE);
                    EventBus.getDefault().post(new MessageEvent(94, 1));
                }

                // Page 2 then overrides currentPage with the call page, clears its dot and posts
                // sticky event 53; event 94 with 1 was already posted while currentPage held the
                // fate page.
                if (position == 2) {
                    HomeActivity.currentPage = HomeActivity.PAGE_CONVERSATION_CALL;
                    dataBinding.conversationTabs.hideMsg(2);
                    dataBinding.ivSort.setVisibility(View.INVISIBLE);
                    EventBus.getDefault().postSticky(new MessageEvent(53));
                }

                updateTabStyles(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // setCurrentItem(0) ran before the page listener was added, so page 0's state is set up
        // here by hand.
        if (SPUtils.getInstance().getBoolean("sp_show_conversation_greet_fun")) {
            dataBinding.voiceSayhelloImg.setVisibility(View.VISIBLE);
        }
        dataBinding.ivSort.setVisibility(View.VISIBLE);

        updateTabStyles(0);

        showClearGuide();

        // The flag is read from a preferences file named by the user id, so it is kept per user.
        showOnline = SPUtils.getInstance(UserInfo.getInstance().getUserId()).getBoolean("SP_SHOW_ONLINE");
        dataBinding.ivSort.setOnClickListener(this::onSortClick);
        dataBinding.voiceSayhelloImg.setOnClickListener(v -> onVoiceGreetClick());
        dataBinding.ivClearUnread.setOnClickListener(v -> showMoreMenu());
        dataBinding.taskBollView.attachFragment(this);

        presenter.requestPageConfig(this, 41);

        // Both calls need getChatViewModel, which gives null if the fragment is not added.
        loadPrivilegeJump();
        loadData();
    }

    public final void resetSort() {
        sortType = 1;
        dataBinding.ivSort.clearColorFilter();
    }

    public final void updateTabStyles(int selected) {
        // Loops over the fragments list, so the tab strip must hold the same number of title
        // views; the selected tab gets 20 sp bold, the others 15 sp normal.
        for (int i = 0; i < fragments.size(); i++) {
            TextView tv = dataBinding.conversationTabs.getTitleView(i);
            if (selected == i) {
                tv.setTextSize(20);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tv.setTextSize(15);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    public void showMoreMenu() {
        // Clicks within 200 ms, or a missing context, are dropped.
        if (DoubleClickUtils.isFastDoubleClickL(200) || getContext() == null) {
            return;
        }
        // On the call tab the menu is replaced by the delete-all confirmation.
        if (currentTab == 2) {
            showDeleteAllDialog();
            return;
        }
        BaseBottomPopup popup = new BaseBottomPopup(getContext());

        List<String> items = new ArrayList<>();
        items.add("一键已读");
        items.add("会话管理");

        popup.setList(items);
        popup.setClickPosition(-1);
        popup.setBottomPopupItemClickListener(this::onPopupItemClick);

        new XPopup.Builder(getActivity())
                .navigationBarColor(Color.BLACK)
                .asCustom(popup)
                .show();
    }

    /**
     * Codes 1 to 6 map to the labeled actions and any other code does nothing; 5 and 6 stop when
     * the certification check fails.
     */
    public final void onMenuItemClick(int action) {
        if (action == 1) { // 一键已读
            showMarkAllReadDialog();
        } else if (action == 2) { // 会话管理
            ConversationManagerActivity.start(getContext(), 0);
        } else if (action == 3) { // 通知设置
            startActivity(NotificationSettingActivity.newIntent(getActivity()));
        } else if (action == 4) { // 搜索

            SearchActivity.start(getActivity());

        } else if (action == 5) { // 曝光
            if (!CommonUtils.checkCertification(getActivity())) {
                return;
            }
            startActivity(new Intent(requireActivity(), ExposureActivity.class));
        } else if (action == 6) { // 收费设置
            if (!CommonUtils.checkCertification(getActivity())) {
                return;
            }
            WebActivity.start(getActivity(), WebUrls.buildAppUrl(WebUrls.tollSettingUrl), "收费设置");
        }
    }

    public final void showMarkAllReadDialog() {
        DeleteDialog dialog = new DeleteDialog(getContext());
        dialog.setTitle("标记全部信息为已读");
        dialog.setTitleMargin(0, 24, 0, 0);
        dialog.setContent("未读消息气泡会清除但消息不会丢失");
        dialog.setContentColor(Color.parseColor("#E6141414"));
        dialog.setContentMargin(26, 20, 26, 24);
        dialog.setSureTxt("确定已读");
        dialog.setCancelTxt("再考虑下");
        // Confirming posts event 45; cancelling does nothing here.
        dialog.setCallBack(() -> EventBus.getDefault().post(new MessageEvent(45)));

        new XPopup.Builder(getContext())
                .navigationBarColor(R.color.black)
                .asCustom(dialog)
                .show();
    }

    /**
     * 显示完善资料弹窗
     */
    public void showCompleteProfileDialog() {
        // The sure button opens the edit profile screen.
        BaseProfileDialog profileDialog = new BaseProfileDialog(getContext())
                .setSureText("去填写")
                .setContentText("使用缘分搭讪前需要至少完成9项个人资料内容的填写哟")
                .setContentTextSize(13)
                .setContentMargin(24, 24, 24, 16)
                .setContentTextColor(Color.parseColor("#99141414"))
                .setShowCloseIcon(true)
                .setTitleText("完善资料")
                .setOnSureListener(() -> openEditProfile());

        new XPopup.Builder(getContext())
                .asCustom(profileDialog)
                .show();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAnnouncementStickyEvent(AnnouncementResponse bean) {
        // An announcement counts when its comma-separated positions contain the token "3" after
        // one leading and one trailing comma are removed: ",1,3," becomes "1,3" and matches, while
        // "13" does not.
        List<AnnouncementResponse.Announcement> rawList = bean.getSystemNotices();
        List<AnnouncementResponse.Announcement> filteredList = new ArrayList<>();

        for (int i = 0; i < rawList.size(); i++) {
            AnnouncementResponse.Announcement dataItem = rawList.get(i);
            String positionString = dataItem.getPopupPositions();
            // 去掉首尾的逗号
            if (positionString.startsWith(",")) {
                positionString = positionString.substring(1, positionString.length());
            }
            if (positionString.endsWith(",")) {
                positionString = positionString.substring(0, positionString.length() - 1);
            }
            // A list with nothing left after trimming commas is skipped.
            if (TextUtils.isEmpty(positionString)) {
                continue;
            }
            // 转为列表
            List<String> positionList = Arrays.asList(positionString.split(","));
            if (positionList != null && positionList.contains("3")) {
                filteredList.add(dataItem);
            }
        }
        // filteredList only decides whether a dialog is queued; the dialog gets the full list and
        // page position "3".
        if (!filteredList.isEmpty()) {
            AnnouncementDialog dialog = new AnnouncementDialog(requireContext());
            dialog.setList(rawList);
            dialog.setLifecycleOwner(this);
            dialog.setPagePosition("3");
            // The dialog is queued in PopManager under "HomeActivity" and not shown directly.
            PopManager.Companion.getOrCreateInstance().addPop("HomeActivity", dialog);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The page event is logged each time the view is created.
        PointReporter.INSTANCE.logSimpleEvent("messagepage");
        //绘制前 把屏幕适配设置一下
        if (getActivity() != null) {
            // The 375 dp width is applied before inflating, so the layout matches getSizeInDp.
            AutoSize.autoConvertDensity(getActivity(), 375.0F, true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void showClearGuide() {
        // Shown once: the flag is written right after showing, and a guide-disabled setting skips
        // it as well.
        if (SPUtils.getInstance().getBoolean("sp_first_clear_conversation_guide") || CommonUtils.isGuideDisabled()) {
            return;
        }
        BeginnerGuideHelper.getInstance().show(ConversationFragment.this, dataBinding.ivClearUnread, R.mipmap.zentetec_ic_beginner_guide6, "clear");
        SPUtils.getInstance().put("sp_first_clear_conversation_guide", true);
    }

    public void onVoiceGreetClick() {
        // The certification check runs first, then a 400 ms double-click guard, before the flirt
        // request.
        if (!CommonUtils.checkCertification(getContext())) {
            return;
        }
        if (DoubleClickUtils.isFastDoubleClickL(400)) {
            return;
        }
        presenter.requestFlirt(this);
    }

    public void showWarningPopup(String content) {
        String displayText = content;
        // Drops the first five characters when there are at least five: "abcdefg" becomes "fg",
        // and a five-character text becomes empty; shorter text is shown as is.
        if (!TextUtils.isEmpty(content) && content.length() > 4) {
            displayText = content.substring(5, content.length());
        }
        BaseXpopup baseXpopup = new BaseXpopup(getContext());
        baseXpopup.setTitle("警告");
        // Confirm starts disabled and a 3000 countdown runs on it; outside touch and back cannot
        // dismiss the popup.
        baseXpopup.setEnable(false);
        baseXpopup.setConfirmText("我知道了");
        baseXpopup.setContent(displayText);
        baseXpopup.startConfirmCountdown(3000, "我知道了", false);
        new XPopup.Builder(getContext())
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(baseXpopup)
                .show();
    }

    private int getSortType() {
        return sortType;
    }

    public final ChatViewModel getChatViewModel() {
        // Created lazily and scoped to this fragment; gives null while detached or not added, so
        // every caller checks for null.
        if (chatViewModel == null) {
            if (isDetached() || !isAdded()) {
                return null;
            }
            chatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        }
        return chatViewModel;
    }

    /**
     * 加载特权跳转入口
     */
    public final void loadPrivilegeJump() {
        ChatViewModel chatViewModel = getChatViewModel();
        if (chatViewModel == null) {
            return;
        }
        chatViewModel.getPrivilegeActive(new ResponseObserver<PriviegeJump>(ConversationFragment.this) {
            @Override
            public void onSuccessful(@NonNull GamResponse<PriviegeJump> response) {
                // The entry shows only for a successful response with data and a non-empty icon
                // URL.
                if (response.isSuccessful()) {
                    PriviegeJump g = response.getData();
                    if (g != null) {
                        if (!TextUtils.isEmpty(g.getIconUrl())) {
                            // The binding is checked again because the response can arrive after
                            // the view is gone.
                            if (dataBinding == null) {
                                return;
                            }
                            dataBinding.lottieViewContainer.setVisibility(View.VISIBLE);
                            dataBinding.lottieAnimView.setAnimationFromUrl(g.getIconUrl());
                            //直接显示到最后一帧
                            dataBinding.lottieAnimView.setFrame((int) dataBinding.lottieAnimView.getMaxFrame());
                            dataBinding.lottieAnimView.postDelayed(() -> {
                                c();
                            }, 1000);
                            // Clicks are debounced at 500 ms and pass jump type, task id and jump
                            // URL to Router.
                            dataBinding.lottieViewContainer.setOnClickListener(new DebouncedClickListener(500, new Function1<View, Unit>() {
                                @Override
                                public Unit invoke(View view) {
                                    Router.INSTANCE.dailyTaskJump(g.getJumpType(), g.getTaskId(), g.getJumpUrl());
                                    return null;
                                }
                            }));
                        }
                    }
                }
            }

            private void c() {
                // Runs delayed, so the binding may be null by then.
                if (dataBinding == null) {
                    return;
                }
                dataBinding.lottieAnimView.playAnimation();
            }
        });
    }

    /**
     * Confirms deleting all call records; ConfirmClickListener handles the buttons, and outside
     * touch or back cannot dismiss it.
     */
    public final void showDeleteAllDialog() {
        if (getContext() == null) {
            return;
        }
        BaseXpopup xpopup = new BaseXpopup(getContext());
        xpopup.setContent("确认删除全部通话记录吗？长按可单条删除喔~");
        xpopup.setTitle("温馨提示");
        xpopup.setCancelText("取消");
        xpopup.setConfirmText("确认");
        xpopup.showTwoButtons();
        xpopup.setOnBtnClickListener(new ConfirmClickListener(this));
        XPopup.Builder builder = new XPopup.Builder(getContext());
        builder.dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .navigationBarColor(R.color.black)
                .asCustom(xpopup).show();
    }


}
