package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

/** Reply handed to the live room view (app/live/room/LiveRoomView); nothing in data is read yet. */
public class LiveWishGiftResponse extends BaseResponse<LiveWishGiftResponse> {
}
