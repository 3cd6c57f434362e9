package com.zy.pelsatec.ui.live.bean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

/** Reply handed to the live room view (app/live/room/LiveRoomView); nothing in data is read yet. */
public class LivePkSettingResponse extends BaseResponse<LivePkSettingResponse> {
}
