package com.zy.pelsatec.model.responseBean;

import com.google.gson.annotations.SerializedName;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;

import java.io.Serializable;

/**
 * Order of a WeChat Pay recharge, read from the data text of the create-order reply: its own
 * resultCode / resultInfo and the prepay order (orderInfo) the WeChat PayReq is built from.
 */
public class WxPayResponse extends BaseResponse<WxPayResponse> {
    @SerializedName("orderInfo")
    private OrderInfoBean orderInfoBean;

    public OrderInfoBean getOrderInfoBean() {
        return orderInfoBean;
    }

    public static class OrderInfoBean implements Serializable {
        private String appid;
        private String partnerid;
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        @SerializedName("package")
        private String packageX;
        private String paySign;
        private String outTradeNo;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getPaySign() {
            return paySign;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }
    }
}
