/*
 * Callbacks that HomePresenter makes into the home page. They carry the tabs, banners, gift TV
 * lines, tasks, top entries and fate match data.
 */
package com.zy.pelsatec.ui.home.homefragment;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.HomeTop;
import com.zy.pelsatec.model.responseBean.BannerBean;
import com.zy.pelsatec.model.responseBean.FateMatchResponse;
import com.zy.pelsatec.model.responseBean.TaskResponse;
import com.zy.pelsatec.model.responseBean.TopicResponse;
import com.zy.pelsatec.model.responseBean.TvLoopResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page (ManHomeFragment) as HomePresenter reports to it.
 */
public interface HomeView2 extends MvpView {

    void onTopicsLoaded(TopicResponse response);

    void showBanners(List<BannerBean> bannerList);

    /**
     * HomePresenter always passes a non-null list. isRefresh is true when the request had no
     * timestamp, so these lines replace the TV's lines instead of being added to them.
     */
    void getLoopDataListSuccess(List<TvLoopResponse.GiftTvListBean> giftTvList, boolean isRefresh);

    void showOpaTasks(TaskResponse response);

    void showHomeTops(ArrayList<HomeTop> data);

    void showFateMatch(FateMatchResponse response);

    /**
     * Called after every gift TV answer, whether it succeeded or failed, so that the next
     * countdown starts.
     */
    void loopTv();
}
