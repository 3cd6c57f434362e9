// Stands in for the app's backend server, which cannot be had: the families of the family plaza
// (com.zy.pelsatec.family.FamilyViewModel, live service, body key "requestParam"): my family 290,
// the plaza list 291, create 292, join 293, a family's page 294. A fresh server holds no family;
// the families are the ones users created. The creator is the clan elder (positionLevel 1), who
// joins later is a member (2); 0 = not in the family.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

final class FamilyRoutes {

    private FamilyRoutes() {
    }

    static void install(BackendServer s) {
        s.route("live", 290, "requestParam", FamilyRoutes::myFamily);
        s.route("live", 291, "requestParam", FamilyRoutes::families);
        s.route("live", 292, "requestParam", FamilyRoutes::create);
        s.route("live", 293, "requestParam", FamilyRoutes::join);
        s.route("live", 294, "requestParam", FamilyRoutes::detail);
    }

    /** 290 {}: {myFamily, mine:{positionLevel}}; myFamily null when the user is in none. */
    static BackendReply myFamily(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        return BackendReply.ok(myFamilyWrap(r, familyOf(r.store, r.user.userId)));
    }

    /** 291 {pageNum, pageSize}: {families:[...], appBannerList:[]}, newest first. */
    static BackendReply families(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        int size = Math.max(1, r.integer("pageSize", 20));
        int from = (Math.max(1, r.integer("pageNum", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = r.store.families.size() - 1 - from; i >= 0 && list.size() < size; i--) {
            list.add(family(r.store.families.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("families", list);
        data.add("appBannerList", new JsonArray());
        return BackendReply.ok(data);
    }

    /** 292 {familyName, declaration}: a new family with the user as its elder; one family per user. */
    static BackendReply create(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        String name = r.str("familyName");
        if (name == null || name.trim().isEmpty()) return BackendReply.fail(1, "家族名称不能为空");
        if (familyOf(r.store, r.user.userId) != null) return BackendReply.fail(1, "你已加入家族");
        for (JsonObject f : r.store.families) {
            if (f.get("familyName").getAsString().equals(name.trim())) return BackendReply.fail(1, "家族名称已存在");
        }
        JsonObject f = new JsonObject();
        f.addProperty("id", 1000 + r.store.families.size() + 1);
        f.addProperty("familyName", name.trim());
        f.addProperty("declaration", r.str("declaration") == null ? "" : r.str("declaration"));
        f.addProperty("ownerUserId", r.user.userId);
        JsonArray members = new JsonArray();
        members.add(r.user.userId);
        f.add("members", members);
        r.store.families.add(f);
        return BackendReply.ok(myFamilyWrap(r, f));
    }

    /** 293 {familyId}: the user joins the family (open to all). */
    static BackendReply join(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonObject f = byId(r.store, r.integer("familyId", 0));
        if (f == null) return BackendReply.fail(1, "家族不存在");
        JsonObject mine = familyOf(r.store, r.user.userId);
        if (mine != null && mine != f) return BackendReply.fail(1, "你已加入家族");
        if (mine == null && FamilyMoreRoutes.needsAudit(f)) return FamilyMoreRoutes.apply(r, f);
        if (mine == null) f.getAsJsonArray("members").add(r.user.userId);
        return BackendReply.ok(myFamilyWrap(r, f));
    }

    /** 294 {familyId} (0 = mine): {family, mine:{positionLevel}}. */
    static BackendReply detail(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        int id = r.integer("familyId", 0);
        JsonObject f = id == 0 ? familyOf(r.store, r.user.userId) : byId(r.store, id);
        if (f == null) return BackendReply.fail(1, "家族不存在");
        JsonObject data = new JsonObject();
        data.add("family", family(f));
        data.add("mine", mine(f, r.user.userId));
        return BackendReply.ok(data);
    }

    static JsonObject byId(BackendStore store, int id) {
        for (JsonObject f : store.families) {
            if (f.get("id").getAsInt() == id) return f;
        }
        return null;
    }

    /** The family the user is a member of, or null. */
    static JsonObject familyOf(BackendStore store, long userId) {
        for (JsonObject f : store.families) {
            for (JsonElement m : f.getAsJsonArray("members")) {
                if (m.getAsLong() == userId) return f;
            }
        }
        return null;
    }

    private static JsonObject myFamilyWrap(BackendRequest r, JsonObject f) {
        JsonObject data = new JsonObject();
        data.add("myFamily", f == null ? JsonNull.INSTANCE : family(f));
        data.add("mine", mine(f, r.user.userId));
        return data;
    }

    private static JsonObject mine(JsonObject f, long userId) {
        int level = 0;
        if (f != null && f.get("ownerUserId").getAsLong() == userId) {
            level = 1;
        } else if (f != null) {
            for (JsonElement m : f.getAsJsonArray("members")) {
                if (m.getAsLong() == userId) level = 2;
            }
        }
        JsonObject mine = new JsonObject();
        mine.addProperty("positionLevel", level);
        return mine;
    }

    private static JsonObject family(JsonObject f) {
        JsonObject o = new JsonObject();
        o.add("id", f.get("id"));
        o.add("familyName", f.get("familyName"));
        o.add("declaration", f.get("declaration"));
        o.addProperty("memberNum", f.getAsJsonArray("members").size());
        // The family's IM group: "@TGS#_" + the family id, as the chat kit reads it (ChatSquareMemoryCache).
        o.addProperty("groupId", "@TGS#_" + f.get("id").getAsInt());
        o.addProperty("thresholdSetting", "[{\"settingCode\":\"JOIN_AUDIT\",\"enabled\":" + FamilyMoreRoutes.needsAudit(f) + "}]");
        return o;
    }
}
