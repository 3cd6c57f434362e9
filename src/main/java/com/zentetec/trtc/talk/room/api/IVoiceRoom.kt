package com.zentetec.trtc.talk.room.api

import com.tencent.imsdk.v2.V2TIMFollowInfo
import com.tencent.imsdk.v2.V2TIMFollowOperationResult
import com.tencent.imsdk.v2.V2TIMFollowTypeCheckResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.zentetec.trtc.talk.room.common.LiveListManager
import com.zentetec.trtc.talk.room.common.RoomDefine
import com.zentetec.trtc.talk.room.common.RoomObserver
import java.util.HashMap

/**
 * Room, seat, audio and follow operations. Most callbacks are nullable, so callers may pass null
 * to ignore the result. destroyRoom, lockSeatByAdmin and kickUserOffSeatByAdmin require a non-null
 * callback. getRoomMeta's callback defaults to null. getUserList takes a Long room id, while
 * enterRoom takes a String. muteRemoteAudioStream has an overload with a callback and one without.
 * takeSeat and takeUserOnSeatByAdmin return a nullable Request, and cancelRequest takes a nullable
 * request id. The follow methods accept lists that may contain null user ids and report per-user
 * results through V2TIMValueCallback.
 */
interface IVoiceRoom {
    /**
     * 【房间管理】销毁房间
     *
     * @param callback 执行结果的回调，异步回调
     */
    fun destroyRoom(callback: RoomDefine.ActionCallback)
    /**
     * 【房间管理】进房之前退房
     *
     * @param callback 执行结果的回调，异步回调
     */
    fun exitRoomBeforeEnterRoom(callback: RoomDefine.ActionCallback?)

    /**
     * 【房间管理】进入房间，推流/拉流音视频数据
     *
     * @param roomId 要进入的房间的唯一 id，由用户自定义
     * @param callback 执行结果的回调，异步回调
     */
    fun enterRoom(roomId: String, callback: RoomDefine.GetRoomInfoCallback?)


    /**
     * 【房间管理】退出当前所在房间，停止推拉流音视频数据，只是自己退出，房间还要继续
     *
     * @param callback 执行结果的回调，异步回调
     */
    fun exitRoom(callback: RoomDefine.ActionCallback?)

    /**
     * 【房间管理】管理员修改房间元数据，如房间的名字、公告等信息。
     *
     * @param metadata 元数据信息，用于存储房间的流id、封面、公告等信息。
     * @param callback: 执行结果的回调，异步回调
     */
    fun setRoomMetadataByAdmin(metadata: HashMap<String, String>, callback: RoomDefine.ActionCallback?)
    /**
     * 【房间管理】将用户踢出房间。
     *
     * @param userId 用户 id
     * @param callback: 执行结果的回调，异步回调
     */
    fun kickRemoteUserOutOfRoom(userId: String, callback: RoomDefine.ActionCallback?)
    /**
     * 【房间管理】禁用/解禁 用户发消息
     *
     * @param userId 指定禁用/解禁的用户 id
     * @param disable true - 禁用用户，false - 解禁用户
     * @param callback misuc 是否执行成功的回调，msg 是失败原因
     */
    fun disableSendingMessageByAdmin(userId: String, disable: Boolean, callback: RoomDefine.ActionCallback?)

    /**
     * 【房间管理】获取房间用户列表
     *
     * @param roomId 所在房间的 id
     * @param callback misuc 是否执行成功的回调，msg 是失败原因，retUserlist 是所在房间的用户列表
     */
    fun getUserList(roomId: Long, callback: RoomDefine.GetUserListCallback?)

    /**
     * 【用户管理】获取指定用户信息
     *
     * @param userId 指定用户的 id
     * @param callback misuc 是否执行成功的回调，msg 是失败原因，retUserInfo 是指定用户的用户信息
     */
    fun getUserInfo(userId: String, callback: RoomDefine.GetUserInfoCallback?)

    /**
     * 【管理员相关】管理员改变指定用户的权限
     *
     * @param userId 指定用户的 id
     * @param role 指定用户的权限
     * @param callback misuc 是否执行成功的回调，msg 是失败原因
     */
    fun changeUserRole(userId: String, role: RoomDefine.Role, callback: RoomDefine.ActionCallback?)

