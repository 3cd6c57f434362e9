/*
 * Models one reply as mutable flags, counters and a nested account object, each with a getter and
 * a setter. The boolean fields are primitives, so a missing field reads as false, and a missing
 * int reads as 0. Only inviteUrl and baseInfo are references and can be null.
 */
package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;
import java.io.Serializable;

/**
 * Per-user switches and flags returned by request 37.
 */
public class CheckTokenBean extends BaseResponse<CheckTokenBean> {
    /**
     * userRestricted and userRestrictedPart are separate flags; this class neither derives one
     * from the other nor ties them together.
     */
    private boolean userRestricted;
    private boolean userRestrictedPart;
    private boolean realityAuth;
    private boolean realNameAuthPassed;
    private boolean phoneAuthRestrict;
    /**
     * sayHelloSwitch and sayHelloSetting are ints rather than booleans, so they can carry more
     * than two states.
     */
    private int sayHelloSwitch;
    private int sayHelloSetting;
    /**
     * Null when the reply has no inviteUrl.
     */
    private String inviteUrl;
    /**
     * An int flag, unlike the boolean flags above.
     */
    private int showInvite;
    private int guide;
    private int noteOpenSwitch;
    /**
     * freeTextNum and freeCallNum are counts that read as 0 when omitted, the same value as a
     * count that is used up.
     */
    private int freeTextNum;
    private int freeCallNum;
    /**
     * Null when the reply has no baseInfo, so check it before calling isVipChecked.
     */
    private BaseInfo baseInfo;

    public boolean isUserRestricted() {
        return userRestricted;
    }

    public void setUserRestricted(boolean userRestricted) {
        this.userRestricted = userRestricted;
    }

    public boolean isUserRestrictedPart() {
        return userRestrictedPart;
    }

    public void setUserRestrictedPart(boolean userRestrictedPart) {
        this.userRestrictedPart = userRestrictedPart;
    }

    public boolean isRealityAuth() {
        return realityAuth;
    }

    public void setRealityAuth(boolean realityAuth) {
        this.realityAuth = realityAuth;
    }

    public boolean isRealNameAuthPassed() {
        return realNameAuthPassed;
    }

    public void setRealNameAuthPassed(boolean realNameAuthPassed) {
        this.realNameAuthPassed = realNameAuthPassed;
    }

    public boolean isPhoneAuthRestrict() {
        return phoneAuthRestrict;
    }

    public void setPhoneAuthRestrict(boolean phoneAuthRestrict) {
        this.phoneAuthRestrict = phoneAuthRestrict;
    }

    public int getSayHelloSwitch() {
        return sayHelloSwitch;
    }

    public void setSayHelloSwitch(int sayHelloSwitch) {
        this.sayHelloSwitch = sayHelloSwitch;
    }

    public int getSayHelloSetting() {
        return sayHelloSetting;
    }

    public void setSayHelloSetting(int sayHelloSetting) {
        this.sayHelloSetting = sayHelloSetting;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public int getShowInvite() {
        return showInvite;
    }

    public void setShowInvite(int showInvite) {
        this.showInvite = showInvite;
    }

    public int getGuide() {
        return guide;
    }

    public void setGuide(int guide) {
        this.guide = guide;
    }

    public int getNoteOpenSwitch() {
        return noteOpenSwitch;
    }

    public void setNoteOpenSwitch(int noteOpenSwitch) {
        this.noteOpenSwitch = noteOpenSwitch;
    }

    public int getFreeTextNum() {
        return freeTextNum;
    }

    public void setFreeTextNum(int freeTextNum) {
        this.freeTextNum = freeTextNum;
    }

    public int getFreeCallNum() {
        return freeCallNum;
    }

    public void setFreeCallNum(int freeCallNum) {
        this.freeCallNum = freeCallNum;
    }

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    /**
     * Base account info.
     */
    public static class BaseInfo implements Serializable {
        /**
         * Defaults to false when omitted.
         */
        private boolean vipChecked;

        public boolean isVipChecked() {
            return vipChecked;
        }

        public void setVipChecked(boolean vipChecked) {
            this.vipChecked = vipChecked;
        }
    }
}
