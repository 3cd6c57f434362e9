/*
 * Converts data between the Tencent TUI room, live-list and common SDK types and this module's
 * RoomDefine, LiveListManager and CommonDefine types, in both directions, and turns the app's own
 * beans (apply items, mic events, seats) and IM group member records into RoomDefine objects.
 * Conversions into the module's types are named to*, and those back into the SDK's types are named
 * toTUI*. Data classes are copied field by field into a fresh target object, and enums with listed
 * constants are matched one to one in a when. Reasons, flags, errors and network quality are
 * carried across by their numeric value through fromInt, and callbacks are wrapped in adapters
 * that forward each call. A few conversions read the clock or StreamManager, so their result
 * depends on the moment they run.
 */
package com.zentetec.trtc.talk.room.common

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult
import com.zentetec.trtc.talk.room.bean.ApplicationRequest
import com.zentetec.trtc.talk.room.bean.ApplyItem
import com.zentetec.trtc.talk.room.bean.ApplyMicEvent
import com.zentetec.trtc.talk.room.bean.InviteOnMicEvent
import com.zentetec.trtc.talk.room.bean.Seat
import com.zentetec.trtc.talk.room.zego.internal.StreamManager

/**
 * Builds a take-seat request from an ApplicationRequest. The requestId comes from seq, the numeric
 * userId becomes a string, and name and avatar come from the nested userInfo. The action is always
 * REQUEST_TO_TAKE_SEAT, whatever the source holds.
 */
internal fun ApplicationRequest.toApplyRequest(): RoomDefine.Request {
    val ret = RoomDefine.Request()
    ret.requestId = seq
    ret.userId = userId.toString()
    ret.userName = userInfo.nickName
    ret.avatarUrl = userInfo.headImgUrl
    ret.requestAction = RoomDefine.RequestAction.REQUEST_TO_TAKE_SEAT
    // The timestamp is the time of conversion, not a field of the source, so converting the same
    // application twice gives two different timestamps.
    ret.timestamp = System.currentTimeMillis()
    return ret
}

/**
 * Has no else branch: each source constant is named and mapped to the target constant of the same
 * name, so the when must list every constant the source enum has.
 */
internal fun TUIRoomDefine.AudioQuality.toAudioQuality(): RoomDefine.AudioQuality {
    return when (this) {
        TUIRoomDefine.AudioQuality.SPEECH -> RoomDefine.AudioQuality.SPEECH
        TUIRoomDefine.AudioQuality.DEFAULT -> RoomDefine.AudioQuality.DEFAULT
        TUIRoomDefine.AudioQuality.MUSIC -> RoomDefine.AudioQuality.MUSIC
    }
}

/**
 * Only the password is carried over. Any other field of the target options keeps the default set
 * by its constructor.
 */
internal fun TUIRoomDefine.EnterRoomOptions.toEnterRoomOptions(): RoomDefine.EnterRoomOptions {
    val ret = RoomDefine.EnterRoomOptions()
    ret.password = password
    return ret
}

/**
 * Copies every field one to one. seatMode, categoryList, activityStatus and roomInfo are assigned
 * directly, with no to* conversion, so both LiveInfo classes must declare matching types for them.
 * toTUILiveInfo below mirrors this copy.
 */
internal fun TUILiveListManager.LiveInfo.toLiveInfo(): LiveListManager.LiveInfo {
    val ret = LiveListManager.LiveInfo();
    ret.roomId = roomId
    ret.name = name
    ret.notice = notice
    ret.isMessageDisableForAllUser = isMessageDisableForAllUser
    ret.isPublicVisible = isPublicVisible
    ret.isSeatEnabled = isSeatEnabled
    ret.keepOwnerOnSeat = keepOwnerOnSeat
    ret.maxSeatCount = maxSeatCount
    ret.seatMode = seatMode
    ret.coverUrl = coverUrl
    ret.backgroundUrl = backgroundUrl
    ret.categoryList = categoryList
    ret.activityStatus = activityStatus
    ret.ownerId = ownerId
    ret.ownerName = ownerName
    ret.ownerAvatarUrl = ownerAvatarUrl
    ret.createTime = createTime
    ret.viewCount = viewCount
    ret.roomInfo = roomInfo
    return ret
}

/**
 * Copies the four login fields unchanged. toTUILoginUserInfo is the exact reverse.
 */
internal fun TUIRoomDefine.LoginUserInfo.toLoginUserInfo(): RoomDefine.LoginUserInfo {
    val ret = RoomDefine.LoginUserInfo()
    ret.userId = userId
    ret.userName = userName
    ret.avatarUrl = avatarUrl
    ret.customInfo = customInfo
    return ret
}

/**
 * Maps the action through toRequestAction and copies every other field as is, including the
 * original requestId and timestamp, unlike the bean conversions below, which stamp the current
 * time.
 */
