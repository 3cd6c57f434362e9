// Stands in for the app's backend server, which cannot be had: one account as the server holds it.
package backend;

import com.google.gson.JsonObject;

public final class BackendUser {

    final long userId;
    final String regDate;
    final String inviteCode;
    String phone;
    String channelId;
    /** WeChat identity the account logs in with, if any. */
    String wechatOpenId;
    String wechatNickName;
    String wechatHeadUrl;
    String nickName;
    /** 0 not set, 1 man, 2 woman. */
    int gender;
    String birthday;
    String headImgUrl;
    /** Set by the first profile save; until then the app treats the account as new. */
    boolean profileComplete;
    /** Invite code of the inviter this account is bound to, if any. */
    String invitedBy;
    int inviteType;
    /** Current session token and IM signature (null before the first login). */
    String token;
    String userSig;
    boolean realNameAuthPassed;
    boolean vip;
    String lastIpAddr;
    int regType;
    /** Account closure time text; non-null = closed. */
    String closedDate;
    /** Ban in force (BannedRecord shape), or null. */
    JsonObject ban;
    long banEndMillis;

    BackendUser(long userId, String regDate, String inviteCode) {
        this.userId = userId;
        this.regDate = regDate;
        this.inviteCode = inviteCode;
    }

    public long getUserId() {
        return userId;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getWechatOpenId() {
        return wechatOpenId;
    }

    public String getNickName() {
        return nickName;
    }

    public int getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public boolean isProfileComplete() {
        return profileComplete;
    }

    public String getInvitedBy() {
        return invitedBy;
    }

    public int getInviteType() {
        return inviteType;
    }

    public String getToken() {
        return token;
    }

    public String getUserSig() {
        return userSig;
    }

    public String getLastIpAddr() {
        return lastIpAddr;
    }

    public String getClosedDate() {
        return closedDate;
    }

    @Override
    public String toString() {
        return "BackendUser{" + userId + ", phone=" + phone + ", nick=" + nickName + ", gender=" + gender
                + ", profileComplete=" + profileComplete + "}";
    }
}
