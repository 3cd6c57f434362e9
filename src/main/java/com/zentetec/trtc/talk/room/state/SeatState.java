package com.zentetec.trtc.talk.room.state;

import androidx.lifecycle.MutableLiveData;

import com.zentetec.trtc.talk.room.common.RoomDefine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/** The seats of a voice room as observable state. */
public class SeatState {

    public enum LinkStatus { NONE, APPLYING, LINKING }

    public static class SeatInfo {
        public int index;
        public final MutableLiveData<String> userId = new MutableLiveData<>("");
        public final MutableLiveData<String> name = new MutableLiveData<>("");
        public final MutableLiveData<String> avatarUrl = new MutableLiveData<>("");
        public final MutableLiveData<Boolean> isLocked = new MutableLiveData<>(false);
        public final MutableLiveData<Boolean> isAudioLocked = new MutableLiveData<>(false);

        public SeatInfo() {
        }

        public SeatInfo(RoomDefine.SeatInfo info) {
            updateState(info);
        }

        /** The id of the user on the seat, "" when it is free. */
        public String getUserId() {
            String id = userId.getValue();
            return id == null ? "" : id;
        }

        public void updateState(RoomDefine.SeatInfo info) {
            index = info.index;
            userId.setValue(info.userId);
            name.setValue(info.userName);
            avatarUrl.setValue(info.avatarUrl);
            isLocked.setValue(info.isLocked);
            isAudioLocked.setValue(info.isAudioLocked);
        }
    }

    /** An invitation to take a seat, from the owner or a manager. */
    public static class SeatInvitation {
        public String requestId = "";
        public String inviter = "";
        public String inviterName = "";
        public String inviterAvatarUrl = "";
        /** The invited user and the seat offered. */
        public String userId = "";
        public int seatIndex = -1;
    }

    public final MutableLiveData<List<SeatInfo>> seatList = new MutableLiveData<>(new ArrayList<>());
    public final MutableLiveData<RoomDefine.SeatMode> seatMode = new MutableLiveData<>(RoomDefine.SeatMode.FREE_TO_TAKE);
    public final MutableLiveData<LinkStatus> linkStatus = new MutableLiveData<>(LinkStatus.NONE);
    public final MutableLiveData<SeatInvitation> receivedSeatInvitation = new MutableLiveData<>();

    /** The users who have just taken a seat, until their seat has been drawn once. */
    public final ConcurrentHashMap<String, RoomDefine.SeatInfo> newOnSeatInfoMap = new ConcurrentHashMap<>();
}
