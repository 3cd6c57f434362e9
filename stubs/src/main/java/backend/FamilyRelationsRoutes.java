// Stands in for the app's backend server, which cannot be had: CP relations inside a family
// (com.zy.pelsatec.family.FamilyRelationsDialog, common service, body key "familyRelationReq"):
// what a member may be invited to 470 (BuildRelationsResponse), invite 471, the user's relations in
// the family 472 (AllRelationsResponse), one invitation 473 (CpInviteDetailsResponse), accept or
// refuse it 474; and the family's heart-beat rank (FamilyViewModel, live 306 "requestParam":
// FamilyHeartBeatRank). Relation state: 0 invited, 1 CP, 2 refused. The server's one relation
// type is seeded (an invitation names one, so the list cannot be empty): "CP" with its token gift
// price in crystals. This stand-in keeps no crystal ledger (see MinePages2Routes), so it charges none.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps family CP invitations as JsonObjects appended to store.familyRelations, giving each the
 * list size plus one as its id, and serves six handlers over them. invite requires both users to
 * be in the caller's family and refuses when either already has a record in state 0 or 1, as found
 * by open, so invite never gives a user a second open record. handle lets only the invitee move a
 * record from state 0 to 1 or 2, and only once. Replies are Gson deep copies of a record with both
 * users' names and the one seeded config added, so building a reply leaves the stored record
 * unchanged. rank sorts accepted CPs by longExpValue, highest first, and gives each its gap to the
 * one above.
 */
final class FamilyRelationsRoutes {

    private static final String KEY = "familyRelationReq";

    private FamilyRelationsRoutes() {
    }

    static void install(BackendServer s) {
        s.route("common", 470, KEY, FamilyRelationsRoutes::build);
        s.route("common", 471, KEY, FamilyRelationsRoutes::invite);
        s.route("common", 472, KEY, FamilyRelationsRoutes::all);
        s.route("common", 473, KEY, FamilyRelationsRoutes::details);
        s.route("common", 474, KEY, FamilyRelationsRoutes::handle);
        s.route("live", 306, "requestParam", FamilyRelationsRoutes::rank);
    }

    private static JsonArray configs() {
        JsonObject cp = new JsonObject();
        cp.addProperty("id", 1);
        cp.addProperty("title", "CP");
        cp.addProperty("staticImgUrl", "");
        cp.addProperty("quartz", 520);
        JsonArray list = new JsonArray();
        list.add(cp);
        return list;
    }

    /** 470 {familyId, toUserId}: {configList, userBase (the member), giftList, disableInviteList (config ids not open)}. */
    static BackendReply build(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        long to = lng(r, "toUserId");
        JsonArray disabled = new JsonArray();
        if (open(r.store, r.user.userId) != null || open(r.store, to) != null) disabled.add(1);
        JsonObject data = new JsonObject();
        data.add("configList", configs());
        data.add("userBase", userBase(r.store, to));
        data.add("giftList", new JsonArray());
        data.add("disableInviteList", disabled);
        return BackendReply.ok(data);
    }

    /** 471 {familyId, toUserId, configId}: a new invitation from the user to a member of the same family. */
    static BackendReply invite(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        int familyId = r.integer("familyId", 0);
        long to = lng(r, "toUserId");
        JsonObject f = FamilyRoutes.familyOf(r.store, r.user.userId);
        if (f == null || f.get("id").getAsInt() != familyId || FamilyRoutes.familyOf(r.store, to) != f || to == r.user.userId) {
            return BackendReply.fail(1, "只能邀请本家族的其他成员");
        }
        if (r.integer("configId", 0) != 1) return BackendReply.fail(1, "关系类型不存在");
        if (open(r.store, r.user.userId) != null) return BackendReply.fail(1, "你已有CP或邀请");
        if (open(r.store, to) != null) return BackendReply.fail(1, "对方已有CP或邀请");
        JsonObject rec = new JsonObject();
        rec.addProperty("id", r.store.familyRelations.size() + 1);
        rec.addProperty("familyId", familyId);
        rec.addProperty("configId", 1);
        rec.addProperty("fromUserId", r.user.userId);
        rec.addProperty("toUserId", to);
        rec.addProperty("state", 0);
        rec.addProperty("longExpValue", 0);
        rec.addProperty("createTime", BackendStore.now());
        r.store.familyRelations.add(rec);
        return BackendReply.ok(record(r.store, rec));
    }

    /** 472 {familyId}: {recordList (the user's relations there, newest first), userBase, haveNewApply}. */
    static BackendReply all(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        int familyId = r.integer("familyId", 0);
        JsonArray list = new JsonArray();
        boolean newApply = false;
        for (int i = r.store.familyRelations.size() - 1; i >= 0; i--) {
            JsonObject rec = r.store.familyRelations.get(i);
            if (rec.get("familyId").getAsInt() != familyId || !involves(rec, r.user.userId)) continue;
            list.add(record(r.store, rec));
            if (rec.get("state").getAsInt() == 0 && rec.get("toUserId").getAsLong() == r.user.userId) newApply = true;
        }
        JsonObject data = new JsonObject();
        data.add("recordList", list);
        data.add("userBase", userBase(r.store, r.user.userId));
        data.addProperty("haveNewApply", newApply);
        return BackendReply.ok(data);
    }

