/*
 * View contract for HomeNearbyPresenter. It receives list refreshes with two flags, preloaded
 * recommend data, recommend errors and location-permission success.
 */
package com.zy.pelsatec.ui.home.homefragment;

import com.zy.pelsatec.model.responseBean.NearByResponse;
import com.pelsatec.base.MvpView;

public interface HomeRecommendView extends MvpView {

    /**
     * 更新推荐列表 UI
     */
    void refreshUI(NearByResponse data, boolean b, boolean loadMore);

    /**
     * 获取到定位权限
     */
    void locationPermissionSuccess();

    /**
     * 获取到推荐内容列表
     */
    void preRecommendData(NearByResponse response);

    /**
     * 获取推荐列表错误
     */
    void showRecommendError();

}
