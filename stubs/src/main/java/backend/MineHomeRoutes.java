// Stands in for the app's backend server, which cannot be had: the tabs of the home page (385 {},
// ui/home/homefragment/HomePresenter) and the lists of its two video tabs (386 pretty users,
// 387 special-offer users, "userInfo" {userId, page, pageSize}, BeautyUserPresenter). Written from
// the app's callers; no file names these codes, the app and this file agree on them. The tab list
// is the server's page setup (recommend and new for everybody; the app itself shows the video tabs
// 5 and 6 to men only). The server keeps no cover videos, call prices or video coupons, so both
// video lists are the other users the home lists hold (newest first) and the coupon count is 0.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class MineHomeRoutes {

    private MineHomeRoutes() {
    }

    static void install(BackendServer s) {
        s.route("common", 385, "", MineHomeRoutes::homeTabs);
        s.route("common", 386, "userInfo", MineHomeRoutes::videoUsers);
        s.route("common", 387, "userInfo", MineHomeRoutes::videoUsers);
    }

    /** 385 {}: the home tabs {homeTabs: [{id, selected, remake}]}, recommend selected. */
    static BackendReply homeTabs(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonArray tabs = new JsonArray();
        tabs.add(tab(1, "推荐", true));
        tabs.add(tab(4, "新人", false));
        tabs.add(tab(5, "颜值", false));
        tabs.add(tab(6, "特惠", false));
        JsonObject d = new JsonObject();
        d.add("homeTabs", tabs);
        return BackendReply.ok(d);
    }

    /** 386/387 (page from 1, pageSize default 20): {userBases: [card], videoCouponNum: 0}. */
    static BackendReply videoUsers(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        List<BackendUser> list = new ArrayList<>();
        for (BackendUser u : r.store.users.values()) {
            if (u == r.user || !u.profileComplete || u.closedDate != null) continue;
            if (r.user.gender != 0 && u.gender == r.user.gender) continue;
            if (r.store.activeBan(u) != null) continue;
            list.add(0, u);
        }
        int page = Math.max(1, r.integer("page", 1));
        int size = r.integer("pageSize", 20);
        if (size <= 0) size = 20;
        JsonArray users = new JsonArray();
        for (int i = (page - 1) * size; i < list.size() && i < page * size; i++) {
            BackendUser u = list.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("userId", String.valueOf(u.userId));
            o.addProperty("nickName", u.nickName);
            o.addProperty("headImgUrl", u.headImgUrl);
            o.addProperty("birthday", u.birthday);
            o.addProperty("online", u.token != null ? 1 : 0);
            o.addProperty("vipChecked", u.vip);
            users.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("userBases", users);
        d.addProperty("videoCouponNum", 0);
        return BackendReply.ok(d);
    }

    private static JsonObject tab(int id, String remake, boolean selected) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("selected", selected);
        o.addProperty("remake", remake);
        return o;
    }
}
