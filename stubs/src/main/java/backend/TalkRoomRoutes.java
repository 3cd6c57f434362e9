// Stands in for the app's backend server, which cannot be had: the requests of the voice party room
// screen (ui/voiceroom/TalkLiveRoomActivity and its BaseRoomLiveFragment) that VoiceRoutes and
// VoiceRoomRoutes do not answer: the mini-game list the screen loads on opening (common 560 under
// gameReq, the code of GameWebViewModel; 562 is the state the game page reports) and the request to make a party's engine room again when the
// engine has none (voice 171 under voiceReqDto, a code the app's VoicePartyRepository.requestRoomJoin
// and this server agree on), a user's card in the room (common 21 under personCard,
// VoicePartyViewModel.getUserCardData), and the room's gifts (voice 106 under gift, the list; voice 107
// under sendIM, sending one to users on the seats, paid from the sender's diamonds as PayRoutes keeps
// them). This server keeps no mini games, so the list is empty.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class TalkRoomRoutes {

    /** The party's gifts (server configuration): id, title, price in diamonds. */
    static final Object[][] PARTY_GIFTS = {{1001, "玫瑰", 1}, {1002, "棒棒糖", 10}, {1007, "跑车", 520}};

    private TalkRoomRoutes() {
    }

    static void install(BackendServer s) {
        s.route("common", 560, "gameReq", TalkRoomRoutes::games);
        s.route("common", 562, "gameReq", TalkRoomRoutes::gameState);
        s.route("voice", 171, "voiceReqDto", TalkRoomRoutes::roomJoin);
        s.route("common", 21, "personCard", TalkRoomRoutes::personCard);
        s.route("voice", 106, "gift", TalkRoomRoutes::gifts);
        s.route("voice", 107, "sendIM", TalkRoomRoutes::sendGift);
    }

    /** 560 {}: the mini games on offer, {gameList: []}. */
    static BackendReply games(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonObject data = new JsonObject();
        data.add("gameList", new JsonArray());
        return BackendReply.ok(data);
    }

    /** 562 {state, code, gameIds, groupNumber, toUserId}: a player's game state (3 page closed, 4 left); taken. */
    static BackendReply gameState(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        return BackendReply.ok();
    }

    /** 171 {partyId, roomId, partyOwner}: accepted while the party is live, for users in it. */
    static BackendReply roomJoin(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        VoiceRoutes.Party p = VoiceRoutes.party(r, "partyId");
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

    /** voice 106 {giftType, userId, showPositions, anchorId}: {giftList: [{id, title, diamond}]}. */
    static BackendReply gifts(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        JsonArray list = new JsonArray();
        for (Object[] g : PARTY_GIFTS) {
            JsonObject o = new JsonObject();
            o.addProperty("id", (Integer) g[0]);
            o.addProperty("title", (String) g[1]);
            o.addProperty("diamond", (Integer) g[2]);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("giftList", list);
        return BackendReply.ok(data);
    }

    /**
     * voice 107 {formUserId, giftId, partyId, voiceRoomId, giftNumber, startGiftNum, toUserIdList}:
     * the gift to each user listed, at its price times the number for each; kept with the party.
     * Too few diamonds: resultCode 9 with {requiredDiamond}. Answers {diamonds} (the balance left).
     */
    static BackendReply sendGift(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        VoiceRoutes.Party p = VoiceRoutes.party(r, "partyId");
        if (p == null || p.status != 0) return BackendReply.fail(1, "派对已结束");
        Object[] gift = null;
        for (Object[] g : PARTY_GIFTS) if (g[0].equals(r.integer("giftId", 0))) gift = g;
        if (gift == null) return BackendReply.fail(2, "礼物不存在");
        // The app sends the list as a JSON array or as its text ("[100001]").
        JsonElement list = r.paramsObject().get("toUserIdList");
        if (list != null && list.isJsonPrimitive()) list = JsonParser.parseString(list.getAsString());
        JsonArray to = list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
        if (to.size() == 0) return BackendReply.fail(3, "请选择送礼对象");
        int number = Math.max(1, r.integer("giftNumber", 1));
        int cost = (Integer) gift[2] * number * to.size();
        if (!PayRoutes.credit(r.server, r.user.userId, -cost)) {
            JsonObject need = new JsonObject();
            need.addProperty("requiredDiamond", cost);
            return BackendReply.fail(9, "钻石不足", need);
        }
        for (int i = 0; i < to.size(); i++) {
            JsonObject record = new JsonObject();
            record.addProperty("fromUserId", r.user.userId);
            record.addProperty("toUserId", to.get(i).getAsLong());
            record.addProperty("giftId", (Integer) gift[0]);
            record.addProperty("giftNumber", number);
            MineHomeRoutes.onTv(r, to.get(i).getAsLong(), gift, number);
            synchronized (p.gifts) {
                p.gifts.add(record);
            }
        }
        VoiceRoutes.reportScores(r, p);
        JsonObject data = new JsonObject();
        data.addProperty("diamonds", PayRoutes.balance(r.server, r.user.userId));
        data.addProperty("isEnableCombo", false);
        return BackendReply.ok(data);
    }
}
