package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

/** A live room rank page (liveroom/LiveRankPresenter, live request 6), handed to LiveRankView. */
public class LiveRankResponse extends BaseResponse<LiveRankResponse> {
}
