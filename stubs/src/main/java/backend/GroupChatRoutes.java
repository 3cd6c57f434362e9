// Stands in for the app's backend server, which cannot be had: family red packets
// (com.zy.pelsatec.redpackage.RedPacketRepository): send 222, open 223, status 224, the takers 225,
// the earliest open one 226, the diamond balance 234 (live service), the user's covers 172 and
// wearing / taking off a cover 174 / 181 (common). Packets are the ones users sent; the amount is
// taken from the sender's diamonds (PayRoutes) and split into totalCount random shares, each taker
// gets one once. A fresh server holds no packets and issues no covers.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

final class GroupChatRoutes {
    private static final Random RANDOM = new Random();

    private GroupChatRoutes() {
    }

    static void install(BackendServer s) {
        s.route("live", 222, "requestParam", GroupChatRoutes::send);
        s.route("live", 223, "requestParam", GroupChatRoutes::open);
        s.route("live", 224, "requestParam", GroupChatRoutes::status);
        s.route("live", 225, "requestParam", GroupChatRoutes::takers);
        s.route("live", 226, "requestParam", GroupChatRoutes::earliest);
        s.route("live", 234, "userBase", GroupChatRoutes::balance);
        s.route("common", 172, "requestParam", GroupChatRoutes::covers);
        s.route("common", 174, "requestParam", GroupChatRoutes::coverDone);
        s.route("common", 181, "requestParam", GroupChatRoutes::coverDone);
    }

    /** 234 {userBase:{userId}}: {diamondBalance}. */
    static BackendReply balance(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonObject data = new JsonObject();
        data.addProperty("diamondBalance", PayRoutes.balance(r.server, r.user.userId));
        return BackendReply.ok(data);
    }

    /** 172 {type, pageNum, pageSize}: {list:[]}; no covers are issued. */
    static BackendReply covers(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonObject data = new JsonObject();
        data.add("list", new JsonArray());
        return BackendReply.ok(data);
    }

    /** 174 {decorateId, checked} / 181 {type}: the user owns no cover, so only the default stays on. */
    static BackendReply coverDone(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        return BackendReply.ok();
    }

    /**
     * 222 {amount, message, totalCount, familyId?}: the sender must be in the family (familyId
     * missing or 0: the sender's family) and hold the amount; else 9 with {requiredDiamond}.
     */
    static BackendReply send(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        int amount = r.integer("amount", 0);
        int count = r.integer("totalCount", 0);
        JsonObject family = familyOf(r, r.integer("familyId", 0));
        if (family == null) return BackendReply.fail(1, "你还没有加入家族");
        if (amount < count || count <= 0) return BackendReply.fail(1, "红包金额不足以分成" + count + "个");
        if (!PayRoutes.credit(r.server, r.user.userId, -amount)) {
            JsonObject data = new JsonObject();
            data.addProperty("requiredDiamond", amount - PayRoutes.balance(r.server, r.user.userId));
            return BackendReply.fail(9, "钻石余额不足", data);
        }
        JsonObject p = new JsonObject();
        synchronized (r.store) {
            p.addProperty("id", r.store.redPackets.size() + 1);
            p.add("familyId", family.get("id"));
            p.addProperty("userId", r.user.userId);
            p.addProperty("amount", amount);
            p.addProperty("totalCount", count);
            p.addProperty("message", r.str("message") == null ? "" : r.str("message"));
            p.addProperty("createDate", System.currentTimeMillis());
            // random shares of at least 1 diamond each
            JsonArray left = new JsonArray();
            int rest = amount;
            for (int i = count; i > 1; i--) {
                int share = 1 + RANDOM.nextInt(Math.max(1, 2 * (rest - i) / i + 1));
                left.add(share);
                rest -= share;
            }
            left.add(rest);
            p.add("left", left);
            p.add("records", new JsonArray());
            r.store.redPackets.add(p);
        }
        return BackendReply.ok(result(r, p));
    }

    /** 223 {id}: takes a share once per user: {redPacketRecord}; 1 when none is left or already taken. */
    static BackendReply open(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonObject p = packet(r);
        if (p == null) return BackendReply.fail(1, "红包不存在");
        JsonObject record;
        synchronized (r.store) {
            if (mine(p, r.user.userId) != null) return BackendReply.fail(1, "你已经抢过这个红包了");
            JsonArray left = p.getAsJsonArray("left");
            if (left.size() == 0) return BackendReply.fail(1, "红包已被抢完");
            int share = left.remove(0).getAsInt();
            record = new JsonObject();
            record.addProperty("userId", r.user.userId);
            record.addProperty("amount", share);
            record.addProperty("createDate", System.currentTimeMillis());
            p.getAsJsonArray("records").add(record);
            PayRoutes.credit(r.server, r.user.userId, share);
        }
        JsonObject data = new JsonObject();
        data.add("redPacketRecord", record(r, p, record));
        return BackendReply.ok(data);
    }

    /** 224 {id}: {redPacket, isGet, requiredDiamond}. */
    static BackendReply status(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonObject p = packet(r);
        return p == null ? BackendReply.fail(1, "红包不存在") : BackendReply.ok(result(r, p));
    }

