// Stands in for the app's backend server, which cannot be had: everything the server holds, in
// memory (users, sessions, verification codes, one-key and WeChat grants, uploaded files, reports,
// events, settings). All access happens under the server's lock (synchronized on this store).
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class BackendStore {

    /** How long an SMS code stays valid. */
    static final long CODE_VALID_MILLIS = 5 * 60 * 1000L;

    private final SecureRandom random = new SecureRandom();
    private long nextUserId = 100001;
    private long nextFileId = 1;

    final Map<Long, BackendUser> users = new LinkedHashMap<>();
    /** token -> userId */
    final Map<String, Long> sessions = new HashMap<>();
    /** phone -> code waiting to be used */
    final Map<String, SmsCode> smsCodes = new HashMap<>();
    /** phone -> last code generated (kept after use, for tests) */
    final Map<String, String> lastCodes = new HashMap<>();
    /** one-key (carrier) access token -> phone, each usable once */
    final Map<String, String> carrierTokens = new HashMap<>();
    /** WeChat auth code -> identity, each usable once */
    final Map<String, WechatIdentity> wechatCodes = new HashMap<>();
    /** file key (last URL segment) -> file */
    final Map<String, StoredFile> files = new LinkedHashMap<>();

    final List<JsonObject> reports = new ArrayList<>();
    final List<JsonObject> suggestions = new ArrayList<>();
    final List<JsonObject> pointEvents = new ArrayList<>();
    final List<JsonObject> attributions = new ArrayList<>();
    final List<String> unknownRequests = new ArrayList<>();
    /** System announcements (id, title, popupPositions, popupFreq) and the shows reported. */
    final List<JsonObject> announcements = new ArrayList<>();
    final List<JsonObject> announcementsShown = new ArrayList<>();

    /** Newest app version offered by the update check, or null (none). */
    JsonObject latestVersion;
    int latestVersionCode;
    /** Splash screen (appSplashScreen shape), or null (none). */
    JsonObject splashScreen;
    /** Report reasons: reportType -> name, for general and family reports. */
    final Map<Integer, String> reportReasons = new LinkedHashMap<>();
    final Map<Integer, String> familyReportReasons = new LinkedHashMap<>();
    /** WeChat accounts without a phone are sent to phone binding. */
    boolean wechatPhoneBindingRequired = true;
    boolean liveOpen = false;
    boolean momentShow = true;

    // --- VoiceRoom ---
    /** The managers of each voice party (party id -> user ids), as the owner appoints them (VoiceRoomRoutes). */
    final Map<Long, java.util.Set<Long>> voicePartyManagers = new java.util.HashMap<>();
    // --- end VoiceRoom ---
    // --- Live ---
    /** Live shows on air, by anchor userId (LiveRoutes). */
    final Map<Long, LiveRoutes.Live> lives = new LinkedHashMap<>();
    long nextLiveId = 1;
    /** The wish gifts each anchor published, by anchor userId, and the helpers of each wish by wish id (LiveWishRoutes). */
    final Map<Long, List<JsonObject>> liveWishes = new HashMap<>();
    final Map<Long, java.util.Set<Long>> wishDonors = new HashMap<>();
    long nextWishId = 1;
    /** Each anchor's playbill, by anchor userId: programmes {id, name, exp} in order (LivePlaybillRoutes). */
    final Map<Long, List<JsonObject>> playbills = new HashMap<>();
    long nextProgramId = 1;
    /** Fans group members (userIds) by anchor userId. */
    final Map<Long, java.util.Set<Long>> fansGroups = new HashMap<>();
    // --- end Live ---
    // --- Live2 ---
    /** Shows shared (Live2Routes 19): {userId, liveId, shareType, toUserIdList | familyId}. */
    final List<JsonObject> liveShares = new java.util.ArrayList<>();
    // --- end Live2 ---
    // --- LiveFans ---
    /** When each fan joined a group ("anchorId:userId" -> millis; LiveRoutes 16, LiveFansRoutes). */
    final Map<String, Long> fansJoinedAt = new HashMap<>();
    /** Fans-group names waiting for review, by anchor userId (LiveFansRoutes 26). */
    final Map<Long, String> fansNamesInReview = new HashMap<>();
    // --- end LiveFans ---
    // --- LiveLink ---
    /** The shows' link-mic state, by liveId (LiveLinkRoutes). */
    final Map<Long, LiveLinkRoutes.Link> liveLinks = new HashMap<>();
    // --- end LiveLink ---
    // --- LivePk ---
    /** The anchors' PKs (LivePkRoutes), oldest first. */
    final List<LivePkRoutes.Pk> pks = new java.util.ArrayList<>();
    /** The shows ended, by liveId (LiveRoutes.end), and whom each anchor thanked (LiveThankRoutes). */
    final Map<String, LiveRoutes.Live> endedLives = new HashMap<>();
    final Map<Long, java.util.Set<Long>> liveThanks = new HashMap<>();
    // --- end LivePk ---
    // ---- home lists (HomeRoutes) ----
    /** Greetings sent from the home lists: "fromUserId>toUserId". */
    final java.util.Set<String> greetings = new java.util.HashSet<>();
    /** Users a user marked (requests 18/19 userLike): "userId>targetUserId:likeType" (1 liked, 4 blacklisted) -> when, oldest first. */
    final Map<String, Long> userLikes = new LinkedHashMap<>();
    // ---- end home lists ----
    // ---- conversation tab (ChatRoutes) ----
    /** Banners per placement (request 93 "appBanner" type, BannerBean shape); a fresh server has none. */
    final Map<Integer, List<JsonObject>> banners = new HashMap<>();
    // ---- end conversation tab ----
    // --- Messages ---
    /** Call records per user id, newest first (request 71, written by CallRoutes.dial); a fresh server has none. */
    final Map<Long, List<JsonObject>> callRecords = new HashMap<>();
    /** Privacy settings per user id (requests 88 "module" / 62 "privacyConf"). */
    final Map<Long, JsonObject> privacyConfs = new HashMap<>();
    /** Call settings per user id (requests 112 / 80 "callSetting"). */
    final Map<Long, JsonObject> callSettings = new HashMap<>();
    /** Users a user marked from the close-friends page (request 83): "userId>targetUserId". */
    final java.util.Set<String> closeFriendMarks = new java.util.HashSet<>();
    /** Liked emoticons per user id, in the user's order (chat 117-122). */
    final Map<Long, List<JsonObject>> emoticons = new HashMap<>();
    int nextEmoticonId = 1;
    // --- end Messages ---
    // --- Calls (CallRoutes) ---
    /** The last call room given out; rooms are numbered from 1. */
    int lastCallRoomId;
    /** The dials placed, as "caller>called:type". */
    final java.util.List<String> dials = new java.util.ArrayList<>();
    // --- end Calls ---
    // --- Mine pages (MinePagesRoutes) ---
    /** userId -> hobbies saved with the profile update (request 10). */
    final Map<Long, List<String>> hobbies = new HashMap<>();
    // --- end Mine pages ---
    // --- Family ---
    /** Families created on this server (FamilyRoutes): {id, familyName, declaration, ownerUserId, members:[userId]}. */
    final List<JsonObject> families = new ArrayList<>();
    // --- end Family ---
    // --- FamilyRelations ---
    /** CP invitations and relations (FamilyRelationsRoutes): {id, familyId, configId, fromUserId, toUserId, state 0/1/2, longExpValue, createTime, startTime}. */
    final List<JsonObject> familyRelations = new ArrayList<>();
    // --- end FamilyRelations ---
    // --- GroupChat ---
    /** Family red packets (GroupChatRoutes): {id, familyId, userId, amount, totalCount, message, createDate, left:[shares not taken], records:[{userId, amount, createDate}]}. */
    final List<JsonObject> redPackets = new ArrayList<>();
    // --- end GroupChat ---
    // --- Moments ---
    /** Published moments (MomentRoutes): {momentId, userId, description, urls:[], likes:[userId], comments:[{commentId, userId, content}]}. */
    final List<JsonObject> moments = new ArrayList<>();
    // --- end Moments ---
    // --- Voice ---
    /** Voice parties by id (VoiceRoutes), in creation order; a fresh server has none. */
    final Map<Long, VoiceRoutes.Party> parties = new java.util.LinkedHashMap<>();
    long nextPartyId = 1;
    // --- end Voice ---
    /** The gifts sent in parties and shows, oldest first, for the home gift TV (MineHomeRoutes 388). */
    final List<JsonObject> giftTv = new ArrayList<>();

    static final class SmsCode {
        final String code;
        final long createdAt;

        SmsCode(String code, long createdAt) {
            this.code = code;
            this.createdAt = createdAt;
        }
    }

    static final class WechatIdentity {
        final String openId;
        final String nickName;
        final String headUrl;

        WechatIdentity(String openId, String nickName, String headUrl) {
            this.openId = openId;
            this.nickName = nickName;
            this.headUrl = headUrl;
        }
    }

    static final class StoredFile {
        final String key;
        final String fileName;
        final String contentType;
        final byte[] bytes;
        final Long ownerUserId;

        StoredFile(String key, String fileName, String contentType, byte[] bytes, Long ownerUserId) {
            this.key = key;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
            this.ownerUserId = ownerUserId;
        }
    }

    BackendStore() {
        reportReasons.put(1, "色情低俗");
        reportReasons.put(2, "广告骚扰");
        reportReasons.put(3, "诈骗");
        reportReasons.put(4, "政治敏感");
        reportReasons.put(5, "辱骂攻击");
        reportReasons.put(6, "其他");
        familyReportReasons.put(1, "家族名称违规");
        familyReportReasons.put(2, "家族公告违规");
        familyReportReasons.put(3, "家族头像违规");
        familyReportReasons.put(6, "其他");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** n random digits. */
    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    /** Random URL-safe text of n characters. */
    String randomText(int n) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    BackendUser createUser() {
        String invite;
        do {
            invite = randomText(6).toUpperCase(Locale.US);
        } while (userByInviteCode(invite) != null);
        BackendUser user = new BackendUser(nextUserId++, now(), invite);
        users.put(user.userId, user);
        return user;
    }

    BackendUser userByPhone(String phone) {
        if (phone == null) return null;
        for (BackendUser u : users.values()) {
            if (phone.equals(u.phone)) return u;
        }
        return null;
    }

    BackendUser userByOpenId(String openId) {
        for (BackendUser u : users.values()) {
            if (openId.equals(u.wechatOpenId)) return u;
        }
        return null;
    }

    BackendUser userByInviteCode(String code) {
        if (code == null) return null;
        for (BackendUser u : users.values()) {
            if (code.equalsIgnoreCase(u.inviteCode)) return u;
        }
        return null;
    }

    BackendUser userForToken(String token) {
        if (token == null) return null;
        Long id = sessions.get(token);
        return id == null ? null : users.get(id);
    }

    /** New session for the user; the previous one ends. */
    String openSession(BackendUser user) {
        if (user.token != null) sessions.remove(user.token);
        user.token = randomText(32);
        user.userSig = randomText(48);
        sessions.put(user.token, user.userId);
        return user.token;
    }

    String newSmsCode(String phone) {
        String code = digits(4);
        smsCodes.put(phone, new SmsCode(code, System.currentTimeMillis()));
        lastCodes.put(phone, code);
        return code;
    }

    /** True when code is the valid code waiting for phone (it stays waiting). */
    boolean smsCodeValid(String phone, String code) {
        SmsCode waiting = phone == null ? null : smsCodes.get(phone);
        if (waiting == null || code == null) return false;
        if (System.currentTimeMillis() - waiting.createdAt > CODE_VALID_MILLIS) {
            smsCodes.remove(phone);
            return false;
        }
        return waiting.code.equals(code.trim());
    }

    /** True (and the code used up) when code is the valid code waiting for phone. */
    boolean useSmsCode(String phone, String code) {
        if (!smsCodeValid(phone, code)) return false;
        smsCodes.remove(phone);
        return true;
    }

    /** The ban in force for the user, or null (an expired ban is dropped). */
    JsonObject activeBan(BackendUser user) {
        if (user.ban == null) return null;
        boolean permanent = "4".equals(BackendRequest.text(user.ban, "punishType"));
        if (!permanent && user.banEndMillis > 0 && user.banEndMillis < System.currentTimeMillis()) {
            user.ban = null;
            return null;
        }
        return user.ban;
    }

    String newFileKey(String fileName) {
        String ext = "";
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        if (dot >= 0) {
            String e = fileName.substring(dot + 1).replaceAll("[^A-Za-z0-9]", "");
            if (!e.isEmpty() && e.length() <= 8) ext = "." + e.toLowerCase(Locale.US);
        }
        return (nextFileId++) + "-" + randomText(10) + ext;
    }
}
