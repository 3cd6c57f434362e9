/*
 * Defines the engine-neutral types that the voice room code passes to and from either engine:
 * enums, plain mutable data holders and callback interfaces. In the data classes every String
 * starts empty and every collection but one starts as an empty map or list, so most fields can be
 * read without null checks. The int-backed enums decode with fromInt, which falls back to their
 * first constant. Every callback reports failure with a CommonDefine.Error plus a message.
 */
package com.zentetec.trtc.talk.room.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The room engine's own types: the voice room code talks to either engine through these. */
public class RoomDefine {

    /**
     * These enums carry no numeric value, so only their names and ordinals identify them; Role
     * reaches the engine through toTUIRole.
     */
    public enum AudioQuality { SPEECH, DEFAULT, MUSIC }

    public enum ResolutionMode { LANDSCAPE, PORTRAIT }

    public enum Role { ROOM_OWNER, MANAGER, GENERAL_USER }

    public enum RoomType { CONFERENCE, LIVE }

    public enum SeatMode { FREE_TO_TAKE, APPLY_TO_TAKE }

    public enum VideoQuality { Q_360P, Q_540P, Q_720P, Q_1080P }

    public enum VideoStreamType { CAMERA_STREAM, SCREEN_STREAM, CAMERA_STREAM_LOW }

    public enum MediaDevice { MICROPHONE, CAMERA, SCREEN_SHARING }

    /**
     * INVALID_ACTION is the value a new Request starts with.
     */
    public enum RequestAction {
        INVALID_ACTION, REQUEST_TO_OPEN_REMOTE_CAMERA, REQUEST_TO_OPEN_REMOTE_MICROPHONE, REQUEST_TO_TAKE_SEAT,
        REQUEST_REMOTE_USER_ON_SEAT, REQUEST_APPLY_TO_ADMIN_TO_OPEN_LOCAL_CAMERA,
        REQUEST_APPLY_TO_ADMIN_TO_OPEN_LOCAL_MICROPHONE, REQUEST_APPLY_TO_ADMIN_TO_OPEN_LOCAL_SCREEN_SHARE
    }

    public enum ChangeReason {
        BY_SELF(0), BY_ADMIN(1);
        public final int value;
        ChangeReason(int value) { this.value = value; }
        /**
         * An unknown value falls back to BY_SELF, so 5, for example, reads as BY_SELF.
         */
        public static ChangeReason fromInt(int value) {
            for (ChangeReason r : values()) if (r.value == value) return r;
            return BY_SELF;
        }
    }

    public enum KickedOutOfRoomReason {
        BY_ADMIN(0), BY_LOGGED_ON_OTHER_DEVICE(1), BY_SERVER(2);
        public final int value;
        KickedOutOfRoomReason(int value) { this.value = value; }
        /**
         * Only 0 to 2 are matched; any other value becomes BY_ADMIN.
         */
        public static KickedOutOfRoomReason fromInt(int value) {
            for (KickedOutOfRoomReason r : values()) if (r.value == value) return r;
            return BY_ADMIN;
        }
    }

    public enum RoomDismissedReason {
        BY_OWNER(0), BY_SERVER(1);
        public final int value;
        RoomDismissedReason(int value) { this.value = value; }
        /**
         * An unknown value becomes BY_OWNER, the same as 0.
         */
        public static RoomDismissedReason fromInt(int value) {
            for (RoomDismissedReason r : values()) if (r.value == value) return r;
            return BY_OWNER;
        }
    }

    public enum UserInfoModifyFlag {
        NONE(0), USER_ROLE(1), NAME_CARD(2);
        public final int value;
        UserInfoModifyFlag(int value) { this.value = value; }
        /**
         * Values are matched by equality only: 3 is not split into USER_ROLE and NAME_CARD but
         * falls back to NONE.
         */
        public static UserInfoModifyFlag fromInt(int value) {
            for (UserInfoModifyFlag f : values()) if (f.value == value) return f;
            return NONE;
        }
    }

    public static class EnterRoomOptions {
        public String password = "";
    }

    /**
     * customInfo starts as an empty HashMap, so callers can put entries into it without creating
     * one.
     */
    public static class LoginUserInfo {
        public String userId = "";
        public String userName = "";
        public String avatarUrl = "";
        public Map<String, String> customInfo = new HashMap<>();
    }

    /**
     * Its strings start empty, timestamp at 0, extra at null and agree at false.
     */
    public static class Request {
        public String requestId = "";
        public RequestAction requestAction = RequestAction.INVALID_ACTION;
        public String userId = "";
        public String userName = "";
        public String nameCard = "";
        public String avatarUrl = "";
        public String content = "";
        public long timestamp;
        /** What the engine keeps with a pending request, e.g. the callback to answer. */
        public Object extra;
        /** Set on a request that was answered with yes. */
        public boolean agree;

        /**
         * Only a plain read of agree, which stays false until a caller sets the public field.
         */
        public boolean isAgree() {
            return agree;
        }
    }

