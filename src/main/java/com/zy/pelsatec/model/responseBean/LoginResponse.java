/*
 * Holds what a login reply returns: the account id and token, new-user and guide flags, gender,
 * verification and feature switches, two storage hosts, ban details and the linked WeChat profile.
 * Each field is a plain property with a matching getter and setter and no checks. Primitive fields
 * read 0 or false and object fields null until set.
 */
package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

/**
 * Login result (data of the login requests; read through getResponseBean()).
 */
public class LoginResponse extends BaseResponse<LoginResponse> {
    /**
     * A long here, while other beans in this package keep user ids as String or long, so
     * comparisons across beans may need a conversion.
     */
    private long userId;
    private String sinVal;
    private String token;
    /**
     * Dates are kept as text; any date arithmetic on regDate or closedDate must parse them first.
     */
    private String regDate;
    private int newUserFlag;
    private int userGender;
    /**
     * These three switches are primitives, so a value never set reads as false and cannot be told
     * apart from an explicit false.
     */
    private boolean realNameAuthPassed;
    private boolean liveOpenState;
    private boolean momentShow;
    private int guide;
    private String cosFileHost;
    /**
     * Because the field name itself starts with "get", its getter is getGetSourceHost and its
     * setter setGetSourceHost.
     */
    private String getSourceHost;
    private String closedDate;
    private BannedRecord bannedRecord;
    /**
     * An int rather than a boolean, so callers compare it with a number instead of testing it as
     * true or false.
     */
    private int bindPhone;
    private String wechatNickName;
    private String wechatHeadUrl;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getSinVal() {
        return sinVal;
    }

    public void setSinVal(String sinVal) {
        this.sinVal = sinVal;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public int getNewUserFlag() {
        return newUserFlag;
    }

    public void setNewUserFlag(int newUserFlag) {
        this.newUserFlag = newUserFlag;
    }

    public int getUserGender() {
        return userGender;
    }

    public void setUserGender(int userGender) {
        this.userGender = userGender;
    }

    public boolean isRealNameAuthPassed() {
        return realNameAuthPassed;
    }

    public void setRealNameAuthPassed(boolean realNameAuthPassed) {
        this.realNameAuthPassed = realNameAuthPassed;
    }

    public boolean isLiveOpenState() {
        return liveOpenState;
    }

    public void setLiveOpenState(boolean liveOpenState) {
        this.liveOpenState = liveOpenState;
    }

    public boolean isMomentShow() {
        return momentShow;
    }

    public void setMomentShow(boolean momentShow) {
        this.momentShow = momentShow;
    }

    public int getGuide() {
        return guide;
    }

    public void setGuide(int guide) {
        this.guide = guide;
    }

    public String getCosFileHost() {
        return cosFileHost;
    }

    public void setCosFileHost(String cosFileHost) {
        this.cosFileHost = cosFileHost;
    }

    public String getGetSourceHost() {
        return getSourceHost;
    }

    public void setGetSourceHost(String getSourceHost) {
        this.getSourceHost = getSourceHost;
    }

    public String getClosedDate() {
        return closedDate;
    }

    public void setClosedDate(String closedDate) {
        this.closedDate = closedDate;
    }

    public BannedRecord getBannedRecord() {
        return bannedRecord;
    }

    public void setBannedRecord(BannedRecord bannedRecord) {
        this.bannedRecord = bannedRecord;
    }

    public int getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(int bindPhone) {
        this.bindPhone = bindPhone;
    }

    public String getWechatNickName() {
        return wechatNickName;
    }

    public void setWechatNickName(String wechatNickName) {
        this.wechatNickName = wechatNickName;
    }

    public String getWechatHeadUrl() {
        return wechatHeadUrl;
    }

    public void setWechatHeadUrl(String wechatHeadUrl) {
        this.wechatHeadUrl = wechatHeadUrl;
    }
}
