// Stand-in for TUIRoomEngine's room observer (com.tencent.cloud.tuikit.engine.room), not served by any registry:
// the room events an app listens to; every method does nothing unless overridden.
package com.tencent.cloud.tuikit.engine.room;

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine;

import java.util.List;
import java.util.Map;

public abstract class TUIRoomObserver {
    public void onRoomDismissed(String roomId, TUIRoomDefine.RoomDismissedReason reason) {
    }

    public void onRoomNameChanged(String roomId, String name) {
    }

    public void onRoomSeatModeChanged(String roomId, TUIRoomDefine.SeatMode seatMode) {
    }

    public void onRoomUserCountChanged(String roomId, int userCount) {
    }

    public void onRoomMetadataChanged(String key, String value) {
    }

    public void onSeatListChanged(List<TUIRoomDefine.SeatInfo> seatList, List<TUIRoomDefine.SeatInfo> seatedList, List<TUIRoomDefine.SeatInfo> leftList) {
    }

    public void onRequestReceived(TUIRoomDefine.Request request) {
    }

    public void onRequestCancelled(TUIRoomDefine.Request request, TUIRoomDefine.UserInfo operateUser) {
    }

    public void onRequestProcessed(TUIRoomDefine.Request request, TUIRoomDefine.UserInfo operateUser) {
    }

    public void onRemoteUserEnterRoom(String roomId, TUIRoomDefine.UserInfo userInfo) {
    }

    public void onRemoteUserLeaveRoom(String roomId, TUIRoomDefine.UserInfo userInfo) {
    }

    public void onReceiveTextMessage(TUIRoomDefine.RoomTextMessage textMessage) {
    }

    public void onReceiveCustomMessage(TUIRoomDefine.RoomCustomMessage customMessage) {
    }

    public void onKickedOffLine(String message) {
    }

    public void onKickedOffSeat(int seatIndex, TUIRoomDefine.UserInfo operateUser) {
    }

    public void onKickedOutOfRoom(String roomId, TUIRoomDefine.KickedOutOfRoomReason reason, String message) {
    }

    public void onUserSigExpired() {
    }

    public void onError(TUICommonDefine.Error errorCode, String message) {
    }

    public void onSendMessageForAllUserDisableChanged(String roomId, boolean isDisable) {
    }

    public void onSendMessageForUserDisableChanged(String roomId, String userId, boolean isDisable) {
    }

    public void onAllUserCameraDisableChanged(String roomId, boolean isDisable) {
    }

    public void onAllUserMicrophoneDisableChanged(String roomId, boolean isDisable) {
    }

    public void onScreenShareForAllUserDisableChanged(String roomId, boolean isDisable) {
    }

    public void onUserNetworkQualityChanged(Map<String, TUICommonDefine.NetworkInfo> networkMap) {
    }

    public void onUserVideoStateChanged(String userId, TUIRoomDefine.VideoStreamType streamType, boolean hasVideo, TUIRoomDefine.ChangeReason changeReason) {
    }

    public void onUserAudioStateChanged(String userId, boolean hasAudio, TUIRoomDefine.ChangeReason reason) {
    }

    public void onUserVideoSizeChanged(String roomId, String userId, TUIRoomDefine.VideoStreamType streamType, int newWidth, int newHeight) {
    }

    public void onUserVoiceVolumeChanged(Map<String, Integer> volumeMap) {
    }

    public void onUserInfoChanged(TUIRoomDefine.UserInfo userInfo, List<TUIRoomDefine.UserInfoModifyFlag> modifyFlag) {
    }

    public void onUserScreenCaptureStopped(int reason) {
    }

}
