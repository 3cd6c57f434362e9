package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

/**
 * Reply to saving the profile (request 5); nothing in data is read.
 */
public class StoreUserInfoResponse extends BaseResponse<StoreUserInfoResponse> {

}
