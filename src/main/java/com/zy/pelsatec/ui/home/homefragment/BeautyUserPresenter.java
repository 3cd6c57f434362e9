package com.zy.pelsatec.ui.home.homefragment;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.pelsatec.base.BasePresenter;
import com.tencent.liteav.login.UserInfo;
import com.zy.pelsatec.model.responseBean.UserVideoListBean;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;

/**
 * Loads the lists of the home video tabs: the pretty users (tab 5, request 386) and the special
 * offer users (tab 6, request 387), a page at a time, under "userInfo" {userId, page, pageSize}.
 * No file names these request codes; the backend stand-in answers the same ones.
 */
public class BeautyUserPresenter extends BasePresenter<BeautyUserView> {
    public static final int CODE_PRETTY_USERS = 386;
    public static final int CODE_SPECIAL_OFFER_USERS = 387;
    private static final int PAGE_SIZE = 20;

    public void loadPrettyUsers(LifecycleOwner owner, int page) {
        load(owner, CODE_PRETTY_USERS, page);
    }

    public void loadSpecialOfferUsers(LifecycleOwner owner, int page) {
        load(owner, CODE_SPECIAL_OFFER_USERS, page);
    }

    private void load(LifecycleOwner owner, int code, int page) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("page", page);
        params.put("pageSize", PAGE_SIZE);
        ApiClient.request(owner, code, "userInfo", params, UserVideoListBean.class,
                new ResponseCallback<UserVideoListBean>() {
                    @Override
                    public void onSuccess(UserVideoListBean data) {
                        mvpView.showVideoList(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        mvpView.onFailure(msg);
                    }

                    @Override
                    public void onServerFailure(int errorCode, String msg) {
                        super.onServerFailure(errorCode, msg);
                        mvpView.onFailure(msg);
                    }
                });
    }

    @Override
    public void handleApiError(Exception e) {
    }
}
