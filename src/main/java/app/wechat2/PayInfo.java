/*
 * Plain holder for one payment order's parameters, filled through setters or public fields.
 * WeChatApi.pay reads it and copies appId, partnerId, prepayId, nonceStr, timestamp, sign and
 * extData into the SDK's PayReq. The status fields and appIdExtra are only read by toString, and
 * pay sends its own constant in place of packageValue. PayInfoItem is a separate key and value
 * entry with a category and a description, and it holds no logic.
 */
package app.wechat2;

/**
 * 微信支付参数
 */
public class PayInfo {

    /**
     * Key and value pair with a category and a description; accessors only.
     */
    public static class PayInfoItem {
        public String key;
        public String value;
        public String category;
        public String description;

        public String getValue() {
            return value;
        }

        public String getKey() {
            return key;
        }

        public String getCategory() {
            return category;
        }

        public String getDescription() {
            return description;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /**
     * returnCode, returnMsg and resultCode appear only in toString; pay sends the request without
     * checking them.
     */
    public String returnCode;

    public String returnMsg;
    public String appId;
    /**
     * Read only by toString, which prints it straight after appId with no separator inside the
     * appid entry.
     */
    public String appIdExtra;
    public String nonceStr;
    public String sign;
    public String resultCode;
    public String prepayId;
    public String tradeType;
    public String partnerId;
    public String timestamp;
    /**
     * pay does not read this field and always sends WeChatApi.PACKAGE_VALUE.
     */
    public String packageValue;

    public String extData;//回调参数

    public String getAppId() {
        return appId;
    }

    public String getExtData() {
        return extData;
    }

    public String getAppIdExtra() {
        return appIdExtra;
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

    public String getTimestamp() {
        return timestamp;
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

    public void setAppIdExtra(String appIdExtra) {
        this.appIdExtra = appIdExtra;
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

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    /**
     * Labels use snake_case keys, and null fields print as the text null.
     */
    @Override
    public String toString() {
        return "PayInfo{" +
                "return_code='" + returnCode + '\'' +
                ", return_msg='" + returnMsg + '\'' +
                ", appid='" + appId + "" + appIdExtra + '\'' +
                ", noncestr='" + nonceStr + '\'' +
                ", sign='" + sign + '\'' +
                ", result_code='" + resultCode + '\'' +
                ", prepayid='" + prepayId + '\'' +
                ", trade_type='" + tradeType + '\'' +
                ", partnerid='" + partnerId + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", packageValue='" + packageValue + '\'' +
                '}';
    }
}