internal fun TUIRoomDefine.Request.toRequest(): RoomDefine.Request {
    val ret = RoomDefine.Request()
    ret.requestId = requestId
    ret.requestAction = requestAction.toRequestAction()
    ret.userId = userId
    ret.userName = userName
    ret.nameCard = nameCard
    ret.avatarUrl = avatarUrl
    ret.content = content
    ret.timestamp = timestamp
    return ret
}

/**
 * Maps each of the eight request actions to its namesake, with INVALID_ACTION included, so an
 * invalid action stays invalid instead of being dropped.
 */
internal fun TUIRoomDefine.RequestAction.toRequestAction(): RoomDefine.RequestAction {
    return when (this) {
        TUIRoomDefine.RequestAction.INVALID_ACTION -> RoomDefine.RequestAction.INVALID_ACTION
        TUIRoomDefine.RequestAction.REQUEST_TO_OPEN_REMOTE_CAMERA -> RoomDefine.RequestAction.REQUEST_TO_OPEN_REMOTE_CAMERA
        TUIRoomDefine.RequestAction.REQUEST_TO_OPEN_REMOTE_MICROPHONE -> RoomDefine.RequestAction.REQUEST_TO_OPEN_REMOTE_MICROPHONE
        TUIRoomDefine.RequestAction.REQUEST_TO_TAKE_SEAT -> RoomDefine.RequestAction.REQUEST_TO_TAKE_SEAT
        TUIRoomDefine.RequestAction.REQUEST_REMOTE_USER_ON_SEAT -> RoomDefine.RequestAction.REQUEST_REMOTE_USER_ON_SEAT
        TUIRoomDefine.RequestAction.REQUEST_APPLY_TO_ADMIN_TO_OPEN_LOCAL_CAMERA -> RoomDefine.RequestAction.REQUEST_APPLY_TO_ADMIN_TO_OPEN_LOCAL_CAMERA
        TUIRoomDefine.RequestAction.REQUEST_APPLY_TO_ADMIN_TO_OPEN_LOCAL_MICROPHONE -> RoomDefine.RequestAction.REQUEST_APPLY_TO_ADMIN_TO_OPEN_LOCAL_MICROPHONE
        TUIRoomDefine.RequestAction.REQUEST_APPLY_TO_ADMIN_TO_OPEN_LOCAL_SCREEN_SHARE -> RoomDefine.RequestAction.REQUEST_APPLY_TO_ADMIN_TO_OPEN_LOCAL_SCREEN_SHARE
    }
}

/**
 * Keeps the input order and returns a new list on each call. An empty input gives an empty list.
 */
internal fun List<TUIRoomDefine.Request>.toRequestList(): List<RoomDefine.Request> {
    val ret = mutableListOf<RoomDefine.Request>()
    forEach {
        ret.add(it.toRequest())
    }
    return ret
}

internal fun TUIRoomDefine.ResolutionMode.toResolutionMode(): RoomDefine.ResolutionMode {
    return when (this) {
        TUIRoomDefine.ResolutionMode.LANDSCAPE -> RoomDefine.ResolutionMode.LANDSCAPE
        TUIRoomDefine.ResolutionMode.PORTRAIT -> RoomDefine.ResolutionMode.PORTRAIT
    }
}

internal fun TUIRoomDefine.Role.toRole(): RoomDefine.Role {
    return when (this) {
        TUIRoomDefine.Role.ROOM_OWNER -> RoomDefine.Role.ROOM_OWNER
        TUIRoomDefine.Role.MANAGER -> RoomDefine.Role.MANAGER
        TUIRoomDefine.Role.GENERAL_USER -> RoomDefine.Role.GENERAL_USER
    }
}

internal fun TUIRoomDefine.RoomCustomMessage.toRoomCustomMessage(): RoomDefine.RoomCustomMessage {
    val ret = RoomDefine.RoomCustomMessage()
    ret.roomId = roomId
    ret.sender = sender
    ret.sequence = sequence
    ret.timestampInSecond = timestampInSecond
    ret.businessId = businessId
    ret.data = data
    return ret
}

/**
 * Copies room fields and converts the nested roomType and seatMode enums through their own
 * mappers.
 */
internal fun TUIRoomDefine.RoomInfo.toRoomInfo(): RoomDefine.RoomInfo {
    val ret = RoomDefine.RoomInfo()
    ret.roomId = roomId
    ret.ownerId = ownerId
    ret.ownerName = ownerName
    ret.ownerAvatarUrl = ownerAvatarUrl
    ret.roomType = roomType.toRoomType()
    // A null name falls back to roomId. For example, roomId "r1" with no name gives name "r1".
    // toTUIRoomInfo copies name back without this fallback, so a round trip turns a null name into
    // the room id.
    ret.name = name ?: roomId
    ret.isCameraDisableForAllUser = isCameraDisableForAllUser
    ret.isMicrophoneDisableForAllUser = isMicrophoneDisableForAllUser
    ret.isScreenShareDisableForAllUser = isScreenShareDisableForAllUser
    ret.isMessageDisableForAllUser = isMessageDisableForAllUser
    ret.isSeatEnabled = isSeatEnabled
    ret.seatMode = seatMode.toSeatMode()
    ret.maxSeatCount = maxSeatCount
    ret.keepOwnerOnSeat = keepOwnerOnSeat
    ret.createTime = createTime
    ret.memberCount = memberCount
    ret.password = password
    return ret
}

