// Stands in for the app's backend server, which cannot be had: an anchor's wish gifts in a live show
// (common service, body key "liveReq"): 1 "gift" the gifts a wish can ask for, 31 the anchor
// publishes its wishes, 33 an anchor's wishes, 34 the helpers of one wish, and 35 a viewer's gift to
// the anchor of a show (a code no file names, sent by app/live/room/LiveRoomPresenter), paid in
// diamonds, which counts towards the anchor's wish for that gift and, with a programId, raises that
// programme's expectation value on the anchor's playbill (LivePlaybillRoutes) and counts in the anchor's running PK (LivePkRoutes). Written from the app's callers
// (ui/live/dialog/LiveWishGiftDialog, LiveRoomDonorListDialog, ui/live/fragment/LiveWishGiftFragment).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;

final class LiveWishRoutes {

    private LiveWishRoutes() {
    }

    static void install(BackendServer s) {
        s.route("common", 1, "gift", TalkRoomRoutes::gifts);
        s.route("common", 31, "liveReq", LiveWishRoutes::publish);
        s.route("common", 33, "liveReq", LiveWishRoutes::wishes);
        s.route("common", 34, "liveReq", LiveWishRoutes::donors);
        s.route("common", 35, "liveReq", LiveWishRoutes::sendGift);
    }

    /** 31 {anchorUserId, liveWishGiftList: [{giftId, initNum, thankContent, id?}]}: replaces the anchor's wishes. */
    static BackendReply publish(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonElement sent = r.paramsObject().get("liveWishGiftList");
        List<JsonObject> wishes = new ArrayList<>();
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject();
                Object[] gift = gift(in.get("giftId").getAsInt());
                if (gift == null) return BackendReply.fail(1011, "礼物已失效");
                JsonObject w = old(r, in.has("id") ? in.get("id").getAsLong() : 0);
                if (w == null) {
                    w = new JsonObject();
                    w.addProperty("id", r.store.nextWishId++);
                    w.addProperty("usedNum", 0);
                    w.addProperty("peopleCnt", 0);
                }
                w.addProperty("giftId", (Integer) gift[0]);
                w.addProperty("giftTitle", (String) gift[1]);
                w.addProperty("giftDiamond", (Integer) gift[2]);
                w.addProperty("userId", String.valueOf(r.user.userId));
                w.addProperty("initNum", Math.max(1, in.has("initNum") ? in.get("initNum").getAsInt() : 1));
                w.addProperty("thankContent", in.has("thankContent") && !in.get("thankContent").isJsonNull()
                        ? in.get("thankContent").getAsString() : "");
                wishes.add(w);
            }
        }
        r.store.liveWishes.put(r.user.userId, wishes);
        return BackendReply.ok();
    }

    /** 33 {anchorUserId}: {wishGiftSetFlag, wishRecord: {liveWishGiftRecordList, distanceTime (s to midnight)}}, no record when none. */
    static BackendReply wishes(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        List<JsonObject> wishes = r.store.liveWishes.get(number(r.str("anchorUserId")));
        JsonObject d = new JsonObject();
        d.addProperty("wishGiftSetFlag", wishes == null || wishes.isEmpty() ? 0 : 1);
        if (wishes != null && !wishes.isEmpty()) {
            JsonArray list = new JsonArray();
            for (JsonObject w : wishes) list.add(w.deepCopy());
            Calendar midnight = Calendar.getInstance();
            midnight.add(Calendar.DAY_OF_MONTH, 1);
            midnight.set(Calendar.HOUR_OF_DAY, 0);
            midnight.set(Calendar.MINUTE, 0);
            midnight.set(Calendar.SECOND, 0);
            JsonObject record = new JsonObject();
            record.add("liveWishGiftRecordList", list);
            record.addProperty("distanceTime", (midnight.getTimeInMillis() - System.currentTimeMillis()) / 1000);
            d.add("wishRecord", record);
        }
        return BackendReply.ok(d);
    }

    /** 34 {wishGiftId, curPage, pageSize}: {userList: [{userId, nickName, headImgUrl}]}. */
    static BackendReply donors(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonArray list = new JsonArray();
        List<Long> ids = new ArrayList<>(r.store.wishDonors.getOrDefault(number(r.str("wishGiftId")), new LinkedHashSet<>()));
        int size = Math.max(1, r.integer("pageSize", 10));
        int from = (Math.max(1, r.integer("curPage", 1)) - 1) * size;
        for (int i = from; i < Math.min(ids.size(), from + size); i++) {
            BackendUser u = r.store.users.get(ids.get(i));
            JsonObject o = new JsonObject();
            o.addProperty("userId", String.valueOf(u.userId));
            o.addProperty("nickName", u.nickName);
            o.addProperty("headImgUrl", u.headImgUrl);
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("userList", list);
        return BackendReply.ok(d);
    }

    /** 35 {liveId, giftId, giftNum, programId?}: the gift to the show's anchor; too few diamonds is code 9 with {requiredDiamond}. */
    static BackendReply sendGift(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        LiveRoutes.Live live = LiveRoutes.byId(r, r.str("liveId"));
        if (live == null) return BackendReply.fail(1, "直播已结束");
        Object[] gift = gift(r.integer("giftId", 0));
        if (gift == null) return BackendReply.fail(2, "礼物不存在");
        int number = Math.max(1, r.integer("giftNum", 1));
        int cost = (Integer) gift[2] * number;
        if (!PayRoutes.credit(r.server, r.user.userId, -cost)) {
            JsonObject need = new JsonObject();
            need.addProperty("requiredDiamond", cost);
            return BackendReply.fail(9, "钻石不足", need);
        }
        for (JsonObject w : r.store.liveWishes.getOrDefault(live.anchor.userId, new ArrayList<>())) {
            if (w.get("giftId").getAsInt() != (Integer) gift[0]) continue;
            w.addProperty("usedNum", w.get("usedNum").getAsInt() + number);
            java.util.Set<Long> helpers = r.store.wishDonors.computeIfAbsent(w.get("id").getAsLong(), k -> new LinkedHashSet<>());
            helpers.add(r.user.userId);
            w.addProperty("peopleCnt", helpers.size());
        }
        long programId = r.integer("programId", 0);
        if (programId != 0) LivePlaybillRoutes.gift(r, live.anchor.userId, programId, cost);
        LivePkRoutes.score(r, live.anchor.userId, cost);
        MineHomeRoutes.onTv(r, live.anchor.userId, gift, number);
        JsonObject d = new JsonObject();
        d.addProperty("diamonds", PayRoutes.balance(r.server, r.user.userId));
        return BackendReply.ok(d);
    }

    private static Object[] gift(int id) {
        for (Object[] g : TalkRoomRoutes.PARTY_GIFTS) if (g[0].equals(id)) return g;
        return null;
    }

    /** The published wish with this id, so a wish published again keeps its progress. */
    private static JsonObject old(BackendRequest r, long id) {
        for (JsonObject w : r.store.liveWishes.getOrDefault(r.user.userId, new ArrayList<>())) {
            if (w.get("id").getAsLong() == id) return w;
        }
        return null;
    }

    private static long number(String s) {
        try {
            return s == null ? -1 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
