// Stand-in for TUIRoomEngine (com.tencent.cloud.tuikit.engine.room), not served by any registry and needing native
// code. It keeps the rooms of this process in memory (so users who log in one after the other in one process share
// them): owner, seats with their occupants and locks, members with roles and mutes, pending take-seat requests,
// metadata and the local microphone; it answers each call and tells the observers what changed.
package com.tencent.cloud.tuikit.engine.room;

import android.content.Context;

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine;
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager;
import com.tencent.trtc.TRTCCloud;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIRoomEngine {

    /** One room as the engine holds it. */
    public static final class Room {
        final TUIRoomDefine.RoomInfo info = new TUIRoomDefine.RoomInfo();
        final List<TUIRoomDefine.SeatInfo> seats = new ArrayList<>();
        final Map<String, TUIRoomDefine.UserInfo> users = new LinkedHashMap<>();
        final Map<String, TUIRoomDefine.Request> requests = new LinkedHashMap<>();
        final Map<String, TUIRoomDefine.RequestCallback> requestCallbacks = new HashMap<>();
        final HashMap<String, String> metadata = new HashMap<>();
        public final TUILiveListManager.LiveInfo live = new TUILiveListManager.LiveInfo();
    }

    /** The owner's seat and the eight of a party's seat grid. */
    private static final int DEFAULT_SEAT_COUNT = 9;
    private static final Map<String, Room> ROOMS = new HashMap<>();
    private static final TUIRoomEngine INSTANCE = new TUIRoomEngine();
    private static TUIRoomDefine.LoginUserInfo self = new TUIRoomDefine.LoginUserInfo();

    private final TRTCCloud trtcCloud = new TRTCCloud();
    private final TUILiveListManager liveListManager = new TUILiveListManager(this);
    private final List<TUIRoomObserver> observers = new CopyOnWriteArrayList<>();
    private String currentRoomId;
    private boolean microphoneOpen;
    private boolean localAudioMuted = true;
    private final java.util.Set<String> mutedRemoteUsers = new java.util.HashSet<>();

    public static TUIRoomEngine sharedInstance() {
        return INSTANCE;
    }

    /**
     * Context, sdkAppId and userSig are ignored, and login succeeds at once for any userId, a null
     * one becoming empty. The real TUIRoomEngine checks the userSig with its service and answers
     * asynchronously.
     */
    public static void login(Context context, int sdkAppId, String userId, String userSig,
                             TUIRoomDefine.ActionCallback callback) {
        TUIRoomDefine.LoginUserInfo info = new TUIRoomDefine.LoginUserInfo();
        info.userId = userId == null ? "" : userId;
        self = info;
        if (callback != null) callback.onSuccess();
    }

    /** The logged-in user's name and avatar, as the rooms show them (on the seats, in the member lists). */
    public static void setSelfInfo(String userName, String avatarUrl, TUIRoomDefine.ActionCallback callback) {
        self.userName = userName == null ? "" : userName;
        self.avatarUrl = avatarUrl == null ? "" : avatarUrl;
        ok(callback);
    }

    /** The engine's server side: the app's server sets a metadata key of roomId; the room's observers here hear it. */
    public static void setRoomMetadataByServer(String roomId, String key, String value) {
        synchronized (ROOMS) {
            Room room = ROOMS.get(roomId);
            if (room == null) return;
            room.metadata.put(key, value);
        }
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (!roomId.equals(INSTANCE.currentRoomId)) return;
            for (TUIRoomObserver o : INSTANCE.observers) o.onRoomMetadataChanged(key, value);
        });
    }

    /**
     * The users in roomId, each with the index of the seat they hold (-1 for none), as the engine's
     * server side lists them to the app's server (the backend stand-in's online list).
     */
    public static Map<String, Integer> usersInRoom(String roomId) {
        Map<String, Integer> users = new LinkedHashMap<>();
        synchronized (ROOMS) {
            Room room = ROOMS.get(roomId);
            if (room == null) return users;
            for (String userId : room.users.keySet()) users.put(userId, -1);
            for (TUIRoomDefine.SeatInfo seat : room.seats) {
                if (users.containsKey(seat.userId)) users.put(seat.userId, seat.index);
            }
        }
        return users;
    }

    /** A fresh engine, nobody logged in and no rooms (a new backend stand-in starts one). */
    public static void reset() {
        synchronized (ROOMS) {
            ROOMS.clear();
        }
        self = new TUIRoomDefine.LoginUserInfo();
    }

    public static TUIRoomDefine.LoginUserInfo getSelfInfo() {
        return self;
    }

    public TRTCCloud getTrtcCloud() {
        return trtcCloud;
    }

    /**
     * Only LIVE_LIST_MANAGER is served here, and every other extension type gives null. The real
     * engine hands out further managers for its other extension types.
     */
    public Object getExtension(TUICommonDefine.ExtensionType type) {
        return type == TUICommonDefine.ExtensionType.LIVE_LIST_MANAGER ? liveListManager : null;
    }

    public void addObserver(TUIRoomObserver observer) {
        if (observer != null) observers.add(observer);
    }

    public void removeObserver(TUIRoomObserver observer) {
        observers.remove(observer);
    }

    public Room room(String roomId) {
        synchronized (ROOMS) {
            return roomId == null ? null : ROOMS.get(roomId);
        }
    }

    private Room current() {
        return room(currentRoomId);
    }

    private TUIRoomDefine.UserInfo selfUser() {
        TUIRoomDefine.UserInfo u = new TUIRoomDefine.UserInfo();
        u.userId = self.userId;
        u.userName = self.userName;
        u.avatarUrl = self.avatarUrl;
        return u;
    }

    private static void fail(TUIRoomDefine.ActionCallback cb, TUICommonDefine.Error e, String msg) {
        if (cb != null) cb.onError(e, msg);
    }

    private static void ok(TUIRoomDefine.ActionCallback cb) {
        if (cb != null) cb.onSuccess();
    }

    /** A new room roomId held by the current user, with its empty seats (kept in ROOMS). */
    private static Room newRoom(String roomId, TUIRoomDefine.RoomType type) {
        Room room;
        room = new Room();
        room.info.roomId = roomId;
        room.info.roomType = type;
        room.info.ownerId = self.userId;
        room.info.ownerName = self.userName;
        room.info.ownerAvatarUrl = self.avatarUrl;
        room.info.name = roomId;
        room.info.isSeatEnabled = true;
        room.info.maxSeatCount = DEFAULT_SEAT_COUNT;
        room.info.createTime = System.currentTimeMillis();
        for (int i = 0; i < DEFAULT_SEAT_COUNT; i++) {
            TUIRoomDefine.SeatInfo s = new TUIRoomDefine.SeatInfo();
            s.index = i;
            room.seats.add(s);
        }
        room.live.roomId = roomId;
        room.live.ownerId = self.userId;
        room.live.createTime = room.info.createTime;
        ROOMS.put(roomId, room);
        return room;
    }

    /** Creates the room roomInfo.roomId (named roomInfo.name) held by the current user; fails when it exists. */
    public void createRoom(TUIRoomDefine.RoomInfo roomInfo, TUIRoomDefine.ActionCallback callback) {
        synchronized (ROOMS) {
            if (ROOMS.containsKey(roomInfo.roomId)) {
                fail(callback, TUICommonDefine.Error.ROOM_ID_OCCUPIED, "room exists");
                return;
            }
            Room room = newRoom(roomInfo.roomId, roomInfo.roomType);
            if (roomInfo.name != null && !roomInfo.name.isEmpty()) room.info.name = roomInfo.name;
        }
        ok(callback);
    }

    /**
     * Enters the room, creating it with the current user as owner when no one holds it yet; before
     * login it fails with SDK_NOT_INITIALIZED.
     */
    public void enterRoom(String roomId, TUIRoomDefine.RoomType type, TUIRoomDefine.GetRoomInfoCallback callback) {
        if (self.userId.isEmpty()) {
            if (callback != null) callback.onError(TUICommonDefine.Error.SDK_NOT_INITIALIZED, "not logged in");
            return;
        }
        Room room;
        synchronized (ROOMS) {
            room = ROOMS.get(roomId);
            if (room == null) {
                room = newRoom(roomId, type);
            }
        }
        TUIRoomDefine.UserInfo me = selfUser();
        me.userRole = self.userId.equals(room.info.ownerId) ? TUIRoomDefine.Role.ROOM_OWNER : TUIRoomDefine.Role.GENERAL_USER;
        room.users.put(me.userId, me);
        room.info.memberCount = room.users.size();
        currentRoomId = roomId;
        for (TUIRoomObserver o : observers) o.onRoomUserCountChanged(roomId, room.users.size());
        if (callback != null) callback.onSuccess(room.info);
    }

    public void exitRoom(boolean syncWaiting, TUIRoomDefine.ActionCallback callback) {
        Room room = current();
        if (room != null) {
            freeSeatOf(room, self.userId);
            room.users.remove(self.userId);
            room.info.memberCount = room.users.size();
        }
        currentRoomId = null;
        ok(callback);
    }

    public void destroyRoom(TUIRoomDefine.ActionCallback callback) {
        Room room = current();
        if (room == null) {
            fail(callback, TUICommonDefine.Error.ROOM_ID_NOT_EXIST, "not in a room");
            return;
        }
        synchronized (ROOMS) {
            ROOMS.remove(room.info.roomId);
        }
        currentRoomId = null;
        for (TUIRoomObserver o : observers) o.onRoomDismissed(room.info.roomId, TUIRoomDefine.RoomDismissedReason.BY_OWNER);
        ok(callback);
    }

    public void getRoomMetadata(List<String> keys, TUIRoomDefine.GetRoomMetadataCallback callback) {
        Room room = current();
        HashMap<String, String> out = new HashMap<>();
        if (room != null) {
            for (String k : keys) if (room.metadata.containsKey(k)) out.put(k, room.metadata.get(k));
        }
        if (callback != null) callback.onSuccess(out);
    }

    /**
     * Any room member may set metadata here, because no role is checked. In the real engine, the
     * ByAdmin calls are open only to the owner or an administrator.
     */
    public void setRoomMetadataByAdmin(HashMap<String, String> metadata, TUIRoomDefine.ActionCallback callback) {
        Room room = current();
        if (room == null) {
            fail(callback, TUICommonDefine.Error.ROOM_ID_NOT_EXIST, "not in a room");
            return;
        }
        room.metadata.putAll(metadata);
        for (Map.Entry<String, String> e : metadata.entrySet()) {
            for (TUIRoomObserver o : observers) o.onRoomMetadataChanged(e.getKey(), e.getValue());
        }
        ok(callback);
    }

    /** Answers on the main thread after the call returns, as the engine's server round trip does. */
    public void getSeatList(TUIRoomDefine.GetSeatListCallback callback) {
        Room room = current();
        List<TUIRoomDefine.SeatInfo> seats = room == null ? Collections.emptyList() : new ArrayList<>(room.seats);
        if (callback != null) new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.onSuccess(seats));
    }

    public void getSeatApplicationList(TUIRoomDefine.RequestListCallback callback) {
        Room room = current();
        if (callback != null) callback.onSuccess(room == null ? Collections.emptyList() : new ArrayList<>(room.requests.values()));
    }

    public void getUserInfo(String userId, TUIRoomDefine.GetUserInfoCallback callback) {
        Room room = current();
        TUIRoomDefine.UserInfo u = room == null ? null : room.users.get(userId);
        if (u == null && self.userId.equals(userId)) u = selfUser();
        if (callback == null) return;
        if (u == null) callback.onError(TUICommonDefine.Error.FAILED, "user not in room");
        else callback.onSuccess(u);
    }

    /**
     * nextSequence is ignored, and every member of the room comes back in one result. The real
     * engine pages this list and returns the sequence of the next page.
     */
    public void getUserList(long nextSequence, TUIRoomDefine.GetUserListCallback callback) {
        Room room = current();
        TUIRoomDefine.UserListResult r = new TUIRoomDefine.UserListResult();
        if (room != null) r.userInfoList = new ArrayList<>(room.users.values());
        if (callback != null) callback.onSuccess(r);
    }

    private TUIRoomDefine.SeatInfo seatOf(Room room, String userId) {
        for (TUIRoomDefine.SeatInfo s : room.seats) if (userId.equals(s.userId)) return s;
        return null;
    }

    private void seatsChanged(Room room, List<TUIRoomDefine.SeatInfo> seated, List<TUIRoomDefine.SeatInfo> left) {
        for (TUIRoomObserver o : observers) o.onSeatListChanged(new ArrayList<>(room.seats), seated, left);
    }

    private void freeSeatOf(Room room, String userId) {
        TUIRoomDefine.SeatInfo s = seatOf(room, userId);
        if (s == null) return;
        TUIRoomDefine.SeatInfo left = new TUIRoomDefine.SeatInfo();
        left.index = s.index;
        left.userId = s.userId;
        s.userId = "";
        s.userName = "";
        s.avatarUrl = "";
        seatsChanged(room, Collections.emptyList(), Collections.singletonList(left));
    }

    /**
     * The first guest seat of room (seat 0 is the owner's) that is neither locked nor taken, else -1;
     * a seat index of -1 asks for one.
     */
    private static int firstOpenSeat(Room room) {
        for (TUIRoomDefine.SeatInfo s : room.seats) {
            if (s.index > 0 && !s.isLocked && (s.userId == null || s.userId.isEmpty())) return s.index;
        }
        return -1;
    }

    private TUICommonDefine.Error seat(Room room, int index, String userId) {
        if (index < 0 || index >= room.seats.size()) return TUICommonDefine.Error.FAILED;
        TUIRoomDefine.SeatInfo s = room.seats.get(index);
        if (s.isLocked) return TUICommonDefine.Error.SEAT_LOCKED;
        if (s.userId != null && !s.userId.isEmpty()) return TUICommonDefine.Error.SEAT_OCCUPIED;
        if (seatOf(room, userId) != null) return TUICommonDefine.Error.ALREADY_IN_SEAT;
        TUIRoomDefine.UserInfo u = room.users.get(userId);
        s.userId = userId;
        s.userName = u == null ? "" : u.userName;
        s.avatarUrl = u == null ? "" : u.avatarUrl;
        seatsChanged(room, Collections.singletonList(s), Collections.emptyList());
        return null;
    }

    /**
     * Any member may lock or unlock a seat here, because the caller's role is never checked. The
     * real engine allows this only to the owner or an administrator.
     */
    public void lockSeatByAdmin(int seatIndex, TUIRoomDefine.SeatLockParams params, TUIRoomDefine.ActionCallback callback) {
        Room room = current();
        if (room == null || seatIndex < 0 || seatIndex >= room.seats.size()) {
            fail(callback, TUICommonDefine.Error.FAILED, "no such seat");
            return;
        }
        TUIRoomDefine.SeatInfo s = room.seats.get(seatIndex);
        s.isLocked = params.lockSeat;
        s.isAudioLocked = params.lockAudio;
        s.isVideoLocked = params.lockVideo;
        seatsChanged(room, Collections.emptyList(), Collections.emptyList());
        ok(callback);
    }

    public void moveToSeat(int seatIndex, TUIRoomDefine.ActionCallback callback) {
        Room room = current();
        if (room == null || seatOf(room, self.userId) == null) {
            fail(callback, TUICommonDefine.Error.USER_NOT_IN_SEAT, "not on a seat");
            return;
        }
        TUIRoomDefine.SeatInfo target = seatIndex >= 0 && seatIndex < room.seats.size() ? room.seats.get(seatIndex) : null;
        if (target == null || target.isLocked || (target.userId != null && !target.userId.isEmpty())) {
            fail(callback, TUICommonDefine.Error.SEAT_OCCUPIED, "seat not free");
            return;
        }
        freeSeatOf(room, self.userId);
        seat(room, seatIndex, self.userId);
        ok(callback);
    }

    /** Takes the seat at once in free mode; in apply mode files a request the owner or a manager answers. */
    public TUIRoomDefine.Request takeSeat(int seatIndex, int timeout, TUIRoomDefine.RequestCallback callback) {
        Room room = current();
        TUIRoomDefine.Request req = new TUIRoomDefine.Request();
        req.requestId = UUID.randomUUID().toString();
        req.requestAction = TUIRoomDefine.RequestAction.REQUEST_TO_TAKE_SEAT;
        req.userId = self.userId;
        req.userName = self.userName;
        req.avatarUrl = self.avatarUrl;
        req.content = String.valueOf(seatIndex);
        req.timestamp = System.currentTimeMillis();
        if (room == null) {
            if (callback != null) callback.onError(req.requestId, self.userId, TUICommonDefine.Error.ROOM_ID_NOT_EXIST, "not in a room");
            return req;
        }
        if (seatIndex >= 0 && seatIndex < room.seats.size() && room.seats.get(seatIndex).isLocked) {
            if (callback != null) callback.onError(req.requestId, self.userId, TUICommonDefine.Error.SEAT_LOCKED, "seat locked");
            return req;
        }
        TUIRoomDefine.UserInfo me = room.users.get(self.userId);
        boolean admin = me != null && me.userRole != TUIRoomDefine.Role.GENERAL_USER;
        if (room.info.seatMode == TUIRoomDefine.SeatMode.FREE_TO_TAKE || admin) {
            TUICommonDefine.Error e = seat(room, seatIndex, self.userId);
            if (callback != null) {
                if (e == null) callback.onAccepted(req.requestId, self.userId);
                else callback.onError(req.requestId, self.userId, e, e.name());
            }
            return req;
        }
        room.requests.put(req.requestId, req);
        if (callback != null) room.requestCallbacks.put(req.requestId, callback);
        for (TUIRoomObserver o : observers) o.onRequestReceived(req);
        return req;
    }

    /**
     * Here the user is put on the seat at once, without being asked, and the timeout is ignored.
     * In the real engine the invited user receives the request and must accept it before taking
     * the seat. The real engine also checks that the caller is the owner or an administrator.
     */
    public TUIRoomDefine.Request takeUserOnSeatByAdmin(int seatIndex, String userId, int timeout,
                                                      TUIRoomDefine.RequestCallback callback) {
        Room room = current();
        TUIRoomDefine.Request req = new TUIRoomDefine.Request();
        req.requestId = UUID.randomUUID().toString();
        req.requestAction = TUIRoomDefine.RequestAction.REQUEST_REMOTE_USER_ON_SEAT;
        req.userId = userId;
        req.content = String.valueOf(seatIndex);
        req.timestamp = System.currentTimeMillis();
        TUICommonDefine.Error e = room == null ? TUICommonDefine.Error.ROOM_ID_NOT_EXIST
                : seat(room, seatIndex < 0 ? firstOpenSeat(room) : seatIndex, userId);
        if (callback != null) {
            if (e == null) callback.onAccepted(req.requestId, userId);
            else callback.onError(req.requestId, userId, e, e.name());
        }
        return req;
    }

    public void responseRemoteRequest(String requestId, boolean agree, TUIRoomDefine.ActionCallback callback) {
        Room room = current();
        TUIRoomDefine.Request req = room == null ? null : room.requests.remove(requestId);
        if (req == null) {
            fail(callback, TUICommonDefine.Error.FAILED, "no such request");
            return;
        }
        TUIRoomDefine.RequestCallback rc = room.requestCallbacks.remove(requestId);
        TUICommonDefine.Error e = null;
        if (agree) {
            int index = -1;
            try {
                index = Integer.parseInt(req.content);
            } catch (NumberFormatException ignored) {
            }
            e = seat(room, index < 0 ? firstOpenSeat(room) : index, req.userId);
        }
        if (rc != null) {
            if (!agree) rc.onRejected(requestId, req.userId, "rejected");
            else if (e == null) rc.onAccepted(requestId, req.userId);
            else rc.onError(requestId, req.userId, e, e.name());
        }
        TUIRoomDefine.UserInfo op = selfUser();
        for (TUIRoomObserver o : observers) o.onRequestProcessed(req, op);
        if (e != null) fail(callback, e, e.name());
        else ok(callback);
    }

    public void cancelRequest(String requestId, TUIRoomDefine.ActionCallback callback) {
        Room room = current();
        TUIRoomDefine.Request req = room == null ? null : room.requests.remove(requestId);
        if (req == null) {
            fail(callback, TUICommonDefine.Error.FAILED, "no such request");
            return;
        }
        TUIRoomDefine.RequestCallback rc = room.requestCallbacks.remove(requestId);
        if (rc != null) rc.onCancelled(requestId, req.userId);
        TUIRoomDefine.UserInfo op = selfUser();
        for (TUIRoomObserver o : observers) o.onRequestCancelled(req, op);
        ok(callback);
    }

    public void leaveSeat(TUIRoomDefine.ActionCallback callback) {
        Room room = current();
        if (room == null || seatOf(room, self.userId) == null) {
            fail(callback, TUICommonDefine.Error.USER_NOT_IN_SEAT, "not on a seat");
            return;
        }
        freeSeatOf(room, self.userId);
        ok(callback);
    }

    /**
     * No role check here: any member may remove anyone from a seat, unlike the real engine's
     * owner-or-administrator rule.
     */
    public void kickUserOffSeatByAdmin(int seatIndex, String userId, TUIRoomDefine.ActionCallback callback) {
        Room room = current();
        if (room == null || seatOf(room, userId) == null) {
            fail(callback, TUICommonDefine.Error.USER_NOT_IN_SEAT, "not on a seat");
            return;
        }
        freeSeatOf(room, userId);
        ok(callback);
    }

    /**
     * Any member may remove another here, and the removed user's observers get no
     * onKickedOutOfRoom. The real engine limits this to the owner or an administrator and tells
     * the removed user.
     */
    public void kickRemoteUserOutOfRoom(String userId, TUIRoomDefine.ActionCallback callback) {
        Room room = current();
        if (room == null || room.users.remove(userId) == null) {
            fail(callback, TUICommonDefine.Error.FAILED, "user not in room");
            return;
        }
        freeSeatOf(room, userId);
        room.info.memberCount = room.users.size();
        ok(callback);
    }

    /**
     * Any member may change any role here, the owner's included. In the real engine only the owner
     * or an administrator may call this.
     */
    public void changeUserRole(String userId, TUIRoomDefine.Role role, TUIRoomDefine.ActionCallback callback) {
        Room room = current();
        TUIRoomDefine.UserInfo u = room == null ? null : room.users.get(userId);
        if (u == null) {
            fail(callback, TUICommonDefine.Error.FAILED, "user not in room");
            return;
        }
        u.userRole = role;
        for (TUIRoomObserver o : observers) {
            o.onUserInfoChanged(u, Collections.singletonList(TUIRoomDefine.UserInfoModifyFlag.USER_ROLE));
        }
        ok(callback);
    }

    /**
     * Here any member may silence another's messages, whereas the real engine requires the owner
     * or an administrator.
     */
    public void disableSendingMessageByAdmin(String userId, boolean disable, TUIRoomDefine.ActionCallback callback) {
        Room room = current();
        TUIRoomDefine.UserInfo u = room == null ? null : room.users.get(userId);
        if (u == null) {
            fail(callback, TUICommonDefine.Error.FAILED, "user not in room");
            return;
        }
        u.isMessageDisabled = disable;
        for (TUIRoomObserver o : observers) o.onSendMessageForUserDisableChanged(room.info.roomId, userId, disable);
        ok(callback);
    }

    /**
     * The seat mode can be changed by any member here, while the real engine accepts the change
     * only from the owner or an administrator.
     */
    public void updateRoomSeatModeByAdmin(TUIRoomDefine.SeatMode seatMode, TUIRoomDefine.ActionCallback callback) {
        Room room = current();
        if (room == null) {
            fail(callback, TUICommonDefine.Error.ROOM_ID_NOT_EXIST, "not in a room");
            return;
        }
        room.info.seatMode = seatMode;
        for (TUIRoomObserver o : observers) o.onRoomSeatModeChanged(room.info.roomId, seatMode);
        ok(callback);
    }

    /**
     * The quality is ignored and no device is opened or permission asked for. Only the flag that
     * unmuteLocalAudio checks is set. The real engine starts audio capture.
     */
    public void openLocalMicrophone(TUIRoomDefine.AudioQuality quality, TUIRoomDefine.ActionCallback callback) {
        microphoneOpen = true;
        ok(callback);
    }

    /**
     * Only the flag is cleared here, while the real engine stops capturing audio.
     */
    public void closeLocalMicrophone() {
        microphoneOpen = false;
    }

    public void muteLocalAudio() {
        localAudioMuted = true;
        audioChanged(false);
    }

    public void unmuteLocalAudio(TUIRoomDefine.ActionCallback callback) {
        if (!microphoneOpen) {
            fail(callback, TUICommonDefine.Error.FAILED, "microphone not open");
            return;
        }
        localAudioMuted = false;
        audioChanged(true);
        ok(callback);
    }

    private void audioChanged(boolean hasAudio) {
        Room room = current();
        TUIRoomDefine.UserInfo u = room == null ? null : room.users.get(self.userId);
        if (u != null) u.hasAudioStream = hasAudio;
        for (TUIRoomObserver o : observers) o.onUserAudioStateChanged(self.userId, hasAudio, TUIRoomDefine.ChangeReason.BY_SELF);
    }

    /**
     * Only records the user in a set that nothing here reads, so playback is unchanged. The real
     * engine stops or resumes playing that user's audio.
     */
    public void muteRemoteAudioStream(String userId, boolean isMute) {
        if (isMute) mutedRemoteUsers.add(userId);
        else mutedRemoteUsers.remove(userId);
    }
}
