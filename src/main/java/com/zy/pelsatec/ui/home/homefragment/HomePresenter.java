package com.zy.pelsatec.ui.home.homefragment;

import androidx.lifecycle.LifecycleOwner;

import com.pelsatec.base.BasePresenter;

/**
 * Presenter of the home page (ManHomeFragment). The requests behind the page's tabs, banner, TV
 * loop, location, guide and top entries are not in this code base (no caller names their request
 * codes), so these calls send nothing yet: the page keeps its default recommend tab (setupPager),
 * whose list NearbyPresenter loads.
 */
public class HomePresenter extends BasePresenter<HomeView2> {

    /** Home data (tabs, banners, top entries); request not known here. */
    public void requestHomeData(LifecycleOwner owner) {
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
