// Stands in for the app's backend server, which cannot be had: a user's detail page
// (ui/home/details/NewUserDetailActivity: common 491, body
// {"userInfo":{userId, targetUserId}}), answered from the accounts the server holds.
package backend;

import com.google.gson.JsonObject;

final class DetailRoutes {

    private DetailRoutes() {
    }

    static void install(BackendServer s) {
        s.route("common", 491, "userInfo", DetailRoutes::userDetail);
    }

    /**
     * 491: the target's {userBaseInfo: {userId, nickName, headImgUrl, birthday, gender, vipChecked,
     * realityAuth}, userInfo: {userId, richLevel, charmLevel}, online, living, family?, giftWallAllNum,
     * giftWallLightNum}; the wall's counts are MinePagesRoutes'. Nothing the server does raises a level,
     * so levels are 0; it keeps no fans or closeness. The user's moments are 162's.
     */
    static BackendReply userDetail(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        BackendUser u;
        try {
            u = r.store.users.get(Long.parseLong(r.str("targetUserId").trim()));
        } catch (RuntimeException e) {
            u = null;
        }
        if (u == null || !u.profileComplete || u.closedDate != null) return BackendReply.fail(1001, "用户不存在");
        JsonObject base = new JsonObject();
        base.addProperty("userId", String.valueOf(u.userId));
        base.addProperty("nickName", u.nickName);
        base.addProperty("headImgUrl", u.headImgUrl);
        base.addProperty("birthday", u.birthday);
        base.addProperty("gender", u.gender);
        base.addProperty("vipChecked", u.vip);
        base.addProperty("realityAuth", u.realNameAuthPassed ? 1 : 0);
        JsonObject info = new JsonObject();
        info.addProperty("userId", String.valueOf(u.userId));
        info.addProperty("richLevel", 0);
        info.addProperty("charmLevel", 0);
        JsonObject d = new JsonObject();
        d.add("userBaseInfo", base);
        d.add("userInfo", info);
        d.addProperty("online", u.token != null);
        d.addProperty("living", r.store.lives.containsKey(u.userId));
        JsonObject wall = MinePagesRoutes.counts(r, u, MinePagesRoutes.WALL_GIFTS);
        d.add("giftWallAllNum", wall.get("giftWallAllNum"));
        d.add("giftWallLightNum", wall.get("giftWallLightNum"));
        JsonObject f = FamilyRoutes.familyOf(r.store, u.userId);
        if (f != null) {
            JsonObject family = new JsonObject();
            family.add("id", f.get("id"));
            family.add("familyName", f.get("familyName"));
            d.add("family", family);
        }
        return BackendReply.ok(d);
    }
}
