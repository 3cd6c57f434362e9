package com.zy.pelsatec.ui.home.homefragment;

import androidx.lifecycle.LifecycleOwner;

import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.model.responseBean.FateMatchResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;

/**
 * Presenter of the home page (ManHomeFragment). The home data asks for the fate match data of the
 * top entry "video_match" (57, as FatePresenter.fetchMatchList sends it) and hands it to
 * showFateMatch. The requests behind the page's tabs, banner, TV loop, location, guide and the
 * other top entries are not in this code base (no caller names their request codes), so those
 * calls send nothing yet: the page keeps its default recommend tab (setupPager), whose list
 * NearbyPresenter loads.
 */
public class HomePresenter extends BasePresenter<HomeView2> {

    /** Home data: the fate match data of the top entry (57, no parameters). */
    public void requestHomeData(LifecycleOwner owner) {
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

    /** TV loop gifts newer than timestamp; request not known here. */
    public void requestTvLoopData(LifecycleOwner owner, String timestamp) {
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