    /**
     * 【管理员相关】管理禁用指定用户的麦克风
     *
     * @param userId 指定用户的 id
     * @param isDisable true - 禁用麦克风，false - 解禁麦克风
     * @param callback misuc 是否执行成功的回调，msg 是失败原因
     */
    fun requestUserMuteMic(userId: String, isDisable: Boolean, callback: RoomDefine.ActionCallback?)

    /**
     * 【管理员相关】管理员改变整个房间麦位的模式
     *
     * @param seatMode 房间麦位模式
     * @param callback: 执行结果的回调，异步回调
     */
    fun updateRoomSeatModeByAdmin(seatMode: RoomDefine.SeatMode?, callback: RoomDefine.ActionCallback?)

    /**
     * 【麦位管理】管理员禁用或解禁麦位上指定序号的位置
     *
     * @param seatIndex seatIndex 麦位序号，代表第几个麦位
     * @param params 设置是否禁麦和禁画面
     * @param callback: 执行结果的回调，异步回调
     */
    fun lockSeatByAdmin(seatIndex: Int, params: RoomDefine.SeatLockParams, callback: RoomDefine.ActionCallback)

    /**
     * 【麦位管理】管理员将指定用户踢下麦位
     *
     * @param seatIndex seatIndex 麦位序号，代表第几个麦位
     * @param userId 用户 id
     * @param callback: 执行结果的回调，异步回调
     */
    fun kickUserOffSeatByAdmin(seatIndex: Int, userId: String, callback: RoomDefine.ActionCallback)

    /**
     * 【麦位管理】主持人将用户拉上麦位
     *
     * @param seatIndex seatIndex 麦位序号，代表第几个麦位
     * @param userId 用户 id
     * @param timeout 超时时间
     * @param callback: 执行结果的回调，异步回调
     * @return 请求
     */
    fun takeUserOnSeatByAdmin(seatIndex: Int, userId: String?, timeout: Int, callback: RoomDefine.RequestCallback?): RoomDefine.Request?

    /**
     * 【麦位管理】调用 takeSeat 接口上麦
     *
     * @param seatIndex seatIndex 麦位序号，代表第几个麦位
     * @param timeout 超时时间
     * @param callback: 执行结果的回调，异步回调
     * @return 请求
     */
    fun takeSeat(seatIndex: Int, timeout: Int, callback: RoomDefine.RequestCallback?): RoomDefine.Request?

    /**
     * 【麦位管理】调用 leaveSeat 接口下麦
     *
     * @param callback: 执行结果的回调，异步回调
     */
    fun leaveSeat(callback: RoomDefine.ActionCallback?)

    /**
     * 【麦位管理】用户移麦至指定麦位
     *
     * @param seatIndex seatIndex 麦位序号，代表第几个麦位
     * @param callback 执行结果的回调，异步回调
     */
    fun moveSeat(seatIndex: Int, callback: RoomDefine.ActionCallback?)

    /**
     * 【麦位管理】获取麦位列表
     *
     * @param callback 执行结果的回调，异步回调
     */
    fun getSeatList(callback: RoomDefine.GetSeatListCallback?)

    /**
     * 【响应请求】响应对方请求的操作，举例：麦上主播下麦
     *
     * @param userId 要操作的用户 id
     * @param agree true - 同意对方的请求，false - 拒绝对方的请求
     * @param callback: 执行结果的回调，异步回调
     */
    fun responseRemoteRequest(userId: String, agree: Boolean, callback: RoomDefine.ActionCallback?)

    /**
     * 【请求处理】主持人根据 requestId 取消之前由主持人发起的邀请，譬如，控制 viewer 上麦的邀请，或者踢下主播的邀请
     *
     * @param requestId 请求的 id
     * @param callback 执行结果的回调，异步回调
     */
    fun cancelRequest(requestId: String?, callback: RoomDefine.ActionCallback?)

    /**
     * 【请求处理】查看申请上麦的成员列表
     *
     * @param callback 执行结果的回调，异步回调
     */
    fun getSeatApplicationList(callback: RoomDefine.RequestListCallback?)

