/*
 * Base class for room events expressed in the app's own types rather than the engine's. Every
 * callback is open and has an empty body, so a subclass overrides only the events it handles, and
 * the rest are ignored. The events cover errors and login state, room lifecycle, membership, room
 * settings and disable switches, network and volume maps, requests, seats, and audio and video
 * state.
 */
package com.zentetec.trtc.talk.room.common

import com.zentetec.trtc.talk.room.common.CommonDefine.Error
import com.zentetec.trtc.talk.room.common.CommonDefine.NetworkInfo
import com.zentetec.trtc.talk.room.common.RoomDefine.ChangeReason
import com.zentetec.trtc.talk.room.common.RoomDefine.KickedOutOfRoomReason
import com.zentetec.trtc.talk.room.common.RoomDefine.Request
import com.zentetec.trtc.talk.room.common.RoomDefine.RoomDismissedReason
import com.zentetec.trtc.talk.room.common.RoomDefine.SeatInfo
import com.zentetec.trtc.talk.room.common.RoomDefine.SeatMode
import com.zentetec.trtc.talk.room.common.RoomDefine.UserInfo
import com.zentetec.trtc.talk.room.common.RoomDefine.UserInfoModifyFlag
import com.zentetec.trtc.talk.room.common.RoomDefine.VideoStreamType

open class RoomObserver {
    /**
     * errorCode is the app's CommonDefine.Error, not the engine error type.
     */
    open fun onError(errorCode: Error, message: String?) {}
    open fun onKickedOffLine(message: String) {}
    open fun onUserSigExpired() {}
    /**
     * roomId, reason and message may all be null, so overrides must check them before use.
     */
    open fun onKickedOutOfRoom(roomId: String?, reason: KickedOutOfRoomReason?, message: String?) {}
    open fun onRoomDismissed(roomId: String?, reason: RoomDismissedReason?) {}
    /**
     * Unlike the kick and dismiss callbacks, roomId and userInfo are non-null here, so overrides
     * can use them without null checks.
     */
    open fun onRemoteUserEnterRoom(roomId: String, userInfo: UserInfo) {}
    open fun onRemoteUserLeaveRoom(roomId: String, userInfo: UserInfo) {}
    open fun onRoomUserCountChanged(roomId: String, userCount: Int) {}
    open fun onRoomNameChanged(roomId: String?, name: String?) {}
    open fun onSendMessageForAllUserDisableChanged(roomId: String?, isDisable: Boolean) {}
    open fun onSendMessageForUserDisableChanged(roomId: String, userId: String, isDisable: Boolean) {}
    open fun onScreenShareForAllUserDisableChanged(roomId: String?, isDisable: Boolean) {}
    open fun onAllUserCameraDisableChanged(roomId: String?, isDisable: Boolean) {}
    open fun onAllUserMicrophoneDisableChanged(roomId: String?, isDisable: Boolean) {}
    open fun onUserNetworkQualityChanged(networkMap: Map<String, NetworkInfo>) {}
    open fun onUserVoiceVolumeChanged(volumeMap: Map<String, Int>) {}
    open fun onRoomMetadataChanged(key: String, value: String) {}
    open fun onRequestProcessed(request: Request, operateUser: UserInfo) {}
    open fun onRequestReceived(request: Request) {}
    open fun onRequestCancelled(request: Request, operateUser: UserInfo) {}
    open fun onUserInfoChanged(userInfo: UserInfo, modifyFlag: List<UserInfoModifyFlag>) {}
    /**
     * reason arrives as a raw Int, not as an enum type.
     */
    open fun onUserScreenCaptureStopped(reason: Int) {}
    open fun onSeatListChanged(seatList: List<SeatInfo>, seatedList: List<SeatInfo>, leftList: List<SeatInfo>) {}
    open fun onKickedOffSeat(seatIndex: Int, operateUser: UserInfo) {}
    open fun onUserVideoStateChanged(userId: String, streamType: VideoStreamType, available: Boolean, reason: ChangeReason) {}
    open fun onUserAudioStateChanged(userId: String, available: Boolean, reason: ChangeReason) {}
    /**
     * Both arguments are nullable, so overrides must handle a missing room id or seat mode.
     */
    open fun onRoomSeatModeChanged(roomId: String?, seatMode: SeatMode?) {}
}
