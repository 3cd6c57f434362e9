/*
 * Callbacks that NearbyPresenter makes into a home user list page. They cover list data with flags
 * that tell a pre-request from a refresh, a failed load, a granted location permission, a hook-up
 * at a list position, used-up free times, a low balance and video push data.
 */
package com.zy.pelsatec.ui.home.homefragment;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.NearByResponse;
import com.zy.pelsatec.model.responseBean.PushCallResponse;

/**
 * A home user list page (NearByFragment) as NearbyPresenter reports to it.
 */
public interface HomeView extends MvpView {

    void refreshUI(NearByResponse dataBean, boolean isPreRequest, boolean isRefresh);

    void preRecommendData(NearByResponse dataBean);

    void getDataFail();

    void locationPermissionSuccess();

    void hookUpSuccess(int position);

    void freeTimesOver();

    void showNoFreeDialog(String text);

    void moneyNotEnough();

    void refreshVideoPushData(PushCallResponse response);
}
