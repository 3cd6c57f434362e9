package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

/**
 * Order of an Alipay recharge, read from the data text of the create-order reply: its own
 * resultCode / resultInfo and orderInfo, the signed order string handed to PayTask.payV2.
 */
public class AliPayResponse extends BaseResponse<AliPayResponse> {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }
}
