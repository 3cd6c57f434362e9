/*
 * Holds the fields of a WeChat Pay prepay order so that WxApiHelper can copy them into a PayReq.
 * Every field is public and also has a plain getter and setter, so both routes read the same
 * value. No field is validated or defaulted: each String starts as null and count starts at 0. The
 * nested PayExtra carries a separate set of message, url, code, tag and count values with the same
 * public-field-plus-accessor shape.
 */
package app.wechat;

/**
 * 微信支付产生的预订单信息
 */
public class PayInfo {
    /**
     * Plain holder with no link to the outer fields; its count is an int, so an unset count reads
     * as 0 rather than null.
     */
    public static class PayExtra{
        public String message;
        public String url;
        public String code;
        public String tag;
        public int count;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getUrl() {
            return url;
        }

        public String getTag() {
            return tag;
        }

        public int getCount() {
            return count;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    public String appId;
    /**
     * Kept apart from appId; toString prints the two joined as one appid value, but WxApiHelper
     * copies only appId into the payment request.
     */
    public String appIdSuffix;
    public String returnCode;
    public String returnMsg;
    public String sign;
    /**
     * Forwarded as-is into PayReq.extData by both payment methods of WxApiHelper, while toString
     * leaves it out.
     */
    public String extData;
    public String nonceStr;
    /**
     * Not read by WxApiHelper's payment methods, which always send the fixed PACKAGE_VALUE_WXPAY
     * package string instead.
     */
    public String packageValue;
    public String partnerId;
    public String prepayId;
    public String resultCode;
    public String timeStamp;
    public String tradeType;

    public String getAppId() {
        return appId;
    }

    public String getExtData() {
        return extData;
    }

    public String getAppIdSuffix() {
        return appIdSuffix;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public String getSign() {
        return sign;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    public void setAppIdSuffix(String appIdSuffix) {
        this.appIdSuffix = appIdSuffix;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    @Override
    public String toString() {
        // Labels use the snake-case keys of the prepay response, and a null field prints as the
        // text null; appId and appIdSuffix are concatenated, so appId "a" with suffix "b" prints
        // appid='ab', and a null suffix prints appid='anull'.
        return "PayInfo{" +
                "return_code='" + returnCode + '\'' +
                ", return_msg='" + returnMsg + '\'' +
                ", appid='" + appId +appIdSuffix+ '\'' +
                ", noncestr='" + nonceStr + '\'' +
                ", sign='" + sign + '\'' +
                ", result_code='" + resultCode + '\'' +
                ", prepayid='" + prepayId + '\'' +
                ", trade_type='" + tradeType + '\'' +
                ", partnerid='" + partnerId + '\'' +
                ", timestamp='" + timeStamp + '\'' +
                ", packageValue='" + packageValue + '\'' +
                '}';
    }
}
