package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

import java.util.List;

/**
 * One page of a home user list (recommend 16, new 66, good 65, nearby 90): the users and how
 * complete the current user's own profile is (dataDegree, percent).
 */
public class NearByResponse extends BaseResponse<NearByResponse> {
    private List<UserBasesBean> userBases;
    private double dataDegree;

    public List<UserBasesBean> getUserBases() {
        return userBases;
    }

    public double getDataDegree() {
        return dataDegree;
    }
}
