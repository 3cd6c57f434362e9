package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;

/** The details of a video moment (userMoment request 42): the moment (DynamicVideoDetailsActivity). */
public class VideoDetailsResponse extends BaseResponse<VideoDetailsResponse> {
    private MomentData userMoment;

    public MomentData getUserMoment() {
        return userMoment;
    }
}
