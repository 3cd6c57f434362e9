package com.zy.pelsatec.ui.live.bean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

/** The end of a show (live request 14): how many viewers it had. */
public class LiveOverResponse extends BaseResponse<LiveOverResponse> {
    private int liveWatchNum;

    public int getLiveWatchNum() {
        return liveWatchNum;
    }
}
