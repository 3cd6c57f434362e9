// Stands in for the app's backend server, which cannot be had: an anchor's playbill in a live show
// (common service): 69 "requestParam" {anchorUserId, liveId} the programmes, 66 "requestList" adds
// or renames programmes, 67 "requestList" removes them, 68 "requestList" puts them in a new order.
// Whether viewers see it is the anchor's privacy setting hideProgram (62, MessagesRoutes); a viewer's
// gift for a programme (35 with programId, LiveWishRoutes) adds its price to the expectation value.
// Written from the app's caller (ui/live/dialog/LivePlaybillDialog).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

final class LivePlaybillRoutes {

    private LivePlaybillRoutes() {
    }

    static void install(BackendServer s) {
        s.route("common", 69, "requestParam", LivePlaybillRoutes::playbill);
        s.route("common", 66, "requestList", LivePlaybillRoutes::add);
        s.route("common", 67, "requestList", LivePlaybillRoutes::remove);
        s.route("common", 68, "requestList", LivePlaybillRoutes::sort);
    }

    /** 69 {anchorUserId, liveId}: {hide, list: [{id, name, exp}]}; a hidden playbill shows no programme to viewers. */
    static BackendReply playbill(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        long anchor;
        try {
            anchor = Long.parseLong(r.str("anchorUserId"));
        } catch (NumberFormatException | NullPointerException e) {
            return BackendReply.fail(2, "主播不存在");
        }
        return reply(r, anchor);
    }

    /** 66 [{id?, name}]: a programme with an id is renamed, one without is added; answers the playbill. */
    static BackendReply add(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        List<JsonObject> programs = programs(r);
        for (JsonElement e : r.paramsArray()) {
            JsonObject in = e.getAsJsonObject();
            JsonObject program = in.has("id") ? find(programs, in.get("id").getAsLong()) : null;
            if (program == null) {
                program = new JsonObject();
                program.addProperty("id", r.store.nextProgramId++);
                program.addProperty("exp", 0);
                programs.add(program);
            }
            program.addProperty("name", in.get("name").getAsString());
        }
        return reply(r, r.user.userId);
    }

    /** 67 [id...]: the programmes are removed. */
    static BackendReply remove(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : r.paramsArray()) if (!e.isJsonNull()) ids.add(e.getAsLong());
        for (Iterator<JsonObject> it = programs(r).iterator(); it.hasNext(); ) {
            if (ids.contains(it.next().get("id").getAsLong())) it.remove();
        }
        return reply(r, r.user.userId);
    }

    /** 68 [{id, sort}]: the programmes take the order of their sort values. */
    static BackendReply sort(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        List<JsonObject> programs = programs(r);
        List<JsonObject> sorted = new ArrayList<>(programs);
        for (JsonElement e : r.paramsArray()) {
            JsonObject in = e.getAsJsonObject();
            JsonObject program = find(programs, in.get("id").getAsLong());
            int to = in.get("sort").getAsInt();
            if (program != null && to >= 0 && to < sorted.size()) sorted.set(to, program);
        }
        if (new HashSet<>(sorted).size() == programs.size()) {
            programs.clear();
            programs.addAll(sorted);
        }
        return reply(r, r.user.userId);
    }

    /** A gift of the given diamonds for a programme of the anchor's playbill (LiveWishRoutes.sendGift). */
    static void gift(BackendRequest r, long anchorId, long programId, int diamonds) {
        JsonObject program = find(r.store.playbills.getOrDefault(anchorId, new ArrayList<>()), programId);
        if (program != null) program.addProperty("exp", program.get("exp").getAsInt() + diamonds);
    }

    private static List<JsonObject> programs(BackendRequest r) {
        return r.store.playbills.computeIfAbsent(r.user.userId, k -> new ArrayList<>());
    }

    private static JsonObject find(List<JsonObject> programs, long id) {
        for (JsonObject p : programs) if (p.get("id").getAsLong() == id) return p;
        return null;
    }

    private static BackendReply reply(BackendRequest r, long anchor) {
        JsonObject conf = r.store.privacyConfs.get(anchor);
        boolean hide = conf != null && conf.has("hideProgram") && conf.get("hideProgram").getAsBoolean();
        JsonArray list = new JsonArray();
        if (!hide || anchor == r.user.userId) {
            for (JsonObject p : r.store.playbills.getOrDefault(anchor, new ArrayList<>())) list.add(p.deepCopy());
        }
        JsonObject d = new JsonObject();
        d.addProperty("hide", hide);
        d.add("list", list);
        return BackendReply.ok(d);
    }
}
