package com.zy.pelsatec.model.responseBean;

import java.util.List;

/** A page of the home video lists: the user cards and the user's video coupons. */
public class UserVideoListBean {
    private List<UserBaseInfoBean> userBases;
    private int videoCouponNum;

    public List<UserBaseInfoBean> getUserBases() {
        return userBases;
    }

    public int getVideoCouponNum() {
        return videoCouponNum;
    }
}
