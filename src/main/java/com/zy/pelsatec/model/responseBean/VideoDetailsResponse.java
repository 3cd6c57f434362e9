package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

/** The details of a video moment (userMoment request 42). The details screen that reads its fields is not built; the data stays readable through getData(). */
public class VideoDetailsResponse extends BaseResponse<VideoDetailsResponse> {
}
