// Stands in for the app's backend server, which cannot be had: the requests of the voice party room
// screen (ui/voiceroom/TalkLiveRoomActivity and its BaseRoomLiveFragment) that VoiceRoutes and
// VoiceRoomRoutes do not answer: the mini-game list the screen loads on opening (common 560 under
// gameReq, the code of GameWebViewModel) and the request to make a party's engine room again when the
// engine has none (voice 171 under voiceReqDto, a code the app's VoicePartyRepository.requestRoomJoin
// and this server agree on). This server keeps no mini games, so the list is empty.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class TalkRoomRoutes {

    private TalkRoomRoutes() {
    }

    static void install(BackendServer s) {
        s.route("common", 560, "gameReq", TalkRoomRoutes::games);
        s.route("voice", 171, "voiceReqDto", TalkRoomRoutes::roomJoin);
    }

    /** 560 {}: the mini games on offer, {gameList: []}. */
    static BackendReply games(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonObject data = new JsonObject();
        data.add("gameList", new JsonArray());
        return BackendReply.ok(data);
    }

    /** 171 {partyId, roomId, partyOwner}: accepted while the party is live, for users in it. */
    static BackendReply roomJoin(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        VoiceRoutes.Party p = VoiceRoomRoutes.party(r, "partyId");
        if (p == null || p.status != 0) return BackendReply.fail(1, "派对已结束");
        if (p.owner != r.user.userId && !p.members.contains(r.user.userId)) return BackendReply.fail(3, "请先进入派对");
        return BackendReply.ok();
    }
}
