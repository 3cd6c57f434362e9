package com.tencent.liteav.login;

import com.blankj.utilcode.util.SPUtils;

/**
 * The logged-in user's session: id, token, IM signature, gender and the login flags. Every value
 * is kept in memory and written through to the default SPUtils file, so the session survives an
 * app restart. A value not loaded yet is read from the file on first access.
 */
public final class UserInfo {

    private static final String KEY_USER_ID = "sp_user_id";
    private static final String KEY_TOKEN = "sp_user_token";
    private static final String KEY_USER_SIG = "sp_user_sig";
    private static final String KEY_GENDER = "sp_user_gender";
    private static final String KEY_AUTO_LOGIN = "sp_auto_login";
    private static final String KEY_REG_DATA = "sp_reg_data";
    private static final String KEY_NEW_USER_FLAG = "sp_new_user_flag";
    private static final String KEY_PHONE = "sp_user_phone";
    private static final String KEY_AVATAR = "sp_user_avatar";
    private static final String KEY_NAME = "sp_user_name";

    /** Gender value stored for a male user; any other value counts as female. */
    private static final String GENDER_MAN = "man";

    private static volatile UserInfo instance;

    private String userId;
    private String token;
    private String userSig;
    private String gender;
    private String phone;
    private String avatar;
    private String name;

    private UserInfo() {
    }

    public static UserInfo getInstance() {
        if (instance == null) {
            synchronized (UserInfo.class) {
                if (instance == null) {
                    instance = new UserInfo();
                }
            }
        }
        return instance;
    }

    private static SPUtils prefs() {
        return SPUtils.getInstance();
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    public synchronized String getUserId() {
        if (userId == null) {
            userId = prefs().getString(KEY_USER_ID, "");
        }
        return userId;
    }

    public synchronized void setUserId(String userId) {
        this.userId = nonNull(userId);
        prefs().put(KEY_USER_ID, this.userId);
    }

    public synchronized String getToken() {
        if (token == null) {
            token = prefs().getString(KEY_TOKEN, "");
        }
        return token;
    }

    public synchronized void setToken(String token) {
        this.token = nonNull(token);
        prefs().put(KEY_TOKEN, this.token);
    }

    public synchronized String getUserSig() {
        if (userSig == null) {
            userSig = prefs().getString(KEY_USER_SIG, "");
        }
        return userSig;
    }

    public synchronized void setUserSig(String userSig) {
        this.userSig = nonNull(userSig);
        prefs().put(KEY_USER_SIG, this.userSig);
    }

    /** Callers pass "man" or "women". */
    public synchronized void setGender(String gender) {
        this.gender = nonNull(gender);
        prefs().put(KEY_GENDER, this.gender);
    }

    public synchronized boolean isMan() {
        if (gender == null) {
            gender = prefs().getString(KEY_GENDER, "");
        }
        return GENDER_MAN.equals(gender);
    }

    /** Marks that the next launch may enter with the stored session instead of the login screen. */
    public void setAutoLogin(boolean autoLogin) {
        prefs().put(KEY_AUTO_LOGIN, autoLogin);
    }

    /** Registration date as the login response gives it. */
    public void setRegData(String regData) {
        prefs().put(KEY_REG_DATA, nonNull(regData));
    }

    /** The login response's new-user flag; 2 means a returning user. */
    public void setNewUserFlag(int newUserFlag) {
        prefs().put(KEY_NEW_USER_FLAG, newUserFlag);
    }

    public synchronized String getPhone() {
        if (phone == null) {
            phone = prefs().getString(KEY_PHONE, "");
        }
        return phone;
    }

    public synchronized void setPhone(String phone) {
        this.phone = nonNull(phone);
        prefs().put(KEY_PHONE, this.phone);
    }

    public synchronized String getAvatar() {
        if (avatar == null) {
            avatar = prefs().getString(KEY_AVATAR, "");
        }
        return avatar;
    }

    public synchronized void setAvatar(String avatar) {
        this.avatar = nonNull(avatar);
        prefs().put(KEY_AVATAR, this.avatar);
    }

    public synchronized void setName(String name) {
        this.name = nonNull(name);
        prefs().put(KEY_NAME, this.name);
    }

    public synchronized String getName() {
        if (name == null) {
            name = prefs().getString(KEY_NAME, "");
        }
        return name;
    }

    /**
     * Drops the whole session, in memory and on disk, as after a failed login: the next launch
     * starts logged out.
     */
    public synchronized void resetUserInfo() {
        userId = "";
        token = "";
        userSig = "";
        gender = "";
        phone = "";
        avatar = "";
        name = "";
        SPUtils sp = prefs();
        sp.remove(KEY_USER_ID);
        sp.remove(KEY_TOKEN);
        sp.remove(KEY_USER_SIG);
        sp.remove(KEY_GENDER);
        sp.remove(KEY_AUTO_LOGIN);
        sp.remove(KEY_REG_DATA);
        sp.remove(KEY_NEW_USER_FLAG);
        sp.remove(KEY_PHONE);
        sp.remove(KEY_AVATAR);
        sp.remove(KEY_NAME);
    }
}
