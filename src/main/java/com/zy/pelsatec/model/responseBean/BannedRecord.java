/*
 * Describes a ban through string fields and one flag, each with a getter and a setter, so that its
 * reason, its end and the support links can be read.
 */
package com.zy.pelsatec.model.responseBean;

import java.io.Serializable;

/**
 * Ban of the account that tried to log in (LoginResponse.bannedRecord).
 */
public class BannedRecord implements Serializable {
    /**
     * A String here, unlike the long user ids of the call and friend replies.
     */
    private String userId;
    private String punishType;
    private String reasonDesc;
    /**
     * Kept as text and not parsed, so it reads exactly as the server sends it.
     */
    private String bannedEndDate;
    /**
     * customerUrl and customerFeedbackUrl are two separate links, and either may be null.
     */
    private String customerUrl;
    private String customerFeedbackUrl;
    /**
     * Defaults to false when the reply omits it.
     */
    private boolean showCustomer;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPunishType() {
        return punishType;
    }

    public void setPunishType(String punishType) {
        this.punishType = punishType;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }

    public void setReasonDesc(String reasonDesc) {
        this.reasonDesc = reasonDesc;
    }

    public String getBannedEndDate() {
        return bannedEndDate;
    }

    public void setBannedEndDate(String bannedEndDate) {
        this.bannedEndDate = bannedEndDate;
    }

    public String getCustomerUrl() {
        return customerUrl;
    }

    public void setCustomerUrl(String customerUrl) {
        this.customerUrl = customerUrl;
    }

    public String getCustomerFeedbackUrl() {
        return customerFeedbackUrl;
    }

    public void setCustomerFeedbackUrl(String customerFeedbackUrl) {
        this.customerFeedbackUrl = customerFeedbackUrl;
    }

    public boolean isShowCustomer() {
        return showCustomer;
    }

    public void setShowCustomer(boolean showCustomer) {
        this.showCustomer = showCustomer;
    }
}