/**
 * Plain copy of a text message, with timestampInSecond kept in the same unit it arrives in.
 */
internal fun TUIRoomDefine.RoomTextMessage.toRoomTextMessage(): RoomDefine.RoomTextMessage {
    val ret = RoomDefine.RoomTextMessage()
    ret.roomId = roomId
    ret.sender = sender
    ret.sequence = sequence
    ret.timestampInSecond = timestampInSecond
    ret.textContent = textContent
    ret.extensionInfo = extensionInfo
    return ret
}

internal fun TUIRoomDefine.RoomType.toRoomType(): RoomDefine.RoomType {
    return when (this) {
        TUIRoomDefine.RoomType.CONFERENCE -> RoomDefine.RoomType.CONFERENCE
        TUIRoomDefine.RoomType.LIVE -> RoomDefine.RoomType.LIVE
    }
}

/**
 * The resolution and the orientation are nested enums, so they go through toVideoQuality and
 * toResolutionMode. fps and bitrate are copied as numbers.
 */
internal fun TUIRoomDefine.RoomVideoEncoderParams.toRoomVideoEncoderParams(): RoomDefine.RoomVideoEncoderParams {
    val ret = RoomDefine.RoomVideoEncoderParams()
    ret.videoResolution = videoResolution.toVideoQuality()
    ret.resolutionMode = resolutionMode.toResolutionMode()
    ret.fps = fps
    ret.bitrate = bitrate
    return ret
}

/**
 * Copies seat position, occupant and lock flags unchanged. toTUISeatInfo is the exact reverse.
 */
internal fun TUIRoomDefine.SeatInfo.toSeatInfo(): RoomDefine.SeatInfo {
    val ret = RoomDefine.SeatInfo()
    ret.index = index
    ret.userId = userId
    ret.userName = userName
    ret.nameCard = nameCard
    ret.avatarUrl = avatarUrl
    ret.isLocked = isLocked
    ret.isVideoLocked = isVideoLocked
    ret.isAudioLocked = isAudioLocked
    return ret
}

/**
 * Same shape as toRequestList: keeps order, returns a new list, and an empty input gives an empty
 * list.
 */
internal fun List<TUIRoomDefine.SeatInfo>.toSeatInfoList(): List<RoomDefine.SeatInfo> {
    val ret = mutableListOf<RoomDefine.SeatInfo>()
    forEach {
        ret.add(it.toSeatInfo())
    }
    return ret
}

/**
 * Copies the three lock flags unchanged.
 */
internal fun TUIRoomDefine.SeatLockParams.toSeatLockParams(): RoomDefine.SeatLockParams {
    val ret = RoomDefine.SeatLockParams()
    ret.lockSeat = lockSeat
    ret.lockVideo = lockVideo
    ret.lockAudio = lockAudio
    return ret
}

internal fun TUIRoomDefine.SeatMode.toSeatMode(): RoomDefine.SeatMode {
    return when (this) {
        TUIRoomDefine.SeatMode.FREE_TO_TAKE -> RoomDefine.SeatMode.FREE_TO_TAKE
        TUIRoomDefine.SeatMode.APPLY_TO_TAKE -> RoomDefine.SeatMode.APPLY_TO_TAKE
    }
}

/**
 * Reverse of toAudioQuality, matched constant by constant.
 */
internal fun RoomDefine.AudioQuality.toTUIAudioQuality(): TUIRoomDefine.AudioQuality {
    return when (this) {
        RoomDefine.AudioQuality.SPEECH -> TUIRoomDefine.AudioQuality.SPEECH
        RoomDefine.AudioQuality.DEFAULT -> TUIRoomDefine.AudioQuality.DEFAULT
        RoomDefine.AudioQuality.MUSIC -> TUIRoomDefine.AudioQuality.MUSIC
    }
}

/**
 * Like toEnterRoomOptions, only the password crosses over.
 */
internal fun RoomDefine.EnterRoomOptions.toTUIEnterRoomOptions(): TUIRoomDefine.EnterRoomOptions {
    val ret = TUIRoomDefine.EnterRoomOptions()
    ret.password = password
    return ret
}

/**
 * Mirror of toLiveInfo, with the same fields assigned directly and no nested conversion.
 */
