package com.zentetec.trtc.talk.room.zego.roomengine

import android.content.Context
import android.widget.VideoView
import com.tencent.liteav.login.UserInfo
import com.zentetec.trtc.talk.room.common.CommonDefine
import com.zentetec.trtc.talk.room.common.RoomDefine
import com.zentetec.trtc.talk.room.common.RoomObserver
import com.zentetec.trtc.talk.room.system.AppStore

/**
 * The room engine the Zego voice room drives: rooms, seats, users and the local microphone.
 */
abstract class RoomEngine {
    companion object {
        @JvmStatic
        fun sharedInstance(): RoomEngine = ZegoRoomEngineImpl.sharedInstanceInternal()
    }

    /** The logged-in user as the engine presents it. */
    val selfInfo: RoomDefine.LoginUserInfo
        get() = RoomDefine.LoginUserInfo().apply {
            userId = AppStore.userId
            userName = UserInfo.getInstance().name ?: ""
            avatarUrl = UserInfo.getInstance().avatar ?: ""
        }

    abstract fun addObserver(observer: RoomObserver?)
    open fun bindRoomInfo(roomInfo: RoomDefine.RoomInfo) {
    }

    abstract fun getRoomId(): String
    abstract fun cancelRequest(requestId: String?, callback: RoomDefine.ActionCallback?)
    abstract fun changeUserRole(userId: String?, role: RoomDefine.Role?, callback: RoomDefine.ActionCallback?)
    abstract fun disableSendingMessageByAdmin(userId: String?, isDisable: Boolean, callback: RoomDefine.ActionCallback?)
    abstract fun disableSendingMessageForAllUser(isDisable: Boolean, callback: RoomDefine.ActionCallback?)
    abstract fun enterRoom(roomId: String?, callback: RoomDefine.GetRoomInfoCallback?)
    abstract fun exitRoom(syncWaiting: Boolean, callback: RoomDefine.ActionCallback?)
    abstract fun getRoomMetadata(keys: List<String>?, callback: RoomDefine.GetRoomMetadataCallback?)
    abstract fun getSeatApplicationList(callback: RoomDefine.RequestListCallback?)
    abstract fun getSeatList(callback: RoomDefine.GetSeatListCallback?)
    abstract fun getUserInfo(userId: String?, callback: RoomDefine.GetUserInfoCallback?)
    abstract fun getUserList(sequence: Long, callback: RoomDefine.GetUserListCallback?)
    abstract fun kickRemoteUserOutOfRoom(userId: String?, callback: RoomDefine.ActionCallback?)
    abstract fun kickUserOffSeatByAdmin(position: Int, userId: String?, callback: RoomDefine.ActionCallback?)
    abstract fun leaveSeat(callback: RoomDefine.ActionCallback?)
    abstract fun login(context: Context, appID: Long, userId: String?, appSign: String?, callback: RoomDefine.ActionCallback?)
    abstract fun moveToSeat(position: Int, callback: RoomDefine.ActionCallback?)
    abstract fun muteLocalAudio()
    abstract fun muteRemoteAudioStream(userId: String?, isMute: Boolean)
    abstract fun removeObserver(observer: RoomObserver?)
    abstract fun responseRemoteRequest(requestId: String?, isAccept: Boolean, callback: RoomDefine.ActionCallback?)
    abstract fun setRoomMetadataByAdmin(metadata: HashMap<String, String>?, callback: RoomDefine.ActionCallback?)
    abstract fun takeSeat(position: Int, timeout: Int, callback: RoomDefine.RequestCallback?) : RoomDefine.Request
    abstract fun takeUserOnSeatByAdmin(position: Int, userId: String?, timeout: Int, callback: RoomDefine.RequestCallback?) : RoomDefine.Request
    abstract fun unmuteLocalAudio(callback: RoomDefine.ActionCallback?)
    abstract fun updateRoomSeatModeByAdmin(seatMode: RoomDefine.SeatMode?, callback: RoomDefine.ActionCallback?)
    abstract fun enterRoom(roomId: String?, roomType: RoomDefine.RoomType?, callback: RoomDefine.GetRoomInfoCallback?)
    abstract fun addCategoryTagForUsers(category: Int, userIdList: MutableList<String>?, callback: RoomDefine.ActionCallback?)
    abstract fun callExperimentalAPI(jsonStr: String?, callback: Any?) : Any?
    abstract fun changeUserNameCard(userId: String?, nameCard: String?, callback: RoomDefine.ActionCallback?)
    abstract fun closeLocalCamera()
    abstract fun closeLocalMicrophone()
    abstract fun closeRemoteDeviceByAdmin(userId: String?, device: RoomDefine.MediaDevice?, callback: RoomDefine.ActionCallback?)
    abstract fun createRoom(roomInfo: RoomDefine.RoomInfo?, callback: RoomDefine.ActionCallback?)
    abstract fun destroyRoom(callback: RoomDefine.ActionCallback?)
    abstract fun disableDeviceForAllUserByAdmin(device: RoomDefine.MediaDevice?, isDisable: Boolean, callback: RoomDefine.ActionCallback?)
    abstract fun enableGravitySensor(enable: Boolean)
    abstract fun enableSystemAudioSharing(enable: Boolean)
    abstract fun enterRoom(roomId: String?, type: RoomDefine.RoomType?, options: RoomDefine.EnterRoomOptions?, callback: RoomDefine.GetRoomInfoCallback?)
    abstract fun fetchRoomInfo(callback: RoomDefine.GetRoomInfoCallback?)
    abstract fun fetchRoomInfo(roomId: String?, type: RoomDefine.RoomType?, callback: RoomDefine.GetRoomInfoCallback?)
    abstract fun getLiveBattleManager() : Any?
    abstract fun getLiveConnectionManager() : Any?
    abstract fun getMediaDeviceManager() : Any?
    abstract fun getTRTCCloud() : Any?
    abstract fun getUserListByTag(category: Int, sequence: Long, callback: RoomDefine.GetUserListCallback?)
    abstract fun lockSeatByAdmin(position: Int, seatInfo: RoomDefine.SeatLockParams?, callback: RoomDefine.ActionCallback?)
    abstract fun logout(callback: RoomDefine.ActionCallback?)
    abstract fun openLocalCamera(isFront: Boolean, quality: RoomDefine.VideoQuality?, callback: RoomDefine.ActionCallback?)
    abstract fun openLocalMicrophone(qualityType: RoomDefine.AudioQuality?, callback: RoomDefine.ActionCallback?)
    abstract fun openRemoteDeviceByAdmin(userId: String?, deviceType: RoomDefine.MediaDevice?, timeout: Int, callback: RoomDefine.RequestCallback?) : RoomDefine.Request?
    abstract fun removeCategoryTagForUsers(category: Int, userIdList: MutableList<String>?, callback: RoomDefine.ActionCallback?)
    abstract fun searchUsers(param: RoomDefine.UserSearchParam?, callback: RoomDefine.UserSearchCallback?)
    abstract fun setBeautyLevel(beautyType: Int, fLevel: Float)
    abstract fun setCustomInfoForUser(userId: String?, customInfo: HashMap<String, ByteArray>?, callback: RoomDefine.ActionCallback?)
    abstract fun setLocalVideoView(view: VideoView?)
    abstract fun setRemoteVideoView(userId: String?, videoStreamType: RoomDefine.VideoStreamType?, param: Any?)
    abstract fun setSelfInfo(userName: String?, avatarURL: String?, callback: RoomDefine.ActionCallback?)
    abstract fun setVideoResolutionMode(videoStreamType: RoomDefine.VideoStreamType?, encoderMode: RoomDefine.ResolutionMode?)
    abstract fun setWhitenessLevel(whitenessLevel: Float)
    abstract fun startPlayRemoteVideo(userId: String?, streamType: RoomDefine.VideoStreamType?, callback: RoomDefine.PlayCallback?)
    abstract fun startPushLocalVideo()
    abstract fun startScreenSharing()
    abstract fun stopPlayRemoteVideo(userId: String?, thumb: RoomDefine.VideoStreamType?)
    abstract fun stopPushLocalVideo()
    abstract fun stopScreenSharing()
    abstract fun updateVideoQuality(quality: RoomDefine.VideoQuality?)
    abstract fun updateAudioQuality(quality: RoomDefine.AudioQuality?)
    abstract fun updateRoomPasswordByAdmin(roomPassword: String?, callback: RoomDefine.ActionCallback?)
    abstract fun applyToAdminToOpenLocalDevice(deviceType: RoomDefine.MediaDevice?, timeout: Int, callback: RoomDefine.RequestCallback?) : RoomDefine.Request?
    abstract fun updateRoomNameByAdmin(roomName: String?, callback: RoomDefine.ActionCallback?)
    abstract fun updateVideoQualityEx(videoStreamType: RoomDefine.VideoStreamType?, params: RoomDefine.RoomVideoEncoderParams?)
    abstract fun getExtension(extensionType: CommonDefine.ExtensionType?) : Any?
}