    /** 473 {id}: {relationRecord, memberList:[inviter, invitee], configList}. */
    static BackendReply details(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonObject rec = byId(r.store, r.integer("id", 0));
        if (rec == null || !involves(rec, r.user.userId)) return BackendReply.fail(1, "邀请不存在");
        JsonArray members = new JsonArray();
        members.add(userBase(r.store, rec.get("fromUserId").getAsLong()));
        members.add(userBase(r.store, rec.get("toUserId").getAsLong()));
        JsonObject data = new JsonObject();
        data.add("relationRecord", record(r.store, rec));
        data.add("memberList", members);
        data.add("configList", configs());
        return BackendReply.ok(data);
    }

    /** 474 {id, action: 1 accept, 2 refuse}: only the invitee answers, once. */
    static BackendReply handle(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonObject rec = byId(r.store, r.integer("id", 0));
        if (rec == null || rec.get("toUserId").getAsLong() != r.user.userId) return BackendReply.fail(1, "邀请不存在");
        if (rec.get("state").getAsInt() != 0) return BackendReply.fail(1, "邀请已处理");
        int action = r.integer("action", 0);
        if (action != 1 && action != 2) return BackendReply.fail(1, "参数错误");
        rec.addProperty("state", action);
        if (action == 1) rec.addProperty("startTime", BackendStore.now());
        return BackendReply.ok(record(r.store, rec));
    }

    /** live 306 {familyId}: {myRank, ranks} of the family's CPs by heart-beat value (longExpValue). */
    static BackendReply rank(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        int familyId = r.integer("familyId", 0);
        List<JsonObject> cps = new ArrayList<>();
        for (JsonObject rec : r.store.familyRelations) {
            if (rec.get("familyId").getAsInt() == familyId && rec.get("state").getAsInt() == 1) cps.add(rec);
        }
        cps.sort((a, b) -> Long.compare(b.get("longExpValue").getAsLong(), a.get("longExpValue").getAsLong()));
        JsonArray ranks = new JsonArray();
        JsonElement mine = JsonNull.INSTANCE;
        for (int i = 0; i < cps.size(); i++) {
            JsonObject rec = cps.get(i);
            JsonObject o = new JsonObject();
            long value = rec.get("longExpValue").getAsLong();
            o.addProperty("rank", i + 1);
            o.addProperty("rankValue", value);
            o.addProperty("distanceValue", i == 0 ? 0 : cps.get(i - 1).get("longExpValue").getAsLong() - value);
            o.addProperty("userId", rec.get("fromUserId").getAsLong());
            o.add("userBase", userBase(r.store, rec.get("fromUserId").getAsLong()));
            o.add("toUserBase", userBase(r.store, rec.get("toUserId").getAsLong()));
            ranks.add(o);
            if (involves(rec, r.user.userId)) mine = o;
        }
        JsonObject data = new JsonObject();
        data.add("myRank", mine);
        data.add("ranks", ranks);
        return BackendReply.ok(data);
    }

    /** The user's invitation or CP that is still open (state 0 or 1), or null. */
    private static JsonObject open(BackendStore store, long userId) {
        for (JsonObject rec : store.familyRelations) {
            if (involves(rec, userId) && rec.get("state").getAsInt() != 2) return rec;
        }
        return null;
    }

    private static boolean involves(JsonObject rec, long userId) {
        return rec.get("fromUserId").getAsLong() == userId || rec.get("toUserId").getAsLong() == userId;
    }

    private static JsonObject byId(BackendStore store, int id) {
        for (JsonObject rec : store.familyRelations) {
            if (rec.get("id").getAsInt() == id) return rec;
        }
        return null;
    }

    private static JsonObject record(BackendStore store, JsonObject rec) {
        JsonObject o = rec.deepCopy();
        o.add("fromUserBase", userBase(store, rec.get("fromUserId").getAsLong()));
        o.add("toUserBase", userBase(store, rec.get("toUserId").getAsLong()));
        o.add("relationConfig", configs().get(0));
        return o;
    }

    private static long lng(BackendRequest r, String name) {
        JsonElement e = r.paramsObject().get(name);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsLong();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    private static JsonObject userBase(BackendStore store, long userId) {
        BackendUser u = store.users.get(userId);
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        o.addProperty("nickName", u == null || u.nickName == null ? "" : u.nickName);
        o.addProperty("headImgUrl", u == null || u.headImgUrl == null ? "" : u.headImgUrl);
        return o;
    }
}