internal fun LiveListManager.LiveInfo.toTUILiveInfo(): TUILiveListManager.LiveInfo {
    val ret = TUILiveListManager.LiveInfo();
    ret.roomId = roomId
    ret.name = name
    ret.notice = notice
    ret.isMessageDisableForAllUser = isMessageDisableForAllUser
    ret.isPublicVisible = isPublicVisible
    ret.isSeatEnabled = isSeatEnabled
    ret.keepOwnerOnSeat = keepOwnerOnSeat
    ret.maxSeatCount = maxSeatCount
    ret.seatMode = seatMode
    ret.coverUrl = coverUrl
    ret.backgroundUrl = backgroundUrl
    ret.categoryList = categoryList
    ret.activityStatus = activityStatus
    ret.ownerId = ownerId
    ret.ownerName = ownerName
    ret.ownerAvatarUrl = ownerAvatarUrl
    ret.createTime = createTime
    ret.viewCount = viewCount
    ret.roomInfo = roomInfo
    return ret
}

internal fun RoomDefine.LoginUserInfo.toTUILoginUserInfo(): TUIRoomDefine.LoginUserInfo {
    val ret = TUIRoomDefine.LoginUserInfo()
    ret.userId = userId
    ret.userName = userName
    ret.avatarUrl = avatarUrl
    ret.customInfo = customInfo
    return ret
}

/**
 * Converts the action through toTUIRequestAction and keeps the requestId and timestamp already on
 * the request.
 */
internal fun RoomDefine.Request.toTUIRequest(): TUIRoomDefine.Request {
    val ret = TUIRoomDefine.Request()
    ret.requestId = requestId
    ret.requestAction = requestAction.toTUIRequestAction()
    ret.userId = userId
    ret.userName = userName
    ret.nameCard = nameCard
    ret.avatarUrl = avatarUrl
    ret.content = content
    ret.timestamp = timestamp
    return ret
}

internal fun RoomDefine.RequestAction.toTUIRequestAction(): TUIRoomDefine.RequestAction {
    return when (this) {
        RoomDefine.RequestAction.INVALID_ACTION -> TUIRoomDefine.RequestAction.INVALID_ACTION
        RoomDefine.RequestAction.REQUEST_TO_OPEN_REMOTE_CAMERA -> TUIRoomDefine.RequestAction.REQUEST_TO_OPEN_REMOTE_CAMERA
        RoomDefine.RequestAction.REQUEST_TO_OPEN_REMOTE_MICROPHONE -> TUIRoomDefine.RequestAction.REQUEST_TO_OPEN_REMOTE_MICROPHONE
        RoomDefine.RequestAction.REQUEST_TO_TAKE_SEAT -> TUIRoomDefine.RequestAction.REQUEST_TO_TAKE_SEAT
        RoomDefine.RequestAction.REQUEST_REMOTE_USER_ON_SEAT -> TUIRoomDefine.RequestAction.REQUEST_REMOTE_USER_ON_SEAT
        RoomDefine.RequestAction.REQUEST_APPLY_TO_ADMIN_TO_OPEN_LOCAL_CAMERA -> TUIRoomDefine.RequestAction.REQUEST_APPLY_TO_ADMIN_TO_OPEN_LOCAL_CAMERA
        RoomDefine.RequestAction.REQUEST_APPLY_TO_ADMIN_TO_OPEN_LOCAL_MICROPHONE -> TUIRoomDefine.RequestAction.REQUEST_APPLY_TO_ADMIN_TO_OPEN_LOCAL_MICROPHONE
        RoomDefine.RequestAction.REQUEST_APPLY_TO_ADMIN_TO_OPEN_LOCAL_SCREEN_SHARE -> TUIRoomDefine.RequestAction.REQUEST_APPLY_TO_ADMIN_TO_OPEN_LOCAL_SCREEN_SHARE
    }
}

/**
 * Keeps input order. An empty input gives an empty list.
 */
internal fun List<RoomDefine.Request>.toTUIRequestList(): List<TUIRoomDefine.Request> {
    val ret = mutableListOf<TUIRoomDefine.Request>()
    forEach {
        ret.add(it.toTUIRequest())
    }
    return ret;
}

internal fun RoomDefine.ResolutionMode.toTUIResolutionMode(): TUIRoomDefine.ResolutionMode {
    return when (this) {
        RoomDefine.ResolutionMode.LANDSCAPE -> TUIRoomDefine.ResolutionMode.LANDSCAPE
        RoomDefine.ResolutionMode.PORTRAIT -> TUIRoomDefine.ResolutionMode.PORTRAIT
    }
}

internal fun RoomDefine.Role.toTUIRole(): TUIRoomDefine.Role {
    return when (this) {
        RoomDefine.Role.ROOM_OWNER -> TUIRoomDefine.Role.ROOM_OWNER
        RoomDefine.Role.MANAGER -> TUIRoomDefine.Role.MANAGER
        RoomDefine.Role.GENERAL_USER -> TUIRoomDefine.Role.GENERAL_USER
    }
}

internal fun RoomDefine.RoomCustomMessage.toTUIRoomCustomMessage(): TUIRoomDefine.RoomCustomMessage {
    val ret = TUIRoomDefine.RoomCustomMessage()
    ret.roomId = roomId
    ret.sender = sender
    ret.sequence = sequence
    ret.timestampInSecond = timestampInSecond
    ret.businessId = businessId
    ret.data = data
    return ret
}

