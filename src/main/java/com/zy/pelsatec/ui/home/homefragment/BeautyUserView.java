package com.zy.pelsatec.ui.home.homefragment;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.UserVideoListBean;

/** The video tab of the home page (BeautyMaleUserFragment) as BeautyUserPresenter reports to it. */
public interface BeautyUserView extends MvpView {

    void showVideoList(UserVideoListBean userVideoListBean);

    void onFailure(String error);
}
