// Stands in for the app's backend server, which cannot be had: the requests of the mine tab's own
// screens - the profile update (NewEditProfileActivity / UserProfilePresenter: 10 "userBase") and the
// noble page (business/BusinessRepository: 173 "noblePrivilegeReq", type 1 detail, 2 order, 4 settings,
// 5 hide). Written from the app's callers. The eight noble tiers with their prices are plain server
// configuration (as a fresh server would be set up with); cards and orders are what the server holds
// per user. A noble order stays unpaid: only the pay channel's confirmation (channelPaid, reached
// through PayRoutes.channelPaid from the tests' pay stand-ins when a test set them paid) grants the card.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MinePagesRoutes {

    /** Noble tiers: level 1..8 = index + 1, the keys of CardInfo, names and monthly price (yuan). */
    private static final String[] TIER_KEYS = {"knight", "baron", "viscount", "earl", "marquis", "duke", "king", "emperor"};
    private static final String[] TIER_NAMES = {"骑士", "男爵", "子爵", "伯爵", "侯爵", "公爵", "国王", "皇帝"};
    private static final int[] TIER_PRICES = {30, 100, 300, 1000, 3000, 10000, 30000, 100000};
    /** The three terms each tier is sold for: days, title, discount (percent of the monthly price times months). */
    private static final int[] TERM_DAYS = {30, 90, 360};
    private static final String[] TERM_TITLES = {"1个月", "3个月", "12个月"};
    private static final int[] TERM_PERCENT = {100, 90, 80};

    /** Each server's noble book (cards, hide settings, orders). */
    private static final Map<BackendServer, Book> BOOKS = new IdentityHashMap<>();

    private MinePagesRoutes() {
    }

    static Book book(BackendServer s) {
        synchronized (BOOKS) {
            return BOOKS.computeIfAbsent(s, k -> new Book());
        }
    }

    static void install(BackendServer s) {
        book(s);
        s.route("common", 10, "userBase", MinePagesRoutes::updateUserBase);
        s.route("common", 173, "noblePrivilegeReq", MinePagesRoutes::noble);
        s.route("common", 340, "giftWallReq", MinePagesRoutes::giftWall);
        s.route("common", 341, "giftWallReq", MinePagesRoutes::suitGifts);
    }

    /** 10 userBase {userId, nickName, hobby}: changes the session user's nickname (and hobbies). */
    static BackendReply updateUserBase(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        String nickName = r.str("nickName");
        if (nickName != null) {
            nickName = nickName.trim();
            if (nickName.isEmpty()) return BackendReply.fail(7, "请输入昵称");
            r.user.nickName = nickName;
            com.tencent.imsdk.v2.ImStore.setNickName(String.valueOf(r.user.userId), nickName);
        }
        JsonElement hobby = r.paramsObject().get("hobby");
        if (hobby != null && hobby.isJsonArray()) {
            List<String> list = new ArrayList<>();
            for (JsonElement e : hobby.getAsJsonArray()) list.add(e.getAsString());
            synchronized (r.store) {
                r.store.hobbies.put(r.user.userId, list);
            }
        }
        return BackendReply.ok();
    }

    /**
     * The gift wall's catalogue (server configuration): type "star" gifts by tab (subType), type
     * "picture" gifts by suit. id, subType, title.
     */
    static final Object[][] WALL_GIFTS = {
            {1001L, "convention", "玫瑰"}, {1002L, "convention", "棒棒糖"},
            {1003L, "relationship", "同心锁"}, {1004L, "interaction", "比心"},
            {1005L, "activity", "幸运星"}, {1006L, "privilege", "皇冠"},
    };
    private static final Object[][] SUITS = {
            {2001L, "suit_spring", "春日花园"}, {2002L, "suit_star", "星河漫游"},
    };
    static final Object[][] SUIT_GIFTS = {
            {2101L, "suit_spring", "樱花"}, {2102L, "suit_spring", "风筝"},
            {2201L, "suit_star", "流星"}, {2202L, "suit_star", "月亮"},
    };

    /**
     * 340 giftWallReq {userId, type, subType, page, pageSize}: the gifts of one tab (type "star")
     * or suit (type "picture") with how many the user has received in the parties (TalkRoomRoutes.sendGift;
     * a gift received is lit) plus the owner and the lit / total counts.
     */
    static BackendReply giftWall(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        BackendUser owner = owner(r);
        if (owner == null) return BackendReply.fail(2, "用户不存在");
        Object[][] catalogue = "picture".equals(r.str("type")) ? SUIT_GIFTS : WALL_GIFTS;
        String subType = r.str("subType");
        int page = Math.max(1, r.integer("page", 1));
        int size = Math.max(1, r.integer("pageSize", 30));
        JsonArray list = new JsonArray();
        int index = 0;
        for (Object[] g : catalogue) {
            if (subType != null && !subType.isEmpty() && !subType.equals(g[1])) continue;
            if (index++ >= (page - 1) * size && list.size() < size) list.add(template(g, null, received(r, owner, g)));
        }
        JsonObject data = counts(r, owner, catalogue);
        data.add("giftWallList", list);
        return BackendReply.ok(data);
    }

    /** 341 giftWallReq {userId}: the suits (bgUrl = the suit's picture), the owner and the counts. */
    static BackendReply suitGifts(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        BackendUser owner = owner(r);
        if (owner == null) return BackendReply.fail(2, "用户不存在");
        JsonArray list = new JsonArray();
        for (Object[] s : SUITS) list.add(template(s, "/files/suit/" + s[1] + ".png", 0));
        JsonObject data = counts(r, owner, SUIT_GIFTS);
        data.add("giftWallTemplateList", list);
        return BackendReply.ok(data);
    }

    private static BackendUser owner(BackendRequest r) {
        String id = r.str("userId");
        if (id == null || id.isEmpty()) return r.user;
        try {
            return r.server.user(Long.parseLong(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** How many of the gift g the owner received in the parties. */
    private static int received(BackendRequest r, BackendUser owner, Object[] g) {
        int n = 0;
        for (VoiceRoutes.Party p : r.store.parties.values()) {
            synchronized (p.gifts) {
                for (JsonObject sent : p.gifts) {
                    if (sent.get("toUserId").getAsLong() == owner.userId && sent.get("giftId").getAsLong() == (Long) g[0]) {
                        n += sent.get("giftNumber").getAsInt();
                    }
                }
            }
        }
        return n;
    }

    static JsonObject counts(BackendRequest r, BackendUser owner, Object[][] catalogue) {
        JsonObject base = new JsonObject();
        base.addProperty("userId", String.valueOf(owner.userId));
        base.addProperty("nickName", owner.nickName);
        base.addProperty("headImgUrl", owner.headImgUrl);
        JsonObject data = new JsonObject();
        data.add("userBase", base);
        int lit = 0;
        for (Object[] g : catalogue) if (received(r, owner, g) > 0) lit++;
        data.addProperty("giftWallLightNum", lit);
        data.addProperty("giftWallAllNum", catalogue.length);
        return data;
    }

    private static JsonObject template(Object[] g, String bgUrl, int received) {
        JsonObject t = new JsonObject();
        t.addProperty("id", (Long) g[0]);
        t.addProperty("typeSub", (String) g[1]);
        t.addProperty("title", (String) g[2]);
        t.addProperty("bgUrl", bgUrl);
        t.addProperty("defaultState", 1);
        t.addProperty("state", received > 0 ? 1 : 0);
        t.addProperty("num", received);
        t.addProperty("lightNum", received);
        t.addProperty("lightState", received > 0);
        return t;
    }

    /** 173 noblePrivilegeReq {type, ...}: one request code for the noble page's calls. */
    static BackendReply noble(BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        Book store = book(r.server);
        switch (r.integer("type", 0)) {
            case 1:
                return nobleDetail(store, r);
            case 2:
                return nobleOrder(store, r);
            case 4:
                return nobleSettings(store, r);
            case 5:
                synchronized (store) {
                    store.nobleHidden.put(r.user.userId, r.bool("hidden", false));
                }
                return BackendReply.ok();
            default:
                return BackendReply.fail(2, "不支持的操作");
        }
    }

    /** type 1: {cardInfo: {knight..emperor}, leftTrialInfo, userPrivilegeCard, crystalLevel, trialCard}. */
    static BackendReply nobleDetail(Book store, BackendRequest r) {
        JsonObject cardInfo = new JsonObject();
        for (int i = 0; i < TIER_KEYS.length; i++) cardInfo.add(TIER_KEYS[i], tier(i + 1));
        JsonObject data = new JsonObject();
        data.add("cardInfo", cardInfo);
        data.addProperty("leftTrialInfo", "");
        synchronized (store) {
            JsonObject card = store.nobleCards.get(r.user.userId);
            if (card != null && card.get("expireTime").getAsLong() < System.currentTimeMillis()) card = null;
            data.add("userPrivilegeCard", card == null ? null : card.deepCopy());
        }
        data.addProperty("crystalLevel", 0);
        data.add("trialCard", null);
        return BackendReply.ok(data);
    }

    /** type 4: {leftTrialInfo, muteUserCount, hideMyself, muteMsg}. */
    static BackendReply nobleSettings(Book store, BackendRequest r) {
        JsonObject data = new JsonObject();
        data.addProperty("leftTrialInfo", "");
        data.addProperty("muteUserCount", 0);
        synchronized (store) {
            data.addProperty("hideMyself", store.nobleHidden.getOrDefault(r.user.userId, false));
        }
        data.addProperty("muteMsg", 0);
        return BackendReply.ok(data);
    }

    /**
     * type 2 {rechargeType, srcUid, priceConfigId, cardId, targetUid}: stores an unpaid order and
     * answers {orderInfo, userReport}; orderInfo is the Alipay order string (1) or the WeChat prepay
     * order (2), made as PayRoutes makes them.
     */
    static BackendReply nobleOrder(Book store, BackendRequest r) {
        int type = r.integer("rechargeType", 0);
        if (type != PayRoutes.TYPE_ALIPAY && type != PayRoutes.TYPE_WECHAT) return BackendReply.fail(3, "不支持的支付方式");
        int configId = r.integer("priceConfigId", 0);
        int level = configId / 10;
        int term = configId % 10 - 1;
        if (level < 1 || level > TIER_KEYS.length || term < 0 || term >= TERM_DAYS.length
                || !("card" + level).equals(r.str("cardId"))) {
            return BackendReply.fail(2, "商品不存在");
        }
        JsonObject order = new JsonObject();
        String orderNo = "N" + System.currentTimeMillis() + String.format("%04d", store.nobleOrders.size() + 1);
        order.addProperty("orderNo", orderNo);
        order.addProperty("userId", r.user.userId);
        order.addProperty("cardLevel", level);
        order.addProperty("days", TERM_DAYS[term]);
        order.addProperty("amount", price(level, term));
        order.addProperty("rechargeType", type);
        order.addProperty("state", "unpaid");
        JsonObject data = new JsonObject();
        data.addProperty("userReport", false);
        if (type == PayRoutes.TYPE_ALIPAY) {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", orderNo);
            biz.addProperty("subject", TIER_NAMES[level - 1] + TERM_TITLES[term]);
            biz.addProperty("total_amount", String.valueOf(price(level, term)));
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            data.addProperty("orderInfo", "app_id=&biz_content=" + encode(biz.toString())
                    + "&charset=utf-8&method=alipay.trade.app.pay&version=1.0");
        } else {
            String prepayId = "wx" + orderNo;
            order.addProperty("prepayId", prepayId);
            String nonce = Long.toHexString(System.nanoTime());
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", PayRoutes.WECHAT_APP_ID);
            wx.addProperty("partnerid", PayRoutes.WECHAT_MCH_ID);
            wx.addProperty("prepayId", prepayId);
            wx.addProperty("nonceStr", nonce);
            wx.addProperty("timeStamp", timeStamp);
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("paySign", Integer.toHexString((prepayId + nonce + timeStamp).hashCode()));
            wx.addProperty("outTradeNo", orderNo);
            data.add("orderInfo", wx);
        }
        synchronized (store) {
            store.nobleOrders.put(orderNo, order);
        }
        BackendServer.log("noble order " + orderNo + " created: user " + r.user.userId + ", level " + level
                + ", " + price(level, term) + " yuan, type " + type + ", unpaid");
        return BackendReply.ok(data);
    }

    /**
     * The pay channel confirms a noble order (order number or WeChat prepay id): the user gets the
     * card (or its term is extended). False when no unpaid noble order has that reference.
     */
    static boolean channelPaid(BackendServer s, String tradeRef) {
        Book store = book(s);
        synchronized (store) {
            for (JsonObject o : store.nobleOrders.values()) {
                boolean match = tradeRef.equals(o.get("orderNo").getAsString())
                        || (o.has("prepayId") && tradeRef.equals(o.get("prepayId").getAsString()));
                if (!match) continue;
                if (!"unpaid".equals(o.get("state").getAsString())) return false;
                o.addProperty("state", "paid");
                long userId = o.get("userId").getAsLong();
                int level = o.get("cardLevel").getAsInt();
                long now = System.currentTimeMillis();
                JsonObject card = store.nobleCards.get(userId);
                long from = card != null && card.get("cardLevel").getAsInt() == level
                        ? Math.max(now, card.get("expireTime").getAsLong()) : now;
                card = new JsonObject();
                card.addProperty("cardId", "card" + level);
                card.addProperty("cardLevel", level);
                card.addProperty("cardType", "noble");
                card.addProperty("cardName", TIER_NAMES[level - 1]);
                card.addProperty("createTime", now);
                card.addProperty("expireTime", from + o.get("days").getAsLong() * 24L * 3600 * 1000);
                card.addProperty("fullVersion", true);
                card.addProperty("id", level);
                card.addProperty("modifyTime", now);
                card.addProperty("seq", o.get("orderNo").getAsString());
                card.addProperty("srcUid", userId);
                card.addProperty("trialCount", 0);
                card.addProperty("userId", userId);
                store.nobleCards.put(userId, card);
                BackendServer.log("noble order " + o.get("orderNo").getAsString() + " paid: user " + userId + " is " + TIER_NAMES[level - 1]);
                return true;
            }
        }
        return false;
    }

    /** Noble orders of userId, oldest first. */
    public static JsonArray nobleOrders(BackendServer s, long userId) {
        JsonArray out = new JsonArray();
        Book store = book(s);
        synchronized (store) {
            for (JsonObject o : store.nobleOrders.values()) {
                if (o.get("userId").getAsLong() == userId) out.add(o.deepCopy());
            }
        }
        return out;
    }

    private static JsonObject tier(int level) {
        JsonObject t = new JsonObject();
        t.addProperty("cardId", "card" + level);
        t.addProperty("tips", "开通" + TIER_NAMES[level - 1] + "贵族，尊享" + TIER_NAMES[level - 1] + "特权");
        t.addProperty("cardLevel", level);
        t.addProperty("cardName", TIER_NAMES[level - 1]);
        t.addProperty("cardType", "noble");
        t.addProperty("createTime", 0);
        t.addProperty("id", level);
        t.addProperty("modifyTime", 0);
        t.addProperty("price", TIER_PRICES[level - 1]);
        JsonArray configs = new JsonArray();
        for (int k = 0; k < TERM_DAYS.length; k++) {
            JsonObject c = new JsonObject();
            c.addProperty("amount", TERM_DAYS[k]);
            c.addProperty("bizType", "noble");
            c.addProperty("configId", level * 10 + k + 1);
            c.addProperty("discount", TERM_PERCENT[k] == 100 ? "" : (TERM_PERCENT[k] / 10) + "折");
            c.addProperty("id", level * 10 + k + 1);
            c.addProperty("modifyTime", 0);
            c.addProperty("option", k + 1);
            c.addProperty("price", price(level, k));
            c.addProperty("recommand", k == 1 ? 1 : 0);
            c.addProperty("srcPrice", TIER_PRICES[level - 1] * (TERM_DAYS[k] / 30));
            c.addProperty("subType", TERM_TITLES[k]);
            c.addProperty("title", TERM_TITLES[k]);
            configs.add(c);
        }
        t.add("priceConfigs", configs);
        t.addProperty("trialCount", 0);
        return t;
    }

    private static int price(int level, int term) {
        return TIER_PRICES[level - 1] * (TERM_DAYS[term] / 30) * TERM_PERCENT[term] / 100;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, StandardCharsets.UTF_8.name());
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static final class Book {
        /** userId -> the noble card the user owns (UserNobleCard shape); none until a paid order. */
        final Map<Long, JsonObject> nobleCards = new java.util.HashMap<>();
        /** userId -> whether the user hides as a noble (type 5). */
        final Map<Long, Boolean> nobleHidden = new java.util.HashMap<>();
        /** order number -> {orderNo, prepayId, userId, cardLevel, days, amount, rechargeType, state}. */
        final Map<String, JsonObject> nobleOrders = new LinkedHashMap<>();
    }
}
