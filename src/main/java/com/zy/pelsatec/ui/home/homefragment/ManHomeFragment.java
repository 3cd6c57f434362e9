/*
 * Builds the home screen for male users: a tabbed pager of user lists, a row of entry cards,
 * lazily inflated banner, gift-ticker, unread-message and task-guide views, and two draggable
 * floating windows. onCreateView hands over a preloaded layout or inflates one. onViewCreated then
 * binds views and runs initPage, which wires the stubs, issues the presenter requests and installs
 * a one-page placeholder pager. The HomeView2 callbacks receive the results, fill stubs and
 * rebuild the tabs, while EventBus messages keyed by an integer type drive the message popup, the
 * filter dialog and the video-match flag. The fields fragments, tabIds, tabNames and tabTitles are
 * kept aligned by tab index.
 */
package com.zy.pelsatec.ui.home.homefragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.config.YouMengtEventProvider;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.zy.pelsatec.App;
import com.zy.pelsatec.R;
import com.pelsatec.base.BaseFragment;
import com.zy.pelsatec.databinding.FragmentMenHomeBinding;
import com.zy.pelsatec.dialogs.HomeUserFilterDialog;
import com.zy.pelsatec.dialogs.TaskGuideDialog;
import com.zy.pelsatec.model.HomeTop;
import com.zy.pelsatec.model.HomeTopBean;
import com.zy.pelsatec.model.requestBean.HomeFilterBean;
import com.zy.pelsatec.model.responseBean.AnnouncementResponse;
import com.zy.pelsatec.model.responseBean.BannerBean;
import com.zy.pelsatec.model.responseBean.FateMatchResponse;
import com.zy.pelsatec.model.responseBean.TaskResponse;
import com.zy.pelsatec.model.responseBean.TopicResponse;
import com.zy.pelsatec.model.responseBean.TvLoopResponse;
import com.zy.pelsatec.network.WebUrls;
import com.zy.pelsatec.ui.adapter.LazyFragmentPagerAdapter;
import com.zy.pelsatec.ui.chat.conversation.SearchActivity;
import com.zy.pelsatec.ui.home.announcement.AnnouncementDialog;
import com.zy.pelsatec.ui.home.topview.ManTopPagerView;
import com.zy.pelsatec.ui.wiget.TaskBollView;
import com.zy.pelsatec.utils.CommonUtils;
import com.zy.pelsatec.utils.PointReporter;
import com.zy.pelsatec.utils.ThreadUtils;
import com.zy.pelsatec.widgets.BannerView;
import com.zy.pelsatec.widgets.CustomTabLayout;
import com.zy.pelsatec.widgets.NewMessageLoopView;
import com.zy.pelsatec.widgets.TVLoopView;
import com.zy.gamlib.base.popmanager.PopManager;
import com.zy.gamlib.base.utils.LogUtils2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.internal.CustomAdapt;
import me.jessyan.autosize.utils.AutoSizeUtils;

import mj.EventTracker;
import location.LocationHelper;

import org.greenrobot.eventbus.ThreadMode;

import touch.FloatWindow;

/**
 * 男性首页
 */
