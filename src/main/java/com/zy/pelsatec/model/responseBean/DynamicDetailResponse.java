package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

/** The details of one moment. The detail screen that reads its fields is not built; the data stays readable through getData(). */
public class DynamicDetailResponse extends BaseResponse<DynamicDetailResponse> {
}
