package com.zy.pelsatec.model.responseBean;

import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;

import java.util.List;

/** A page of moments: data {userMomentList: [MomentData], momentCount}. */
public class CheckDynamicResponse extends BaseResponse<CheckDynamicResponse> {

    public List<MomentData> userMomentList;
    /** All moments of the user, not only this page's. */
    public int momentCount;

    public List<MomentData> getMomentList() {
        return userMomentList;
    }

    public int getMomentCount() {
        return momentCount;
    }
}
