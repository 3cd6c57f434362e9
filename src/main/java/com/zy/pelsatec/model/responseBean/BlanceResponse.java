/*
 * Carries a reply whose data holds one public int that is read without a getter.
 */
package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

/**
 * The user's diamond balance (234).
 */
public class BlanceResponse extends BaseResponse<BlanceResponse> {
    /**
     * Stays 0 when the reply omits it.
     */
    public int diamondBalance;
}
