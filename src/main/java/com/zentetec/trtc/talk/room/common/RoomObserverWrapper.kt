/*
 * Adapts the engine's room events to the app's RoomObserver by turning each callback into a direct
 * call of the same-named method on the wrapped observer. Engine types are converted on the way
 * through to... extension functions, and scalars, strings and the volume map pass unchanged.
 * Nullable engine values go through safe calls, so a null from the engine reaches the observer as
 * null instead of being converted. The wrapper keeps no state beyond the observer given at
 * construction, and every forwarded event runs synchronously on the thread that invoked the
 * override.
 */
package com.zentetec.trtc.talk.room.common

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomObserver

/**
 * The wrapped observer is fixed at construction, and every event this class forwards goes to that
 * one instance.
 */
class RoomObserverWrapper(private val roomObserver: RoomObserver) : TUIRoomObserver() {

    override fun onRoomDismissed(roomId: String?, reason: TUIRoomDefine.RoomDismissedReason?) {
        // The reason is nullable here, so a null reason skips conversion and arrives at the
        // observer as null while roomId passes through unchanged.
        roomObserver.onRoomDismissed(roomId, reason?.toRoomDismissedReason())
    }

    override fun onRoomNameChanged(roomId: String?, name: String?) {
        roomObserver.onRoomNameChanged(roomId, name)
    }

    override fun onRoomSeatModeChanged(
        roomId: String?,
        seatMode: TUIRoomDefine.SeatMode?
    ) {
        // As with the dismiss reason, a null seat mode stays null and is not converted.
        roomObserver.onRoomSeatModeChanged(roomId, seatMode?.toSeatMode())
    }

    override fun onRoomUserCountChanged(roomId: String, userCount: Int) {
        roomObserver.onRoomUserCountChanged(roomId, userCount)
    }

    override fun onRoomMetadataChanged(key: String, value: String) {
        roomObserver.onRoomMetadataChanged(key, value)
    }

    override fun onSeatListChanged(
        seatList: List<TUIRoomDefine.SeatInfo>,
        seatedList: List<TUIRoomDefine.SeatInfo>,
        leftList: List<TUIRoomDefine.SeatInfo>
    ) {
        // Each of the three lists is converted element by element into a new list in the same
        // order, and an empty list stays empty, so the observer always gets three non-null lists.
        roomObserver.onSeatListChanged(seatList.map { it.toSeatInfo() },
            seatedList.map { it.toSeatInfo() }, leftList.map { it.toSeatInfo() })
    }

    override fun onRequestReceived(request: TUIRoomDefine.Request) {
        roomObserver.onRequestReceived(request.toRequest())
    }

    override fun onRequestCancelled(
        request: TUIRoomDefine.Request,
        operateUser: TUIRoomDefine.UserInfo
    ) {
        // Both the request and the user who cancelled it are converted before the call, and
        // neither is null-checked because the engine signature declares them non-null.
        roomObserver.onRequestCancelled(request.toRequest(), operateUser.toUserInfo())
    }

    override fun onRequestProcessed(
        request: TUIRoomDefine.Request,
        operateUser: TUIRoomDefine.UserInfo
    ) {
        roomObserver.onRequestProcessed(request.toRequest(), operateUser.toUserInfo())
    }

    override fun onRemoteUserEnterRoom(roomId: String, userInfo: TUIRoomDefine.UserInfo) {
        roomObserver.onRemoteUserEnterRoom(roomId, userInfo.toUserInfo())
    }

    override fun onRemoteUserLeaveRoom(roomId: String, userInfo: TUIRoomDefine.UserInfo) {
        roomObserver.onRemoteUserLeaveRoom(roomId, userInfo.toUserInfo())
    }

    override fun onReceiveTextMessage(textMessage: TUIRoomDefine.RoomTextMessage) {
        // Not forwarded to the room observer.
    }

    override fun onReceiveCustomMessage(customMessage: TUIRoomDefine.RoomCustomMessage?) {
        // Not forwarded to the room observer.
    }

    override fun onKickedOffLine(message: String) {
        roomObserver.onKickedOffLine(message)
    }

