package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

/** Reply of the userLike request 19 (blacklist removal); read only for its result code. */
public class GetTargetUsersResponse extends BaseResponse<GetTargetUsersResponse> {
}
