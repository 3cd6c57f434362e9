// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served at a fitting version and needing native code:
// the in-memory engine behind the V2TIM* stand-ins. It keeps, per user, the conversations with their messages,
// unread counts, drafts, pins and marks; the groups with members, roles, mutes and attributes; pending
// signaling invitations; who follows whom (told to the app's server, which imports its own follows); and the
// users' nicknames and avatars, as the app's server hands them to the IM service when a profile is saved
// (setNickName, setFaceUrl). Every call is answered later on the main thread, as a network
// round trip would be; listeners are told about what concerns the user logged in in this process.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ImStore {
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_GROUP_PERMISSION_DENIED = 10007;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_GROUP_ALREADY_MEMBER = 10013;
    static final int ERR_GROUP_SENDER_MUTED = 10017;

    private static final int MEMBER_PAGE_SIZE = 100;
    private static final String C2C_PREFIX = "c2c_";
    private static final String GROUP_PREFIX = "group_";

    private static final ImStore INSTANCE = new ImStore();

    static ImStore get() {
        return INSTANCE;
    }

    /** One conversation as one user (its owner) sees it. */
    private static final class Conv {
        final String id;
        final int type;
        /** The other user of a one-to-one conversation, or the group. */
        final String peer;
        /** Oldest first. */
        final List<V2TIMMessage> messages = new ArrayList<>();
        final Set<Long> marks = new LinkedHashSet<>();
        int unread;
        String draft;
        boolean pinned;
        long orderKey;

        Conv(int type, String peer) {
            this.type = type;
            this.peer = peer;
            this.id = conversationId(type, peer);
        }
    }

    private static final class Group {
        final LinkedHashMap<String, V2TIMGroupMemberFullInfo> members = new LinkedHashMap<>();
        final LinkedHashMap<String, String> attributes = new LinkedHashMap<>();
        /** Users kicked with a ban: the end of the ban, in seconds since the epoch. */
        final Map<String, Long> bannedUntil = new HashMap<>();
        boolean allMuted;
    }

    private static final class Invitation {
        final String id;
        final String inviter;
        final String data;
        /** Invitees that have not answered yet. */
        final List<String> pending = new ArrayList<>();

        Invitation(String id, String inviter, String data) {
            this.id = id;
            this.inviter = inviter;
            this.data = data;
        }
    }

    /** Conversation events for the logged-in user, gathered under the lock and sent after it. */
    private static final class ConvEvents {
        final List<V2TIMConversation> created = new ArrayList<>();
        final List<V2TIMConversation> changed = new ArrayList<>();
        boolean totalChanged;
        long total;
    }

    private Handler handler;
    private String loginUser;
    private long lastOrderKey;
    private final Map<String, Map<String, Conv>> convsByOwner = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private final Map<String, Set<String>> following = new HashMap<>();
    private final Map<String, Invitation> invitations = new HashMap<>();
    private final Map<String, String> nickNames = new HashMap<>();
    private final Map<String, String> faceUrls = new HashMap<>();

    final List<V2TIMSimpleMsgListener> simpleMsgListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMAdvancedMsgListener> advancedMsgListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMSignalingListener> signalingListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();

    private ImStore() {
    }

    // ---------------------------------------------------------------- plumbing

    static <T> void addListener(List<T> list, T listener) {
        if (listener != null && !list.contains(listener)) {
            list.add(listener);
        }
    }

    private synchronized Handler handler() {
        Looper mainLooper = Looper.getMainLooper();
        if (handler == null || handler.getLooper() != mainLooper) {
            handler = new Handler(mainLooper);
        }
        return handler;
    }

    private void post(Runnable task) {
        handler().post(task);
    }

    private static void ok(V2TIMCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private static void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) {
            callback.onError(code, desc);
        }
    }

    private static <T> void okValue(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) {
            callback.onSuccess(value);
        }
    }

    private static <T> void failValue(V2TIMValueCallback<T> callback, int code, String desc) {
        if (callback != null) {
            callback.onError(code, desc);
        }
    }

    /** An error found under the lock, reported after it. */
    private static final class Failure {
        final int code;
        final String desc;

        Failure(int code, String desc) {
            this.code = code;
            this.desc = desc;
        }
    }

    private static String conversationId(int type, String peer) {
        return (type == V2TIMConversation.V2TIM_GROUP ? GROUP_PREFIX : C2C_PREFIX) + peer;
    }

    private static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    private long nextOrderKey() {
        lastOrderKey = Math.max(System.currentTimeMillis(), lastOrderKey + 1);
        return lastOrderKey;
    }

    synchronized String loginUser() {
        return loginUser;
    }

    // ---------------------------------------------------------------- conversations (under the lock)

    private Map<String, Conv> convs(String owner) {
        Map<String, Conv> map = convsByOwner.get(owner);
        if (map == null) {
            map = new LinkedHashMap<>();
            convsByOwner.put(owner, map);
        }
        return map;
    }

    /** The owner's conversation with peer, made if missing; a new one's id goes into created (may be null). */
    private Conv conv(String owner, int type, String peer, Set<String> created) {
        Map<String, Conv> map = convs(owner);
        String id = conversationId(type, peer);
        Conv conv = map.get(id);
        if (conv == null) {
            conv = new Conv(type, peer);
            map.put(id, conv);
            if (created != null) {
                created.add(id);
            }
        }
        return conv;
    }

    private void append(Conv conv, V2TIMMessage message) {
        conv.messages.add(message);
        conv.orderKey = nextOrderKey();
    }

    private long totalUnread(String owner) {
        long total = 0;
        Map<String, Conv> map = convsByOwner.get(owner);
        if (map != null) {
            for (Conv conv : map.values()) {
                total += conv.unread;
            }
        }
        return total;
    }

    /** The server sets a user's nickname (the IM service's profile), shown as the name of the chats with the user. */
    public static void setNickName(String userID, String nickName) {
        synchronized (INSTANCE) {
            INSTANCE.nickNames.put(userID, nickName);
        }
    }

    /** The app's server, told of each follow change (the IM service's callback after a follow). */
    public interface FollowCallback {
        void onFollow(String userID, String targetID, boolean follow);
    }

    private static volatile FollowCallback followCallback;

    public static void setFollowCallback(FollowCallback callback) {
        followCallback = callback;
    }

    /** The server imports a follow made through it into the relationship chain. */
    public static void setFollow(String userID, String targetID, boolean follow) {
        synchronized (INSTANCE) {
            if (follow) INSTANCE.followingOf(userID).add(targetID);
            else INSTANCE.followingOf(userID).remove(targetID);
        }
    }

    /** The server sets a user's avatar (the IM service's profile). */
    public static void setFaceUrl(String userID, String faceUrl) {
        synchronized (INSTANCE) {
            INSTANCE.faceUrls.put(userID, faceUrl);
        }
    }

    /** The profiles of userIDs (the nicknames and avatars the server set), answered on the main thread. */
    void usersInfo(List<String> userIDs, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> infos = new ArrayList<>();
        synchronized (this) {
            for (String id : userIDs) infos.add(new V2TIMUserFullInfo(id, nickNames.get(id), faceUrls.get(id)));
        }
        if (callback != null) post(() -> callback.onSuccess(infos));
    }

    private V2TIMConversation snapshot(Conv conv) {
        V2TIMMessage last = conv.messages.isEmpty() ? null : conv.messages.get(conv.messages.size() - 1);
        boolean group = conv.type == V2TIMConversation.V2TIM_GROUP;
        String name = group ? null : nickNames.get(conv.peer);
        return new V2TIMConversation(conv.id, conv.type, group ? null : conv.peer, group ? conv.peer : null,
                name != null ? name : conv.peer, conv.unread, conv.draft, conv.pinned, last, conv.orderKey, new ArrayList<>(conv.marks));
    }

    /** Pinned first, then the most recent first. */
    private List<Conv> sorted(String owner) {
        List<Conv> list = new ArrayList<>(convs(owner).values());
        Collections.sort(list, new Comparator<Conv>() {
            @Override
            public int compare(Conv a, Conv b) {
                if (a.pinned != b.pinned) {
                    return a.pinned ? -1 : 1;
                }
                return Long.compare(b.orderKey, a.orderKey);
            }
        });
        return list;
    }

    private ConvEvents events(String owner, Collection<String> created, Collection<String> changed, long totalBefore) {
        ConvEvents events = new ConvEvents();
        if (owner == null || !owner.equals(loginUser)) {
            return events;
        }
        Map<String, Conv> map = convs(owner);
        for (String id : created) {
            Conv conv = map.get(id);
            if (conv != null) {
                events.created.add(snapshot(conv));
            }
        }
        for (String id : changed) {
            Conv conv = map.get(id);
            if (conv != null && !created.contains(id)) {
                events.changed.add(snapshot(conv));
            }
        }
        events.total = totalUnread(owner);
        events.totalChanged = events.total != totalBefore;
        return events;
    }

    private void dispatch(ConvEvents events) {
        if (events == null) {
            return;
        }
        for (V2TIMConversationListener listener : conversationListeners) {
            if (!events.created.isEmpty()) {
                listener.onNewConversation(new ArrayList<>(events.created));
            }
            if (!events.changed.isEmpty()) {
                listener.onConversationChanged(new ArrayList<>(events.changed));
            }
            if (events.totalChanged) {
                listener.onTotalUnreadMessageCountChanged(events.total);
            }
        }
    }

    // ---------------------------------------------------------------- login

    void login(final String userID, final String userSig, final V2TIMCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(userID)) {
                    fail(callback, ERR_INVALID_PARAMETERS, "userID is empty");
                    return;
                }
                long total;
                List<Invitation> waiting = new ArrayList<>();
                synchronized (ImStore.this) {
                    loginUser = userID;
                    total = totalUnread(userID);
                    for (Invitation invitation : invitations.values()) {
                        if (invitation.pending.contains(userID)) {
                            waiting.add(invitation);
                        }
                    }
                }
                ok(callback);
                for (V2TIMConversationListener listener : conversationListeners) {
                    listener.onTotalUnreadMessageCountChanged(total);
                }
                // Invitations sent while the user was away and not yet run out reach the user now.
                for (Invitation invitation : waiting) {
                    for (V2TIMSignalingListener listener : signalingListeners) {
                        listener.onReceiveNewInvitation(invitation.id, invitation.inviter, "",
                                new ArrayList<>(Collections.singletonList(userID)), invitation.data);
                    }
                }
            }
        });
    }

    // ---------------------------------------------------------------- messages

    V2TIMMessage newMessage() {
        V2TIMMessage message = new V2TIMMessage();
        message.msgID = UUID.randomUUID().toString();
        message.sender = loginUser();
        message.timestamp = nowSeconds();
        return message;
    }

    /**
     * offlinePushInfo is only stored on the message, and no push reaches an offline receiver. The
     * IM service sends an offline push for such a message.
     */
    String send(final V2TIMMessage message, final String receiver, final String groupID, final boolean onlineUserOnly,
                V2TIMOfflinePushInfo offlinePushInfo, final V2TIMSendCallback<V2TIMMessage> callback) {
        if (message == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    failValue(callback, ERR_INVALID_PARAMETERS, "message is null");
                }
            });
            return null;
        }
        synchronized (this) {
            message.sender = loginUser;
            message.timestamp = nowSeconds();
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
            message.offlinePushInfo = offlinePushInfo;
            if (TextUtils.isEmpty(groupID)) {
                message.userID = receiver;
                message.groupID = null;
            } else {
                message.userID = null;
                message.groupID = groupID;
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                deliver(message, receiver, groupID, onlineUserOnly, callback);
            }
        });
        return message.msgID;
    }

    private void deliver(V2TIMMessage message, String receiver, String groupID, boolean onlineUserOnly,
                         V2TIMSendCallback<V2TIMMessage> callback) {
        Failure failure = null;
        ConvEvents events = null;
        boolean toLoggedInUser = false;
        V2TIMGroupMemberInfo senderInfo = null;
        synchronized (this) {
            // The sender is who was logged in when it was sent; the user logged in now gets it as a receiver.
            String me = message.sender;
            boolean isGroup = !TextUtils.isEmpty(groupID);
            Group group = isGroup ? groups.get(groupID) : null;
            if (me == null) {
                failure = new Failure(ERR_SDK_NOT_LOGGED_IN, "the sender is not logged in");
            } else if (TextUtils.isEmpty(receiver) == !isGroup) {
                failure = new Failure(ERR_INVALID_PARAMETERS, "give exactly one of receiver and groupID");
            } else if (isGroup && group == null) {
                failure = new Failure(ERR_GROUP_NOT_FOUND, "group not found: " + groupID);
            } else if (isGroup && !group.members.containsKey(me)) {
                failure = new Failure(ERR_GROUP_PERMISSION_DENIED, "not a member of group " + groupID);
            } else if (isGroup && isMuted(group, group.members.get(me))) {
                failure = new Failure(ERR_GROUP_SENDER_MUTED, "muted in group " + groupID);
            }
            if (failure != null) {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            } else {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
                long before = totalUnread(me);
                Set<String> created = new LinkedHashSet<>();
                Set<String> changed = new LinkedHashSet<>();
                if (!isGroup) {
                    if (!onlineUserOnly) {
                        Conv own = conv(me, V2TIMConversation.V2TIM_C2C, receiver, created);
                        append(own, message);
                        changed.add(own.id);
                        if (receiver.equals(me)) {
                            own.unread++;
                        } else {
                            Conv theirs = conv(receiver, V2TIMConversation.V2TIM_C2C, me, null);
                            append(theirs, message.copyForReceiver());
                            theirs.unread++;
                        }
                    }
                    toLoggedInUser = receiver.equals(loginUser);
                } else {
                    if (!onlineUserOnly) {
                        for (String member : group.members.keySet()) {
                            Conv conv = conv(member, V2TIMConversation.V2TIM_GROUP, groupID, member.equals(me) ? created : null);
                            append(conv, message);
                            if (!member.equals(me)) {
                                conv.unread++;
                            }
                        }
                        changed.add(conversationId(V2TIMConversation.V2TIM_GROUP, groupID));
                    }
                    // Members other than the sender who are logged in here get it.
                    toLoggedInUser = !me.equals(loginUser) && group.members.containsKey(loginUser);
                    senderInfo = group.members.get(me).copy();
                }
                events = events(me, created, changed, before);
            }
        }
        if (failure != null) {
            failValue(callback, failure.code, failure.desc);
            return;
        }
        okValue(callback, message);
        dispatch(events);
        if (toLoggedInUser) {
            dispatchIncoming(message, senderInfo);
        }
    }

    /** See V2TIMMessageManager.insertC2CMessageToLocalStorage. */
    void insertC2CLocal(final V2TIMMessage message, final String userID, final String sender,
                        final V2TIMValueCallback<V2TIMMessage> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                Failure failure = null;
                ConvEvents events = null;
                synchronized (ImStore.this) {
                    String me = loginUser;
                    if (me == null) {
                        failure = new Failure(ERR_SDK_NOT_LOGGED_IN, "not logged in");
                    } else if (message == null || TextUtils.isEmpty(userID)) {
                        failure = new Failure(ERR_INVALID_PARAMETERS, "message and userID are needed");
                    } else {
                        message.sender = TextUtils.isEmpty(sender) ? me : sender;
                        message.userID = userID;
                        message.groupID = null;
                        message.timestamp = nowSeconds();
                        message.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_IMPORTED;
                        long before = totalUnread(me);
                        Set<String> created = new LinkedHashSet<>();
                        Conv conv = conv(me, V2TIMConversation.V2TIM_C2C, userID, created);
                        append(conv, message);
                        events = events(me, created, Collections.singleton(conv.id), before);
                    }
                }
                if (failure != null) {
                    failValue(callback, failure.code, failure.desc);
                    return;
                }
                okValue(callback, message);
                dispatch(events);
            }
        });
    }

    private static boolean isMuted(Group group, V2TIMGroupMemberFullInfo member) {
        if (member.getMuteUntil() > nowSeconds()) {
            return true;
        }
        return group.allMuted && member.getRole() == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;
    }

    /**
     * A group text message reaches only the advanced listeners here. The IM SDK also passes it to
     * the simple listeners through onRecvGroupTextMessage.
     */
    private void dispatchIncoming(V2TIMMessage message, V2TIMGroupMemberInfo groupSender) {
        for (V2TIMAdvancedMsgListener listener : advancedMsgListeners) {
            listener.onRecvNewMessage(message);
        }
        byte[] custom = message.customElem != null ? message.customElem.getData() : null;
        for (V2TIMSimpleMsgListener listener : simpleMsgListeners) {
            if (message.groupID == null) {
                V2TIMUserInfo sender = new V2TIMUserInfo(message.sender);
                if (message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                    listener.onRecvC2CTextMessage(message.msgID, sender, message.textElem.getText());
                } else if (message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    listener.onRecvC2CCustomMessage(message.msgID, sender, custom);
                }
            } else if (message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                listener.onRecvGroupCustomMessage(message.msgID, message.groupID, groupSender, custom);
            }
        }
    }

    void history(final int type, final String peer, final int count, final V2TIMMessage lastMsg,
                 final V2TIMValueCallback<List<V2TIMMessage>> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                Failure failure = null;
                List<V2TIMMessage> result = new ArrayList<>();
                synchronized (ImStore.this) {
                    if (loginUser == null) {
                        failure = new Failure(ERR_SDK_NOT_LOGGED_IN, "not logged in");
                    } else if (TextUtils.isEmpty(peer) || count <= 0) {
                        failure = new Failure(ERR_INVALID_PARAMETERS, "empty id or count <= 0");
                    } else {
                        Conv conv = convs(loginUser).get(conversationId(type, peer));
                        if (conv != null) {
                            int end = conv.messages.size();
                            if (lastMsg != null) {
                                for (int i = 0; i < conv.messages.size(); i++) {
                                    if (conv.messages.get(i).msgID.equals(lastMsg.msgID)) {
                                        end = i;
                                        break;
                                    }
                                }
                            }
                            // Newest first, going back from lastMsg (exclusive).
                            for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                                result.add(conv.messages.get(i));
                            }
                        }
                    }
                }
                if (failure != null) {
                    failValue(callback, failure.code, failure.desc);
                } else {
                    okValue(callback, result);
                }
            }
        });
    }

    void markRead(final int type, final String peer, final V2TIMCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                Failure failure = null;
                ConvEvents events = null;
                synchronized (ImStore.this) {
                    String me = loginUser;
                    if (me == null) {
                        failure = new Failure(ERR_SDK_NOT_LOGGED_IN, "not logged in");
                    } else if (TextUtils.isEmpty(peer)) {
                        failure = new Failure(ERR_INVALID_PARAMETERS, "empty id");
                    } else {
                        long before = totalUnread(me);
                        Conv conv = convs(me).get(conversationId(type, peer));
                        List<String> changed = new ArrayList<>();
                        if (conv != null && conv.unread > 0) {
                            conv.unread = 0;
                            changed.add(conv.id);
                        }
                        events = events(me, Collections.<String>emptyList(), changed, before);
                    }
                }
                if (failure != null) {
                    fail(callback, failure.code, failure.desc);
                    return;
                }
                ok(callback);
                dispatch(events);
            }
        });
    }

    // ---------------------------------------------------------------- conversation manager

    void conversationList(final long nextSeq, final int count, final V2TIMValueCallback<V2TIMConversationResult> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                Failure failure = null;
                V2TIMConversationResult result = null;
                synchronized (ImStore.this) {
                    if (loginUser == null) {
                        failure = new Failure(ERR_SDK_NOT_LOGGED_IN, "not logged in");
                    } else if (count <= 0 || nextSeq < 0) {
                        failure = new Failure(ERR_INVALID_PARAMETERS, "count <= 0 or nextSeq < 0");
                    } else {
                        List<Conv> all = sorted(loginUser);
                        int from = (int) Math.min(nextSeq, all.size());
                        int to = (int) Math.min((long) from + count, all.size());
                        List<V2TIMConversation> page = new ArrayList<>();
                        for (Conv conv : all.subList(from, to)) {
                            page.add(snapshot(conv));
                        }
                        result = new V2TIMConversationResult(to, to >= all.size(), page);
                    }
                }
                if (failure != null) {
                    failValue(callback, failure.code, failure.desc);
                } else {
                    okValue(callback, result);
                }
            }
        });
    }

    void conversation(final String conversationID, final V2TIMValueCallback<V2TIMConversation> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                Failure failure = null;
                V2TIMConversation result = null;
                synchronized (ImStore.this) {
                    if (loginUser == null) {
                        failure = new Failure(ERR_SDK_NOT_LOGGED_IN, "not logged in");
                    } else {
                        Conv conv = conversationID == null ? null : convs(loginUser).get(conversationID);
                        if (conv == null) {
                            failure = new Failure(ERR_INVALID_PARAMETERS, "conversation not found: " + conversationID);
                        } else {
                            result = snapshot(conv);
                        }
                    }
                }
                if (failure != null) {
                    failValue(callback, failure.code, failure.desc);
                } else {
                    okValue(callback, result);
                }
            }
        });
    }

    /** A change to one existing conversation of the logged-in user. */
    private interface ConvEdit {
        void apply(Conv conv);
    }

    private void editConversation(final String conversationID, final ConvEdit edit, final V2TIMCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                Failure failure = null;
                ConvEvents events = null;
                synchronized (ImStore.this) {
                    String me = loginUser;
                    Conv conv = me == null || conversationID == null ? null : convs(me).get(conversationID);
                    if (me == null) {
                        failure = new Failure(ERR_SDK_NOT_LOGGED_IN, "not logged in");
                    } else if (conv == null) {
                        failure = new Failure(ERR_INVALID_PARAMETERS, "conversation not found: " + conversationID);
                    } else {
                        long before = totalUnread(me);
                        edit.apply(conv);
                        events = events(me, Collections.<String>emptyList(), Collections.singletonList(conv.id), before);
                    }
                }
                if (failure != null) {
                    fail(callback, failure.code, failure.desc);
                    return;
                }
                ok(callback);
                dispatch(events);
            }
        });
    }

    void setDraft(String conversationID, final String draftText, V2TIMCallback callback) {
        editConversation(conversationID, new ConvEdit() {
            @Override
            public void apply(Conv conv) {
                conv.draft = TextUtils.isEmpty(draftText) ? null : draftText;
            }
        }, callback);
    }

    void pin(String conversationID, final boolean isPinned, V2TIMCallback callback) {
        editConversation(conversationID, new ConvEdit() {
            @Override
            public void apply(Conv conv) {
                conv.pinned = isPinned;
            }
        }, callback);
    }

    void mark(final List<String> conversationIDList, final long markType, final boolean enableMark,
              final V2TIMValueCallback<List<V2TIMConversationOperationResult>> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                Failure failure = null;
                ConvEvents events = null;
                List<V2TIMConversationOperationResult> results = new ArrayList<>();
                synchronized (ImStore.this) {
                    String me = loginUser;
                    if (me == null) {
                        failure = new Failure(ERR_SDK_NOT_LOGGED_IN, "not logged in");
                    } else if (conversationIDList == null || conversationIDList.isEmpty() || markType == 0) {
                        failure = new Failure(ERR_INVALID_PARAMETERS, "no conversation or mark type 0");
                    } else {
                        long before = totalUnread(me);
                        List<String> changed = new ArrayList<>();
                        for (String id : conversationIDList) {
                            Conv conv = id == null ? null : convs(me).get(id);
                            if (conv == null) {
                                results.add(new V2TIMConversationOperationResult(id, ERR_INVALID_PARAMETERS, "conversation not found"));
                                continue;
                            }
                            boolean changedMark = enableMark ? conv.marks.add(markType) : conv.marks.remove(markType);
                            if (changedMark) {
                                changed.add(conv.id);
                            }
                            results.add(new V2TIMConversationOperationResult(id, 0, ""));
                        }
                        events = events(me, Collections.<String>emptyList(), changed, before);
                    }
                }
                if (failure != null) {
                    failValue(callback, failure.code, failure.desc);
                    return;
                }
                okValue(callback, results);
                dispatch(events);
            }
        });
    }

    /** Removes the conversation and its messages from the logged-in user's list. */
    void delete(final String conversationID, final V2TIMCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                Failure failure = null;
                ConvEvents events = null;
                boolean removed = false;
                synchronized (ImStore.this) {
                    String me = loginUser;
                    if (me == null) {
                        failure = new Failure(ERR_SDK_NOT_LOGGED_IN, "not logged in");
                    } else if (TextUtils.isEmpty(conversationID)) {
                        failure = new Failure(ERR_INVALID_PARAMETERS, "empty conversation id");
                    } else {
                        long before = totalUnread(me);
                        removed = convs(me).remove(conversationID) != null;
                        events = events(me, Collections.<String>emptyList(), Collections.<String>emptyList(), before);
                    }
                }
                if (failure != null) {
                    fail(callback, failure.code, failure.desc);
                    return;
                }
                ok(callback);
                dispatch(events);
                if (removed) {
                    for (V2TIMConversationListener listener : conversationListeners) {
                        listener.onConversationDeleted(Collections.singletonList(conversationID));
                    }
                }
            }
        });
    }

    // ---------------------------------------------------------------- groups

    private static V2TIMGroupMemberInfo basicInfo(V2TIMGroupMemberFullInfo full) {
        V2TIMGroupMemberInfo info = new V2TIMGroupMemberInfo();
        info.userID = full.userID;
        info.nickName = full.nickName;
        info.faceUrl = full.faceUrl;
        return info;
    }

    private static V2TIMGroupMemberInfo basicInfo(String userID) {
        V2TIMGroupMemberInfo info = new V2TIMGroupMemberInfo();
        info.userID = userID;
        return info;
    }

    /** A group event, sent after the lock to the group listeners when the logged-in user is concerned. */
    private interface GroupEvent {
        void send(V2TIMGroupListener listener);
    }

    /** A group operation run under the lock by the logged-in member; returns the event to send, or null. */
    private interface MemberOp {
        GroupEvent run(String me, Group group) throws OpException;
    }

    private static final class OpException extends Exception {
        final int code;

        OpException(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    /** Runs op for the logged-in user, who must be a member of groupID, and answers callback. */
    private void memberOp(final String groupID, final MemberOp op, final V2TIMCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                Failure failure = null;
                GroupEvent event = null;
                synchronized (ImStore.this) {
                    try {
                        Group group = checkMember(groupID);
                        event = op.run(loginUser, group);
                    } catch (OpException e) {
                        failure = new Failure(e.code, e.getMessage());
                    }
                }
                if (failure != null) {
                    fail(callback, failure.code, failure.desc);
                    return;
                }
                ok(callback);
                sendGroupEvent(event);
            }
        });
    }

    private Group checkMember(String groupID) throws OpException {
        if (loginUser == null) {
            throw new OpException(ERR_SDK_NOT_LOGGED_IN, "not logged in");
        }
        if (TextUtils.isEmpty(groupID)) {
            throw new OpException(ERR_INVALID_PARAMETERS, "empty group id");
        }
        Group group = groups.get(groupID);
        if (group == null) {
            throw new OpException(ERR_GROUP_NOT_FOUND, "group not found: " + groupID);
        }
        if (!group.members.containsKey(loginUser)) {
            throw new OpException(ERR_GROUP_PERMISSION_DENIED, "not a member of group " + groupID);
        }
        return group;
    }

    private static V2TIMGroupMemberFullInfo checkTarget(Group group, String userID) throws OpException {
        V2TIMGroupMemberFullInfo member = userID == null ? null : group.members.get(userID);
        if (member == null) {
            throw new OpException(ERR_GROUP_PERMISSION_DENIED, "not a member: " + userID);
        }
        return member;
    }

    private void sendGroupEvent(GroupEvent event) {
        if (event == null) {
            return;
        }
        for (V2TIMGroupListener listener : groupListeners) {
            event.send(listener);
        }
    }

    /** Joins; a group not seen before is made on its first join (groups are made by a server, absent here). */
    void join(final String groupID, final V2TIMCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                Failure failure = null;
                V2TIMGroupMemberInfo joined = null;
                synchronized (ImStore.this) {
                    String me = loginUser;
                    Group group = groupID == null ? null : groups.get(groupID);
                    Long ban = group == null || me == null ? null : group.bannedUntil.get(me);
                    if (me == null) {
                        failure = new Failure(ERR_SDK_NOT_LOGGED_IN, "not logged in");
                    } else if (TextUtils.isEmpty(groupID)) {
                        failure = new Failure(ERR_INVALID_PARAMETERS, "empty group id");
                    } else if (group != null && group.members.containsKey(me)) {
                        failure = new Failure(ERR_GROUP_ALREADY_MEMBER, "already a member of group " + groupID);
                    } else if (ban != null && ban > nowSeconds()) {
                        failure = new Failure(ERR_GROUP_PERMISSION_DENIED, "kicked from group " + groupID);
                    } else {
                        if (group == null) {
                            group = new Group();
                            groups.put(groupID, group);
                        }
                        group.bannedUntil.remove(me);
                        V2TIMGroupMemberFullInfo member = new V2TIMGroupMemberFullInfo();
                        member.userID = me;
                        member.setJoinTime(nowSeconds());
                        group.members.put(me, member);
                        joined = basicInfo(member);
                    }
                }
                if (failure != null) {
                    fail(callback, failure.code, failure.desc);
                    return;
                }
                ok(callback);
                final List<V2TIMGroupMemberInfo> list = Collections.singletonList(joined);
                for (V2TIMGroupListener listener : groupListeners) {
                    listener.onMemberEnter(groupID, new ArrayList<>(list));
                }
            }
        });
    }

    void quit(final String groupID, final V2TIMCallback callback) {
        memberOp(groupID, new MemberOp() {
            @Override
            public GroupEvent run(String me, Group group) {
                group.members.remove(me);
                // Only the remaining members hear of it, and the logged-in user is no longer one.
                return null;
            }
        }, callback);
    }

    void joinedGroups(final V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                List<V2TIMGroupInfo> result = new ArrayList<>();
                String me;
                synchronized (ImStore.this) {
                    me = loginUser;
                    if (me != null) {
                        for (Map.Entry<String, Group> entry : groups.entrySet()) {
                            if (entry.getValue().members.containsKey(me)) {
                                result.add(new V2TIMGroupInfo(entry.getKey()));
                            }
                        }
                    }
                }
                if (me == null) {
                    failValue(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                } else {
                    okValue(callback, result);
                }
            }
        });
    }

    /** A group query run under the lock by the logged-in member. */
    private interface MemberQuery<T> {
        T run(Group group) throws OpException;
    }

    private <T> void memberQuery(final String groupID, final MemberQuery<T> query, final V2TIMValueCallback<T> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                Failure failure = null;
                T result = null;
                synchronized (ImStore.this) {
                    try {
                        result = query.run(checkMember(groupID));
                    } catch (OpException e) {
                        failure = new Failure(e.code, e.getMessage());
                    }
                }
                if (failure != null) {
                    failValue(callback, failure.code, failure.desc);
                } else {
                    okValue(callback, result);
                }
            }
        });
    }

    void memberList(String groupID, final int filter, final long nextSeq,
                    V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        memberQuery(groupID, new MemberQuery<V2TIMGroupMemberInfoResult>() {
            @Override
            public V2TIMGroupMemberInfoResult run(Group group) throws OpException {
                int role;
                switch (filter) {
                    case V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL:
                        role = 0;
                        break;
                    case V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_OWNER:
                        role = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER;
                        break;
                    case V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ADMIN:
                        role = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN;
                        break;
                    case V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_COMMON:
                        role = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;
                        break;
                    default:
                        throw new OpException(ERR_INVALID_PARAMETERS, "unknown filter " + filter);
                }
                if (nextSeq < 0) {
                    throw new OpException(ERR_INVALID_PARAMETERS, "nextSeq < 0");
                }
                List<V2TIMGroupMemberFullInfo> matching = new ArrayList<>();
                for (V2TIMGroupMemberFullInfo member : group.members.values()) {
                    if (role == 0 || member.getRole() == role) {
                        matching.add(member);
                    }
                }
                int from = (int) Math.min(nextSeq, matching.size());
                int to = Math.min(from + MEMBER_PAGE_SIZE, matching.size());
                List<V2TIMGroupMemberFullInfo> page = new ArrayList<>();
                for (V2TIMGroupMemberFullInfo member : matching.subList(from, to)) {
                    page.add(member.copy());
                }
                return new V2TIMGroupMemberInfoResult(to < matching.size() ? to : 0, page);
            }
        }, callback);
    }

    void membersInfo(String groupID, final List<String> memberList,
                     V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        memberQuery(groupID, new MemberQuery<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public List<V2TIMGroupMemberFullInfo> run(Group group) {
                List<V2TIMGroupMemberFullInfo> result = new ArrayList<>();
                if (memberList != null) {
                    for (String userID : memberList) {
                        V2TIMGroupMemberFullInfo member = userID == null ? null : group.members.get(userID);
                        if (member != null) {
                            result.add(member.copy());
                        }
                    }
                }
                return result;
            }
        }, callback);
    }

    void attributes(String groupID, final List<String> keyList, V2TIMValueCallback<Map<String, String>> callback) {
        memberQuery(groupID, new MemberQuery<Map<String, String>>() {
            @Override
            public Map<String, String> run(Group group) {
                Map<String, String> result = new HashMap<>();
                if (keyList == null || keyList.isEmpty()) {
                    result.putAll(group.attributes);
                } else {
                    for (String key : keyList) {
                        if (group.attributes.containsKey(key)) {
                            result.put(key, group.attributes.get(key));
                        }
                    }
                }
                return result;
            }
        }, callback);
    }

    void setAttributes(final String groupID, final Map<String, String> attributes, V2TIMCallback callback) {
        memberOp(groupID, new MemberOp() {
            @Override
            public GroupEvent run(String me, Group group) throws OpException {
                if (attributes == null) {
                    throw new OpException(ERR_INVALID_PARAMETERS, "attributes are null");
                }
                group.attributes.putAll(attributes);
                final Map<String, String> all = new HashMap<>(group.attributes);
                return new GroupEvent() {
                    @Override
                    public void send(V2TIMGroupListener listener) {
                        listener.onGroupAttributeChanged(groupID, new HashMap<>(all));
                    }
                };
            }
        }, callback);
    }

    /**
     * Any member may grant or revoke the administrator role here, because the caller's own role is
     * not checked. In the IM SDK only the group owner may do this.
     */
    void setRole(final String groupID, final String userID, final int role, V2TIMCallback callback) {
        memberOp(groupID, new MemberOp() {
            @Override
            public GroupEvent run(String me, Group group) throws OpException {
                if (role != V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER
                        && role != V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
                    throw new OpException(ERR_INVALID_PARAMETERS, "role must be member or admin: " + role);
                }
                V2TIMGroupMemberFullInfo target = checkTarget(group, userID);
                final int old = target.getRole();
                if (old == role) {
                    return null;
                }
                target.setRole(role);
                final V2TIMGroupMemberInfo op = basicInfo(group.members.get(me));
                final V2TIMGroupMemberInfo changed = basicInfo(target);
                return new GroupEvent() {
                    @Override
                    public void send(V2TIMGroupListener listener) {
                        List<V2TIMGroupMemberInfo> list = new ArrayList<>(Collections.singletonList(changed));
                        if (role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
                            listener.onGrantAdministrator(groupID, op, list);
                        } else if (old == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
                            listener.onRevokeAdministrator(groupID, op, list);
                        }
                    }
                };
            }
        }, callback);
    }

    /**
     * Any member may mute any other member here, the owner included. In the IM SDK only the owner
     * or an administrator may mute a member.
     */
    void muteMember(final String groupID, final String userID, final int seconds, V2TIMCallback callback) {
        memberOp(groupID, new MemberOp() {
            @Override
            public GroupEvent run(String me, Group group) throws OpException {
                V2TIMGroupMemberFullInfo target = checkTarget(group, userID);
                final long until = seconds > 0 ? nowSeconds() + seconds : 0;
                target.setShutUpTime(until);
                return new GroupEvent() {
                    @Override
                    public void send(V2TIMGroupListener listener) {
                        List<V2TIMGroupMemberChangeInfo> list = new ArrayList<>();
                        list.add(new V2TIMGroupMemberChangeInfo(userID, until));
                        listener.onMemberInfoChanged(groupID, list);
                    }
                };
            }
        }, callback);
    }

    /**
     * Here any member may turn mute-all on or off, whereas in the IM SDK only the owner or an
     * administrator can.
     */
    void muteAll(final String groupID, final boolean isMute, V2TIMCallback callback) {
        memberOp(groupID, new MemberOp() {
            @Override
            public GroupEvent run(String me, Group group) {
                group.allMuted = isMute;
                return new GroupEvent() {
                    @Override
                    public void send(V2TIMGroupListener listener) {
                        listener.onAllGroupMembersMuted(groupID, isMute);
                    }
                };
            }
        }, callback);
    }

    /** Removes the members; duration > 0 keeps them from joining again for that many seconds. */
    void kick(final String groupID, final List<String> memberList, final int duration,
              final V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                Failure failure = null;
                List<V2TIMGroupMemberOperationResult> results = new ArrayList<>();
                List<V2TIMGroupMemberInfo> kicked = new ArrayList<>();
                V2TIMGroupMemberInfo op = null;
                synchronized (ImStore.this) {
                    try {
                        Group group = checkMember(groupID);
                        op = basicInfo(group.members.get(loginUser));
                        if (memberList == null || memberList.isEmpty()) {
                            throw new OpException(ERR_INVALID_PARAMETERS, "no member given");
                        }
                        for (String userID : memberList) {
                            V2TIMGroupMemberFullInfo member = userID == null ? null : group.members.remove(userID);
                            if (member == null) {
                                results.add(new V2TIMGroupMemberOperationResult(userID,
                                        V2TIMGroupMemberOperationResult.OPERATION_RESULT_INVALID));
                                continue;
                            }
                            if (duration > 0) {
                                group.bannedUntil.put(userID, nowSeconds() + duration);
                            }
                            kicked.add(basicInfo(member));
                            results.add(new V2TIMGroupMemberOperationResult(userID,
                                    V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC));
                        }
                    } catch (OpException e) {
                        failure = new Failure(e.code, e.getMessage());
                    }
                }
                if (failure != null) {
                    failValue(callback, failure.code, failure.desc);
                    return;
                }
                okValue(callback, results);
                // The logged-in user was a member before the kick (checked above), so it hears of it.
                if (!kicked.isEmpty()) {
                    for (V2TIMGroupListener listener : groupListeners) {
                        listener.onMemberKicked(groupID, op, new ArrayList<>(kicked));
                    }
                }
            }
        });
    }

    // ---------------------------------------------------------------- signaling

    String invite(final String invitee, final String data, final int timeout, final V2TIMCallback callback) {
        final String inviteID = UUID.randomUUID().toString();
        post(new Runnable() {
            @Override
            public void run() {
                Failure failure = null;
                String inviter;
                boolean toLoggedInUser = false;
                synchronized (ImStore.this) {
                    inviter = loginUser;
                    if (inviter == null) {
                        failure = new Failure(ERR_SDK_NOT_LOGGED_IN, "not logged in");
                    } else if (TextUtils.isEmpty(invitee)) {
                        failure = new Failure(ERR_INVALID_PARAMETERS, "empty invitee");
                    } else {
                        Invitation invitation = new Invitation(inviteID, inviter, data);
                        invitation.pending.add(invitee);
                        invitations.put(inviteID, invitation);
                        toLoggedInUser = invitee.equals(loginUser);
                    }
                }
                if (failure != null) {
                    fail(callback, failure.code, failure.desc);
                    return;
                }
                ok(callback);
                if (toLoggedInUser) {
                    for (V2TIMSignalingListener listener : signalingListeners) {
                        listener.onReceiveNewInvitation(inviteID, inviter, "", new ArrayList<>(Collections.singletonList(invitee)), data);
                    }
                }
                if (timeout > 0) {
                    handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            timeOut(inviteID);
                        }
                    }, timeout * 1000L);
                }
            }
        });
        return inviteID;
    }

    private void timeOut(String inviteID) {
        List<String> unanswered;
        boolean concernsLoggedInUser;
        synchronized (this) {
            Invitation invitation = invitations.remove(inviteID);
            if (invitation == null || invitation.pending.isEmpty()) {
                return;
            }
            unanswered = new ArrayList<>(invitation.pending);
            concernsLoggedInUser = loginUser != null
                    && (loginUser.equals(invitation.inviter) || unanswered.contains(loginUser));
        }
        if (concernsLoggedInUser) {
            for (V2TIMSignalingListener listener : signalingListeners) {
                listener.onInvitationTimeout(inviteID, new ArrayList<>(unanswered));
            }
        }
    }

    /** The logged-in invitee accepts (or refuses) the invitation; the inviter is told when logged in. */
    void answer(final String inviteID, final String data, final boolean accepted, final V2TIMCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                Failure failure = null;
                String invitee;
                boolean toInviter = false;
                synchronized (ImStore.this) {
                    invitee = loginUser;
                    Invitation invitation = inviteID == null ? null : invitations.get(inviteID);
                    if (invitee == null) {
                        failure = new Failure(ERR_SDK_NOT_LOGGED_IN, "not logged in");
                    } else if (invitation == null || !invitation.pending.remove(invitee)) {
                        failure = new Failure(ERR_INVALID_PARAMETERS, "no pending invitation " + inviteID + " for " + invitee);
                    } else {
                        if (invitation.pending.isEmpty()) {
                            invitations.remove(inviteID);
                        }
                        toInviter = invitation.inviter.equals(loginUser);
                    }
                }
                if (failure != null) {
                    fail(callback, failure.code, failure.desc);
                    return;
                }
                ok(callback);
                if (toInviter) {
                    for (V2TIMSignalingListener listener : signalingListeners) {
                        if (accepted) listener.onInviteeAccepted(inviteID, invitee, data);
                        else listener.onInviteeRejected(inviteID, invitee, data);
                    }
                }
            }
        });
    }

    // ---------------------------------------------------------------- follows

    private Set<String> followingOf(String userID) {
        Set<String> set = following.get(userID);
        if (set == null) {
            set = new LinkedHashSet<>();
            following.put(userID, set);
        }
        return set;
    }

    void follow(final List<String> userIDList, final boolean follow,
                final V2TIMValueCallback<List<V2TIMFollowOperationResult>> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                List<V2TIMFollowOperationResult> results = new ArrayList<>();
                String me;
                synchronized (ImStore.this) {
                    me = loginUser;
                    if (me != null && userIDList != null) {
                        Set<String> mine = followingOf(me);
                        for (String userID : userIDList) {
                            if (TextUtils.isEmpty(userID) || userID.equals(me)) {
                                results.add(new V2TIMFollowOperationResult(userID, ERR_INVALID_PARAMETERS, "invalid user"));
                                continue;
                            }
                            if (follow) {
                                mine.add(userID);
                            } else {
                                mine.remove(userID);
                            }
                            results.add(new V2TIMFollowOperationResult(userID, 0, ""));
                        }
                    }
                }
                if (me == null) {
                    failValue(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                } else if (userIDList == null || userIDList.isEmpty()) {
                    failValue(callback, ERR_INVALID_PARAMETERS, "no user given");
                } else {
                    FollowCallback server = followCallback;
                    for (V2TIMFollowOperationResult result : results) {
                        if (server != null && result.getResultCode() == 0) server.onFollow(me, result.getUserID(), follow);
                    }
                    okValue(callback, results);
                }
            }
        });
    }

    void followInfo(final List<String> userIDList, final V2TIMValueCallback<List<V2TIMFollowInfo>> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                List<V2TIMFollowInfo> results = new ArrayList<>();
                String me;
                synchronized (ImStore.this) {
                    me = loginUser;
                    if (me != null && userIDList != null) {
                        for (String userID : userIDList) {
                            Set<String> theirs = following.get(userID);
                            long followingCount = theirs == null ? 0 : theirs.size();
                            long followers = 0;
                            long mutual = 0;
                            for (Map.Entry<String, Set<String>> entry : following.entrySet()) {
                                if (entry.getValue().contains(userID)) {
                                    followers++;
                                    if (theirs != null && theirs.contains(entry.getKey())) {
                                        mutual++;
                                    }
                                }
                            }
                            results.add(new V2TIMFollowInfo(userID, followingCount, followers, mutual, 0, ""));
                        }
                    }
                }
                if (me == null) {
                    failValue(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                } else if (userIDList == null || userIDList.isEmpty()) {
                    failValue(callback, ERR_INVALID_PARAMETERS, "no user given");
                } else {
                    okValue(callback, results);
                }
            }
        });
    }

    void followType(final List<String> userIDList, final V2TIMValueCallback<List<V2TIMFollowTypeCheckResult>> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                List<V2TIMFollowTypeCheckResult> results = new ArrayList<>();
                String me;
                synchronized (ImStore.this) {
                    me = loginUser;
                    if (me != null && userIDList != null) {
                        Set<String> mine = followingOf(me);
                        for (String userID : userIDList) {
                            Set<String> theirs = following.get(userID);
                            boolean iFollow = mine.contains(userID);
                            boolean theyFollow = theirs != null && theirs.contains(me);
                            int type = (theyFollow ? V2TIMFollowTypeCheckResult.V2TIM_FOLLOW_TYPE_IN_MY_FOLLOWERS_LIST : 0)
                                    | (iFollow ? V2TIMFollowTypeCheckResult.V2TIM_FOLLOW_TYPE_IN_MY_FOLLOWING_LIST : 0);
                            results.add(new V2TIMFollowTypeCheckResult(userID, 0, "", type));
                        }
                    }
                }
                if (me == null) {
                    failValue(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                } else if (userIDList == null || userIDList.isEmpty()) {
                    failValue(callback, ERR_INVALID_PARAMETERS, "no user given");
                } else {
                    okValue(callback, results);
                }
            }
        });
    }
}
