package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

/** The moment topics (request 117, "topic"). The publish screen that reads them is not built; the data stays readable through getData(). */
public class TalkTagResponse extends BaseResponse<TalkTagResponse> {
}