/**
 * Reverse of toRoomInfo, but name is copied as is, so a null name stays null here.
 */
internal fun RoomDefine.RoomInfo.toTUIRoomInfo(): TUIRoomDefine.RoomInfo {
    val ret = TUIRoomDefine.RoomInfo()
    ret.roomId = roomId
    ret.ownerId = ownerId
    ret.ownerName = ownerName
    ret.ownerAvatarUrl = ownerAvatarUrl
    ret.roomType = roomType.toTUIRoomType()
    ret.name = name
    ret.isCameraDisableForAllUser = isCameraDisableForAllUser
    ret.isMicrophoneDisableForAllUser = isMicrophoneDisableForAllUser
    ret.isScreenShareDisableForAllUser = isScreenShareDisableForAllUser
    ret.isMessageDisableForAllUser = isMessageDisableForAllUser
    ret.isSeatEnabled = isSeatEnabled
    ret.seatMode = seatMode.toTUISeatMode()
    ret.maxSeatCount = maxSeatCount
    ret.keepOwnerOnSeat = keepOwnerOnSeat
    ret.createTime = createTime
    ret.memberCount = memberCount
    ret.password = password
    return ret
}

internal fun RoomDefine.RoomTextMessage.toTUIRoomTextMessage(): TUIRoomDefine.RoomTextMessage {
    val ret = TUIRoomDefine.RoomTextMessage()
    ret.roomId = roomId
    ret.sender = sender
    ret.sequence = sequence
    ret.timestampInSecond = timestampInSecond
    ret.textContent = textContent
    ret.extensionInfo = extensionInfo
    return ret
}

internal fun RoomDefine.RoomType.toTUIRoomType(): TUIRoomDefine.RoomType {
    return when (this) {
        RoomDefine.RoomType.CONFERENCE -> TUIRoomDefine.RoomType.CONFERENCE
        RoomDefine.RoomType.LIVE -> TUIRoomDefine.RoomType.LIVE
    }
}

/**
 * Reverse of toRoomVideoEncoderParams. The nested enums use the toTUI* mappers.
 */
internal fun RoomDefine.RoomVideoEncoderParams.toTUIRoomVideoEncoderParams(): TUIRoomDefine.RoomVideoEncoderParams {
    val ret = TUIRoomDefine.RoomVideoEncoderParams()
    ret.videoResolution = videoResolution.toTUIVideoQuality()
    ret.resolutionMode = resolutionMode.toTUIResolutionMode()
    ret.fps = fps
    ret.bitrate = bitrate
    return ret
}

internal fun RoomDefine.SeatInfo.toTUISeatInfo(): TUIRoomDefine.SeatInfo {
    val ret = TUIRoomDefine.SeatInfo()
    ret.index = index
    ret.userId = userId
    ret.userName = userName
    ret.nameCard = nameCard
    ret.avatarUrl = avatarUrl
    ret.isLocked = isLocked
    ret.isVideoLocked = isVideoLocked
    ret.isAudioLocked = isAudioLocked
    return ret
}

internal fun List<RoomDefine.SeatInfo>.toTUISeatInfoList(): List<TUIRoomDefine.SeatInfo> {
    val ret = mutableListOf<TUIRoomDefine.SeatInfo>()
    forEach {
        ret.add(it.toTUISeatInfo())
    }
    return ret
}

internal fun RoomDefine.SeatLockParams.toTUISeatLockParams(): TUIRoomDefine.SeatLockParams {
    val ret = TUIRoomDefine.SeatLockParams()
    ret.lockSeat = lockSeat
    ret.lockVideo = lockVideo
    ret.lockAudio = lockAudio
    return ret
}

internal fun RoomDefine.SeatMode.toTUISeatMode(): TUIRoomDefine.SeatMode {
    return when (this) {
        RoomDefine.SeatMode.FREE_TO_TAKE -> TUIRoomDefine.SeatMode.FREE_TO_TAKE
        RoomDefine.SeatMode.APPLY_TO_TAKE -> TUIRoomDefine.SeatMode.APPLY_TO_TAKE
    }
}

/**
 * Reverse of toUserInfo. The role is converted through toTUIRole, and the stream, mute and
 * custom-info fields are copied unchanged.
 */
internal fun RoomDefine.UserInfo.toTUIUserInfo(): TUIRoomDefine.UserInfo {
    val ret = TUIRoomDefine.UserInfo()
    ret.userId = userId
    ret.userName = userName
    ret.nameCard = nameCard
    ret.avatarUrl = avatarUrl
    ret.userRole = userRole.toTUIRole()
    ret.hasAudioStream = hasAudioStream
    ret.hasVideoStream = hasVideoStream
    ret.hasScreenStream = hasScreenStream
    ret.isMessageDisabled = isMessageDisabled
    ret.roomCustomInfo = roomCustomInfo
    return ret
}

/**
 * Keeps order and returns a new list on each call.
 */
