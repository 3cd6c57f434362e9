// Stands in for the app's backend server, which cannot be had: account requests of the common
// service - SMS code, phone / one-key / WeChat login, token check, profile and avatar save, invite
// code, WeChat and phone binding. Written from the app's callers (app/login/*, */wxapi/
// WXEntryActivity, ui/mine/bindphone/*); each answer comes from the accounts the server holds.
package backend;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.regex.Pattern;

final class AccountRoutes {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    private AccountRoutes() {
    }

    static void install(BackendServer s) {
        s.route("common", 1, "userBase", AccountRoutes::sendSmsCode);
        s.route("common", 4, "userLogin", AccountRoutes::phoneLogin);
        s.route("common", 2, "userLogin", AccountRoutes::oneKeyLogin);
        s.route("common", 3, "userInfo", AccountRoutes::wechatLogin);
        s.route("common", 82, "userInfo", AccountRoutes::bindWechat);
        s.route("common", 67, "userLogin", AccountRoutes::bindPhone);
        s.route("common", 37, "userBase", AccountRoutes::checkToken);
        s.route("common", 5, "userBase", AccountRoutes::saveProfile);
        s.route("common", 6, "userBase", AccountRoutes::saveHead);
        s.route("common", 43, "userBase", AccountRoutes::bindInviteCode);
    }

    /** 1 userBase {phone}: a new 4-digit code for the phone (logged, see lastCodeFor). */
    static BackendReply sendSmsCode(BackendRequest r) {
        String phone = trim(r.str("phone"));
        if (phone == null || !PHONE.matcher(phone).matches()) {
            return BackendReply.fail(2, "请输入正确的手机号");
        }
        String code = r.store.newSmsCode(phone);
        BackendServer.log("SMS code for " + phone + ": " + code);
        return BackendReply.ok();
    }

    /**
     * 4 {"userLogin":{phone, verifyCode, channelId}, ydAntiCheatToken}: checks the code, creates the
     * account on the phone's first login, opens a session.
     */
    static BackendReply phoneLogin(BackendRequest r) {
        String phone = trim(r.str("phone"));
        if (phone == null || !PHONE.matcher(phone).matches()) {
            return BackendReply.fail(2, "请输入正确的手机号");
        }
        if (!r.store.useSmsCode(phone, r.str("verifyCode"))) {
            return BackendReply.fail(3, "验证码错误或已失效");
        }
        BackendUser user = r.store.userByPhone(phone);
        if (user == null) {
            user = r.store.createUser();
            user.phone = phone;
            user.channelId = r.str("channelId");
            user.regType = 1;
        }
        return login(r, user, 0);
    }

    /** 2 {"userLogin":{tokenType:1, accessToken, channelId}, ...}: one-key login by carrier token. */
    static BackendReply oneKeyLogin(BackendRequest r) {
        if (r.integer("tokenType", 1) != 1) {
            return BackendReply.fail(2, "不支持的登录方式");
        }
        String phone = r.store.carrierTokens.remove(trimToEmpty(r.str("accessToken")));
        if (phone == null) {
            return BackendReply.fail(4, "一键登录校验失败，请使用其他方式登录");
        }
        BackendUser user = r.store.userByPhone(phone);
        if (user == null) {
            user = r.store.createUser();
            user.phone = phone;
            user.channelId = r.str("channelId");
            user.regType = 2;
        }
        return login(r, user, 0);
    }

    /**
     * 3 {"userInfo":{code}, ydAntiCheatToken}: WeChat login; the account of that WeChat identity,
     * created on its first login. bindPhone: 1 (new) / 2 (returning) when a phone must be bound.
     */
    static BackendReply wechatLogin(BackendRequest r) {
        BackendStore.WechatIdentity wx = r.store.wechatCodes.remove(trimToEmpty(r.str("code")));
        if (wx == null) {
            return BackendReply.fail(5, "微信授权失败，请重试");
        }
        BackendUser user = r.store.userByOpenId(wx.openId);
        if (user == null) {
            user = r.store.createUser();
            user.wechatOpenId = wx.openId;
            user.regType = 3;
        }
        user.wechatNickName = wx.nickName;
        user.wechatHeadUrl = wx.headUrl;
        int bindPhone = 0;
        if (user.phone == null && r.store.wechatPhoneBindingRequired) {
            bindPhone = user.profileComplete ? 2 : 1;
        }
        return login(r, user, bindPhone);
    }

