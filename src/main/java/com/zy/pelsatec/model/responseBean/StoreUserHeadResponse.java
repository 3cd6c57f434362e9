package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

/**
 * Reply to saving the avatar (request 6); nothing in data is read.
 */
public class StoreUserHeadResponse extends BaseResponse<StoreUserHeadResponse> {

}
