// Stands in for the app's backend server, which cannot be had: a small in-memory replacement on
// the JDK's HTTP server. It takes the app's API requests (POST {prefix}/interface/v2/sdkData?
// requestId=N, JSON body, AES-encrypted or plain), routes them by service prefix + requestId + the
// top-level body key to one handler each, and answers from what it holds; it also takes uploads
// (multipart POST /interface/v2/upload) and serves the stored files (GET /files/...).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine;
import com.tencent.imsdk.v2.ImStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class BackendServer {

    /** The app's api_encrypt_key setting. */
    public static final String DEFAULT_KEY = "pelsatec-local-k";
    /** Port of the app's api_base_url setting (http://127.0.0.1:18080/). */
    public static final int DEFAULT_PORT = 18080;

    static final String API_PATH = "/interface/v2/sdkData";
    static final String UPLOAD_PATH = "/interface/v2/upload";
    static final String FILES_PATH = "/files/";

    private static final Map<Integer, BackendServer> RUNNING = new HashMap<>();
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final int port;
    private final String key;
    private final BackendStore store = new BackendStore();
    private final Map<String, BackendHandler> routes = new LinkedHashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    private BackendServer(int port, String key) {
        this.port = port;
        this.key = key;
        AccountRoutes.install(this);
        SplashRoutes.install(this);
        ReportRoutes.install(this);
        PointRoutes.install(this);
        DailyRoutes.install(this);
        MineRoutes.install(this);
        HomeRoutes.install(this);
        HomePageRoutes.install(this);
        ChatRoutes.install(this);
        MessagesRoutes.install(this);
        PayRoutes.install(this);
        LiveRoutes.install(this);
        CallRoutes.install(this);
        MinePagesRoutes.install(this);
        FamilyRoutes.install(this);
        FamilyMoreRoutes.install(this);
        FamilyRelationsRoutes.install(this);
        MomentRoutes.install(this);
        VoiceRoutes.install(this);
        MinePages2Routes.install(this);
        GroupChatRoutes.install(this);
        MineHomeRoutes.install(this);
        VoiceRoomRoutes.install(this);
        MinePages3Routes.install(this);
        ChatKitRoutes.install(this);
        ConversationRoutes.install(this);
        TalkRoomRoutes.install(this);
        DetailRoutes.install(this);
    }

    /** A server this class runs, or null: the other stand-ins (the carrier's, WeChat's) reach it so. */
    public static synchronized BackendServer running() {
        return RUNNING.isEmpty() ? null : RUNNING.values().iterator().next();
    }

    /**
     * Starts the server on 127.0.0.1:port with the default key; a server already on port is returned.
     * The room engine stand-in starts fresh with it (its rooms are this server's parties).
     */
    public static BackendServer start(int port) {
        if (!RUNNING.containsKey(port)) TUIRoomEngine.reset();
        return start(port, DEFAULT_KEY);
    }

    /**
     * Starts the server on 127.0.0.1:port; key = AES key text (16, 24 or 32 UTF-8 bytes). A server
     * this class already runs on port is returned as it is (its key unchanged).
     */
    public static synchronized BackendServer start(int port, String key) {
        BackendServer running = RUNNING.get(port);
        if (running != null) return running;
        int len = key.getBytes(StandardCharsets.UTF_8).length;
        if (len != 16 && len != 24 && len != 32) {
            throw new IllegalArgumentException("AES key must be 16, 24 or 32 bytes, got " + len);
        }
        BackendServer server = new BackendServer(port, key);
        try {
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        server.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-" + port);
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.executor);
        server.http.createContext("/", server::exchange);
        server.http.start();
        RUNNING.put(port, server);
        // the IM service's callback after a follow: the server keeps it among the follows it lists (common 17)
        ImStore.setFollowCallback((userId, targetId, follow) -> {
            synchronized (server.store) {
                String mark = userId + ">" + targetId + ":1";
                if (follow) server.store.userLikes.putIfAbsent(mark, System.currentTimeMillis());
                else server.store.userLikes.remove(mark);
            }
        });
        log("started on " + server.baseUrl());
        return server;
    }

    public void stop() {
        synchronized (BackendServer.class) {
            if (RUNNING.get(port) == this) RUNNING.remove(port);
        }
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        log("stopped on port " + port);
    }

    /** Runs the server on 18080 (the app's setting) until the process ends. */
    public static void main(String[] args) {
        BackendServer server = start(DEFAULT_PORT);
        System.out.println("backend running at " + server.baseUrl() + " (key " + server.key + "), Ctrl-C stops");
    }

    // ---------------------------------------------------------------- routing table

    /**
     * Registers (or replaces) the handler for service ("common", "ac", "chat", "im", "live",
     * "voice") + requestId + top-level body key ("" = the whole body: empty, or parameters sent unwrapped).
     */
    public synchronized BackendServer route(String service, int code, String bodyKey, BackendHandler handler) {
        routes.put(routeKey(service, code, bodyKey), handler);
        return this;
    }

    /**
     * Registers (or replaces) the handler for a literal API path the app posts to as it is (e.g.
     * "/roomToken"); the whole body is the parameters.
     */
    public synchronized BackendServer routePath(String path, BackendHandler handler) {
        routes.put("path:" + path, handler);
        return this;
    }

    private synchronized boolean hasPathRoute(String path) {
        return routes.containsKey("path:" + path);
    }

    private static String routeKey(String service, int code, String bodyKey) {
        return service + "/" + code + "/" + (bodyKey == null ? "" : bodyKey);
    }

    // ---------------------------------------------------------------- state for tests and runs

    public int port() {
        return port;
    }

    public String encryptKey() {
        return key;
    }

    /** http://127.0.0.1:port/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** Host of stored files (the login reply's cosFileHost/getSourceHost). */
    public String fileHost() {
        return baseUrl() + FILES_PATH.substring(1);
    }

    /** Last SMS code generated for phone (also after it was used), or null. */
    public String lastCodeFor(String phone) {
        synchronized (store) {
            return store.lastCodes.get(phone);
        }
    }

    /** A one-key (carrier) access token for phone, as the carrier SDK would hand to the app; usable once. */
    public String issueCarrierToken(String phone) {
        synchronized (store) {
            String token = "carrier-" + store.randomText(24);
            store.carrierTokens.put(token, phone);
            log("one-key token for " + phone + ": " + token);
            return token;
        }
    }

    /** A WeChat auth code for that WeChat identity, as WeChat would hand to the app; usable once. */
    public String issueWechatCode(String openId, String nickName, String headUrl) {
        synchronized (store) {
            String code = "wx-" + store.randomText(24);
            store.wechatCodes.put(code, new BackendStore.WechatIdentity(openId, nickName, headUrl));
            log("WeChat code for " + openId + ": " + code);
            return code;
        }
    }

    /** Offers an update to every app version below versionCode (isLimit 0 when forced). */
    public void setLatestVersion(int versionCode, String versionName, String updateContent, boolean forced,
                                 String downloadUrl) {
        JsonObject v = new JsonObject();
        v.addProperty("versionCode", versionCode);
        v.addProperty("versionName", versionName);
        v.addProperty("updateContent", updateContent);
        v.addProperty("isLimit", forced ? 0 : 1);
        v.addProperty("downloadUrl", downloadUrl);
        synchronized (store) {
            store.latestVersion = v;
            store.latestVersionCode = versionCode;
        }
    }

    /** No newer version (the default). */
    public void clearLatestVersion() {
        synchronized (store) {
            store.latestVersion = null;
        }
    }

    /** Splash screen to hand out (appSplashScreen fields), null = none (the default). */
    public void setSplashScreen(JsonObject appSplashScreen) {
        synchronized (store) {
            store.splashScreen = appSplashScreen == null ? null : appSplashScreen.deepCopy();
        }
    }

    /** Replaces the report reasons (reportType -> name) of general or family reports. */
    public void setReportReasons(boolean family, Map<Integer, String> reasons) {
        synchronized (store) {
            Map<Integer, String> target = family ? store.familyReportReasons : store.reportReasons;
            target.clear();
            target.putAll(reasons);
        }
    }

    /** Whether WeChat accounts without a phone are sent to phone binding (default true). */
    public void setWechatPhoneBindingRequired(boolean required) {
        synchronized (store) {
            store.wechatPhoneBindingRequired = required;
        }
    }

    /** Switches handed out at login: live feature (default off), moments entrance (default on). */
    public void setLiveOpen(boolean open) {
        synchronized (store) {
            store.liveOpen = open;
        }
    }

    public void setMomentShow(boolean show) {
        synchronized (store) {
            store.momentShow = show;
        }
    }

    /**
     * Bans the account (punishType "1".."7" as the app reads it, "4" permanent); logins answer
     * the ban record until bannedEndMillis. Its session ends.
     */
    public void banUser(long userId, String punishType, String reasonDesc, long bannedEndMillis) {
        synchronized (store) {
            BackendUser u = requireUser(userId);
            JsonObject ban = new JsonObject();
            ban.addProperty("userId", String.valueOf(userId));
            ban.addProperty("punishType", punishType);
            ban.addProperty("reasonDesc", reasonDesc);
            ban.addProperty("bannedEndDate", "4".equals(punishType) ? "" : String.valueOf(bannedEndMillis));
            ban.addProperty("customerUrl", "");
            ban.addProperty("customerFeedbackUrl", "");
            ban.addProperty("showCustomer", false);
            u.ban = ban;
            u.banEndMillis = bannedEndMillis;
            endSession(u);
        }
    }

    public void liftBan(long userId) {
        synchronized (store) {
            requireUser(userId).ban = null;
        }
    }

    /** Closes the account: logins answer its closedDate. Its session ends. */
    public void closeAccount(long userId) {
        synchronized (store) {
            BackendUser u = requireUser(userId);
            u.closedDate = BackendStore.now();
            endSession(u);
        }
    }

    public BackendUser user(long userId) {
        synchronized (store) {
            return store.users.get(userId);
        }
    }

    public BackendUser userByPhone(String phone) {
        synchronized (store) {
            return store.userByPhone(phone);
        }
    }

    public BackendUser userForToken(String token) {
        synchronized (store) {
            return store.userForToken(token);
        }
    }

    public List<BackendUser> users() {
        synchronized (store) {
            return new ArrayList<>(store.users.values());
        }
    }

    /** Bytes stored for an upload URL this server answered, or null. */
    public byte[] uploadedBytes(String url) {
        if (url == null) return null;
        int i = url.indexOf(FILES_PATH);
        if (i < 0) return null;
        synchronized (store) {
            BackendStore.StoredFile f = store.files.get(url.substring(i + FILES_PATH.length()));
            return f == null ? null : f.bytes.clone();
        }
    }

    public List<String> uploadedUrls() {
        synchronized (store) {
            List<String> urls = new ArrayList<>();
            for (String k : store.files.keySet()) urls.add(fileHost() + k);
            return urls;
        }
    }

    /** Adds a system announcement shown on the pages listed in popupPositions ("1" home, "3" messages). */
    public void addAnnouncement(int id, String title, String popupPositions) {
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("title", title);
        a.addProperty("popupPositions", popupPositions);
        a.addProperty("popupFreq", 1);
        synchronized (store) {
            store.announcements.add(a);
        }
    }

    /** The announcement shows reported (userId, noticeId, popupPosition), in order. */
    public List<JsonObject> announcementsShown() {
        return copy(store.announcementsShown);
    }

    public List<JsonObject> reports() {
        return copy(store.reports);
    }

    public List<JsonObject> suggestions() {
        return copy(store.suggestions);
    }

    /** The messages sent in the party of the room roomId ("VOICE_<partyId>"), oldest first. */
    public List<JsonObject> partyMessages(String roomId) {
        synchronized (store) {
            VoiceRoutes.Party p = VoiceRoutes.party(store, roomId);
            return p == null ? new ArrayList<>() : copy(p.messages);
        }
    }

    /** The seconds userId spent in the party of the room roomId, as its room reported them (VoiceRoutes 54). */
    public int partyOnlineSeconds(String roomId, long userId) {
        synchronized (store) {
            VoiceRoutes.Party p = VoiceRoutes.party(store, roomId);
            return p == null ? 0 : p.onlineSeconds.getOrDefault(userId, 0);
        }
    }

    /** The metadata value key of the party of the room roomId (VoiceRoutes 55); null when unset. */
    public String partyMetadata(String roomId, String key) {
        synchronized (store) {
            VoiceRoutes.Party p = VoiceRoutes.party(store, roomId);
            return p == null ? null : p.metadata.get(key);
        }
    }

    /** The gifts sent in the party of the room roomId, one per receiver (TalkRoomRoutes.sendGift). */
    public List<JsonObject> partyGifts(String roomId) {
        synchronized (store) {
            VoiceRoutes.Party p = VoiceRoutes.party(store, roomId);
            if (p == null) return new ArrayList<>();
            synchronized (p.gifts) {
                return copy(p.gifts);
            }
        }
    }

    /** Point/event reports received (requests 20 and 21), one object per event. */
    public List<JsonObject> pointEvents() {
        return copy(store.pointEvents);
    }

    public List<JsonObject> attributions() {
        return copy(store.attributions);
    }

    /** "service/code/keys" of the requests no route answered. */
    public List<String> unknownRequests() {
        synchronized (store) {
            return new ArrayList<>(store.unknownRequests);
        }
    }

    private List<JsonObject> copy(List<JsonObject> list) {
        synchronized (store) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : list) out.add(o.deepCopy());
            return out;
        }
    }

    private BackendUser requireUser(long userId) {
        BackendUser u = store.users.get(userId);
        if (u == null) throw new IllegalArgumentException("no user " + userId);
        return u;
    }

    private void endSession(BackendUser u) {
        if (u.token != null) store.sessions.remove(u.token);
        u.token = null;
    }

    // ---------------------------------------------------------------- body encryption

    /** Base64(AES/ECB/PKCS5Padding(UTF-8(plain), key)), as the app's EncryptInterceptor sends. */
    public static String encrypt(String plain, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException("encrypt failed", e);
        }
    }

    /** Inverse of encrypt; null when text is not Base64 or does not decrypt with key. */
    public static String decrypt(String text, String key) {
        try {
            byte[] bytes = Base64.getDecoder().decode(text.trim());
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if ("GET".equals(method) && path.startsWith(FILES_PATH)) {
                serveFile(ex, path.substring(FILES_PATH.length()));
            } else if ("POST".equals(method) && path.endsWith(API_PATH)) {
                api(ex, path.substring(0, path.length() - API_PATH.length()));
            } else if ("POST".equals(method) && hasPathRoute(path)) {
                api(ex, path);
            } else if ("POST".equals(method) && path.equals(UPLOAD_PATH)) {
                upload(ex);
            } else {
                String what = method + " " + path;
                log("unknown request " + what);
                synchronized (store) {
                    store.unknownRequests.add(what);
                }
                send(ex, 200, envelope(BackendReply.fail(BackendReply.CODE_UNKNOWN, "unknown request " + what)),
                        "application/json;charset=utf-8");
            }
        } catch (Exception e) {
            log("error on " + ex.getRequestURI() + ": " + e);
            e.printStackTrace();
            send(ex, 500, ("server error: " + e).getBytes(StandardCharsets.UTF_8), "text/plain;charset=utf-8");
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String prefix) throws IOException {
        String service = serviceOf(prefix);
        int code = requestIdOf(ex.getRequestURI().getRawQuery());
        String raw = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        boolean encrypted = !raw.isEmpty() && !raw.startsWith("{") && !raw.startsWith("[");
        String json = raw;
        if (encrypted) {
            json = decrypt(raw, key);
            if (json == null) {
                log(service + "/" + code + ": body neither JSON nor decryptable with the key");
                sendReply(ex, BackendReply.fail(400, "请求数据无法解密"), false);
                return;
            }
        }
        JsonObject body;
        try {
            JsonElement parsed = json.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(json);
            body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            sendReply(ex, BackendReply.fail(400, "请求数据格式错误"), encrypted);
            return;
        }
        String token = bearer(ex.getRequestHeaders().getFirst("Authorization"));

        BackendReply reply;
        String label;
        synchronized (store) {
            String matchedKey = null;
            BackendHandler handler = null;
            synchronized (this) {
                if (service != null) {
                    for (String k : body.keySet()) {
                        handler = routes.get(routeKey(service, code, k));
                        if (handler != null) {
                            matchedKey = k;
                            break;
                        }
                    }
                    if (handler == null) {
                        // a route under "" takes the whole body (empty, or parameters sent unwrapped)
                        handler = routes.get(routeKey(service, code, ""));
                        matchedKey = "";
                    }
                }
                if (service == null) {
                    handler = routes.get("path:" + prefix);
                    matchedKey = "";
                }
            }
            BackendUser user = store.userForToken(token);
            if (handler == null) {
                label = (service == null ? prefix : service) + "/" + code + "/" + String.join(",", body.keySet());
                store.unknownRequests.add(label);
                reply = BackendReply.fail(BackendReply.CODE_UNKNOWN, "unknown request " + label);
            } else {
                label = service == null ? prefix : service + "/" + code + "/" + matchedKey;
                reply = handler.handle(new BackendRequest(service, code, matchedKey, body, token, user, this, store));
                if (reply == null) reply = BackendReply.ok();
            }
            log(label + (user != null ? " user=" + user.userId : "") + (encrypted ? " [aes]" : "")
                    + " <- " + json + " -> " + reply.resultCode + " " + reply.resultInfo
                    + (reply.data != null ? " " + GSON.toJson(reply.data) : ""));
        }
        sendReply(ex, reply, encrypted);
    }

    private void upload(HttpExchange ex) throws IOException {
        byte[] raw = readAll(ex.getRequestBody());
        String boundary = Multipart.boundaryOf(ex.getRequestHeaders().getFirst("Content-Type"));
        List<Multipart.Part> parts;
        try {
            parts = Multipart.parse(raw, boundary);
        } catch (RuntimeException e) {
            log("upload: unreadable body: " + e.getMessage());
            sendReply(ex, BackendReply.fail(400, "上传数据格式错误"), false);
            return;
        }
        Multipart.Part file = null;
        for (Multipart.Part p : parts) {
            if ("file".equals(p.name)) file = p;
        }
        BackendReply reply;
        synchronized (store) {
            BackendUser user = store.userForToken(bearer(ex.getRequestHeaders().getFirst("Authorization")));
            if (file == null) {
                reply = BackendReply.fail(400, "缺少文件");
            } else {
                String fileKey = store.newFileKey(file.fileName);
                String type = file.contentType != null ? file.contentType
                        : URLConnection.guessContentTypeFromName(file.fileName == null ? "" : file.fileName);
                store.files.put(fileKey, new BackendStore.StoredFile(fileKey, file.fileName, type, file.bytes,
                        user == null ? null : user.userId));
                JsonObject data = new JsonObject();
                data.addProperty("url", fileHost() + fileKey);
                reply = BackendReply.ok(data);
            }
            log("upload" + (user != null ? " user=" + user.userId : "")
                    + " file=" + (file == null ? null : file.fileName + " " + file.bytes.length + " bytes")
                    + " -> " + reply.resultCode + " " + (reply.data != null ? GSON.toJson(reply.data) : reply.resultInfo));
        }
        sendReply(ex, reply, false);
    }

    private void serveFile(HttpExchange ex, String fileKey) throws IOException {
        BackendStore.StoredFile f;
        synchronized (store) {
            f = store.files.get(fileKey);
        }
        if (f == null) {
            send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain;charset=utf-8");
            return;
        }
        send(ex, 200, f.bytes, f.contentType != null ? f.contentType : "application/octet-stream");
    }

    private void sendReply(HttpExchange ex, BackendReply reply, boolean encrypted) throws IOException {
        byte[] text = envelope(reply);
        if (encrypted) {
            text = encrypt(new String(text, StandardCharsets.UTF_8), key).getBytes(StandardCharsets.UTF_8);
        }
        send(ex, 200, text, "application/json;charset=utf-8");
    }

    /** {"resultCode","resultInfo","data": JSON text of the payload}; no data when there is none. */
    static byte[] envelope(BackendReply reply) {
        JsonObject env = new JsonObject();
        env.addProperty("resultCode", reply.resultCode);
        env.addProperty("resultInfo", reply.resultInfo);
        if (reply.data != null && !reply.data.isJsonNull()) env.addProperty("data", GSON.toJson(reply.data));
        return GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, byte[] body, String contentType) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** URL prefix before /interface/v2/sdkData -> service name, null when unknown. */
    static String serviceOf(String prefix) {
        switch (prefix) {
            case "": return "common";
            case "/ac": return "ac";
            case "/chat": return "chat";
            case "/im": return "im";
            case "/live": return "live";
            case "/voice": return "voice";
            default: return null;
        }
    }

    private static int requestIdOf(String query) {
        if (query == null) return -1;
        for (String p : query.split("&")) {
            if (p.startsWith("requestId=")) {
                try {
                    return Integer.parseInt(p.substring("requestId=".length()));
                } catch (NumberFormatException e) {
                    return -1;
                }
            }
        }
        return -1;
    }

    private static String bearer(String header) {
        if (header == null) return null;
        String h = header.trim();
        if (h.regionMatches(true, 0, "Bearer ", 0, 7)) {
            String t = h.substring(7).trim();
            return t.isEmpty() ? null : t;
        }
        return null;
    }

    static void log(String message) {
        System.out.println("[backend] " + message);
    }

    static Gson gson() {
        return GSON;
    }
}
