package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.family.Family;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;

import java.util.List;

/**
 * Reply of the searches SearchPresenter sends: the users found (user search 60) or the families
 * found (family search 283).
 */
public class SearchResponse extends BaseResponse<SearchResponse> {
    private List<UserBasesBean> userBases;
    private List<Family> list;

    public List<UserBasesBean> getUserBases() {
        return userBases;
    }

    public List<Family> getList() {
        return list;
    }
}
