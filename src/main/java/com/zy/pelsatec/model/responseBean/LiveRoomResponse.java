package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

/**
 * Reply with live room data (the anchor's room list, request 17; the liker list, live request 65);
 * nothing in data is read yet, the bean is handed on as it is.
 */
public class LiveRoomResponse extends BaseResponse<LiveRoomResponse> {

}