public class ManHomeFragment extends BaseFragment<FragmentMenHomeBinding, HomePresenter>
        implements HomeView2, ViewPager.OnPageChangeListener, CustomAdapt {
    public View topView;

    public AppBarLayout appBarLayout;

    public ViewPager homeViewPager;
    public ImageView searchIcon;
    public CustomTabLayout tabLayout;
    public ImageView filterIcon;

    // 标签位置对应的统计名称
    public Map<Integer, String> tabTitles = new HashMap<>();
    /**
     * Created in setupPager; setupTabs calls into it, so setupPager must have run before any
     * onTopicsLoaded arrives.
     */
    public LazyFragmentPagerAdapter pagerAdapter;
    /**
     * Built on the first showFilterPopup and reused afterwards, so its callback and chosen filter
     * persist between openings.
     */
    public HomeUserFilterDialog filterDialog;

    /**
     * Pages in tab order; index i here matches tabIds, tabNames and the tabTitles key i, and
     * setupTabs appends to it.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    /**
     * Static, so every instance shares one value; setupTabs and onPageSelected write it from
     * tabIds.
     */
    public static int selectedTabId;

    //标签对应页面id,位置一一对应
    public List<Integer> tabIds = new ArrayList<>();

    /**
     * Replaced wholesale by setupTabs, and its length must match the fragment list given to the
     * adapter.
     */
    public String[] tabNames = {};
    /**
     * Each stub below is inflated at most once: callers test the matching view field rather than
     * the stub, because a ViewStub cannot be inflated a second time.
     */
    public ViewStub tvLoopStub;
    public TVLoopView tvLoopView;
    public ViewStub bannerStub;
    public BannerView bannerView;
    public NewMessageLoopView newMessageLoopView;
    public ViewStub newMessageStub;
    /**
     * Created by the inflate listeners in setupViewStubs; the left window holds the message loop
     * view, the right one the task-guide image.
     */
    public FloatWindow leftMenuPopup;
    public FloatWindow rightMenuPopup;
    /**
     * Event 104 clears it and 105 sets it; onHiddenChanged re-shows the left window only while it
     * is true.
     */
    public boolean loopActive = true;
    public int spareCount;

    public ImageView taskGuideImage;
    public ManTopPagerView manTopPagerView;
    public ViewStub taskGuideStub;

    //标签默认id
    public int defaultTabId = 0;

    /**
     * Both stay 0.0 when LocationHelper has no last location, and those values are what
     * requestLocationData then receives.
     */
    public double latitude;  //纬度
    public double longitude;

    public TaskGuideDialog taskGuideDialog;
    /**
     * Shared by the NearByFragment pages so their lists can reuse item views; created in initPage
     * after the placeholder pager.
     */
    public RecyclerView.RecycledViewPool recycledPool;
    /**
     * Set by event 169 and stamped onto each FateMatchResponse in showFateMatch.
     */
    public boolean videoMatch = false;
    /**
     * Its height is set to the status-bar height in initPage.
     */
    public View placeholderView;

    @Override
    public int getLayoutId() {
        // The view comes from this class's own onCreateView, which inflates or reuses the layout
        // itself.
        return 0;
    }

    @Override
    public boolean openEventBus() {
        // Registration is done by hand in onViewCreated, once the views are bound.
        return false;
    }

    @Override
    public void bindPresenter() {
        // The presenter is created and attached only once; later calls keep the existing instance.
        if (isPresenterEmpty()) {
            presenter = new HomePresenter();
            presenter.onAttach(this);
        }
    }

    /**
     * Must run before initPage, since every later method reads these fields; the ids resolve
     * equally in a preloaded or a freshly inflated layout.
     */
    public final void initViews(View rootView) {
        topView = rootView.findViewById(R.id.topView);
        homeViewPager = rootView.findViewById(R.id.home_vp);
        searchIcon = rootView.findViewById(R.id.iv_search);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        filterIcon = rootView.findViewById(R.id.iv_filter);
        appBarLayout = rootView.findViewById(R.id.appbarLayout);
        tvLoopStub = rootView.findViewById(R.id.vs_tvLoopView);
        bannerStub = rootView.findViewById(R.id.vs_bannerView);
        newMessageStub = rootView.findViewById(R.id.vs_newMessageLoopView);
        taskGuideStub = rootView.findViewById(R.id.vs_task_guide_iv);
        placeholderView = rootView.findViewById(R.id.vPlaceholder);
        manTopPagerView = rootView.findViewById(R.id.manTopPagerView);

        TaskBollView taskBollView = rootView.findViewById(R.id.taskBollView);
        taskBollView.attachFragment(this);
    }

    /**
     * The listeners must exist before either stub inflates; initPage calls this first, so the
     * floating window is built around the inflated view as soon as the stub inflates.
     */
    public final void setupViewStubs() {
        newMessageStub.setOnInflateListener((viewStub, inflated) -> showLeftMenuPopup(inflated));

        taskGuideStub.setOnInflateListener((viewStub, inflated) -> {
            showRightMenuPopup(inflated);
            inflated.setOnClickListener(this::onTaskGuideClick);
        });
    }

    private void onTaskGuideClick(View v) {
        showTaskGuide();
    }

    /**
     * Start position: x is screen width minus 151 dp, y is 78% of screen height minus the nav bar
     * when it shows. With 1080x2340 px, the 375 dp base (density 2.88) and a 126 px nav bar: x =
     * 1080 − 435 = 645, y = 1825 − 126 = 1699.
     */
    public final void showLeftMenuPopup(View inflated) {
        // When detached or given no view, the window is never built and leftMenuPopup stays null.
        if (inflated == null || getActivity() == null) {
            return;
        }
        leftMenuPopup = new FloatWindow.Builder(getContext(), inflated)
                .setSnapToEdge(false)
                .setDraggable(true)
                .setShowOnDesktop(false)
                .setInitialPosition(ScreenUtils.getScreenWidth() - AutoSizeUtils.dp2px(getActivity(), 151),
                        (int) (ScreenUtils.getScreenHeight() * 0.78) - (BarUtils.isNavBarVisible(getActivity()) ? BarUtils.getNavBarHeight() : 0))
                .build();
        leftMenuPopup.show();
    }

    /**
     * Same as the left window but anchored 75 dp from the right edge and at 68% of screen height;
     * with the numbers above, x = 1080 − 216 = 864.
     */
    public final void showRightMenuPopup(View inflated) {
        if (inflated == null || getActivity() == null) {
            return;
        }
        rightMenuPopup = new FloatWindow.Builder(getContext(), inflated)
                .setSnapToEdge(false)
                .setDraggable(true)
                .setShowOnDesktop(false)
                .setInitialPosition(ScreenUtils.getScreenWidth() - AutoSizeUtils.dp2px(getActivity(), 75),
                        (int) (ScreenUtils.getScreenHeight() * 0.68) - (BarUtils.isNavBarVisible(getActivity()) ? BarUtils.getNavBarHeight() : 0))
                .build();
        rightMenuPopup.show();
    }

    @Override
    public void showBanners(List<BannerBean> bannerList) {
        // The stub is inflated even for an empty list, so the view exists and is merely hidden.
        if (bannerView == null) {
            bannerView = (BannerView) bannerStub.inflate();
        }
        if (bannerList == null || bannerList.isEmpty()) {
            bannerView.setVisibility(View.GONE);
            return;
        }
        bannerView.setVisibility(View.VISIBLE);
        bannerView.setData(bannerList);
        bannerView.setRound(10);
    }

    @Override
    public void onTopicsLoaded(TopicResponse response) {
        setupTabs(response);
    }

    /**
     * Registers a timer under the key "home_tv" with 60 passed as its length; onDestroy removes it
     * by the same key.
     */
    private void startTvLoopTimer() {
        TimerDispatchHelper.getInstance().addTimer("home_tv", 60, new TimerDispatchHelper.OnTimerDispatchListener() {
            @Override
            public void onTimeEnd(String key) {
                // When it fires, the next batch is requested with the ticker's timestamp string,
                // whereas initPage's first request passes an empty string; it is skipped when
                // detached or before the ticker is inflated.
                if (key.equals("home_tv")) {
                    if (getActivity() == null) return;
                    if (tvLoopView != null)
                        presenter.requestTvLoopData(ManHomeFragment.this, tvLoopView.getTimestampStr());
                }
            }

            @Override
            public void onExecution(String key, int leftTime) {

            }
        });
    }

    @Override
    public void getLoopDataListSuccess(List<TvLoopResponse.GiftTvListBean> giftTvList, boolean isRefresh) {
        // The first batch inflates the ticker; a refresh replaces its contents, any other batch is
        // appended.
        if (tvLoopView == null)
            tvLoopView = (TVLoopView) tvLoopStub.inflate();
        if (isRefresh)
            tvLoopView.setData(getActivity(), giftTvList);
        else
            tvLoopView.appendGifts(giftTvList);
    }

    @Override
    public void showOpaTasks(TaskResponse response) {
        // Inflating the stub also fires its listener from setupViewStubs, which builds
        // rightMenuPopup and the click handler.
        if (taskGuideImage == null)
            taskGuideImage = (ImageView) taskGuideStub.inflate();
        // With no tasks the image is hidden and any dialog from an earlier call is left in place.
        if (response == null || response.getOpaTasks() == null || response.getOpaTasks().isEmpty()) {
            taskGuideImage.setVisibility(View.GONE);
            return;
        }
        taskGuideImage.setVisibility(View.VISIBLE);
        // A new dialog is built on every non-empty response; its finish callback hides the guide
        // through the UI thread, so it may be invoked from any thread.
        taskGuideDialog = new TaskGuideDialog();
        taskGuideDialog.setTaskResponse(response);
        taskGuideDialog.setOnFinishListener(this::hideTaskGuideAsync);
    }

    @Override
    public void showHomeTops(ArrayList<HomeTop> data) {
        if (data == null || data.isEmpty()) {
            manTopPagerView.setVisibility(View.GONE);
        } else {
            manTopPagerView.setVisibility(View.VISIBLE);
        }
        // The card keyed "video_match" takes the fate data the top view already holds, so a
        // rebuild keeps the last match result.
        for (int i = 0; i < data.size(); i++) {
            HomeTop homeTop = data.get(i);
            if (homeTop.getKey().equals("video_match")) {
                if (manTopPagerView.getFateData() != null) {
                    homeTop.setFateData(manTopPagerView.getFateData());
                }
            }
        }

        // Cards are grouped by CommonUtils.chunkList with size 4, and each group becomes one
        // HomeTopBean page of the top view.
        ArrayList<ArrayList<HomeTop>> chunkList = CommonUtils.chunkList(data, 4);
        ArrayList<HomeTopBean> list = new ArrayList<>();
        for (int i = 0; i < chunkList.size(); i++) {
            HomeTopBean homeTopBean = new HomeTopBean();
            ArrayList<HomeTop> homeTops = chunkList.get(i);
            homeTopBean.setList(homeTops);
            list.add(homeTopBean);
        }
        manTopPagerView.setData(list);
    }

    /**
     * Fixed card definitions. The number before the target pairs 2 with a relative activity class
     * path and 1 with a web URL, and each style string is a text block whose content begins on the
     * line after the opening quotes.
     */
    @NonNull
    public final ArrayList<HomeTopBean> buildHomeTopList() {
        //FateMatch
        HomeTop homeTop1 = new HomeTop("video_match", "缘分配对", "遇见心仪的Ta", R.drawable.zentetec_shape_fate_bg, R.drawable.zentetec_shape_fate_bg, 2, "", """
                {"width":78,"height":95,"mainColor":"#F56794","subColor":"#F585AB"}""", new FateMatchResponse());
        //领奖励
        HomeTop homeTop2 = new HomeTop("task_reward", "领奖励", "做任务领取", R.mipmap.zentetec_ic_home_reward, R.mipmap.zentetec_ic_bg_home_task, 2, ".ui.daily.DailyTaskActivity", """
                {"width":78,"height":95,"mainColor":"#9360F3","subColor":"#B390F5"}""", new FateMatchResponse());
        //家族chat
        HomeTop homeTop3 = new HomeTop("family", "家族聊天", "加入免费群聊", R.mipmap.zentetec_ic_family_box, R.mipmap.zentetec_ic_bg_home_family, 2, ".family.FamilyPlazaActivity", """
                {"width":78,"height":95,"mainColor":"#EF61E1","subColor":"#F88BEE"}""", new FateMatchResponse());
        //联系客服"Customer service"
        HomeTop homeTop4 = new HomeTop("customer", "客服入口", "线上客服解答", R.mipmap.zentetec_ic_home_kefu, R.mipmap.zentetec_ic_bg_home_kefu, 1, WebUrls.kefuChannel189Url, """
                {"width":78,"height":95,"mainColor":"#F27C52","subColor":"#F99977"}""", new FateMatchResponse());

        //邀请有奖page2
        HomeTop homeTop66 = new HomeTop("invite", "邀请有奖", "奖励多多", R.mipmap.zentetec_ic_home_invite, R.mipmap.zentetec_ic_bg_home_invite, 1, WebUrls.buildAppUrl(WebUrls.inviteUrl), """
                {"width":78,"height":95,"mainColor":"#C568E9","subColor":"#D485F5"}""", new FateMatchResponse());
        ArrayList<HomeTop> homeTops = new ArrayList<>();
        homeTops.add(homeTop1);
        homeTops.add(homeTop2);
        homeTops.add(homeTop3);
        homeTops.add(homeTop4);

        ArrayList<HomeTop> homeTopsPage2 = new ArrayList<>();
        homeTopsPage2.add(homeTop66);
        // Only the first bean carries cards; the second is added with no list set, and initPage
        // reads index 0.
        ArrayList<HomeTopBean> homeTopBeans = new ArrayList<>();

        HomeTopBean homeTopBean1 = new HomeTopBean();
        homeTopBean1.setList(homeTops);

        HomeTopBean homeTopBean2 = new HomeTopBean();

        homeTopBeans.add(homeTopBean1);
        homeTopBeans.add(homeTopBean2);
        return homeTopBeans;
    }

    @Override
    public void showFateMatch(FateMatchResponse response) {
        // The response must be non-null; it is tagged with the current videoMatch flag before the
        // top view receives it.
        response.setVideo(videoMatch);
        manTopPagerView.updateFateData(response);
    }

    public void showFilterPopup() {
        if (filterDialog == null) {
            filterDialog = new HomeUserFilterDialog(getContext());
            // The dialog's result goes through notifyFilterChanged, which swaps the icon and
            // broadcasts the filter.
            filterDialog.setCallback((data, isFilter) -> {
                // 通知Fragment刷新数据
                notifyFilterChanged(data, isFilter);
            });
        }
        // dismissOnTouchOutside(false) leaves closing to the dialog's own controls or to
        // onPageSelected.
        new XPopup.Builder(getContext())
                .navigationBarColor(R.color.black)
                .dismissOnTouchOutside(false)
                .hasStatusBar(true)
                .statusBarBgColor(0)
                .asCustom(filterDialog)
                .show();
    }

    private void onSearchClick(View v) {
        SearchActivity.start(getActivity());
    }

    private void onFilterIconClick(View view) {
        onFilterClick();
    }

    public void onFilterClick() {
        showFilterPopup();
    }


    /**
     * Reached only through hideTaskGuideAsync from the dialog built in showOpaTasks, by which
     * point taskGuideStub has been inflated.
     */
    private void hideTaskGuide() {
        taskGuideImage.setVisibility(View.GONE);
        rightMenuPopup.hide();
    }

    private void hideTaskGuideAsync() {
        ThreadUtils.runOnUiThread(this::hideTaskGuide);
    }

    public void showTaskGuide() {
        // The certification check runs first; no dialog exists until showOpaTasks has received
        // tasks.
        if (!CommonUtils.checkCertificationWithModel(getContext())) {
            return;
        }
        // The visibility check keeps the same dialog from being shown twice under the "task_guide"
        // tag.
        if (taskGuideDialog == null || taskGuideDialog.isVisible())
            return;
        taskGuideDialog.show(getChildFragmentManager(), "task_guide");
    }

    public final void resetTabs() {
    }

    /**
     * Order matters: stub listeners first, then the requests, then the pager listener and
     * placeholder adapter; getLocation fills the coordinates just before requestLocationData sends
     * them.
     */
    public final void initPage() {
        setupViewStubs();
        // No request of the app loads the top entries (HomeView2.showHomeTops has no other caller),
        // so they come from the list this class builds.
        showHomeTops(buildHomeTopList().get(0).getList());
        presenter.requestHomeData(this);
        presenter.requestTvLoopData(this, "");
        homeViewPager.addOnPageChangeListener(this);
        setupPager();
        getLocation();
        presenter.requestLocationData(this, latitude, longitude);
        presenter.requestGuideData(this);
        //延迟2秒，启用缓存机制
        homeViewPager.postDelayed(() -> enableOffscreenPages(), 2000);
        homeViewPager.setCurrentItem(0);
        // The placeholder page from setupPager gets no pool; setupTabs hands this pool to each
        // NearByFragment it creates.
        recycledPool = new RecyclerView.RecycledViewPool();
        // 状态栏透明和间距处理
        ImmersionBar.setStatusBarView(this, topView);
        // The placeholder is given the status-bar height so the content starts below the
        // transparent status bar.
        int status_bar_height = ImmersionBar.getStatusBarHeight(this);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) placeholderView.getLayoutParams();
        // 改变高
        layoutParams.height = status_bar_height;
        placeholderView.setLayoutParams(layoutParams);

        searchIcon.setOnClickListener(this::onSearchClick);
        filterIcon.setOnClickListener(this::onFilterIconClick);
    }

    /**
     * Rebuilds the pager from the tab response, or from two fixed tabs with ids 1 and 4 when the
     * response is null or empty, then selects the tab marked selected (the last one wins; none
     * marked means index 0).
     */
    public final void setupTabs(TopicResponse response) {
        tabIds.clear();
        int selectedTabIndex = 0;
        // 适配旧接口及空数据，添加默认标签
        if (response == null || response.getHomeTabs() == null || response.getHomeTabs().isEmpty()) {
            tabNames = new String[]{"推荐", "新人"};
            NearByFragment f1 = NearByFragment.newInstance(1);
            f1.setPool(recycledPool);
            NearByFragment f2 = NearByFragment.newInstance(4);
            f2.setPool(recycledPool);
            fragments.add(f1);
            fragments.add(f2);
            tabIds.add(1);
            tabIds.add(4);
            tabTitles.put(0, "推荐tab");
            tabTitles.put(1, "新人tab");

            defaultTabId = 1;
        } else {
            // 从响应中获取标签名称和Fragment
            List<String> tabNameList = new ArrayList<>();
            // At most 10 views of view type 0 are kept in the shared pool.
            recycledPool.setMaxRecycledViews(0, 10);
            for (int i = 0; i < response.getHomeTabs().size(); i++) {
                int topicId = response.getHomeTabs().get(i).getId();
                boolean selected = response.getHomeTabs().get(i).isSelected();

                // Ids 5 and 6 are dropped for non-male users and use BeautyMaleUserFragment
                // otherwise; every other id gets a pooled NearByFragment.
                if ((topicId == 5 || topicId == 6) && !UserInfo.getInstance().isMan()) {
                    continue;
                }

                if (topicId == 5 || topicId == 6) {
                    BeautyMaleUserFragment fragment = BeautyMaleUserFragment.Companion.newInstance(topicId);

                    fragments.add(fragment);
                } else {
                    NearByFragment fragment = NearByFragment.newInstance(response.getHomeTabs().get(i).getId());
                    fragment.setPool(recycledPool);
                    fragments.add(fragment);
                }
                tabNameList.add(response.getHomeTabs().get(i).getRemake());
                tabIds.add(topicId);
                // The index comes from tabIds, not from i, so skipped tabs leave no gaps: ids
                // [1,5,2] for a non-male user give tabIds [1,2], with id 2 at index 1.
                int tabIndex = tabIds.size() - 1;
                if (selected) {
                    selectedTabIndex = tabIndex;
                }
                // defaultTabId becomes 1 only when a tab with id 1 exists; otherwise it keeps its
                // earlier value, starting at 0.
                if (topicId == 1) {
                    tabTitles.put(tabIndex, "推荐tab");
                    defaultTabId = topicId;
                }
                if (topicId == 2) {
                    tabTitles.put(tabIndex, "附近tab");
                }
                if (topicId == 4) {
                    tabTitles.put(tabIndex, "新人tab");
                }
                if (topicId == 3) {
                    tabTitles.put(tabIndex, "优质tab");
                }
            }
            // 转换为数组
            tabNames = tabNameList.toArray(new String[0]);
        }
        // The filter icon shows only when the selected tab is the default one and the user is
        // male; onPageSelected applies the same rule.
        if (defaultTabId == tabIds.get(selectedTabIndex) && UserInfo.getInstance().isMan()) {
            filterIcon.setVisibility(View.VISIBLE);
        } else {
            filterIcon.setVisibility(View.GONE);
        }
        // 更新适配器中的Fragment
        pagerAdapter.setFragments(fragments);
        // 重新设置ViewPager长度
        tabLayout.setViewPager(homeViewPager, tabNames);
        // 通知数据变化
        pagerAdapter.notifyDataSetChanged();
        // The page is selected after notifyDataSetChanged so the pager already knows the new
        // count; updateTabStyle needs the title views that setViewPager has just created.
        homeViewPager.setCurrentItem(selectedTabIndex);
        selectedTabId = tabIds.get(selectedTabIndex);
        updateTabStyle(selectedTabIndex);
    }

    /**
     * 设置ViewPager
     */
    public final void setupPager() {
        // Installs a single "推荐" page with id 1 and no pool, shown until setupTabs replaces the
        // list.
        pagerAdapter = new LazyFragmentPagerAdapter(getChildFragmentManager());
        homeViewPager.setAdapter(pagerAdapter);

        List<Fragment> newFragmentList = new ArrayList<>();
        newFragmentList.add(NearByFragment.newInstance(1));

        pagerAdapter.setFragments(newFragmentList);
        tabLayout.setViewPager(homeViewPager, new String[]{"推荐"});
        pagerAdapter.notifyDataSetChanged();

    }

    /**
     * Loops over fragments.size(), so the tab layout must already hold that many title views;
     * setTextSize takes sp here, giving 20 for the selected tab and 15 for the rest.
     */
    public final void updateTabStyle(int selectedIndex) {
        // 先重置所有 Tab 样式
        for (int i = 0; i < fragments.size(); i++) {
            TextView tabTextView = tabLayout.getTitleView(i);
            if (selectedIndex == i) {
                // 选中状态：加粗、放大
                tabTextView.setTextSize(20); // 放大
                tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                //用普通的textsize
                tabTextView.setTextSize(15);
                tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
        // Tabs with no tabTitles entry, such as ids 5 and 6, report a null label.
        EventTracker.getInstance().trackEvent(getContext(), YouMengtEventProvider.HOMEPAGE_TAB, "", "", "show", tabTitles.get(selectedIndex));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // The bounds check keeps the previous selectedTabId when the page count and tabIds differ,
        // as with the one-page placeholder.
        if (tabIds.size() > position) {
            selectedTabId = tabIds.get(position);
        }
        // Styling is skipped until the tab layout has its strip.
        if (tabLayout.tabStrip == null) {
            return;
        }
        updateTabStyle(position);
        if (selectedTabId == defaultTabId && UserInfo.getInstance().isMan()) {
            filterIcon.setVisibility(View.VISIBLE);
        } else {
            filterIcon.setVisibility(View.GONE);
        }
        // Leaving page 0 closes an open filter dialog; the new builder only serves to call dismiss
        // on the existing filterDialog instance.
        if (position != 0 && null != filterDialog && filterDialog.isShow()) {
            new XPopup.Builder(getContext())
                    .navigationBarColor(R.color.black)
                    .hasStatusBar(true)
                    .statusBarBgColor(0)
                    .asCustom(filterDialog)
                    .dismiss();
        }
        // Ids 5 and 6 send their own click events on top of the tab show event.
        if (selectedTabId == 5) {
            PointReporter.INSTANCE.trackEvent("pretty_tag_click");
        }
        if (selectedTabId == 6) {
            PointReporter.INSTANCE.trackEvent("special_offer_click");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);

        initPage();
        // The isRegistered guard matters because the view can be created again for the same
        // fragment instance, and registering a subscriber twice throws.
        if (!EventBus.getDefault().isRegistered(ManHomeFragment.this)) EventBus.getDefault().register(ManHomeFragment.this);
    }

    public final void getLocation() {
        // Fields are left unchanged when there is no last location.
        if (LocationHelper.getLastLocation() != null) {
            latitude = LocationHelper.getLastLocation().getLatitude();
            longitude = LocationHelper.getLastLocation().getLongitude();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hiding dismisses and hides both windows; showing again re-attaches content, the left
        // window only while loopActive holds and the message view exists.
        if (hidden) {
            if (leftMenuPopup != null) {
                leftMenuPopup.dismiss();
                leftMenuPopup.hide();
            }
            if (rightMenuPopup != null) {
                rightMenuPopup.dismiss();
                rightMenuPopup.hide();
            }
        } else {
            if (leftMenuPopup != null && loopActive && newMessageLoopView != null) {
                leftMenuPopup.setContentView(newMessageLoopView);
                leftMenuPopup.show();
            }

            if (rightMenuPopup != null && taskGuideImage != null) {
                rightMenuPopup.setContentView(taskGuideImage);
                rightMenuPopup.show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getType()) {
            case 61:
                // The first type-61 event inflates the message view, which creates leftMenuPopup
                // through the stub listener; a non-empty unread list shows the window content, an
                // empty one hides it.
                ArrayList unReadMessageList = ConversationManagerKit.getInstance().getUnReadMessageList();
                LogUtils.v("ManHomeFragment", "onMessageEvent unReadMessageList size = " + unReadMessageList.size());
                if (newMessageLoopView == null) {
                    newMessageLoopView = (NewMessageLoopView) newMessageStub.inflate();
                }
                if (unReadMessageList.size() > 0) {
                    newMessageLoopView.setMessages(getActivity(), unReadMessageList);
                    newMessageLoopView.setVisibility(View.VISIBLE);
                    leftMenuPopup.showContent();
                } else {
                    newMessageLoopView.setVisibility(View.GONE);
                    leftMenuPopup.hideContent();
                }
                break;
            case 85:
                showFilterPopup();
                break;
            case 86:
                presenter.requestHomeData(this);
                break;
            case 88:
                if (newMessageLoopView != null && leftMenuPopup != null) {
                    newMessageLoopView.setVisibility(View.GONE);
                    leftMenuPopup.hideContent();
                    // The sticky event is cleared only when the view and window exist, so it stays
                    // stored and replays otherwise.
                    EventBus.getDefault().removeStickyEvent(event);
                }
                break;
            case 104:
                if (newMessageLoopView != null && leftMenuPopup != null) {
                    leftMenuPopup.hide();
                    // The window is hidden and onHiddenChanged will not re-show it until event 105
                    // sets loopActive again; 105 itself shows nothing.
                    loopActive = false;
                }
                break;
            case 105:
                loopActive = true;
                break;
            case 169:
                // An int value of 1 turns video matching off, including the fate data the top view
                // holds; any other value turns it on.
                if (event.getIntValue() == 1) {
                    videoMatch = false;
                    manTopPagerView.getFateData().setVideo(false);
                } else {
                    videoMatch = true;
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is refreshed on every resume, not only on the first one.
        presenter.refreshData(this);
    }

    private void enableOffscreenPages() {
        if (homeViewPager != null && homeViewPager.isAttachedToWindow()) {
            // Called from the delayed post in initPage; the null and attachment checks cover a
            // view destroyed during the delay.
            homeViewPager.setOffscreenPageLimit(2);
        }
    }

    /**
     * 处理筛选变化
     */
    private void notifyFilterChanged(HomeFilterBean data, boolean isFilter) {
        // 更换筛选图标
        if (!isFilter) {
            // The icon switches to the selected variant while a filter is active.
            filterIcon.setImageResource(R.mipmap.zentetec_ic_home_filter);
        } else {
            filterIcon.setImageResource(R.mipmap.zentetec_ic_home_filter_sel);
        }
        // The filter reaches other subscribers as event type 41 carrying the filter bean, instead
        // of a direct call into the pages.
        EventBus.getDefault().post(new MessageEvent(41, data));
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
    }

    @Override
    public void onDestroy() {
        // onDestroyView already dismisses and nulls the windows, so these checks usually find
        // null; the "home_tv" timer is removed here.
        if (leftMenuPopup != null) {
            leftMenuPopup.dismiss();
            leftMenuPopup = null;
        }
        if (rightMenuPopup != null) {
            rightMenuPopup.dismiss();
            rightMenuPopup = null;
        }
        TimerDispatchHelper.getInstance().removeTimer("home_tv");
        if (taskGuideDialog != null) {
            taskGuideDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void loopTv() {
        // The timer is registered on the UI thread whichever thread calls this.
        ThreadUtils.runOnUiThread(this::startTvLoopTimer);
    }

    @Override
    public float getSizeInDp() {
        // Matches the 375 dp width base that onCreateView passes to AutoSize.
        return 375f;// 375 dp 宽度基准
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;// true：以宽为基准
    }

    @Override
    public void onDestroyView() {
        if (leftMenuPopup != null) {
            leftMenuPopup.dismiss();
            leftMenuPopup = null;
        }
        if (rightMenuPopup != null) {
            rightMenuPopup.dismiss();
            rightMenuPopup = null;
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAnnouncementStickyEvent(AnnouncementResponse response) {
        List<AnnouncementResponse.Announcement> systemNotices = response.getSystemNotices();
        List<AnnouncementResponse.Announcement> populist = new ArrayList<>();
        for (int i = 0; i < systemNotices.size(); i++) {
            AnnouncementResponse.Announcement announcement = systemNotices.get(i);
            String showPage = announcement.getPopupPositions();
            // One leading and one trailing comma are trimmed and the rest split on commas: ",1,3,"
            // becomes "1,3", then ["1","3"], which matches; "11" would not, since entries are
            // compared whole.
            if (showPage.startsWith(",")) {
                showPage = showPage.substring(1, showPage.length());
            }
            if (showPage.endsWith(",")) {
                showPage = showPage.substring(0, showPage.length() - 1);
            }
            if (!TextUtils.isEmpty(showPage)) {
                List<String> strings = Arrays.asList(showPage.split(","));
                if (strings != null && strings.contains("1")) {
                    populist.add(announcement);
                }
            }
        }
        // populist only decides whether a dialog is queued; setList receives the full
        // systemNotices list, and PopManager queues the dialog under the key "HomeActivity".
        if (!populist.isEmpty()) {
            AnnouncementDialog announcementDialog = new AnnouncementDialog(requireContext());
            announcementDialog.setList(systemNotices);
            announcementDialog.bindLifecycle(this);
            announcementDialog.setPagePosition("1");
            PopManager.Companion.getOrCreateInstance().addPop("HomeActivity", announcementDialog);
        }
    }


    /**
     * EventBus registration happens in onViewCreated, after the views are bound, so sticky events
     * posted earlier are replayed once the handlers can run. A view preloaded at launch is handed over only
     * once and the shared slot is cleared, so any later view creation inflates a fresh layout.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 埋点：首页展示
        PointReporter.INSTANCE.logSimpleEvent("homepage");
        if (getActivity() != null) {
            // Density is converted before inflation so dp sizes scale from a 375 dp wide design: a
            // 1080 px screen gives density 2.88.
            AutoSize.autoConvertDensity(getActivity(), 375f, true);
        }
        if (App.preloadedHomeView != null) {
            LogUtils2.d("LaunchPreload", "preloadedManHomeFragmentView1");
            View view = App.preloadedHomeView;
            App.preloadedHomeView = null;
            return view;
        } else {
            LogUtils2.d("LaunchPreload", "preloadedManHomeFragmentView2");
            // In the inflate branch the shared slot is also cleared 5000 ms later, so a view
            // stored there after this call is released instead of held.
            ThreadUtils.getMainHandler().postDelayed(() -> {
                App.preloadedHomeView = null;
            }, 5000);
            return inflater.inflate(R.layout.fragment_men_home, container, false);
        }
    }
}
