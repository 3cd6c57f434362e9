package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

/**
 * Reply to the pre-call check (request 93, "sendIM"); nothing in data is read, only the result
 * code decides whether the dial goes on.
 */
public class CallBeforeResponse extends BaseResponse<CallBeforeResponse> {

}