    /** 82 userInfo {code}: binds the WeChat identity to the session's account. */
    static BackendReply bindWechat(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        BackendStore.WechatIdentity wx = r.store.wechatCodes.remove(trimToEmpty(r.str("code")));
        if (wx == null) {
            return BackendReply.fail(5, "微信授权失败，请重试");
        }
        BackendUser owner = r.store.userByOpenId(wx.openId);
        if (owner != null && owner != r.user) {
            return BackendReply.fail(6, "该微信已绑定其他账号");
        }
        r.user.wechatOpenId = wx.openId;
        r.user.wechatNickName = wx.nickName;
        r.user.wechatHeadUrl = wx.headUrl;
        return BackendReply.ok(loginData(r, r.user, 0));
    }

    /**
     * 67 userLogin {phone, verifyCode, accessToken}: binds a phone to the session's account, the
     * phone taken from the one-key token, or from phone + SMS code when no token is sent. A phone
     * that already has another account answers 1014 with data {mobile, verifyCode}: a code valid
     * for a direct login to that account (request 4) - the code sent, which stays valid, or a new
     * one for the one-key path.
     */
    static BackendReply bindPhone(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        String accessToken = trimToEmpty(r.str("accessToken"));
        String phone;
        String code = null;
        if (!accessToken.isEmpty()) {
            phone = r.store.carrierTokens.remove(accessToken);
            if (phone == null) {
                return BackendReply.fail(4, "一键登录校验失败，请使用其他方式绑定");
            }
        } else {
            phone = trim(r.str("phone"));
            if (phone == null || !PHONE.matcher(phone).matches()) {
                return BackendReply.fail(2, "请输入正确的手机号");
            }
            code = trim(r.str("verifyCode"));
            if (!r.store.smsCodeValid(phone, code)) {
                return BackendReply.fail(3, "验证码错误或已失效");
            }
        }
        BackendUser owner = r.store.userByPhone(phone);
        if (owner != null && owner != r.user) {
            if (code == null) {
                code = r.store.newSmsCode(phone);
                BackendServer.log("login code for " + phone + ": " + code);
            }
            JsonObject data = new JsonObject();
            data.addProperty("mobile", phone);
            data.addProperty("verifyCode", code);
            return BackendReply.fail(1014, "该手机号已绑定其他账号，可直接登录", data);
        }
        if (code != null) r.store.useSmsCode(phone, code);
        r.user.phone = phone;
        JsonObject data = new JsonObject();
        data.addProperty("userId", r.user.userId);
        data.addProperty("phone", phone);
        return BackendReply.ok(data);
    }

    /** 37 userBase {userId, ipAddr, regType}: the account's switches and flags (CheckTokenBean). */
    static BackendReply checkToken(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        BackendUser u = r.user;
        u.lastIpAddr = r.str("ipAddr");
        JsonObject data = new JsonObject();
        data.addProperty("userRestricted", r.store.activeBan(u) != null);
        data.addProperty("userRestrictedPart", false);
        data.addProperty("realityAuth", false);
        data.addProperty("realNameAuthPassed", u.realNameAuthPassed);
        data.addProperty("phoneAuthRestrict", false);
        data.addProperty("sayHelloSwitch", 0);
        data.addProperty("sayHelloSetting", 0);
        data.addProperty("inviteUrl", "");
        data.addProperty("showInvite", 0);
        data.addProperty("guide", 0);
        data.addProperty("noteOpenSwitch", 0);
        data.addProperty("freeTextNum", 0);
        data.addProperty("freeCallNum", 0);
        JsonObject baseInfo = new JsonObject();
        baseInfo.addProperty("vipChecked", u.vip);
        data.add("baseInfo", baseInfo);
        return BackendReply.ok(data);
    }

