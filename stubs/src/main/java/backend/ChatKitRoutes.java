// Stands in for the app's backend server, which cannot be had: requests of the IM kit's chat panels
// (tim/uikit/simple/vm/SimpleChatRepository, the chat bottom sheet of voice rooms and mini-games):
// the square tabs 270 (also asked by ChatSquareRepository), joining a square 273 and the family
// airdrops 279 / 280 (live). The squares are the server's configuration: the world square and the CP
// square, whose group ids the kit names (ChatSquareMemoryCache); the kit's square page needs at least
// one. A fresh server has dropped no airdrops.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class ChatKitRoutes {
    private ChatKitRoutes() {
    }

    static void install(BackendServer s) {
        s.route("live", 270, "", ChatKitRoutes::squareTabs);
        s.route("live", 273, "", ChatKitRoutes::joinSquare);
        s.route("live", 279, "requestParam", ChatKitRoutes::airdrop);
        s.route("live", 280, "requestParam", ChatKitRoutes::airdrop);
    }

    private static JsonObject square(String tab, String groupId, int familyId) {
        JsonObject o = new JsonObject();
        o.addProperty("tab", tab);
        o.addProperty("groupId", groupId);
        o.addProperty("familyId", familyId);
        return o;
    }

    /** 270 {}: {squareTabs:[{tab, groupId, familyId}], familyRecruitNum}. */
    static BackendReply squareTabs(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonArray tabs = new JsonArray();
        tabs.add(square("世界", "@TGS#_-100", -100));
        tabs.add(square("CP", "@TGS#_-101", -101));
        JsonObject data = new JsonObject();
        data.add("squareTabs", tabs);
        data.addProperty("familyRecruitNum", 0);
        return BackendReply.ok(data);
    }

    /** 273 {familyId}: the square (its negative id) is joined in the IM group itself; known squares only. */
    static BackendReply joinSquare(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        int id = r.integer("familyId", 0);
        if (id != -100 && id != -101) return BackendReply.fail(1, "广场不存在");
        return BackendReply.ok();
    }

    /** 279 {bagId, isGetUsable} / 280 {bagId}: no airdrop was dropped. */
    static BackendReply airdrop(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        return BackendReply.fail(1, "空投不存在");
    }
}
