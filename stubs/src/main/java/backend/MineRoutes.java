// Stands in for the app's backend server, which cannot be had: the own profile the mine page shows
// (app/presenter/UserProfilePresenter: request 69 of the common service, body {}), answered from the
// session's account.
package backend;

import com.google.gson.JsonObject;

final class MineRoutes {

    private MineRoutes() {
    }

    static void install(BackendServer s) {
        s.route("common", 69, "", MineRoutes::userProfile);
    }

    /**
     * 69 {}: the session user's profile, {userBase: {userId, nickName, headImgUrl, gender},
     * userInfo: {richLevel, charmLevel}}. Nothing the server does raises a level yet, so every
     * account is at level 0.
     */
    static BackendReply userProfile(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        BackendUser u = r.user;
        JsonObject base = new JsonObject();
        base.addProperty("userId", u.userId);
        base.addProperty("nickName", u.nickName);
        base.addProperty("headImgUrl", u.headImgUrl);
        base.addProperty("gender", u.gender);
        JsonObject levels = new JsonObject();
        levels.addProperty("richLevel", 0);
        levels.addProperty("charmLevel", 0);
        JsonObject data = new JsonObject();
        data.add("userBase", base);
        data.add("userInfo", levels);
        return BackendReply.ok(data);
    }
}