internal fun List<RoomDefine.UserInfo>.toTUIUserInfoList(): List<TUIRoomDefine.UserInfo> {
    val ret = mutableListOf<TUIRoomDefine.UserInfo>()
    forEach {
        ret.add(it.toTUIUserInfo())
    }
    return ret
}

/**
 * Copies the search keyword and paging cursor. toUserSearchParam is the reverse.
 */
internal fun RoomDefine.UserSearchParam.toTUIUserSearchParam(): TUIRoomDefine.UserSearchParam {
    val ret = TUIRoomDefine.UserSearchParam()
    ret.keyword = keyword
    ret.cursor = cursor
    return ret
}

internal fun RoomDefine.UserVoiceVolume.toTUIUserVoiceVolume(): TUIRoomDefine.UserVoiceVolume {
    val ret = TUIRoomDefine.UserVoiceVolume()
    ret.userId = userId
    ret.volume = volume
    return ret
}

/**
 * Every video quality level is matched one to one. There is no else branch, so each constant is
 * listed.
 */
internal fun RoomDefine.VideoQuality.toTUIVideoQuality(): TUIRoomDefine.VideoQuality {
    return when (this) {
        RoomDefine.VideoQuality.Q_360P -> TUIRoomDefine.VideoQuality.Q_360P
        RoomDefine.VideoQuality.Q_540P -> TUIRoomDefine.VideoQuality.Q_540P
        RoomDefine.VideoQuality.Q_720P -> TUIRoomDefine.VideoQuality.Q_720P
        RoomDefine.VideoQuality.Q_1080P -> TUIRoomDefine.VideoQuality.Q_1080P
    }
}

/**
 * Despite the Tui in its name, this converts from TUICommonDefine into CommonDefine. Quality goes
 * by numeric value through toTuiNetworkQuality, while loss and delay figures are copied as is.
 */
internal fun TUICommonDefine.NetworkInfo.toTuiNetworkInfo(): CommonDefine.NetworkInfo {
    val ret = CommonDefine.NetworkInfo()
    ret.userId = userId
    ret.quality = quality.toTuiNetworkQuality()
    ret.upLoss = upLoss
    ret.downLoss = downLoss
    ret.delay = delay
    return ret
}

/**
 * Copies user fields and maps the role through toRole. hasAudioStream comes from the source here,
 * not from StreamManager as in the IM member conversions.
 */
internal fun TUIRoomDefine.UserInfo.toUserInfo(): RoomDefine.UserInfo {
    val ret = RoomDefine.UserInfo()
    ret.userId = userId
    ret.userName = userName
    ret.nameCard = nameCard
    ret.avatarUrl = avatarUrl
    ret.userRole = userRole.toRole()
    ret.hasAudioStream = hasAudioStream
    ret.hasVideoStream = hasVideoStream
    ret.hasScreenStream = hasScreenStream
    ret.isMessageDisabled = isMessageDisabled
    ret.roomCustomInfo = roomCustomInfo
    return ret
}

internal fun List<TUIRoomDefine.UserInfo>.toUserInfoList(): List<RoomDefine.UserInfo> {
    val ret = mutableListOf<RoomDefine.UserInfo>()
    forEach {
        ret.add(it.toUserInfo())
    }
    return ret
}

/**
 * Converts the whole user page and passes nextSequence through, so the caller can ask for the next
 * page.
 */
internal fun TUIRoomDefine.UserListResult.toUserListResult(): RoomDefine.UserListResult {
    val ret = RoomDefine.UserListResult()
    ret.userInfoList = userInfoList.toUserInfoList()
    ret.nextSequence = nextSequence
    return ret
}

internal fun TUIRoomDefine.UserSearchParam.toUserSearchParam(): RoomDefine.UserSearchParam {
    val ret = RoomDefine.UserSearchParam()
    ret.keyword = keyword
    ret.cursor = cursor
    return ret
}

/**
 * The ?. keeps a null userInfoList as null instead of turning it into an empty list. The cursor is
 * copied for further paging.
 */
internal fun TUIRoomDefine.UserSearchResult.toUserSearchResult(): RoomDefine.UserSearchResult {
    val ret = RoomDefine.UserSearchResult()
    ret.cursor = cursor
    ret.userInfoList = userInfoList?.toUserInfoList()
    return ret
}

internal fun TUIRoomDefine.UserVoiceVolume.toUserVoiceVolume(): RoomDefine.UserVoiceVolume {
    val ret = RoomDefine.UserVoiceVolume()
    ret.userId = userId
    ret.volume = volume
    return ret
}

internal fun TUIRoomDefine.VideoQuality.toVideoQuality(): RoomDefine.VideoQuality {
    return when (this) {
        TUIRoomDefine.VideoQuality.Q_360P -> RoomDefine.VideoQuality.Q_360P
        TUIRoomDefine.VideoQuality.Q_540P -> RoomDefine.VideoQuality.Q_540P
        TUIRoomDefine.VideoQuality.Q_720P -> RoomDefine.VideoQuality.Q_720P
        TUIRoomDefine.VideoQuality.Q_1080P -> RoomDefine.VideoQuality.Q_1080P
    }
}

