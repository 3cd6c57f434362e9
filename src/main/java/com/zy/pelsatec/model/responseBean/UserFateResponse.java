package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

/**
 * Fate list for the home screen; HomeView receives its entries. No field is read.
 */
public class UserFateResponse extends BaseResponse<UserFateResponse> {

    /** One entry of the fate list. */
    public static class UserFate {
    }
}
