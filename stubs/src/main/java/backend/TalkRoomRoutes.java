// Stands in for the app's backend server, which cannot be had: the requests of the voice party room
// screen (ui/voiceroom/TalkLiveRoomActivity and its BaseRoomLiveFragment) that VoiceRoutes and
// VoiceRoomRoutes do not answer: the mini-game list the screen loads on opening (common 560 under
// gameReq, the code of GameWebViewModel) and the request to make a party's engine room again when the
// engine has none (voice 171 under voiceReqDto, a code the app's VoicePartyRepository.requestRoomJoin
// and this server agree on), and a user's card in the room (common 21 under personCard,
// VoicePartyViewModel.getUserCardData). This server keeps no mini games, so the list is empty.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class TalkRoomRoutes {

    private TalkRoomRoutes() {
    }

    static void install(BackendServer s) {
        s.route("common", 560, "gameReq", TalkRoomRoutes::games);
        s.route("voice", 171, "voiceReqDto", TalkRoomRoutes::roomJoin);
        s.route("common", 21, "personCard", TalkRoomRoutes::personCard);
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

    /**
     * 21 {userId, liveFlag, partyId, toUserId}: the card of toUserId, {userId, nickName, headImgUrl,
     * liveRoom: {hideMyself}}. A user hiding as a noble (the noble settings) is shown only to
     * themself; others are refused with a message naming the hidden user a 神秘人.
     */
    static BackendReply personCard(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        BackendUser u;
        try {
            u = r.store.users.get(Long.parseLong(r.str("toUserId").trim()));
        } catch (RuntimeException e) {
            u = null;
        }
        if (u == null) return BackendReply.fail(1, "用户不存在");
        boolean hidden;
        MinePagesRoutes.Book book = MinePagesRoutes.book(r.server);
        synchronized (book) {
            hidden = book.nobleHidden.getOrDefault(u.userId, false);
        }
        if (hidden && u.userId != r.user.userId) return BackendReply.fail(4, "TA是神秘人，无法查看资料");
        JsonObject liveRoom = new JsonObject();
        liveRoom.addProperty("hideMyself", hidden);
        JsonObject data = new JsonObject();
        data.addProperty("userId", u.userId);
        data.addProperty("nickName", u.nickName);
        data.addProperty("headImgUrl", u.headImgUrl);
        data.add("liveRoom", liveRoom);
        return BackendReply.ok(data);
    }
}
