package com.zy.pelsatec.ui.live.bean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

/** Level-up notice handed to the live room view (app/live/room/LiveRoomView); nothing is read yet. */
public class LiveLevelUpResponse extends BaseResponse<LiveLevelUpResponse> {

    public static class LiveLevelUpBean {
    }
}
