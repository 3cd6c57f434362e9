package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

import java.util.List;

/**
 * Video push (request 135): the users offered for a video match. Only whether the list has
 * entries is read.
 */
public class PushCallResponse extends BaseResponse<PushCallResponse> {
    private List<UserBaseListBean> userBaseList;

    public List<UserBaseListBean> getUserBaseList() {
        return userBaseList;
    }

    public void setUserBaseList(List<UserBaseListBean> userBaseList) {
        this.userBaseList = userBaseList;
    }

    /** One offered user; none of its fields is read. */
    public static class UserBaseListBean {
    }
}
