// Stands in for the app's backend server, which cannot be had: the family requests beyond the plaza
// (com.zy.pelsatec.family.FamilyViewModel, live service, body key "requestParam"): search 295,
// members 296, transfer the elder's place 297, apply records 298, handle an application 299,
// settings 289, leave 288, move a member out 287. State lives in the families of FamilyRoutes: "joinAudit" (joining needs the
// elder's consent) and "applies" ({id, userId, status 0 waiting / 1 accepted / 2 refused}).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Registers eight live-service handlers that read and change the families kept by FamilyRoutes in
 * the shared store. Each family is a JsonObject with an ownerUserId and a members array of user
 * ids, and applyList adds an applies array on first use. Elder-only actions go through
 * elderFamily, which resolves familyId (0 meaning the caller's own family) and gives null unless
 * the caller owns that family, so a missing family and a non-elder caller get the same failure.
 * Most changes answer by calling another handler on the same request, so the reply shows the new
 * state. FamilyRoutes.join uses needsAudit and apply, which records a waiting application and
 * answers failure code 2 both for a new application and for a repeat.
 */
final class FamilyMoreRoutes {

    private FamilyMoreRoutes() {
    }

    static void install(BackendServer s) {
        s.route("live", 295, "requestParam", FamilyMoreRoutes::search);
        s.route("live", 296, "requestParam", FamilyMoreRoutes::members);
        s.route("live", 297, "requestParam", FamilyMoreRoutes::transfer);
        s.route("live", 298, "requestParam", FamilyMoreRoutes::applies);
        s.route("live", 299, "requestParam", FamilyMoreRoutes::handleApply);
        s.route("live", 289, "requestParam", FamilyMoreRoutes::settings);
        s.route("live", 288, "requestParam", FamilyMoreRoutes::quit);
        s.route("live", 287, "requestParam", FamilyMoreRoutes::remove);
    }

    /** 295 {keyword}: {families:[...]} whose name or id contains the keyword. */
    static BackendReply search(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        String key = r.str("keyword") == null ? "" : r.str("keyword").trim();
        JsonArray list = new JsonArray();
        for (JsonObject f : r.store.families) {
            if (!key.isEmpty() && (f.get("familyName").getAsString().contains(key) || f.get("id").getAsString().equals(key))) {
                list.add(family(f));
            }
        }
        JsonObject data = new JsonObject();
        data.add("families", list);
        return BackendReply.ok(data);
    }

    /** 296 {familyId}: {members:[{userId, userBase, positionLevel, positionName}], atAllTotal, atAllCount}. */
    static BackendReply members(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonObject f = FamilyRoutes.byId(r.store, r.integer("familyId", 0));
        if (f == null) return BackendReply.fail(1, "家族不存在");
        JsonArray list = new JsonArray();
        for (JsonElement m : f.getAsJsonArray("members")) {
            long id = m.getAsLong();
            boolean elder = f.get("ownerUserId").getAsLong() == id;
            JsonObject o = new JsonObject();
            o.addProperty("userId", String.valueOf(id));
            o.add("userBase", userBase(r.store, id));
            o.addProperty("positionLevel", elder ? 1 : 2);
            o.addProperty("positionName", elder ? "族长" : "成员");
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("members", list);
        data.addProperty("atAllTotal", 0);
        data.addProperty("atAllCount", 0);
        return BackendReply.ok(data);
    }

    /** 297 {familyId, targetUserId}: the elder hands the family to a member; answers as 294. */
    static BackendReply transfer(BackendRequest r) {
        JsonObject f = elderFamily(r);
        if (f == null) return BackendReply.fail(1, "只有族长可以操作");
        long target = Long.parseLong(r.str("targetUserId") == null ? "0" : r.str("targetUserId"));
        if (target == r.user.userId || !isMember(f, target)) return BackendReply.fail(1, "请选择家族成员");
        f.addProperty("ownerUserId", target);
        return FamilyRoutes.detail(r);
    }

    /** 298 {familyId}: {records:[ApplyRecord]} of the elder's family, newest first. */
    static BackendReply applies(BackendRequest r) {
        JsonObject f = elderFamily(r);
        if (f == null) return BackendReply.fail(1, "只有族长可以操作");
        JsonArray list = new JsonArray();
        JsonArray applies = applyList(f);
        for (int i = applies.size() - 1; i >= 0; i--) {
            JsonObject a = applies.get(i).getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("id", a.get("id"));
            o.add("userId", a.get("userId"));
            o.addProperty("byUserId", f.get("ownerUserId").getAsString());
            o.addProperty("familyId", f.get("id").getAsString());
            o.add("status", a.get("status"));
            o.addProperty("remake", "");
            o.add("createDate", a.get("createDate"));
            o.add("updateDate", a.get("createDate"));
            o.add("userBase", userBase(r.store, a.get("userId").getAsLong()));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("records", list);
        return BackendReply.ok(data);
    }

    /** 299 {familyId, id, status 1 accept / 2 refuse}: answers as 298. */
    static BackendReply handleApply(BackendRequest r) {
        JsonObject f = elderFamily(r);
        if (f == null) return BackendReply.fail(1, "只有族长可以操作");
        for (JsonElement e : applyList(f)) {
            JsonObject a = e.getAsJsonObject();
            if (!a.get("id").getAsString().equals(r.str("id"))) continue;
            if (a.get("status").getAsInt() != 0) return BackendReply.fail(1, "申请已处理");
            int status = r.integer("status", 0) == 1 ? 1 : 2;
            long user = a.get("userId").getAsLong();
            if (status == 1 && FamilyRoutes.familyOf(r.store, user) != null) return BackendReply.fail(1, "对方已加入家族");
            a.addProperty("status", status);
            if (status == 1) f.getAsJsonArray("members").add(user);
            return applies(r);
        }
        return BackendReply.fail(1, "申请不存在");
    }

    /** 289 {familyId, declaration, joinAudit}: the elder's family settings; answers as 294. */
    static BackendReply settings(BackendRequest r) {
        JsonObject f = elderFamily(r);
        if (f == null) return BackendReply.fail(1, "只有族长可以操作");
        if (r.str("declaration") != null) f.addProperty("declaration", r.str("declaration"));
        f.addProperty("joinAudit", r.bool("joinAudit", false));
        return FamilyRoutes.detail(r);
    }

    /** 288 {familyId}: a member (not the elder) leaves; answers as 290 (no family). */
    static BackendReply quit(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonObject f = FamilyRoutes.byId(r.store, r.integer("familyId", 0));
        if (f == null || !isMember(f, r.user.userId)) return BackendReply.fail(1, "你不在该家族");
        if (f.get("ownerUserId").getAsLong() == r.user.userId) return BackendReply.fail(1, "族长需先转让家族");
        dropMember(f, r.user.userId);
        return FamilyRoutes.myFamily(r);
    }

    /** 287 {familyId, targetUserId}: the elder moves a member out; answers as 296. */
    static BackendReply remove(BackendRequest r) {
        JsonObject f = elderFamily(r);
        if (f == null) return BackendReply.fail(1, "只有族长可以操作");
        long target = Long.parseLong(r.str("targetUserId") == null ? "0" : r.str("targetUserId"));
        if (target == r.user.userId || !isMember(f, target)) return BackendReply.fail(1, "请选择家族成员");
        dropMember(f, target);
        return members(r);
    }

    private static void dropMember(JsonObject f, long userId) {
        JsonArray members = f.getAsJsonArray("members");
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).getAsLong() == userId) {
                members.remove(i);
                return;
            }
        }
    }

    /** For 293: a family whose joins need consent records the application instead. */
    static BackendReply apply(BackendRequest r, JsonObject f) {
        for (JsonElement e : applyList(f)) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("userId").getAsLong() == r.user.userId && a.get("status").getAsInt() == 0) {
                return BackendReply.fail(2, "已申请，等待族长同意");
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", String.valueOf(f.get("id").getAsInt() * 1000 + applyList(f).size() + 1));
        a.addProperty("userId", String.valueOf(r.user.userId));
        a.addProperty("status", 0);
        a.addProperty("createDate", String.valueOf(System.currentTimeMillis()));
        applyList(f).add(a);
        return BackendReply.fail(2, "已申请，等待族长同意");
    }

    static boolean needsAudit(JsonObject f) {
        return f.has("joinAudit") && f.get("joinAudit").getAsBoolean();
    }

    private static JsonArray applyList(JsonObject f) {
        if (!f.has("applies")) f.add("applies", new JsonArray());
        return f.getAsJsonArray("applies");
    }

    /** The family of the request (familyId, 0 = mine) when the user is its elder. */
    private static JsonObject elderFamily(BackendRequest r) {
        if (r.user == null) return null;
        int id = r.integer("familyId", 0);
        JsonObject f = id == 0 ? FamilyRoutes.familyOf(r.store, r.user.userId) : FamilyRoutes.byId(r.store, id);
        return f != null && f.get("ownerUserId").getAsLong() == r.user.userId ? f : null;
    }

    private static boolean isMember(JsonObject f, long userId) {
        for (JsonElement m : f.getAsJsonArray("members")) {
            if (m.getAsLong() == userId) return true;
        }
        return false;
    }

    private static JsonObject userBase(BackendStore store, long userId) {
        BackendUser u = store.users.get(userId);
        JsonObject o = new JsonObject();
        o.addProperty("userId", String.valueOf(userId));
        o.addProperty("nickName", u == null || u.nickName == null ? "" : u.nickName);
        o.addProperty("headImgUrl", u == null || u.headImgUrl == null ? "" : u.headImgUrl);
        return o;
    }

    private static JsonObject family(JsonObject f) {
        JsonObject o = new JsonObject();
        o.add("id", f.get("id"));
        o.add("familyName", f.get("familyName"));
        o.add("declaration", f.get("declaration"));
        o.addProperty("memberNum", f.getAsJsonArray("members").size());
        return o;
    }
}
