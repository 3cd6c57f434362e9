// Stands in for the app's backend server, which cannot be had: the tabs of the home page (385 {},
// ui/home/homefragment/HomePresenter) and the lists of its two video tabs (386 pretty users,
// 387 special-offer users, "userInfo" {userId, page, pageSize}, BeautyUserPresenter). Written from
// the app's callers; no file names these codes, the app and this file agree on them. The tab list
// is the server's page setup (recommend and new for everybody; the app itself shows the video tabs
// 5 and 6 to men only). The server keeps no cover videos, call prices or video coupons, so both
// video lists are the other users the home lists hold (newest first) and the coupon count is 0.
// 388 "giftTvReq" {timestamp} is the home's gift TV (widgets/TVLoopView): the gifts sent in parties and
// shows after timestamp, a line each.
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
        s.route("common", 388, "giftTvReq", MineHomeRoutes::giftTv);
    }

    /** A gift sent in a party or a show goes on the gift TV; its time is unique and grows. */
    static void onTv(BackendRequest r, long toUserId, Object[] gift, int number) {
        synchronized (r.store.giftTv) {
            long last = r.store.giftTv.isEmpty() ? 0 : r.store.giftTv.get(r.store.giftTv.size() - 1).get("time").getAsLong();
            JsonObject line = new JsonObject();
            line.addProperty("fromUserId", r.user.userId);
            line.addProperty("toUserId", toUserId);
            line.addProperty("giftTitle", (String) gift[1]);
            line.addProperty("giftNumber", number);
            line.addProperty("time", Math.max(System.currentTimeMillis(), last + 1));
            r.store.giftTv.add(line);
        }
    }

    /**
     * 388 {timestamp}: {giftTvList: [{type 1, userHeadUrl, lock false, lockTime, loopDes, toUserId, timestamp}]},
     * the gifts sent after timestamp (none given: the last 20), oldest first; loopDes is HTML.
     */
    static BackendReply giftTv(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        long after;
        try {
            after = Long.parseLong(r.str("timestamp"));
        } catch (RuntimeException e) {
            after = 0;
        }
        List<JsonObject> lines = new ArrayList<>();
        synchronized (r.store.giftTv) {
            for (JsonObject g : r.store.giftTv) if (g.get("time").getAsLong() > after) lines.add(g);
        }
        JsonArray list = new JsonArray();
        for (JsonObject g : lines.subList(Math.max(0, lines.size() - 20), lines.size())) {
            BackendUser from = r.store.users.get(g.get("fromUserId").getAsLong());
            BackendUser to = r.store.users.get(g.get("toUserId").getAsLong());
            if (from == null || to == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("type", 1);
            o.addProperty("userHeadUrl", from.headImgUrl);
            o.addProperty("lock", false);
            o.addProperty("lockTime", 3);
            o.addProperty("loopDes", "<font color='#FF4D7E'>" + html(from.nickName) + "</font> 送给 <font color='#FF4D7E'>"
                    + html(to.nickName) + "</font> " + html(g.get("giftTitle").getAsString()) + "x" + g.get("giftNumber").getAsInt());
            o.addProperty("toUserId", String.valueOf(to.userId));
            o.addProperty("timestamp", g.get("time").getAsString());
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("giftTvList", list);
        return BackendReply.ok(d);
    }

    private static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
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
