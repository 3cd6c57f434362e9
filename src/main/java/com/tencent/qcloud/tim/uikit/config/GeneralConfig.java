package com.tencent.qcloud.tim.uikit.config;

/**
 * The chat kit's general settings: the IM app id, the signed-in user's signature, name and avatar, and
 * whether audio/video calls are on.
 */
public class GeneralConfig {

    private int sdkAppId;
    private String userSig;
    private String userNickname;
    private String userFaceUrl;
    private boolean supportAVCall;

    public int getSDKAppId() {
        return sdkAppId;
    }

    public void setSDKAppId(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getUserFaceUrl() {
        return userFaceUrl;
    }

    public void setUserFaceUrl(String userFaceUrl) {
        this.userFaceUrl = userFaceUrl;
    }

    public boolean isSupportAVCall() {
        return supportAVCall;
    }

    public void setSupportAVCall(boolean supportAVCall) {
        this.supportAVCall = supportAVCall;
    }
}
