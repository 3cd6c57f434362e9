package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

/**
 * Answer to saving profile details (EditInfoViewModel, 189 "userBase"): how complete the profile now is.
 */
public class SaveUserInfoResponse extends BaseResponse<SaveUserInfoResponse> {
    private Float dataDegree;

    public Float getDataDegree() {
        return dataDegree;
    }
}