/**
 * Turns one page of IM group members into a UserListResult. Each member goes through the
 * toUserInfo overload for its element type, and nextSeq becomes nextSequence for the next page
 * request.
 */
internal fun V2TIMGroupMemberInfoResult.toUserListResult() : RoomDefine.UserListResult{
    val ret = RoomDefine.UserListResult()
    val infoList = mutableListOf<RoomDefine.UserInfo>()
    memberInfoList.forEach {
        infoList.add(it.toUserInfo())
    }
    ret.userInfoList = infoList
    ret.nextSequence = nextSeq

    return ret
}

/**
 * Builds a take-seat request from an ApplyItem. No requestId is set, so it keeps the default set
 * by the constructor. content is set to an empty string, and the timestamp is the time of
 * conversion.
 */
internal fun ApplyItem.toRequest() : RoomDefine.Request{
    val ret = RoomDefine.Request()
    ret.userId = this.userId.toString()
    ret.userName = this.nickName
    ret.avatarUrl = this.headImgUrl
    ret.content = ""
    ret.requestAction = RoomDefine.RequestAction.REQUEST_TO_TAKE_SEAT
    ret.timestamp = System.currentTimeMillis()
    return ret
}

/**
 * Copies a Seat bean field by field into the module's SeatInfo, with no conversion of any value.
 */
internal fun Seat.toSeatInfo() : RoomDefine.SeatInfo{
    val seatInfo = RoomDefine.SeatInfo()

    seatInfo.index = index
    seatInfo.userId = userId
    seatInfo.userName = userName
    seatInfo.nameCard = nameCard
    seatInfo.avatarUrl = avatarUrl
    seatInfo.isLocked = isLocked
    seatInfo.isVideoLocked = isVideoLocked
    seatInfo.isAudioLocked = isAudioLocked

    return seatInfo
}

/**
 * Only id, nickname and face URL are mapped. Role, mute and stream flags keep the defaults set by
 * the RoomDefine.UserInfo constructor.
 */
internal fun V2TIMGroupMemberInfo.toUserInfo() : RoomDefine.UserInfo{
    val userInfo = RoomDefine.UserInfo()
    userInfo.userId = userID
    userInfo.userName = nickName
    userInfo.avatarUrl = faceUrl
    return userInfo
}

/**
 * Maps a full group member record. The role code is matched as a number: 300 gives MANAGER, 400
 * gives ROOM_OWNER, and any other value, such as 0, gives GENERAL_USER.
 */
internal fun V2TIMGroupMemberFullInfo.toUserInfo() : RoomDefine.UserInfo{
    val userInfo = RoomDefine.UserInfo()
    userInfo.userId = userID
    userInfo.userName = nickName
    userInfo.avatarUrl = faceUrl
    userInfo.userRole = when( role) {
        300 -> RoomDefine.Role.MANAGER
        400 -> RoomDefine.Role.ROOM_OWNER
        else -> RoomDefine.Role.GENERAL_USER
    }
    // A muteUntil later than the current time (in seconds) marks the user as muted for messages,
    // while zero, a negative value or a time already passed does not. The value is read once here,
    // so the flag does not clear itself when that time passes.
    userInfo.isMessageDisabled = muteUntil > System.currentTimeMillis() / 1000
    // Reads StreamManager once, at conversion time. If the user's stream starts or stops later,
    // this flag does not follow unless the member is converted again.
    userInfo.hasAudioStream = StreamManager.contains(userID)
    return userInfo
}

/**
 * A mic-apply event carries only the user id and seq, so name and avatar are set to empty strings
 * for the receiver to fill in.
 */
internal fun ApplyMicEvent.toRequest() : RoomDefine.Request{
    val ret = RoomDefine.Request()
    ret.userId = this.userId.toString()
    ret.requestId = this.seq
    ret.userName = ""
    ret.avatarUrl = ""
    ret.requestAction = RoomDefine.RequestAction.REQUEST_TO_TAKE_SEAT
    ret.timestamp = System.currentTimeMillis()
    return ret
}

/**
 * The request's userId is the invitor, the user who sent the invitation. The action is
 * REQUEST_REMOTE_USER_ON_SEAT rather than REQUEST_TO_TAKE_SEAT.
 */
internal fun InviteOnMicEvent.toRequest() : RoomDefine.Request{
    val ret = RoomDefine.Request()
    ret.userId = this.invitor.toString()
    ret.requestId = this.seq
    ret.userName = this.nickName
    ret.avatarUrl = this.avatar
    ret.requestAction = RoomDefine.RequestAction.REQUEST_REMOTE_USER_ON_SEAT
    ret.timestamp = System.currentTimeMillis()
    return ret
}

/**
 * Uses the same role codes as the group-member conversion, so 300 gives MANAGER, 400 gives
 * ROOM_OWNER and anything else gives GENERAL_USER.
 */
