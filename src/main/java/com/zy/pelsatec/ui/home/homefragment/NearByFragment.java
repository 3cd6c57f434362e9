/*
 * Shows one home tab's paged list of user cards, choosing the recommend, nearby, good or new feed
 * from the show type passed through newInstance. refreshData and loadMoreData send the page
 * number, city and coordinates to NearbyPresenter, which answers through refreshUI,
 * preRecommendData, getDataFail and the other HomeView callbacks. Click listeners route a row to
 * chat, greeting, profile, live, party or family screens, and EventBus events trigger refreshes,
 * filter changes, scroll-to-top and greeting-state updates. pageCount, the filter pair
 * homeFilterBean/isNotFilter, dataDegree and itemPosition are shared between these paths. showType
 * must be read from the arguments in onViewCreated before the adapter is built and the first
 * refresh is sent.
 */
package com.zy.pelsatec.ui.home.homefragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader;
import com.bumptech.glide.util.FixedPreloadSizeProvider;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.showlive.ui.common.LiveConstants;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.config.CallConfig;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.pelsatec.App;
import com.zy.pelsatec.R;
import com.pelsatec.base.BaseFragment;
import com.zy.pelsatec.databinding.FragmentHomeChildBinding;
import com.zy.pelsatec.dialogs.RechargeBottomDialog;
import com.zy.pelsatec.family.FamilyDataActivity;
import com.zy.pelsatec.family.Router;
import com.zy.pelsatec.helper.DialogHelper;
import com.zy.pelsatec.helper.BeginnerGuideHelper;
import com.zy.pelsatec.model.requestBean.HomeFilterBean;
import com.zy.pelsatec.model.responseBean.NearByResponse;
import com.zy.pelsatec.model.responseBean.PushCallResponse;
import com.zy.pelsatec.model.responseBean.UserBasesBean;
import com.zy.pelsatec.newui.ManHomeFragmentV2;
import com.zy.pelsatec.ui.chat.chat.ChatActivity;
import com.zy.pelsatec.ui.home.details.NewUserDetailActivity;
import com.zy.pelsatec.utils.CommonUtils;
import com.zy.pelsatec.utils.GlideKtxUtils;
import com.zy.pelsatec.utils.ImageLoader2;
import com.zy.pelsatec.utils.PointReporter;
import com.zy.pelsatec.utils.PermissionUtils2;
import com.zy.pelsatec.utils.ThreadUtils;
import com.zy.gamlib.base.ktx.ImageUrlKtKt;
import com.zy.gamlib.base.utils.LogUtils2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import diamond.DiamondConfig;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.internal.CustomAdapt;

import mj.ButtonAnimator;
import mj.EventTracker;
import location.LocationHelper;

import account.AccountHelper;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import navigation.ChatNavigator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 附近
 */
