// Stand-in for TUIRoomEngine's live list extension (com.tencent.cloud.tuikit.engine.extension), not served by any
// registry: the live info of the rooms the engine holds, read and changed by room id, observers told of changes.
package com.tencent.cloud.tuikit.engine.extension;

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUILiveListManager {

    public enum LiveModifyFlag {
        NONE(0x00000000), NAME(0x00000001), NOTICE(0x00000002), DISABLE_MESSAGE(0x00000004), PUBLISH(0x00000020),
        TAKE_SEAT_MODE(0x00000040), COVER_URL(0x00000080), BACKGROUND_URL(0x00000100), CATEGORY(0x00000200),
        ACTIVITY_STATUS(0x00000400);
        public final int value;
        LiveModifyFlag(int value) { this.value = value; }
        public static LiveModifyFlag fromInt(int value) {
            for (LiveModifyFlag f : values()) if (f.value == value) return f;
            return NONE;
        }
    }

    public static class LiveInfo {
        public String roomId;
        public String name;
        public String notice;
        public String backgroundUrl;
        public String coverUrl;
        public String ownerId;
        public String ownerName;
        public String ownerAvatarUrl;
        public List<Integer> categoryList;
        public boolean isMessageDisableForAllUser;
        public int activityStatus;
        public TUIRoomDefine.RoomInfo roomInfo;
        public long createTime;
        public boolean isPublicVisible;
        public boolean isSeatEnabled;
        public TUIRoomDefine.SeatMode seatMode = TUIRoomDefine.SeatMode.FREE_TO_TAKE;
        public int maxSeatCount;
        public boolean keepOwnerOnSeat;
        public int viewCount;
    }

    public interface LiveInfoCallback {
        void onSuccess(LiveInfo liveInfo);
        void onError(TUICommonDefine.Error error, String message);
    }

    public abstract static class Observer {
        public void onLiveInfoChanged(LiveInfo liveInfo, List<LiveModifyFlag> modifyFlagList) {
        }
    }

    private final List<Observer> observers = new CopyOnWriteArrayList<>();
    private final TUIRoomEngine engine;

    public TUILiveListManager(TUIRoomEngine engine) {
        this.engine = engine;
    }

    public void addObserver(Observer observer) {
        if (observer != null) observers.add(observer);
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    public void getLiveInfo(String roomId, LiveInfoCallback callback) {
        TUIRoomEngine.Room room = engine.room(roomId);
        if (room == null) {
            if (callback != null) callback.onError(TUICommonDefine.Error.ROOM_ID_NOT_EXIST, "room not exist");
            return;
        }
        // The callback gets the room's stored LiveInfo object itself rather than a fresh copy from
        // a server query, so a caller that changes it changes the room's state here.
        if (callback != null) callback.onSuccess(room.live);
    }

    public void setLiveInfo(LiveInfo liveInfo, List<LiveModifyFlag> flags, TUIRoomDefine.ActionCallback callback) {
        TUIRoomEngine.Room room = liveInfo == null ? null : engine.room(liveInfo.roomId);
        if (room == null) {
            if (callback != null) callback.onError(TUICommonDefine.Error.ROOM_ID_NOT_EXIST, "room not exist");
            return;
        }
        // Only these six flags change the stored info. DISABLE_MESSAGE, PUBLISH and TAKE_SEAT_MODE
        // still reach observers but change nothing, and the update stays in memory with no server
        // call.
        for (LiveModifyFlag f : flags) {
            if (f == LiveModifyFlag.NAME) room.live.name = liveInfo.name;
            else if (f == LiveModifyFlag.NOTICE) room.live.notice = liveInfo.notice;
            else if (f == LiveModifyFlag.COVER_URL) room.live.coverUrl = liveInfo.coverUrl;
            else if (f == LiveModifyFlag.BACKGROUND_URL) room.live.backgroundUrl = liveInfo.backgroundUrl;
            else if (f == LiveModifyFlag.CATEGORY) room.live.categoryList = liveInfo.categoryList;
            else if (f == LiveModifyFlag.ACTIVITY_STATUS) room.live.activityStatus = liveInfo.activityStatus;
        }
        List<LiveModifyFlag> copy = new ArrayList<>(flags);
        for (Observer o : observers) o.onLiveInfoChanged(room.live, copy);
        if (callback != null) callback.onSuccess();
    }
}