internal fun ApplyItem.toUserInfo() : RoomDefine.UserInfo{
    val userInfo = RoomDefine.UserInfo()
    userInfo.userId = this.userId.toString()
    userInfo.userName = this.nickName
    userInfo.avatarUrl = this.headImgUrl
    userInfo.userRole = when( this.role) {
        300 -> RoomDefine.Role.MANAGER
        400 -> RoomDefine.Role.ROOM_OWNER
        else -> RoomDefine.Role.GENERAL_USER
    }
    // Unlike the group-member conversion, this does not compare against the clock. Any muteUntil
    // above zero marks the user muted, even a time already passed.
    userInfo.isMessageDisabled = this.muteUntil > 0
    // The numeric userId is turned into a string for the lookup, so StreamManager must hold ids in
    // that same string form.
    userInfo.hasAudioStream = StreamManager.contains(this.userId.toString())

    return userInfo
}

/**
 * Wraps a TUI callback so it can be passed where the module's callback is expected. Errors are
 * turned back into TUI errors by value, and success is forwarded as is. Each call creates a new
 * adapter object.
 */
internal fun TUIRoomDefine.ActionCallback.toActionCallback():RoomDefine.ActionCallback{
    val ret = object :RoomDefine.ActionCallback{
        override fun onError(error: CommonDefine.Error, message: String) {
           this@toActionCallback.onError(error.toTUIError(), message)
        }

        override fun onSuccess() {
            this@toActionCallback.onSuccess()
        }

    }

    return ret
}

/**
 * Carries the reason across by its numeric value, so both enums must give the same reason the same
 * value.
 */
internal fun TUIRoomDefine.ChangeReason.toChangeReason():RoomDefine.ChangeReason {
    return RoomDefine.ChangeReason.fromInt(this.value)
}

/**
 * Gives the same result as toRoomError below. Both map the error through its numeric value.
 */
internal fun TUICommonDefine.Error.toCommonError():CommonDefine.Error {
    return CommonDefine.Error.fromInt(this.value)
}

internal fun TUIRoomDefine.KickedOutOfRoomReason.toKickedOutOfRoomReason() : RoomDefine.KickedOutOfRoomReason{
    return RoomDefine.KickedOutOfRoomReason.fromInt(this.value)
}

/**
 * Goes by value, so the same flag must carry the same number in both LiveModifyFlag types.
 */
internal fun TUILiveListManager.LiveModifyFlag.toLiveModifyFlag():LiveListManager.LiveModifyFlag{
    return LiveListManager.LiveModifyFlag.fromInt(this.value)
}

internal fun TUIRoomDefine.RoomDismissedReason.toRoomDismissedReason() : RoomDefine.RoomDismissedReason{
    return RoomDefine.RoomDismissedReason.fromInt(this.value)
}

internal fun TUICommonDefine.Error.toRoomError() : CommonDefine.Error{
    return CommonDefine.Error.fromInt(this.value)
}

/**
 * The reverse adapter: SDK errors are turned into CommonDefine errors by value before they reach
 * the wrapped callback.
 */
internal fun RoomDefine.ActionCallback.toTUIActionCallback(): TUIRoomDefine.ActionCallback{
    val ret = object :TUIRoomDefine.ActionCallback{
        override fun onError(error: TUICommonDefine.Error, message: String) {
            return this@toTUIActionCallback.onError(error.toCommonError(), message)
        }

        override fun onSuccess() {
            return this@toTUIActionCallback.onSuccess()
        }

    }
    return ret
}

internal fun RoomDefine.ChangeReason.toTUIChangeReason(): TUIRoomDefine.ChangeReason{
    return TUIRoomDefine.ChangeReason.fromInt(this.value)
}

/**
 * Maps the error by value, so CommonDefine.Error and TUICommonDefine.Error must share the same
 * numbers.
 */
internal fun CommonDefine.Error.toTUIError(): TUICommonDefine.Error{
    return TUICommonDefine.Error.fromInt(this.value)
}

internal fun LiveListManager.LiveModifyFlag.toTUILiveModifyFlag():TUILiveListManager.LiveModifyFlag{
    return TUILiveListManager.LiveModifyFlag.fromInt(this.value)
}

/**
 * Carries the user-info modify flag across by its numeric value. toUserInfoModifyFlag is the
 * reverse.
 */
internal fun RoomDefine.UserInfoModifyFlag.toTUIUserInfoModifyFlag():TUIRoomDefine.UserInfoModifyFlag{
    return TUIRoomDefine.UserInfoModifyFlag.fromInt(this.value)
}

/**
 * Carries network quality across by its numeric value. It is used by toTuiNetworkInfo above.
 */
internal fun TUICommonDefine.NetworkQuality.toTuiNetworkQuality():CommonDefine.NetworkQuality{
    return CommonDefine.NetworkQuality.fromInt(this.value)
}

internal fun TUIRoomDefine.UserInfoModifyFlag.toUserInfoModifyFlag(): RoomDefine.UserInfoModifyFlag{
    return RoomDefine.UserInfoModifyFlag.fromInt(this.value)
}
