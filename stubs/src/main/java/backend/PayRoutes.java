// Stands in for the app's backend server, which cannot be had: diamond recharge of the common
// service - the recharge sheet's data (request 320 "rechargeReq"), order creation (26
// "userRechargeRecord") and the paid-order query (321 "userRechargeRecord"). Written from the app's
// callers (recharge/RechargePresenter, dialogs/RechargeBottomDialog). The price configuration is
// plain server data (a few diamond packages and one first-charge bag, as a fresh server would be set
// up with); orders and diamond balances are what the server holds for each user. An order stays
// unpaid: only the pay channel's confirmation (channelPaid, called by the WeChat Pay / Alipay
// stand-ins of the tests when a test has set them to paid) settles it and credits the diamonds.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PayRoutes {

    /** rechargeType of the app: 1 Alipay, 2 WeChat Pay. */
    static final int TYPE_ALIPAY = 1;
    static final int TYPE_WECHAT = 2;

    /**
     * The stand-in's merchant identity at WeChat Pay (app id and merchant id the prepay orders carry;
     * WeChat's SDK refuses a pay request with any of them empty).
     */
    static final String WECHAT_APP_ID = "wx0stand0in0pay00";
    static final String WECHAT_MCH_ID = "1900000001";

    /** Server price configuration: rechargeConfigId -> package (price in yuan as text, diamonds). */
    private static final Package[] PACKAGES = {
            new Package(1, "6", 60, false, null),
            new Package(2, "30", 300, true, null),
            new Package(3, "98", 980, false, null),
            new Package(4, "198", 1980, false, null),
    };
    /** First-charge gift bags, each to be bought once per user. */
    private static final Package[] GIFT_BAGS = {
            new Package(101, "6", 60, false, "首充礼包"),
    };

    /** Each server's recharge book (orders, balances). */
    private static final Map<BackendServer, Book> BOOKS = new IdentityHashMap<>();

    private PayRoutes() {
    }

    static void install(BackendServer s) {
        Book book = new Book();
        synchronized (BOOKS) {
            BOOKS.put(s, book);
        }
        s.route("common", 320, "rechargeReq", r -> rechargeInfo(book, r));
        s.route("common", 26, "userRechargeRecord", r -> createOrder(book, r));
        s.route("common", 321, "userRechargeRecord", r -> payResult(book, r));
    }

    /**
     * The pay channel (WeChat Pay or Alipay) confirms that the order was paid: only the tests' pay
     * stand-ins call this, and only when the test itself set them to paid. tradeRef is the order
     * number or the WeChat prepay id. Credits the package's diamonds once; false when no unpaid
     * order has that reference.
     */
    public static boolean channelPaid(BackendServer s, String tradeRef) {
        Book book;
        synchronized (BOOKS) {
            book = BOOKS.get(s);
        }
        if (book == null || tradeRef == null) return false;
        synchronized (book) {
            for (Order o : book.orders.values()) {
                if (tradeRef.equals(o.orderNo) || tradeRef.equals(o.prepayId)) {
                    if (o.paid) return false;
                    o.paid = true;
                    book.diamonds.merge(o.userId, o.diamond, Integer::sum);
                    BackendServer.log("order " + o.orderNo + " paid, +" + o.diamond + " diamonds for " + o.userId);
                    return true;
                }
            }
        }
        return MinePagesRoutes.channelPaid(s, tradeRef); // noble orders of the mine pages
    }

    /** The diamond balance of userId. */
    public static int balance(BackendServer s, long userId) {
        Book book;
        synchronized (BOOKS) {
            book = BOOKS.get(s);
        }
        if (book == null) return 0;
        synchronized (book) {
            return book.diamonds.getOrDefault(userId, 0);
        }
    }

    /** Adds n diamonds (negative: takes them) to userId's balance; false, changing nothing, when it would go below 0. */
    public static boolean credit(BackendServer s, long userId, int n) {
        Book book;
        synchronized (BOOKS) {
            book = BOOKS.get(s);
        }
        if (book == null) return false;
        synchronized (book) {
            int now = book.diamonds.getOrDefault(userId, 0);
            if (now + n < 0) return false;
            book.diamonds.put(userId, now + n);
            return true;
        }
    }

    /** The order (orderNo, userId, rechargeConfigId, amount, rechargeType, state), or null. */
    public static JsonObject order(BackendServer s, String orderNo) {
        Book book;
        synchronized (BOOKS) {
            book = BOOKS.get(s);
        }
        if (book == null) return null;
        synchronized (book) {
            Order o = book.orders.get(orderNo);
            return o == null ? null : o.toJson();
        }
    }

    /** Orders of userId, oldest first (same shape as order()). */
    public static JsonArray orders(BackendServer s, long userId) {
        JsonArray out = new JsonArray();
        Book book;
        synchronized (BOOKS) {
            book = BOOKS.get(s);
        }
        if (book == null) return out;
        synchronized (book) {
            for (Order o : book.orders.values()) {
                if (o.userId == userId) out.add(o.toJson());
            }
        }
        return out;
    }

    /**
     * 320 rechargeReq {userId, scene, requiredDiamond}: balance, packages, pay channels, the
     * first-charge bags (with the user's purchases), no vouchers or banners (none are issued).
     */
    static BackendReply rechargeInfo(Book book, BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        long userId = r.user.userId;
        JsonObject data = new JsonObject();
        synchronized (book) {
            int diamond = book.diamonds.getOrDefault(userId, 0);
            int required = r.integer("requiredDiamond", 0);
            data.addProperty("firstRecharged", book.hasPaidOrder(userId));
            data.addProperty("diamond", diamond);
            data.addProperty("rewardDiamond", 0);
            data.addProperty("requiredDiamond", String.valueOf(Math.max(0, required - diamond)));
            JsonArray configs = new JsonArray();
            for (Package p : PACKAGES) {
                JsonObject c = new JsonObject();
                c.addProperty("rechargeConfigId", p.id);
                c.addProperty("rechargePrice", p.price);
                c.addProperty("diamond", p.diamond);
                c.addProperty("isDefault", p.isDefault ? 1 : 0);
                configs.add(c);
            }
            data.add("rechargeConfigList", configs);
            JsonArray types = new JsonArray();
            types.add(type(TYPE_WECHAT, "微信支付", 1));
            types.add(type(TYPE_ALIPAY, "支付宝", 0));
            data.add("rechargeTypeList", types);
            JsonArray bags = new JsonArray();
            for (Package p : GIFT_BAGS) {
                JsonObject b = new JsonObject();
                b.addProperty("rechargeConfigId", p.id);
                b.addProperty("rechargePrice", p.price);
                b.addProperty("name", p.name);
                b.addProperty("alreadyRecharged", book.hasPaidOrder(userId, p.id));
                bags.add(b);
            }
            data.add("giftBagList", bags);
            data.add("userKnapsackList", new JsonArray());
            data.add("appBannerList", new JsonArray());
        }
        return BackendReply.ok(data);
    }

    /**
     * 26 userRechargeRecord {userId, rechargeConfigId, rechargeType, useKnapsackId, scene}: stores
     * an unpaid order and answers the channel's order in data: {resultCode, resultInfo, userReport,
     * orderInfo}; orderInfo is the Alipay order string (type 1) or the WeChat prepay order (type 2).
     */
    static BackendReply createOrder(Book book, BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        int configId = r.integer("rechargeConfigId", 0);
        int type = r.integer("rechargeType", 0);
        Package p = find(configId);
        if (p == null) return BackendReply.fail(2, "商品不存在");
        if (type != TYPE_ALIPAY && type != TYPE_WECHAT) return BackendReply.fail(3, "不支持的支付方式");
        if (r.integer("useKnapsackId", 0) != 0) return BackendReply.fail(4, "优惠券不可用");
        JsonObject data = new JsonObject();
        synchronized (book) {
            if (p.name != null && book.hasPaidOrder(r.user.userId, p.id)) {
                return BackendReply.fail(5, "已购买");
            }
            Order o = new Order();
            o.orderNo = "R" + System.currentTimeMillis() + String.format("%04d", ++book.seq);
            o.userId = r.user.userId;
            o.configId = p.id;
            o.amount = p.price;
            o.diamond = p.diamond;
            o.type = type;
            o.scene = r.str("scene");
            book.orders.put(o.orderNo, o);
            data.addProperty("resultCode", 0);
            data.addProperty("resultInfo", "ok");
            data.addProperty("userReport", false);
            if (type == TYPE_ALIPAY) {
                JsonObject biz = new JsonObject();
                biz.addProperty("out_trade_no", o.orderNo);
                biz.addProperty("subject", p.diamond + "钻石");
                biz.addProperty("total_amount", p.price);
                biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
                data.addProperty("orderInfo", "app_id=&biz_content=" + encode(biz.toString())
                        + "&charset=utf-8&method=alipay.trade.app.pay&version=1.0");
            } else {
                o.prepayId = "wx" + o.orderNo;
                JsonObject wx = new JsonObject();
                String nonce = Long.toHexString(System.nanoTime());
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                wx.addProperty("appid", WECHAT_APP_ID);
                wx.addProperty("partnerid", WECHAT_MCH_ID);
                wx.addProperty("prepayId", o.prepayId);
                wx.addProperty("nonceStr", nonce);
                wx.addProperty("timeStamp", timeStamp);
                wx.addProperty("package", "Sign=WXPay");
                // The stand-in holds no merchant key: its sign is a digest of the signed fields.
                wx.addProperty("paySign", digest("appid=" + WECHAT_APP_ID + "&noncestr=" + nonce
                        + "&package=Sign=WXPay&partnerid=" + WECHAT_MCH_ID + "&prepayid=" + o.prepayId
                        + "&timestamp=" + timeStamp));
                wx.addProperty("outTradeNo", o.orderNo);
                data.add("orderInfo", wx);
            }
            BackendServer.log("order " + o.orderNo + " created: user " + o.userId + ", package " + p.id
                    + ", " + p.price + " yuan, type " + type + ", unpaid");
        }
        return BackendReply.ok(data);
    }

    /** 321 userRechargeRecord {userId, orderNo}: ok when the session user's order is paid. */
    static BackendReply payResult(Book book, BackendRequest r) {
        if (r.user == null) return BackendReply.unauthorized();
        synchronized (book) {
            Order o = book.orders.get(r.str("orderNo"));
            if (o == null || o.userId != r.user.userId) return BackendReply.fail(2, "订单不存在");
            if (!o.paid) return BackendReply.fail(6, "订单未支付");
            JsonObject data = o.toJson();
            data.addProperty("diamond", book.diamonds.getOrDefault(o.userId, 0));
            return BackendReply.ok(data);
        }
    }

    private static JsonObject type(int id, String name, int isDefault) {
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("name", name);
        t.addProperty("isDefault", isDefault);
        return t;
    }

    private static Package find(int configId) {
        for (Package p : PACKAGES) if (p.id == configId) return p;
        for (Package p : GIFT_BAGS) if (p.id == configId) return p;
        return null;
    }

    private static String digest(String s) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, StandardCharsets.UTF_8.name());
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Package {
        final int id;
        final String price;
        final int diamond;
        final boolean isDefault;
        /** Gift-bag name; null for a plain package. */
        final String name;

        Package(int id, String price, int diamond, boolean isDefault, String name) {
            this.id = id;
            this.price = price;
            this.diamond = diamond;
            this.isDefault = isDefault;
            this.name = name;
        }
    }

    private static final class Order {
        String orderNo;
        String prepayId;
        long userId;
        int configId;
        String amount;
        int diamond;
        int type;
        String scene;
        boolean paid;

        JsonObject toJson() {
            JsonObject j = new JsonObject();
            j.addProperty("orderNo", orderNo);
            j.addProperty("userId", userId);
            j.addProperty("rechargeConfigId", configId);
            j.addProperty("amount", amount);
            j.addProperty("rechargeType", type);
            j.addProperty("state", paid ? "paid" : "unpaid");
            return j;
        }
    }

    static final class Book {
        final Map<String, Order> orders = new LinkedHashMap<>();
        /** userId -> diamond balance */
        final Map<Long, Integer> diamonds = new java.util.HashMap<>();
        int seq;

        boolean hasPaidOrder(long userId) {
            for (Order o : orders.values()) if (o.userId == userId && o.paid) return true;
            return false;
        }

        boolean hasPaidOrder(long userId, int configId) {
            for (Order o : orders.values()) {
                if (o.userId == userId && o.configId == configId && o.paid) return true;
            }
            return false;
        }
    }
}
