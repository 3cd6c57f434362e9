package com.zy.pelsatec.ui.home.homefragment;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.model.responseBean.FateMatchResponse;
import com.zy.pelsatec.model.responseBean.TopicResponse;
import com.zy.pelsatec.model.responseBean.TvLoopResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter of the home page (ManHomeFragment). The home data asks for the page's tabs (385, no
 * parameters; no file names this code, the backend stand-in answers the same one) and for the fate
 * match data of the top entry "video_match" (57, as FatePresenter.fetchMatchList sends it), and for
 * the gift TV's lines (388 under "giftTvReq" {timestamp}, a code the backend stand-in answers too).
 * The requests behind the banner, location, guide and the other top entries are not in this code
 * base (no caller names their request codes), so those calls send nothing yet.
 */
public class HomePresenter extends BasePresenter<HomeView2> {

    /** Request code of the home page's tabs (TopicResponse). */
    public static final int CODE_HOME_TABS = 385;

    /** True once the tabs have arrived: the page builds its tabs once (setupTabs adds to them). */
    private boolean tabsLoaded;

    /**
     * Home data: the page's tabs (385, until they have arrived once) and the fate match data of the
     * top entry (57, no parameters).
     */
    public void requestHomeData(LifecycleOwner owner) {
        if (!tabsLoaded) ApiClient.get(owner, CODE_HOME_TABS, TopicResponse.class, new ResponseCallback<TopicResponse>() {
            @Override
            public void onSuccess(TopicResponse response) {
                if (tabsLoaded) return;
                tabsLoaded = true;
                mvpView.onTopicsLoaded(response);
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
        ApiClient.get(owner, 57, FateMatchResponse.class, new ResponseCallback<FateMatchResponse>() {
            @Override
            public void onSuccess(FateMatchResponse response) {
                mvpView.showFateMatch(response.getResponseBean());
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    /** Request code of the home gift TV's lines (TvLoopResponse). */
    public static final int CODE_TV_LOOP = 388;

    /**
     * The gift TV's lines sent after timestamp: with none given (the first load, or a TV still
     * empty) they replace the TV's lines, else they are added; a minute later the TV asks again.
     */
    public void requestTvLoopData(LifecycleOwner owner, String timestamp) {
        Map<String, Object> param = new HashMap<>();
        param.put("timestamp", timestamp);
        ApiClient.request(owner, CODE_TV_LOOP, "giftTvReq", param, TvLoopResponse.class, new ResponseCallback<TvLoopResponse>() {
            @Override
            public void onSuccess(TvLoopResponse response) {
                List<TvLoopResponse.GiftTvListBean> lines = response.getGiftTvList();
                boolean refresh = TextUtils.isEmpty(timestamp);
                mvpView.getLoopDataListSuccess(lines == null ? new ArrayList<>() : lines, refresh);
                // The view's timer is one countdown: each answer starts the next.
                mvpView.loopTv();
            }

            @Override
            public void onFailure(int code, String message) {
                mvpView.loopTv();
            }
        });
    }

    /** Reports the location; request not known here. */
    public void requestLocationData(LifecycleOwner owner, double latitude, double longitude) {
    }

    /** Task guide data; request not known here. */
    public void requestGuideData(LifecycleOwner owner) {
    }

    /** Refresh on resume; request not known here. */
    public void refreshData(LifecycleOwner owner) {
    }

    @Override
    public void handleApiError(Exception e) {
    }
}