public class NearByFragment
extends BaseFragment<FragmentHomeChildBinding, NearbyPresenter>
implements HomeView, CustomAdapt {

    /**
     * Argument key that newInstance writes the show type under and onViewCreated reads it back
     * from.
     */
    private static final String EXTRA_TYPE = "extra_type";
    public SmartRefreshLayout homeRefresh;
    public RecyclerView homeRv;
    /**
     * One of the ShowTypeDef values, or 0 when the fragment has no arguments. It picks the
     * presenter load method, the tracking source and the tab name.
     */
    public int showType;
    public NearbyAdapter adapter;
    /**
     * Shared view pool given by the caller through setPool. It is only applied if it is set before
     * onViewCreated runs.
     */
    private RecyclerView.RecycledViewPool pool;
    private static final Log log = LogFactory.getLog(NearByFragment.class);
    private LinearLayoutManager linearLayoutManager;
    /**
     * True from the first drag or settle state until the next idle state, so Glide requests are
     * resumed only after this listener has paused them.
     */
    private boolean sIsScrolling;
    private TextView permissionBtn;
    private ConstraintLayout permissionLl;
    private String tabName;
    /**
     * Page number of the last list request. Refresh paths reset it to 1 and loadMoreData
     * pre-increments it, so the first load-more after a refresh asks for page 2.
     */
    private int pageCount = 1;
    /**
     * Never reassigned here, so every request sends an empty city string.
     */
    private String currentCity = "";
    /**
     * Latitude and longitude stay 0 until getLocation finds the per-user nearby flag set and a
     * last known fix.
     */
    private double latitude = 0;
    private double longitude = 0;
    private HomeFilterBean homeFilterBean;
    /**
     * True when no filter is applied, or when the applied filter reports isRecommend. An empty or
     * short first page falls back to the plain recommend request, and the recommend header is
     * shown, only while this is false.
     */
    private boolean isNotFilter = true;
    /**
     * Copied from each non-null response. Non-male users below 40 get the complete-profile dialog
     * instead of a greeting, and event 75 sets it to 80, which lifts that block.
     */
    private double dataDegree;
    private NearByResponse dataBean;
    /**
     * Buffer filled by preRecommendData. refreshUI keeps asking for more preload pages while it
     * holds fewer than 60 users, and refreshData empties it.
     */
    private List<UserBasesBean> preRecommendList = new ArrayList<>();
    /**
     * Next page number for the preload request. It is post-incremented, so the first preload asks
     * for page 1.
     */
    private int prePageCount = 1;
    /**
     * Cleared only when a non-empty video push response arrives. Until then every idle scroll past
     * the first page asks for a push again.
     */
    private boolean isFirstVideoPush = true;
    /**
     * Only checked for null before the beginner guide is shown.
     */
    private View tagView;
    /**
     * Must be called before the view is created, because onViewCreated is the only place the pool
     * is applied.
     */
    public void setPool(RecyclerView.RecycledViewPool pool) {
        this.pool = pool;
    }

    /**
     * Used on the newInstance parameter. No branch in this class handles TYPE_5 or TYPE_6, so for
     * those values refreshData and loadMoreData send no request and getSource returns an empty
     * string.
     */
    @Target({ElementType.PARAMETER})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ShowTypeDef {
        int TYPE_RECOMMEND = 1; //推荐
        int TYPE_NEARBY = 2; //附近
        int TYPE_GOOD = 3; //优质
        int TYPE_NEW = 4; //新人
        int TYPE_5 = 5;
        int TYPE_6 = 6;
    }

    /**
     * Together with isBaseOnWidth, AutoSize scales the density so the screen width counts as 375
     * dp, the same basis onCreateView passes to autoConvertDensity.
     */
    @Override
    public float getSizeInDp() {
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }


    /**
     * Called once from onViewCreated. It is public so a subclass can return another NearbyAdapter.
     */
    @NonNull
    public NearbyAdapter createAdapter() {
        return new NearbyAdapter(this);
    }

    /**
     * Resolves the views from the root that onCreateView returned. It must run first in
     * onViewCreated, because every later step uses these fields.
     */
    private void __bindViews(View root) {
        homeRv = root.findViewById(R.id.home_rv);
        homeRefresh = root.findViewById(R.id.homeRefresh);
        permissionBtn = root.findViewById(R.id.permission_btn);
        permissionLl = root.findViewById(R.id.permission_ll);
        tagView = root.findViewById(R.id.tagView);

    }

    @Override
    public boolean openEventBus() {
        return true;
    }

    /**
     * Creates and attaches a presenter only when none exists, so a repeated call keeps the same
     * presenter.
     */
    @Override
    public void bindPresenter() {
        if (isPresenterEmpty()) {
            presenter = new NearbyPresenter();
            presenter.onAttach(this);
        }
    }

    /**
     * Returns 0 because onCreateView builds the view itself, either reusing the preloaded one or
     * inflating fragment_home_child.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }


    /**
     * 用此方法，主要用于放开加载，实现滑动流程
     */
    public void loadMoreData() {
        // pageCount is advanced before each request and getDataFail does not roll it back. The
        // last argument is false here, while refreshData passes true.
        LogUtils.v("nearby", "loadMoreData showType="+showType);
        // Refreshes the coordinates first, so every page request carries the newest fix allowed by
        // the nearby flag.
        getLocation();
        if (showType == NearByFragment.ShowTypeDef.TYPE_RECOMMEND) {
            presenter.loadRecommendList(getActivity(), ++pageCount, currentCity, latitude, longitude, homeFilterBean,false);
        } else if (showType == NearByFragment.ShowTypeDef.TYPE_NEARBY) {
            presenter.loadNearbyList(getActivity(), ++pageCount, currentCity, latitude, longitude,false);
        } else if (showType == NearByFragment.ShowTypeDef.TYPE_GOOD) {
            presenter.loadGoodUserList(getActivity(), ++pageCount, currentCity, latitude, longitude,false);
        } else if (showType == NearByFragment.ShowTypeDef.TYPE_NEW) {
            presenter.loadNewUserList(getActivity(), ++pageCount, currentCity, latitude, longitude,false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view returned by super is discarded, and the root is chosen below.
        super.onCreateView(inflater, container, savedInstanceState);
        if (getActivity() != null) {
            // The density is adjusted before any inflation, so the layout measures against the 375
            // dp width basis.
            AutoSize.autoConvertDensity(getActivity(), 375, true);
        }
        // A layout that App inflated ahead of time is taken once, and its static reference is
        // cleared so no second fragment reuses the same view.
        View root = App.preloadedNearByFragmentView;
        if (root != null) {
            LogUtils2.d("LaunchPreload", "preloadedNearByFragmentView1");
            App.preloadedNearByFragmentView = null;
        } else {
            LogUtils2.d("LaunchPreload", "preloadedNearByFragmentView2");
            // 5 秒后清除预加载的布局
            ThreadUtils.getMainHandler().postDelayed(() -> App.preloadedNearByFragmentView = null, 5000);
            // When no preloaded view exists, the layout is inflated normally. The delayed clear
            // above drops any preloaded view that shows up later.
            root = inflater.inflate(R.layout.fragment_home_child, container, false);
        }
        // The binding is built from whichever root was chosen, so dataBinding works for both
        // paths.
        dataBinding = FragmentHomeChildBinding.bind(root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        __bindViews(view);
        if(null != getArguments()) {
            // If there are no arguments, showType stays 0 and no feed is loaded.
            showType = getArguments().getInt(EXTRA_TYPE);
        }
        linearLayoutManager = new LinearLayoutManager(getContext());
        if (pool != null) {
            homeRv.setRecycledViewPool(pool);
        }
        homeRv.setLayoutManager(linearLayoutManager);
        // Keeps 12 off-screen rows bound, so short scroll-backs reuse rows without rebinding.
        homeRv.setItemViewCacheSize(12);
        ((DefaultItemAnimator) homeRv.getItemAnimator()).setSupportsChangeAnimations(false);
        // 设置此属性以提高性能
        homeRv.setHasFixedSize(true);
        // 禁用item 刷新动画
        ((SimpleItemAnimator)homeRv.getItemAnimator()).setSupportsChangeAnimations(false);
        // Pauses Glide while the list is dragged or flinging and resumes it at idle. At idle it
        // also checks whether the user has gone past the first page.
        homeRv.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll callbacks can arrive while the activity is closing, and Glide must not be
                // touched then.
                if(getActivity().isFinishing()){
                    return;
                }

                if(newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING){
                    // 拖动或惯性滚动，直接停止加载
                    sIsScrolling = true;
                    Glide.with(getActivity()).pauseRequests();
                } else if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    // 滚动结束，恢复加载
                    if(sIsScrolling && !getActivity().isDestroyed()){
                        Glide.with(getActivity()).resumeRequests();
                    }
                    sIsScrolling = false;


                    // The position is counted in adapter items, so a header counts as one. Once
                    // the last fully visible row index is above PAGE_SIZE, a video push is
                    // requested on every idle until isFirstVideoPush is cleared.
                    int lastPos = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    LogUtils.v("NearbyFragment", "onScrollStateChanged lastPos = " + lastPos+",pageCount="+pageCount+",isFirstVideoPush" + isFirstVideoPush);
                    if (lastPos > NearbyPresenter.PAGE_SIZE && isFirstVideoPush) {
                        // 触发视频推送
                        initVideoPushData();
                    }
                }
            }

            // Does nothing beyond the default behaviour.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The load-more module calls loadMoreData automatically as the end of the list nears.
        // Pages too short to fill the screen do not trigger it, so a short first page ends paging.
        adapter = createAdapter();
        adapter.setDisplayMode(showType);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMoreData);
        adapter.setupPreloader(homeRv);
        homeRv.setAdapter(adapter);
        // An 80 dp square target shared by all three preloaders, so preloaded images match one
        // cached size.
        FixedPreloadSizeProvider sizeProvider =
                new FixedPreloadSizeProvider(ConvertUtils.dp2px(80), ConvertUtils.dp2px(80));
        // Uses the adapter itself as the model provider and preloads up to 15 items ahead.
        RecyclerViewPreloader<String> preloader =
                new RecyclerViewPreloader<>(this, adapter, sizeProvider, 15);

        // Preloads each upcoming row's avatar plus at most its first four album photos. An album
        // of 6 yields subList(0, 4), one of 2 yields both.
        RecyclerViewPreloader<String> preloader2 =
                new RecyclerViewPreloader<>(this, new ListPreloader.PreloadModelProvider<String>() {
                    @Nullable
                    @Override
                    public RequestBuilder<?> getPreloadRequestBuilder(@NonNull String item) {
                        // Returns null once the view is gone, so no request is built for a
                        // detached fragment.
                        if (dataBinding == null || dataBinding.getRoot() == null) return null;
                        return GlideKtxUtils.createIconRequest(dataBinding.getRoot(),
                                ImageUrlKtKt.withDefaultImageSize(item));
                    }

                    @NonNull
                    @Override
                    public List<String> getPreloadItems(int position) {
                        List<UserBasesBean> list = adapter.getData();
                        // Position 0 and positions past the data size yield nothing to preload.
                        if (position >= list.size() || position <= 0) return Collections.emptyList();
                        UserBasesBean userBasesBean = list.get(position);
                        if (userBasesBean == null) return Collections.emptyList();
                        ArrayList<String> arrayList = new ArrayList<>();
                        if (!TextUtils.isEmpty(userBasesBean.getHeadImgUrl())) {
                            arrayList.add(userBasesBean.getHeadImgUrl());
                        }
                        if (userBasesBean.getUserAlbum() != null) {
                            arrayList.addAll(userBasesBean.getUserAlbum().subList(0,
                                    Math.min(userBasesBean.getUserAlbum().size(), 4)));
                        }
                        return arrayList;
                    }
                }, sizeProvider, NearbyPresenter.PAGE_SIZE);

        // Preloads only the video cover of upcoming rows, decoded as a center-cropped bitmap.
        RecyclerViewPreloader<String> preloader3 =
                new RecyclerViewPreloader<>(this, new ListPreloader.PreloadModelProvider<String>() {
                    @NonNull
                    @Override
                    public List<String> getPreloadItems(int position) {
                        List<UserBasesBean> list = adapter.getData();
                        if (position >= list.size() || position <= 0) return Collections.emptyList();
                        UserBasesBean userBasesBean = list.get(position);
                        if (userBasesBean != null && !TextUtils.isEmpty(userBasesBean.getVideoCoverUrl())) {
                            return Collections.singletonList(userBasesBean.getVideoCoverUrl());
                        }
                        return Collections.emptyList();
                    }

                    @Nullable
                    @Override
                    public RequestBuilder<?> getPreloadRequestBuilder(@NonNull String item) {
                        return Glide.with(getContext())
                                .asBitmap()
                                .load(ImageLoader2.resolve(item))
                                .centerCrop();
                    }
                }, sizeProvider, NearbyPresenter.PAGE_SIZE);

        // All three preloaders work as scroll listeners and only run after they are added here.
        homeRv.addOnScrollListener(preloader3);
        homeRv.addOnScrollListener(preloader2);
        homeRv.addOnScrollListener(preloader);
        // Runs after the adapter is attached, because the refreshUI callback writes into the
        // adapter.
        refreshData();
        // Paging is handled by the adapter's load-more module, so the refresh layout's own
        // load-more stays off and its onLoadMore is empty.
        homeRefresh.setEnableLoadMore(false);
        homeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts at page 1 through refreshData.
                refreshData();
            }

        });

        // Broadcasts scroll state: event 37 carries false at idle and true otherwise. Event 42 is
        // posted true when not refreshing and more than PAGE_SIZE items are loaded, and false when
        // not refreshing and the first row is visible. On a long list at the top, both are posted
        // in that order.
        homeRv.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //没有滚动
                    EventBus.getDefault().post(new MessageEvent(37,false));
                } else {
                    //滚动中或者触碰屏幕滚动
                    EventBus.getDefault().post(new MessageEvent(37,true));
                }


                if (!homeRefresh.isRefreshing() && adapter.getData().size() > NearbyPresenter.PAGE_SIZE) {
                    EventBus.getDefault().post(new MessageEvent(42, true));
                }
                if (linearLayoutManager != null) {
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    if (!homeRefresh.isRefreshing() && firstVisibleItem == 0) {
                        EventBus.getDefault().post(new MessageEvent(42, false));
                    }
                }
            }
        });
        permissionBtn.setOnClickListener(v -> {
            // The presenter runs the permission request, and a grant comes back through
            // locationPermissionSuccess.
            presenter.checkLocationPermission((AppCompatActivity) getActivity());
        });
        // The permission panel is shown only on the nearby tab, when location permission is
        // missing and EventTracker is enabled.
        if (!PermissionUtils2.hasPermissions(getActivity(), PermissionUtils2.LOCATION_PERMISSIONS) && showType == ShowTypeDef.TYPE_NEARBY && EventTracker.isEnabled()) {
            // The counter is stored per user id and only raised from 0 to 1, so it never goes
            // above 1 here.
            int num = SPUtils.getInstance(UserInfo.getInstance().getUserId()).getInt("sp_refuse_click_num",0);
            if (num < 1) {
                SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_refuse_click_num", num+1);
            }
            permissionLl.setVisibility(View.VISIBLE);
        } else {
            permissionLl.setVisibility(View.GONE);
            // Otherwise the list container is made visible and the permission panel is hidden.
            dataBinding.homeRefresh.setVisibility(View.VISIBLE);
        }
        // Paired with clearCallListener in onDestroyView.
        presenter.setCallListener();
        initAdapterClick();
    }

    /**
     * Updates the coordinates only when the per-user sp_has_nearby flag is true and a last
     * location exists. Otherwise the previous values, 0 at first, are kept.
     */
    private void getLocation(){
        if (!SPUtils.getInstance(UserInfo.getInstance().getUserId()).getBoolean("sp_has_nearby")){
            return;
        }
        if (LocationHelper.getLastLocation() != null) {
            latitude = LocationHelper.getLastLocation().getLatitude();
            longitude = LocationHelper.getLastLocation().getLongitude();
        }

    }

    /**
     * Source label for tracking events and for sendHeartbeat. It returns an empty string for show
     * types this class does not handle.
     */
    private String getSource() {
        if (showType == ShowTypeDef.TYPE_RECOMMEND) {
            return "recommend";
        }else if (showType == ShowTypeDef.TYPE_NEARBY){
            return "nearby";
        }else if (showType == ShowTypeDef.TYPE_GOOD){
            return "good";
        }else if (showType == ShowTypeDef.TYPE_NEW){
           return "new";
        }
        return "";
    }

    /**
     * True when nothing is preloaded yet or the buffer holds an exact multiple of PAGE_SIZE. Two
     * full pages give true, while two pages plus a few users give false.
     */
    private boolean hasNext() {
        return preRecommendList.isEmpty() || preRecommendList.size() % NearbyPresenter.PAGE_SIZE == 0;
    }

    /**
     * Installs the child-view and row click listeners. locationPermissionSuccess calls it again,
     * which sets the same listeners anew.
     */
    private void initAdapterClick() {
        adapter.setOnItemChildClickListener((adapt, view, position) -> {
            if (view.getId() == R.id.ll_hi) {
                // Stored before the bounds check, so a later hookUpSuccess(-1) marks the row that
                // was tapped last.
                itemPosition = position;
                if (position < 0 || position >= adapt.getData().size()) {
                    return;
                }
                UserBasesBean userBasesBean = (UserBasesBean) adapt.getItem(position);
                if (userBasesBean == null) {
                    return;
                }
                // Plays the press animation before the gates below, so it shows even when the tap
                // is then rejected.
                ButtonAnimator.play(view, ButtonAnimator.CLICK);

                // Stops the greeting when the certification check fails.
                if (!CommonUtils.checkCertificationWithModel(getContext())) return;
                // Non-male users with a profile degree under 40 are sent to the complete-profile
                // dialog and no greeting is sent.
                if(!UserInfo.getInstance().isMan() && dataDegree < 40){
                    DialogHelper.getInstance().showCompleteProfileDialog(getContext());
                    return;
                }

                if (userBasesBean.getFirstSendMsg() == 1) {//已打招呼的,跳转聊天页面
                    ChatActivity.start(getActivity(), 1, String.valueOf(userBasesBean.getUserId()), userBasesBean.getNickName());
                    ArrayMap<String,Object> arrayMap = new ArrayMap<>();
                    arrayMap.put("toUserId", (int) userBasesBean.getUserId());
                    arrayMap.put("source", getSource());
                    PointReporter.INSTANCE.trackEvent("home_msg_click", arrayMap);
                } else {
                    // Taps within 400 ms of the previous one are dropped, so one greeting is sent
                    // per burst. Success returns through event 74 or hookUpSuccess.
                    if(!DoubleClickUtils.isFastDoubleClickL(400)) {
                        presenter.sendHeartbeat(getActivity(), userBasesBean.getUserId()+"", tabName,getSource());
                    }
                }
            }else if (view.getId() == R.id.iv_head) {//转到资料页面
                // Checked before getItem, because a tap can land on a row that has just been
                // removed.
                if (position < 0 || position >= adapt.getData().size()) {
                    return;
                }
                UserBasesBean userBasesBean = (UserBasesBean) adapt.getItem(position);
                if (userBasesBean == null) {
                    return;
                }
                userBasesBean.setPlay(false);
                // Any voice intro playing for the row is stopped before leaving the list.
                AudioPlayer.getInstance().stopPlay();
                // Guide rows route by scene only. A scene other than LIVE, or FAMILY with a
                // family, does nothing.
                if(userBasesBean.getUserGuide() != null){
                    String scene = userBasesBean.getUserGuide().getScene();
                    if ("LIVE".equals(scene)){
                        ChatNavigator.INSTANCE.navigate(requireContext(), userBasesBean.getUserGuide().getLive().getUserId());
                    }else if ("FAMILY".equals(scene) && userBasesBean.getUserGuide().getFamily() != null){
                        Intent intent = new Intent(requireContext(), FamilyDataActivity.class);
                        intent.putExtra("extraCommon", userBasesBean.getUserGuide().getFamily().getFamilyId());
                        startActivity(intent);
                    }

                }else {
                    // A user in a party goes to the party room and a live user to the chat
                    // navigator. Only the other users open the profile page and send the tracking
                    // event.
                    if (userBasesBean.isParting()) {
                        Router.INSTANCE.routeToTalkLiveRoom(userBasesBean.getPartyId());
                        return;
                    } else if (userBasesBean.isLiving()) {
                        ChatNavigator.INSTANCE.navigate(getActivity(), userBasesBean.getUserId() + "");
                        return;
                    }
                    userBasesBean.setPlay(false);
                    AudioPlayer.getInstance().stopPlay();
                    NewUserDetailActivity.start(getContext(), userBasesBean.getUserId(), showType, userBasesBean);
                    ArrayMap<String,Object> arrayMap = new ArrayMap<>();
                    arrayMap.put("toUserId", (int) userBasesBean.getUserId());
                    arrayMap.put("source", getSource());
                    PointReporter.INSTANCE.trackEvent("home_seeprofile_click", arrayMap);
                }
            }else if (view.getId() == R.id.tvGo) {
                // Only guide rows react to this button. Other rows ignore the tap.
                if (position < 0 || position >= adapt.getData().size()) {
                    return;
                }
                UserBasesBean userBasesBean = (UserBasesBean) adapt.getItem(position);
                if(userBasesBean.getUserGuide() != null){
                    String scene = userBasesBean.getUserGuide().getScene();
                    if ("LIVE".equals(scene)){
                        ChatNavigator.INSTANCE.navigate(requireContext(), userBasesBean.getUserGuide().getLive().getUserId());
                    }else if ("FAMILY".equals(scene) && userBasesBean.getUserGuide().getFamily() != null){
                        Intent intent = new Intent(requireContext(), FamilyDataActivity.class);
                        intent.putExtra("extraCommon", userBasesBean.getUserGuide().getFamily().getFamilyId());
                        startActivity(intent);
                    }

                }
            }
        });
        // Same routing as the avatar tap, but a user without a guide always opens the profile,
        // with no party or live check.
        adapter.setOnItemClickListener((adapt, view, position) -> {
            itemPosition = position;
            if (position < 0 || position >= adapt.getData().size()) {
                return;
            }
            UserBasesBean userBasesBean = (UserBasesBean) adapt.getItem(position);
            if (userBasesBean == null) {
                return;
            }
            userBasesBean.setPlay(false);
            AudioPlayer.getInstance().stopPlay();
            if(userBasesBean.getUserGuide() != null){
                String scene = userBasesBean.getUserGuide().getScene();
                if ("LIVE".equals(scene)){
                    ChatNavigator.INSTANCE.navigate(requireContext(), userBasesBean.getUserGuide().getLive().getUserId());
                }else if ("FAMILY".equals(scene) && userBasesBean.getUserGuide().getFamily() != null){
                    Intent intent = new Intent(requireContext(), FamilyDataActivity.class);
                    intent.putExtra("extraCommon", userBasesBean.getUserGuide().getFamily().getFamilyId());
                    startActivity(intent);
                }

            }else {
                NewUserDetailActivity.start(getContext(), userBasesBean.getUserId(), showType, userBasesBean);
                ArrayMap<String,Object> arrayMap = new ArrayMap<>();
                arrayMap.put("toUserId", (int) userBasesBean.getUserId());
                arrayMap.put("source", getSource());
                PointReporter.INSTANCE.trackEvent("home_seeprofile_click", arrayMap);
            }
        });
    }

    @Override
    public void locationPermissionSuccess() {
        // Only the nearby tab reacts, because only it shows the permission panel.
        if (showType != ShowTypeDef.TYPE_NEARBY) return;
        permissionLl.setVisibility(View.GONE);
        homeRv.setVisibility(View.VISIBLE);
        // On the nearby tab the list is cleared and page 1 of the nearby list is loaded.
        adapter.setList(null);
        // Reads the location again now that permission exists, so page 1 is requested with real
        // coordinates when the nearby flag is set.
        getLocation();
        pageCount = 1;
        presenter.loadNearbyList(getActivity(), 1, currentCity, latitude, longitude,true);
        // Re-registers the click listeners after the list is rebuilt.
        initAdapterClick();
    }


    @Override
    public void preRecommendData(NearByResponse dataBean) {
        // Appends without removing duplicates. refreshData is what clears the buffer.
        if (dataBean != null && dataBean.getUserBases() != null) {
            preRecommendList.addAll(dataBean.getUserBases());
        }
    }

    /**
     * Main list callback. isRefresh chooses between replacing the list and appending a page, and
     * isPreRequest marks answers that must not start another preload.
     */
    @Override
    public void refreshUI(NearByResponse dataBean, boolean isPreRequest, boolean isRefresh) {
        // Closes the pull-to-refresh indicator 100 ms later on every answer, even a null one.
        homeRefresh.finishRefresh(100);
        if (dataBean == null) {
            // A null response ends paging and hides the footer.
            adapter.getLoadMoreModule().loadMoreEnd(true);
            return;
        }
        // Each normal recommend answer starts one more preload page while fewer than 60 users are
        // buffered, so the preload runs alongside the visible pages.
        if (!isPreRequest &&  showType == ShowTypeDef.TYPE_RECOMMEND && preRecommendList.size() < 60) {
            presenter.preloadRecommendData(getActivity(), prePageCount++, currentCity, latitude, longitude,homeFilterBean);
        }
        this.dataBean = dataBean;
        dataDegree = dataBean.getDataDegree();
        if (isRefresh) {
            List<UserBasesBean> list = dataBean.getUserBases();
            // Empty first page: with a filter active on the recommend tab for a male user, the
            // header is shown and page 1 is requested again with the filter marked as recommend.
            // In every other case the empty view is shown.
            if (list == null || list.size() == 0) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                if (!isNotFilter && UserInfo.getInstance().isMan() && showType == ShowTypeDef.TYPE_RECOMMEND) {
                    //推荐列表
                    addRecommendHeaderView();
                    if(homeFilterBean != null) homeFilterBean.setRecommend(true);
                    pageCount = 1;
                    presenter.loadRecommendList(getActivity(), 1,currentCity, latitude, longitude, homeFilterBean,false);
                }else{
                    View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty_search, null);
                    TextView text = emptyView.findViewById(R.id.tv_null);
                    text.setText("推荐功能调整中，暂时先去其他页面互动吧");
                    adapter.setEmptyView(emptyView);
                }
                return;
            }
            // A filtered first page shorter than PAGE_SIZE also asks for the recommend page 1. The
            // short filtered list is still shown below.
            if(NearbyPresenter.PAGE_SIZE > list.size() && !isNotFilter && UserInfo.getInstance().isMan() && showType == ShowTypeDef.TYPE_RECOMMEND){
                //推荐列表没填满
                if(homeFilterBean != null) homeFilterBean.setRecommend(true);
                pageCount = 1;
                presenter.loadRecommendList(getActivity(), 1,currentCity, latitude, longitude, homeFilterBean,false);
            }
            // Any header is removed before the new list is set. Otherwise a filter header from an
            // earlier empty result would stay above real rows.
            if (adapter.hasHeaderLayout()){
                adapter.removeAllHeaderView();
            }
            // Hook run just before the first page is set. It does nothing here and can be
            // overridden.
            firstListRenderBefore(list);
            adapter.setList(list);
            // Load-more fires when 15 items remain below the viewport.
            adapter.getLoadMoreModule().setPreLoadNumber(15);
        } else {
            // Empty later page: the recommend tab with fewer than 50 rows falls back to recommend
            // page 1 and keeps paging open. Otherwise paging ends.
            if (dataBean.getUserBases() == null || dataBean.getUserBases().isEmpty()) {
                if (!isPreRequest && adapter.getData().size() < 50 && showType == ShowTypeDef.TYPE_RECOMMEND) {
                    adapter.getLoadMoreModule().loadMoreComplete();
                    if(homeFilterBean != null) homeFilterBean.setRecommend(true);
                    pageCount = 1;
                    presenter.loadRecommendList(getActivity(), 1, currentCity, latitude, longitude, homeFilterBean,false);
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                }
                return;
            }
            // 消重处理
            List<UserBasesBean> data = adapter.getData();
            List<UserBasesBean> newUserBasesBeans = new ArrayList<>();
            for (UserBasesBean userBasesBean : dataBean.getUserBases()) {
                if (!data.contains(userBasesBean)) {
                    newUserBasesBeans.add(userBasesBean);
                }
            }
            if (newUserBasesBeans.size() > 0) {
                // On the recommend tab for male users, a null row is inserted before the new users
                // when the page counter is back at 1. freeTimesOver skips null rows.
                if (pageCount == 1 && UserInfo.getInstance().isMan() && showType == ShowTypeDef.TYPE_RECOMMEND){
                    adapter.addData((UserBasesBean)null);
                    adapter.notifyDataSetChanged();
                }
                adapter.addData(newUserBasesBeans);
                adapter.getLoadMoreModule().loadMoreComplete();
            } else {
                // A page made up only of duplicates ends paging.
                adapter.getLoadMoreModule().loadMoreEnd();
            }
            // The filter header is added only when filtering, on page 1, with no rows at all. An
            // unfiltered state removes it.
            if(!adapter.hasHeaderLayout() && !isNotFilter && pageCount == 1 && adapter.getData().isEmpty()){
                addRecommendHeaderView();
            }
            if(adapter.hasHeaderLayout() && isNotFilter){
                adapter.removeAllHeaderView();
            }
        }
    }


    /**
     * Builds the recommend header whose filter button posts event 85. Only one header is ever
     * added, and other tabs get none.
     */
    private void addRecommendHeaderView(){
        if(showType != ShowTypeDef.TYPE_RECOMMEND) return;
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_recommend_header, null);
        TextView tvFilter = headerView.findViewById(R.id.filter_btn);
        tvFilter.setOnClickListener(v -> EventBus.getDefault().post(new MessageEvent(85)));
        if (!adapter.hasHeaderLayout()) {
            adapter.addHeaderView(headerView);
        }
    }

    /**
     * Reloads page 1 of the current tab with the last argument true, and sets the tab name that
     * sendHeartbeat reports.
     */
    public void refreshData() {
        getLocation();
        if (showType == ShowTypeDef.TYPE_RECOMMEND) {//推荐列表
            LogUtils.d("Nearbyfragment", "refreshData: ");
            tabName = "推荐tab";
            // Tells the filter whether it stands for the plain recommend list, based on
            // isNotFilter.
            if(homeFilterBean != null) homeFilterBean.setRecommend(isNotFilter);
            pageCount = 1;
            presenter.loadRecommendList(getActivity(), 1, currentCity, latitude, longitude, homeFilterBean,true);
        } else if (showType == ShowTypeDef.TYPE_NEARBY) {//附近
            tabName = "附近tab";
            if (!PermissionUtils2.hasPermissions(getContext(), PermissionUtils2.LOCATION_PERMISSIONS) && EventTracker.isEnabled()) {
                pageCount = 1;
                presenter.loadNearbyList(getActivity(), 1, currentCity, latitude, longitude,true);
            } else {
                pageCount = 1;
                presenter.loadNearbyList(getActivity(), 1, currentCity, latitude, longitude,true);
            }
        }else if (showType == ShowTypeDef.TYPE_GOOD) {//优质
            tabName = "优质tab";
            pageCount = 1;
            presenter.loadGoodUserList(getActivity(), 1, currentCity, latitude, longitude,true);
        }else if (showType == ShowTypeDef.TYPE_NEW) {//新人
            tabName = "新人tab";
            pageCount = 1;
            presenter.loadNewUserList(getActivity(), 1, currentCity, latitude, longitude,true);
        }
        // The preload buffer and its page counter are reset after page 1 is requested. Event 86 is
        // posted on every refresh.
        preRecommendList.clear();
        prePageCount = 1;
        EventBus.getDefault().post(new MessageEvent(86));
    }

    /**
     * Sticky subscriber on the main thread, so a sticky event posted earlier is delivered again
     * whenever this fragment registers. Only event 73 removes its sticky copy.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getType() == 20) {
            // Refreshes only if the list is empty, so rows already shown are never reloaded here.
            if (adapter != null && adapter.getData().size() == 0) {
                LogUtils.e("NearByFragment", "网络连接==============");
                refreshData();
            }
        }else if (event.getType() == 27) {
            // Reads the selected tab id from whichever home screen version the account config
            // uses. This tab scrolls to the top and refreshes only when that id equals its
            // showType.
            int currentIndex = 0;
            if (AccountHelper.getConfig().isHomePageVersionV2()) {
                currentIndex = ManHomeFragmentV2.selectedTabId;
            }else {
                currentIndex = ManHomeFragment.selectedTabId;
            }
            if (currentIndex == showType) {
                homeRv.scrollToPosition(0);
                homeRefresh.autoRefresh();
            }
        } else if(event.getType() == 74) {
            // The event carries a map with a String targetId. A bean holding only that id is used
            // to find the row through equals. A freeTimes key marks every row as greeted.
            Map<String, Object> map = (Map<String, Object>) event.getObjValue();
            String targetId = (String) map.get("targetId");
            UserBasesBean userBasesBean = new UserBasesBean();
            userBasesBean.setUserId(Long.parseLong(targetId));
            int i = adapter.getData().indexOf(userBasesBean);
            if(i != -1) {
                hookUpSuccess(i);
            }

            if(map.get("freeTimes") != null){
                freeTimesOver();
            }
        }else if(event.getType() == 73){
            // The guide is skipped while the announcement dialog is open. The sticky event is kept
            // in that case, so it is redelivered on the next registration.
            if (getAnnouncementDialog() != null && getAnnouncementDialog().isShow()){
                return;
            }
            if (tagView == null) {
                return;
            }
            BeginnerGuideHelper.getInstance().show(this, homeRv, CommonUtils.isModelEnabled() ? R.mipmap.zentetec_ic_beginner_guide1 : R.mipmap.zentetec_ic_beginner_guide7, "home");
            SPUtils.getInstance().put("sp_is_show_home_beginner_guide", true);
            // Removing the sticky event once the guide is shown stops it from being shown again on
            // re-registration.
            EventBus.getDefault().removeStickyEvent(event);
        }else if (event.getType() == 75){
            // Sets the profile degree to 80, above the 40 threshold, so greetings are no longer
            // blocked.
            dataDegree = 80;
        }else if (event.getType() == 163) {
            presenter.dismissVideoMatchDialog();
        }else if (event.getType() == 64) {
            presenter.checkLocationPermission((AppCompatActivity) requireActivity());
        }else if (event.getType() == 41) {
            // Filter events only apply to the recommend tab. A null value clears the filter, and
            // otherwise isNotFilter follows the filter's isRecommend flag. Page 1 is then loaded.
            if(showType != ShowTypeDef.TYPE_RECOMMEND) return;
            Object obj = event.getObjValue();
            if(obj == null){
                isNotFilter = true;
                homeFilterBean = null;
            }else{
                HomeFilterBean filterBean = (HomeFilterBean) obj;
                isNotFilter = filterBean.isRecommend();
                homeFilterBean = filterBean;
            }
            PointReporter.INSTANCE.trackEvent("home_list_filter_fetch");
            pageCount = 1;
            presenter.loadRecommendList(getActivity(), 1, currentCity, latitude, longitude, homeFilterBean,true);
        }
    }

    /**
     * Data index of the row clicked last. hookUpSuccess uses it when called with -1.
     */
    private int itemPosition;

    /**
     * Marks one row as greeted. The notify position adds 1 when a header exists, because adapter
     * positions count the header: data index 3 becomes notifyItemChanged(4). A position of -1
     * falls back to itemPosition, and exceptions are only printed.
     */
    @Override
    public void hookUpSuccess(int position) {
        try {
            if (position != -1) {
                itemPosition = position;
            }
            if (adapter.getData().size() > itemPosition) {
                adapter.getData().get(itemPosition).setFirstSendMsg(1);
                adapter.notifyItemChanged(adapter.hasHeaderLayout() ? itemPosition + 1 : itemPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks every row as greeted after the free greetings run out. Null placeholder rows are
     * skipped before the full redraw.
     */
    @Override
    public void freeTimesOver() {
        if(adapter == null) return;
        for(UserBasesBean userBasesBean : adapter.getData()) {
            if (userBasesBean == null) continue;
            userBasesBean.setFirstSendMsg(1);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Stops the refresh indicator and shows the load-more retry state. pageCount keeps its
     * advanced value.
     */
    @Override
    public void getDataFail() {
        homeRefresh.finishRefresh();
        adapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void showNoFreeDialog(String text) {
        DialogHelper.getInstance().showTipMessageDialog(getContext(), text);
    }

    /**
     * An empty or null push is ignored, so the idle-scroll trigger keeps firing. A real push
     * clears isFirstVideoPush and shows the match dialog.
     */
    @Override
    public void refreshVideoPushData(PushCallResponse response) {
        if (response == null || response.getUserBaseList() == null || response.getUserBaseList().isEmpty()) {
            return;
        }
        isFirstVideoPush = false;

        presenter.showVideoMatchDialog(this, requireActivity(), response);
    }

    /**
     * Requests a video push only on the recommend tab, and only when no call, live session or talk
     * room is active.
     */
    private void initVideoPushData() {
        LogUtils.v("nearby", "initVideoPushData showType="+showType);
        if (showType != ShowTypeDef.TYPE_RECOMMEND) {
            return;
        }
        if(CallConfig.isCalling){
            return;
        }

        if (LiveConstants.isInLive) {
            return;
        }
        if (Router.INSTANCE.isJoinTalkLiveRoom()) {
            return;
        }
        presenter.subscribeVideoPush(this);
    }

    /**
     * Use this instead of the constructor, because showType is only read from the arguments in
     * onViewCreated.
     */
    public static NearByFragment newInstance(@ShowTypeDef int showType) {
        NearByFragment nearByFragment = new NearByFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(EXTRA_TYPE, showType);
        nearByFragment.setArguments(arguments);
        return nearByFragment;
    }

    /**
     * Shows a short toast, then opens the recharge sheet for the chat scene, preset with the
     * diamond amount that DiamondConfig requires.
     */
    @Override
    public void moneyNotEnough() {
        ToastUtil.toastShortMessage("钻石不足");
        RechargeBottomDialog rechargeBottomDialog = new RechargeBottomDialog(getActivity());
        rechargeBottomDialog.setScene("CHAT");
        rechargeBottomDialog.setRequireDiamond(DiamondConfig.INSTANCE.getRequiredDiamond());
        new XPopup.Builder(getActivity())
                .navigationBarColor(R.color.black)
                .asCustom(rechargeBottomDialog)
                .show();
    }

    /**
     * Called with the first page just before it replaces the list. Empty here, for subclasses to
     * override.
     */
    public void firstListRenderBefore(List<UserBasesBean> list){
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the call listener that onViewCreated registered through setCallListener.
        presenter.clearCallListener();
    }

}