    /** 225 {id, pageNum, pageSize}: {redPacketDetail} with the takers of the page and the user's own take. */
    static BackendReply takers(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonObject p = packet(r);
        if (p == null) return BackendReply.fail(1, "红包不存在");
        int size = Math.max(1, r.integer("pageSize", 200));
        int page = Math.max(1, r.integer("pageNum", 1));
        JsonObject detail = redPacket(r, p);
        JsonArray records = new JsonArray();
        JsonArray all = p.getAsJsonArray("records");
        for (int i = (page - 1) * size; i < all.size() && records.size() < size; i++) {
            records.add(record(r, p, all.get(i).getAsJsonObject()));
        }
        detail.add("records", records);
        detail.addProperty("pageNum", page);
        detail.addProperty("pageSize", size);
        JsonObject data = new JsonObject();
        data.add("redPacketDetail", detail);
        return BackendReply.ok(data);
    }

    /** 226 {familyId}: the earliest packet of the family the user can still take; no payload when none. */
    static BackendReply earliest(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonObject family = familyOf(r, r.integer("familyId", 0));
        if (family == null) return BackendReply.ok();
        for (JsonObject p : r.store.redPackets) {
            if (p.get("familyId").equals(family.get("id")) && p.getAsJsonArray("left").size() > 0
                    && mine(p, r.user.userId) == null) {
                return BackendReply.ok(result(r, p));
            }
        }
        return BackendReply.ok();
    }

    private static JsonObject familyOf(BackendRequest r, int familyId) {
        for (JsonObject f : r.store.families) {
            boolean member = false;
            for (JsonElement m : f.getAsJsonArray("members")) {
                if (m.getAsLong() == r.user.userId) member = true;
            }
            if (member && (familyId == 0 || f.get("id").getAsInt() == familyId)) return f;
        }
        return null;
    }

    private static JsonObject packet(BackendRequest r) {
        int id = r.integer("id", 0);
        return id >= 1 && id <= r.store.redPackets.size() ? r.store.redPackets.get(id - 1) : null;
    }

    private static JsonObject mine(JsonObject p, long userId) {
        for (JsonElement e : p.getAsJsonArray("records")) {
            if (e.getAsJsonObject().get("userId").getAsLong() == userId) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject result(BackendRequest r, JsonObject p) {
        JsonObject data = new JsonObject();
        JsonObject packet = redPacket(r, p);
        data.add("redPacket", packet);
        data.add("isGet", packet.get("isGet"));
        data.addProperty("requiredDiamond", 0);
        return data;
    }

    /** The packet as RedPacket0: status 1 open, 2 all taken; balance = diamonds not taken yet. */
    private static JsonObject redPacket(BackendRequest r, JsonObject p) {
        int left = 0;
        for (JsonElement e : p.getAsJsonArray("left")) left += e.getAsInt();
        int remaining = p.getAsJsonArray("left").size();
        JsonObject mine = mine(p, r.user.userId);
        JsonObject o = new JsonObject();
        o.add("id", new com.google.gson.JsonPrimitive(p.get("id").getAsString()));
        o.addProperty("familyId", p.get("familyId").getAsString());
        o.addProperty("userId", p.get("userId").getAsString());
        o.add("amount", p.get("amount"));
        o.addProperty("balance", left);
        o.add("totalCount", p.get("totalCount"));
        o.addProperty("remainingCount", remaining);
        o.addProperty("status", remaining > 0 ? 1 : 2);
        o.add("message", p.get("message"));
        o.addProperty("createDate", p.get("createDate").getAsString());
        o.addProperty("updateDate", p.get("createDate").getAsString());
        o.add("userBase", userBase(r, p.get("userId").getAsLong()));
        o.addProperty("isGet", mine != null);
        o.add("myRecord", mine == null ? null : record(r, p, mine));
        o.add("records", new JsonArray());
        return o;
    }

    private static JsonObject record(BackendRequest r, JsonObject p, JsonObject rec) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.get("id").getAsString() + "-" + rec.get("userId").getAsString());
        o.addProperty("redPacketId", p.get("id").getAsString());
        o.addProperty("familyId", p.get("familyId").getAsString());
        o.addProperty("fromUserId", p.get("userId").getAsString());
        o.addProperty("userId", rec.get("userId").getAsString());
        o.add("amount", rec.get("amount"));
        o.add("createDate", rec.get("createDate"));
        o.add("updateDate", rec.get("createDate"));
        o.addProperty("isLuck", false);
        o.addProperty("hideMyself", false);
        o.add("userBase", userBase(r, rec.get("userId").getAsLong()));
        return o;
    }

    private static JsonObject userBase(BackendRequest r, long userId) {
        BackendUser u = r.store.users.get(userId);
        JsonObject o = new JsonObject();
        o.addProperty("nickName", u == null ? null : u.getNickName());
        o.addProperty("headImgUrl", u == null ? null : u.getHeadImgUrl());
        return o;
    }
}