    /**
     * The defaults describe a LIVE room with FREE_TO_TAKE seating, zero seats and zero members
     * until the fields are filled in.
     */
    public static class RoomInfo {
        public String roomId = "";
        public String ownerId = "";
        public String ownerName = "";
        public String ownerAvatarUrl = "";
        public RoomType roomType = RoomType.LIVE;
        public String name = "";
        public boolean isCameraDisableForAllUser;
        public boolean isMicrophoneDisableForAllUser;
        public boolean isScreenShareDisableForAllUser;
        public boolean isMessageDisableForAllUser;
        public boolean isSeatEnabled;
        public SeatMode seatMode = SeatMode.FREE_TO_TAKE;
        public int maxSeatCount;
        public boolean keepOwnerOnSeat;
        public long createTime;
        public int memberCount;
        public String password = "";
        public String token = "";
    }

    /**
     * Every lock flag starts false, so a new SeatInfo describes an unlocked seat with index 0.
     */
    public static class SeatInfo {
        public int index;
        public String userId = "";
        public String userName = "";
        public String nameCard = "";
        public String avatarUrl = "";
        public boolean isLocked;
        public boolean isVideoLocked;
        public boolean isAudioLocked;
    }

    /**
     * All three flags start false, so a caller sets only the locks it wants.
     */
    public static class SeatLockParams {
        public boolean lockSeat;
        public boolean lockVideo;
        public boolean lockAudio;
    }

    /**
     * A new UserInfo is a GENERAL_USER with no streams and isMessageDisabled false, and
     * roomCustomInfo starts empty.
     */
    public static class UserInfo {
        public String userId = "";
        public String userName = "";
        public String nameCard = "";
        public String avatarUrl = "";
        public Role userRole = Role.GENERAL_USER;
        public boolean hasAudioStream;
        public boolean hasVideoStream;
        public boolean hasScreenStream;
        public boolean isMessageDisabled;
        public Map<String, String> roomCustomInfo = new HashMap<>();
    }

    public static class UserListResult {
        public List<UserInfo> userInfoList = new ArrayList<>();
        public long nextSequence;
    }

    public static class UserSearchParam {
        public String keyword = "";
        public String cursor = "";
    }

    /**
     * Unlike UserListResult, userInfoList starts as null, so a reader must check it before
     * iterating.
     */
    public static class UserSearchResult {
        public String cursor = "";
        public List<UserInfo> userInfoList;
    }

    public static class UserVoiceVolume {
        public String userId = "";
        public int volume;
    }

    public static class RoomCustomMessage {
        public String roomId = "";
        public String sender = "";
        public long sequence;
        public long timestampInSecond;
        public String businessId = "";
        public String data = "";
    }

    /**
     * Shares roomId, sender, sequence and timestampInSecond with RoomCustomMessage, but carries
     * textContent and an extensionInfo map that starts empty.
     */
    public static class RoomTextMessage {
        public String roomId = "";
        public String sender = "";
        public long sequence;
        public long timestampInSecond;
        public String textContent = "";
        public Map<String, String> extensionInfo = new HashMap<>();
    }

    /**
     * Defaults to Q_360P in PORTRAIT, with fps and bitrate left at 0.
     */
    public static class RoomVideoEncoderParams {
        public VideoQuality videoResolution = VideoQuality.Q_360P;
        public ResolutionMode resolutionMode = ResolutionMode.PORTRAIT;
        public int fps;
        public int bitrate;
    }

    /**
     * Each result callback here pairs onSuccess with onError(CommonDefine.Error, message) and
     * differs only in what onSuccess receives, which here is nothing; RequestCallback is the one
     * that reports several outcomes instead.
     */
    public interface ActionCallback {
        void onSuccess();
        void onError(CommonDefine.Error error, String message);
    }

    public interface GetRoomInfoCallback {
        void onSuccess(RoomInfo roomInfo);
        void onError(CommonDefine.Error error, String message);
    }

    public interface GetUserInfoCallback {
        void onSuccess(UserInfo userInfo);
        void onError(CommonDefine.Error error, String message);
    }

    public interface GetUserListCallback {
        void onSuccess(UserListResult userListResult);
        void onError(CommonDefine.Error error, String message);
    }

    public interface GetSeatListCallback {
        void onSuccess(List<SeatInfo> seatList);
        void onError(CommonDefine.Error error, String message);
    }

    /**
     * metadata arrives as a HashMap rather than a Map, so implementations receive the concrete
     * type.
     */
    public interface GetRoomMetadataCallback {
        void onSuccess(HashMap<String, String> metadata);
        void onError(CommonDefine.Error error, String message);
    }

    /**
     * Every method carries the requestId and userId, so one implementation can track several
     * requests at once.
     */
    public interface RequestCallback {
        void onAccepted(String requestId, String userId);
        void onRejected(String requestId, String userId, String message);
        void onCancelled(String requestId, String userId);
        void onTimeout(String requestId, String userId);
        void onError(String requestId, String userId, CommonDefine.Error error, String message);
    }

    public interface RequestListCallback {
        void onSuccess(List<Request> requestList);
        void onError(CommonDefine.Error error, String message);
    }

    public interface UserSearchCallback {
        void onSuccess(UserSearchResult result);
        void onError(CommonDefine.Error error, String message);
    }

    /**
     * Each event carries the userId it is about, so one callback can serve several users.
     */
    public interface PlayCallback {
        void onPlaying(String userId);
        void onLoading(String userId);
        void onPlayError(String userId, CommonDefine.Error error, String message);
    }
}
