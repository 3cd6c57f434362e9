package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

/** The user's greeting records (request 59), handed whole to the greeting screens. */
public class RecordResponse extends BaseResponse<RecordResponse> {
}
