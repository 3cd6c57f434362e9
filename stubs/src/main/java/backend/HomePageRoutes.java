// Stands in for the app's backend server, which cannot be had: the user search of the home page's
// search screen (60 "userBase" {searchKey}, sent by app/callbacks/SearchPresenter), which finds the
// accounts the server holds with a saved profile, by user id or by a nickname containing the key;
// the fate match data of the home top entry (57, sent by ui/home/homefragment/HomePresenter); and
// the fate match itself (60 "sendIM" {type}, sent by helper/FateMatchHelper), which meets the user
// with the newest other account of the other gender. No diamonds are kept for it here. Also the
// system announcements the home screen asks for (86 "systemNoticePopup", sent by
// ui/home/HomeActivity) and the report of one shown (87 "systemNoticePopupDetail", sent by
// ui/home/announcement/AnnouncementDialog); none are held until a test adds one.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class HomePageRoutes {

    private HomePageRoutes() {
    }

    static void install(BackendServer s) {
        s.route("common", 60, "userBase", HomePageRoutes::searchUsers);
        s.route("common", 57, "", HomePageRoutes::fateData);
        s.route("common", 60, "sendIM", HomePageRoutes::fateMatch);
        s.route("common", 86, "systemNoticePopup", HomePageRoutes::announcements);
        s.route("common", 87, "systemNoticePopupDetail", HomePageRoutes::announcementShown);
    }

    /** 86 {userId}: {systemNotices: [{id, title, popupPositions, popupFreq}]}. */
    static BackendReply announcements(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonObject d = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject a : r.store.announcements) list.add(a.deepCopy());
        d.add("systemNotices", list);
        return BackendReply.ok(d);
    }

    /** 87 {userId, noticeId, popupPosition}: the show is recorded. */
    static BackendReply announcementShown(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonObject shown = new JsonObject();
        shown.addProperty("userId", r.user.userId);
        shown.addProperty("noticeId", r.integer("noticeId", 0));
        shown.addProperty("popupPosition", r.str("popupPosition"));
        r.store.announcementsShown.add(shown);
        return BackendReply.ok();
    }

    /** 60 userBase {searchKey}: {userBases: [{userId, nickName, headImgUrl}]}, empty when none match. */
    static BackendReply searchUsers(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        String key = r.str("searchKey");
        key = key == null ? "" : key.trim();
        JsonArray found = new JsonArray();
        for (BackendUser u : r.store.users.values()) {
            if (key.isEmpty() || u == r.user || !u.profileComplete || u.closedDate != null) continue;
            boolean byId = String.valueOf(u.userId).equals(key);
            boolean byName = u.nickName != null && u.nickName.contains(key);
            if (!byId && !byName) continue;
            JsonObject o = new JsonObject();
            o.addProperty("userId", u.userId);
            o.addProperty("nickName", u.nickName);
            o.addProperty("headImgUrl", u.headImgUrl);
            found.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("userBases", found);
        return BackendReply.ok(d);
    }

    /** 57 {}: the fate match data; this server matches by voice, not by video. */
    static BackendReply fateData(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonObject d = new JsonObject();
        d.addProperty("video", false);
        return BackendReply.ok(d);
    }

    /** 60 sendIM {type}: {video, userBase: the user met}; code 1 when there is nobody to meet. */
    static BackendReply fateMatch(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        BackendUser met = null;
        for (BackendUser u : r.store.users.values()) {
            if (u == r.user || !u.profileComplete || u.closedDate != null) continue;
            if (r.user.gender != 0 && u.gender == r.user.gender) continue;
            if (r.store.activeBan(u) != null) continue;
            met = u;
        }
        if (met == null) return BackendReply.fail(1, "暂时没有可匹配的用户");
        JsonObject u = new JsonObject();
        u.addProperty("userId", met.userId);
        u.addProperty("nickName", met.nickName);
        u.addProperty("headImgUrl", met.headImgUrl);
        u.addProperty("gender", met.gender);
        u.addProperty("declaration", "");
        u.addProperty("online", met.token != null ? 1 : 0);
        u.addProperty("realityAuth", met.realNameAuthPassed ? 1 : 0);
        JsonObject d = new JsonObject();
        d.addProperty("video", false);
        d.add("userBase", u);
        return BackendReply.ok(d);
    }
}