    override fun onKickedOffSeat(seatIndex: Int, operateUser: TUIRoomDefine.UserInfo) {
        roomObserver.onKickedOffSeat(seatIndex, operateUser.toUserInfo())
    }

    override fun onKickedOutOfRoom(roomId: String?, reason: TUIRoomDefine.KickedOutOfRoomReason?, message: String?) {
        // Only the reason is converted, and a null reason stays null, while roomId and message
        // pass through unchanged, null included.
        roomObserver.onKickedOutOfRoom(roomId, reason?.toKickedOutOfRoomReason(), message)
    }

    override fun onUserSigExpired() {
        roomObserver.onUserSigExpired()
    }

    override fun onError(errorCode: TUICommonDefine.Error, message: String?) {
        // The engine error code is non-null in this signature, so it is always converted, while a
        // null message is forwarded as null.
        roomObserver.onError(errorCode.toRoomError(), message)
    }

    override fun onSendMessageForAllUserDisableChanged(roomId: String?, isDisable: Boolean) {
        roomObserver.onSendMessageForAllUserDisableChanged(roomId, isDisable)
    }

    override fun onSendMessageForUserDisableChanged(roomId: String, userId: String, isDisable: Boolean) {
        roomObserver.onSendMessageForUserDisableChanged(roomId, userId, isDisable)
    }

    override fun onAllUserCameraDisableChanged(roomId: String?, isDisable: Boolean) {
        roomObserver.onAllUserCameraDisableChanged(roomId, isDisable)
    }

    override fun onAllUserMicrophoneDisableChanged(roomId: String?, isDisable: Boolean) {
        roomObserver.onAllUserMicrophoneDisableChanged(roomId, isDisable)
    }

    override fun onScreenShareForAllUserDisableChanged(roomId: String?, isDisable: Boolean) {
        roomObserver.onScreenShareForAllUserDisableChanged(roomId, isDisable)
    }

    override fun onUserNetworkQualityChanged(networkMap: Map<String, TUICommonDefine.NetworkInfo>) {
        // mapValues keeps every user id key and converts only the values, so the observer sees the
        // same key set and an empty map gives an empty map.
        roomObserver.onUserNetworkQualityChanged(networkMap.mapValues { it.value.toTuiNetworkInfo() })
    }

    override fun onUserVideoStateChanged(
        userId: String?,
        streamType: TUIRoomDefine.VideoStreamType?,
        hasVideo: Boolean,
        changeReason: TUIRoomDefine.ChangeReason?
    ) {
        // Not forwarded to the room observer.
    }

    override fun onUserAudioStateChanged(
        userId: String,
        hasAudio: Boolean,
        reason: TUIRoomDefine.ChangeReason
    ) {
        // Unlike the callbacks whose reasons are nullable, this reason is declared non-null and is
        // converted without a safe call.
        roomObserver.onUserAudioStateChanged(userId, hasAudio, reason.toChangeReason())
    }

    override fun onUserVideoSizeChanged(
        roomId: String?,
        userId: String?,
        streamType: TUIRoomDefine.VideoStreamType?,
        newWidth: Int,
        newHeight: Int
    ) {
        // Not forwarded to the room observer.
    }

    override fun onUserVoiceVolumeChanged(volumeMap: Map<String, Int>) {
        // The volume map is handed over as received, with no per-entry conversion.
        roomObserver.onUserVoiceVolumeChanged(volumeMap)
    }

    override fun onUserInfoChanged(userInfo: TUIRoomDefine.UserInfo, modifyFlag: List<TUIRoomDefine.UserInfoModifyFlag>) {
        // The flags are converted one by one in list order, so a user update with two flags
        // reaches the observer with two converted flags in the same order.
        roomObserver.onUserInfoChanged(userInfo.toUserInfo(), modifyFlag.map { it.toUserInfoModifyFlag() })
    }

    override fun onUserScreenCaptureStopped(reason: Int) {
        // The stop reason stays a raw Int and is not converted to any app type.
        roomObserver.onUserScreenCaptureStopped(reason)
    }
}
