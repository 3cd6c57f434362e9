package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

/**
 * Reply of a paid greeting (3 sendIM): freeMsgTips is non-empty when the free greetings are used up.
 */
public class DeductionResponse extends BaseResponse<DeductionResponse> {
    private String freeMsgTips;

    public String getFreeMsgTips() {
        return freeMsgTips;
    }
}