    /**
     * 【基础音视频的操作】开启麦克风，进行推流音频数据
     *
     * @param callback 是否执行成功的回调，msg 是失败原因
     */
    fun openLocalMicrophone(callback: RoomDefine.ActionCallback?)
    /**
     * 【基础音视频的操作】拉取远端用户音频的开关，不带回调
     *
     * @param userId 指定用户的 id
     * @param isMute true - 禁止拉取用户音频流，false - 允许拉取用户音频流
     */
    fun muteRemoteAudioStream(userId: String, isMute: Boolean)
    /**
     * 【基础音视频的操作】拉取远端用户音频的开关
     *
     * @param userId 指定用户的 id
     * @param isMute true - 禁止拉取用户音频流，false - 允许拉取用户音频流
     */
    fun muteRemoteAudioStream(userId: String, isMute: Boolean, callback: RoomDefine.ActionCallback?)
    /**
     * 【房间相关】获取房间元信息
     *
     * @param roomIds 房间 id 列表
     * @param callback 执行结果回调，异步回调
     */
    fun getRoomMeta(roomIds: List<String>?, callback: RoomDefine.GetRoomMetadataCallback? = null)

    /**
     * 【基础音视频的操作】将所有远程用户设置为静音或取消静音，只影响所有远程用户的音频，不影响自己
     *
     * @param isMute true - 全员静音，false - 全员解除静音
     */
    fun muteAllRemoteAudio(isMute: Boolean)

    /**
     * 【基础音视频的操作】关闭麦克风
     */
    fun closeLocalMicrophone()

    /**
     * 【基础音视频的操作】静音本地音频
     */
    fun muteLocalAudio()

    /**
     * 【基础音视频的操作】取消本地音频静音
     *
     * @param callback misuc 是否执行成功的回调，msg 是失败原因
     */
    fun unmuteLocalAudio(callback: RoomDefine.ActionCallback?)
    /**
     * 【房间管理】改变房间信息
     *
     * @param liveInfo 用户传入的房间信息
     * @param modifyFlags 需要修改的信息项
     * @param callback 执行结果的回调，异步回调
     */
    fun setLiveInfo(liveInfo: LiveListManager.LiveInfo?, modifyFlags: List<LiveListManager.LiveModifyFlag>, callback: RoomDefine.ActionCallback?)

    /**
     * 【房间管理】添加房间信息监听
     *
     * @param observer 用户传入的观察者对象
     */
    fun addLiveListManagerObserver(observer: LiveListManager.Observer)

    /**
     * 【房间管理】添加房间引擎观察者
     *
     * @param observer 用户传入的观察者对象
     */
    fun addRoomEngineObserver(observer: RoomObserver)

    /**
     * 【房间管理】移除房间信息监听
     *
     * @param observer 用户传入的观察者对象
     */
    fun removeLiveListManagerObserver(observer: LiveListManager.Observer)
    /**
     * 【房间管理】移除房间引擎观察者
     *
     * @param observer 用户传入的观察者对象
     */
    fun removeRoomEngineObserver(observer: RoomObserver)
    /**
     * 【房间管理】清理房间引擎实例
     */
    fun destroy()
    /**
     * 【房间管理】获取直播间信息
     *
     * @param liveId 房间的 id
     * @param callback 执行结果的回调，异步回调
     */
    fun getLiveInfo(liveId: String?, callback: LiveListManager.LiveInfoCallback?)

    /**
     * 【关注/取关操作】批量关注用户
     */
    fun followUser(userIds: List<String>, callback: V2TIMValueCallback<List<V2TIMFollowOperationResult>>?)

    /**
     * 【关注/取关操作】批量取关用户
     */
    fun unfollowUser(userIds: List<String>, callback: V2TIMValueCallback<List<V2TIMFollowOperationResult>>?)

    /**
     * 【关注/取关操作】获取关注用户的信息
     */
    fun getUserFollowInfo(userIds: List<String>, callback: V2TIMValueCallback<List<V2TIMFollowInfo>>?)

    /**
     * 【关注/取关操作】查询自己与指定用户的关注关系
     */
    fun checkFollowType(userIds: List<String>, callback: V2TIMValueCallback<List<V2TIMFollowTypeCheckResult>>?)
}