    /**
     * 5 userBase {userId, gender, nickName, birthday, inviteType, inviteCode?}: stores the profile
     * (the account stops counting as new); an unknown invite code answers 19.
     */
    static BackendReply saveProfile(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        String nickName = trim(r.str("nickName"));
        if (nickName == null || nickName.isEmpty()) {
            return BackendReply.fail(7, "请输入昵称");
        }
        int gender = r.integer("gender", 0);
        if (gender != 1 && gender != 2) {
            return BackendReply.fail(8, "请选择性别");
        }
        String inviteCode = trim(r.str("inviteCode"));
        BackendUser inviter = null;
        if (inviteCode != null && !inviteCode.isEmpty()) {
            inviter = r.store.userByInviteCode(inviteCode);
            if (inviter == null || inviter == r.user) {
                return BackendReply.fail(19, "邀请码无效，请核对后重新输入");
            }
        }
        BackendUser u = r.user;
        u.nickName = nickName;
        com.tencent.imsdk.v2.ImStore.setNickName(String.valueOf(u.userId), nickName); // as the server tells the IM service
        u.gender = gender;
        u.birthday = r.str("birthday");
        u.inviteType = r.integer("inviteType", 0);
        if (inviter != null) u.invitedBy = inviter.inviteCode;
        u.profileComplete = true;
        return BackendReply.ok(profile(u));
    }

    /** 6 userBase {userId, headImgUrl}: stores the avatar URL. */
    static BackendReply saveHead(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        String url = trim(r.str("headImgUrl"));
        if (url == null || url.isEmpty()) {
            return BackendReply.fail(9, "头像地址为空");
        }
        r.user.headImgUrl = url;
        com.tencent.imsdk.v2.ImStore.setFaceUrl(String.valueOf(r.user.userId), url); // as the server tells the IM service
        return BackendReply.ok(profile(r.user));
    }

    /** 43 userBase {userId, inviteCode}: binds the account to its inviter. */
    static BackendReply bindInviteCode(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        BackendUser inviter = r.store.userByInviteCode(trim(r.str("inviteCode")));
        if (inviter == null || inviter == r.user) {
            return BackendReply.fail(19, "邀请码无效，请核对后重新输入");
        }
        if (r.user.invitedBy != null && !r.user.invitedBy.equalsIgnoreCase(inviter.inviteCode)) {
            return BackendReply.fail(20, "已绑定过邀请码");
        }
        r.user.invitedBy = inviter.inviteCode;
        return BackendReply.ok(profile(r.user));
    }

    // ------------------------------------------------------------------------------------------

    /** Login reply: a ban or closure answers its record without a session, else a new session. */
    private static BackendReply login(BackendRequest r, BackendUser user, int bindPhone) {
        if (r.store.activeBan(user) == null && user.closedDate == null) {
            r.store.openSession(user);
        }
        return BackendReply.ok(loginData(r, user, bindPhone));
    }

    /** LoginResponse fields. newUserFlag 2 = returning (profile saved), 1 = new. */
    static JsonObject loginData(BackendRequest r, BackendUser u, int bindPhone) {
        JsonObject ban = r.store.activeBan(u);
        boolean session = ban == null && u.closedDate == null;
        JsonObject d = new JsonObject();
        d.addProperty("userId", u.userId);
        d.addProperty("sinVal", session ? u.userSig : "");
        d.addProperty("token", session ? u.token : "");
        d.addProperty("regDate", u.regDate);
        d.addProperty("newUserFlag", u.profileComplete ? 2 : 1);
        d.addProperty("userGender", u.gender);
        d.addProperty("realNameAuthPassed", u.realNameAuthPassed);
        d.addProperty("liveOpenState", r.store.liveOpen);
        d.addProperty("momentShow", r.store.momentShow);
        d.addProperty("guide", 0);
        d.addProperty("cosFileHost", r.server.fileHost());
        d.addProperty("getSourceHost", r.server.fileHost());
        d.addProperty("closedDate", u.closedDate == null ? "" : u.closedDate);
        d.add("bannedRecord", ban == null ? JsonNull.INSTANCE : ban.deepCopy());
        d.addProperty("bindPhone", bindPhone);
        d.addProperty("wechatNickName", u.wechatNickName);
        d.addProperty("wechatHeadUrl", u.wechatHeadUrl);
        return d;
    }

    static JsonObject profile(BackendUser u) {
        JsonObject d = new JsonObject();
        d.addProperty("userId", u.userId);
        d.addProperty("nickName", u.nickName);
        d.addProperty("gender", u.gender);
        d.addProperty("birthday", u.birthday);
        d.addProperty("headImgUrl", u.headImgUrl);
        d.addProperty("inviteCode", u.inviteCode);
        return d;
    }

    private static String trim(String s) {
        return s == null ? null : s.trim();
    }

    private static String trimToEmpty(String s) {
        return s == null ? "" : s.trim();
    }
}
