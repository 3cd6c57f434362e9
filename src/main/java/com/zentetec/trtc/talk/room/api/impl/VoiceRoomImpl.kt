/*
 * Puts one voice-room API in front of two Tencent SDKs. Room, seat, microphone, metadata and
 * live-list calls go to the shared TUIRoomEngine and its live-list extension, follow calls go to
 * the IM friendship manager, and the mute-mic request goes out as an IM signaling invite. Each
 * method forwards its arguments, logs the outcome and relays it to an optional caller callback,
 * converting engine types on the way. Seat changes that succeed also send a local broadcast.
 * Observers are kept in two maps from the caller's object to the wrapper registered with the
 * engine, so add and remove must be called with the same observer instance.
 */
package com.zentetec.trtc.talk.room.api.impl

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMFollowInfo
import com.tencent.imsdk.v2.V2TIMFollowOperationResult
import com.tencent.imsdk.v2.V2TIMFollowTypeCheckResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.trtc.TRTCCloud
import com.zentetec.trtc.talk.room.api.LiveStreamLog
import com.zentetec.trtc.talk.room.api.Logger
import com.zentetec.trtc.talk.room.bean.Request
import com.zentetec.trtc.talk.room.common.ActionCallbackWrapper
import com.zentetec.trtc.talk.room.common.CommonDefine
import com.zentetec.trtc.talk.room.common.GetRoomMetadataCallbackWrapper
import com.zentetec.trtc.talk.room.common.GetSeatListCallbackWrapper
import com.zentetec.trtc.talk.room.common.GetUserInfoCallbackWrapper
import com.zentetec.trtc.talk.room.common.GetUserListCallbackWrapper
import com.zentetec.trtc.talk.room.common.LiveInfoCallbackWrapper
import com.zentetec.trtc.talk.room.common.LiveListManager
import com.zentetec.trtc.talk.room.common.ObserverWrapper
import com.zentetec.trtc.talk.room.common.RequestCallbackWrapper
import com.zentetec.trtc.talk.room.common.RequestListCallbackWrapper
import com.zentetec.trtc.talk.room.common.RoomDefine
import com.zentetec.trtc.talk.room.common.RoomObserver
import com.zentetec.trtc.talk.room.common.RoomObserverWrapper
import com.zentetec.trtc.talk.room.common.toRequest
import com.zentetec.trtc.talk.room.common.toRoomError
import com.zentetec.trtc.talk.room.common.toRoomInfo
import com.zentetec.trtc.talk.room.common.toTUILiveInfo
import com.zentetec.trtc.talk.room.common.toTUILiveModifyFlag
import com.zentetec.trtc.talk.room.common.toTUISeatLockParams
import com.zentetec.trtc.talk.room.common.toTUISeatMode
import com.zentetec.trtc.talk.room.common.toTUIRole
import com.zentetec.trtc.talk.room.ktx.toJson
import com.zentetec.trtc.talk.room.system.AppStore
import com.zy.gamlib.base.BaseApplication

/**
 * Holds no room state of its own beyond the two observer maps. Every call acts on the process-wide
 * engine singleton, so two instances of this class drive the same room session.
 */
class VoiceRoomImpl : BaseVoiceRoom() {

    private val LOGTAG = "VoiceRoomImpl"

    /**
     * The engine singleton that every room, seat and audio call below goes through.
     */
    private val mRoomEngine: TUIRoomEngine = TUIRoomEngine.sharedInstance()

    /**
     * Taken from the engine rather than created separately, so muteAllRemoteAudio acts on the same
     * audio session the engine manages.
     */
    private val mTRTCCloud: TRTCCloud = mRoomEngine.trtcCloud

    /**
     * Resolved once at construction. The cast throws ClassCastException at that point if the
     * engine returns another extension type for LIVE_LIST_MANAGER.
     */
    private val mLiveListManager: TUILiveListManager =
        mRoomEngine.getExtension(TUICommonDefine.ExtensionType.LIVE_LIST_MANAGER) as TUILiveListManager

    /**
     * Maps each caller RoomObserver to the wrapper actually registered with the engine.
     * removeRoomEngineObserver looks up the wrapper here, because the engine only knows the
     * wrapper instance.
     */
    private val observerMap: HashMap<RoomObserver, RoomObserverWrapper> = HashMap()

    /**
     * Same role as observerMap, but for live-list observers. It is keyed by the caller's object
     * and uses that object's equals and hashCode.
     */
    private val map: HashMap<LiveListManager.Observer, ObserverWrapper> = HashMap()

    /**
     * The wrapper is stored first and then read back from the map, so the engine receives the same
     * instance that removeLiveListManagerObserver will later remove.
     */
    override fun addLiveListManagerObserver(observer: LiveListManager.Observer) {
        Logger.info(
            LOGTAG,
            " addLiveListManagerObserver:[observer:${observer.hashCode()}]"
        )
        // Adding an observer that is already present replaces its entry with a new wrapper. The
        // earlier wrapper stays registered with the extension but can no longer be reached for
        // removal.
        map[observer] = ObserverWrapper(observer)
        mLiveListManager.addObserver(map[observer])
    }

    /**
     * Works like addLiveListManagerObserver, but for room-engine events. The log line prints the
     * wrapper that was just stored.
     */
    override fun addRoomEngineObserver(observer: RoomObserver) {
        // Re-adding the same observer overwrites the entry, so a later remove unregisters only the
        // newest wrapper.
        observerMap[observer] = RoomObserverWrapper(observer)
        Logger.info(
            LOGTAG,
            "addRoomEngineObserver:[observer:${observer.hashCode()}],observer:${observerMap[observer]}"
        )
        mRoomEngine.addObserver(observerMap[observer])
    }

    /**
     * Converts the role with toTUIRole and uses an inline engine callback instead of a wrapper
     * class. Engine errors are therefore mapped here with toRoomError before they reach the
     * caller.
     */
    override fun changeUserRole(
        userId: String,
        role: RoomDefine.Role,
        callback: RoomDefine.ActionCallback?
    ) {
        Logger.info(LOGTAG, "changeUserRole:[userId:$userId,role:$role]")
        // The caller's callback is optional; with null, the outcome is only logged.
        mRoomEngine.changeUserRole(
            userId,
            toTUIRole(role),
            object : TUIRoomDefine.ActionCallback {
                override fun onError(error: TUICommonDefine.Error, message: String) {
                    Logger.error(
                        LOGTAG, "changeUserRole:[onError:[error:" + error
                                + ",message:" + message + "]]"
                    )
                    // The engine error enum is converted to the module's error type, while the
                    // message passes through unchanged.
                    callback?.onError(toRoomError(error), message)
                }

                override fun onSuccess() {
                    Logger.info(LOGTAG, "changeUserRole:[onSuccess]")
                    callback?.onSuccess()
                }
            })
    }

    /**
     * Forwards the list to the IM friendship manager and relays its result list as-is. On success
     * the list is serialized with a fresh Gson for the log, so a large list produces a large log
     * line.
     */
    override fun checkFollowType(
        userIDList: List<String>,
        callback: V2TIMValueCallback<List<V2TIMFollowTypeCheckResult>>?
    ) {
        Logger.info(LOGTAG, "checkFollowType:[userIDList:$userIDList]")
        // The error code is the IM SDK's integer code. It is handed on without converting it to
        // CommonDefine.Error.
        V2TIMManager.getFriendshipManager().checkFollowType(userIDList, object :
            V2TIMValueCallback<List<V2TIMFollowTypeCheckResult>> {
            override fun onError(code: Int, message: String) {
                Logger.error(
                    LOGTAG,
                    "checkFollowType:[onSuccess:[code:$code,message:$message]]"
                )
                callback?.onError(code, message)
            }

            override fun onSuccess(results: List<V2TIMFollowTypeCheckResult>?) {
                Logger.info(
                    LOGTAG,
                    "checkFollowType:[onSuccess:[results:" + Gson().toJson(results) + "]]"
                )
                callback?.onSuccess(results)
            }
        })
    }

    /**
     * Fire-and-forget: no callback, so the caller gets no confirmation that the microphone closed.
     */
    override fun closeLocalMicrophone() {
        Logger.d(LOGTAG,"closeLocalMicrophone")
        mRoomEngine.closeLocalMicrophone()
    }


    /**
     * Logs through LiveStreamLog instead of Logger, unlike most methods here. The outcome reaches
     * the caller through ActionCallbackWrapper.
     */
    override fun disableSendingMessageByAdmin(
        userId: String,
        isDisable: Boolean,
        callback: RoomDefine.ActionCallback?
    ) {
        LiveStreamLog.info(LOGTAG + " disableSendingMessageByAdmin:[userId:" + userId +
                ",isDisable:" + isDisable + "]")
        // The inner callback only logs and forwards. ActionCallbackWrapper is the object handed to
        // the engine.
        mRoomEngine.disableSendingMessageByAdmin(
            userId, isDisable, ActionCallbackWrapper(
                object : RoomDefine.ActionCallback {
                    override fun onError(error: CommonDefine.Error, message: String) {
                        LiveStreamLog.error(
                            LOGTAG + " disableSendingMessageByAdmin:[onError:" +
                                    "[error:" + error + ",message:" + message + "]]"
                        )
                        callback?.onError(error, message)
                    }

                    override fun onSuccess() {
                        LiveStreamLog.info(LOGTAG + " disableSendingMessageByAdmin:[onSuccess]")
                        callback?.onSuccess()
                    }
                }
            )
        )
    }

    /**
     * Always enters as RoomType.LIVE, whatever room the id refers to. Nothing is logged on either
     * outcome.
     */
    override fun enterRoom(
        roomId: String,
        callback: RoomDefine.GetRoomInfoCallback?
    ) {
        // The engine's RoomInfo is converted with toRoomInfo before the caller sees it, so callers
        // never touch TUIRoomDefine types.
        mRoomEngine.enterRoom(roomId, TUIRoomDefine.RoomType.LIVE,
            object : TUIRoomDefine.GetRoomInfoCallback {
                // The message may be null here and is passed on as null.
                override fun onError(error: TUICommonDefine.Error, message: String?) {
                    callback?.onError(toRoomError(error), message)
                }

                override fun onSuccess(roomInfo: TUIRoomDefine.RoomInfo) {
                    callback?.onSuccess(toRoomInfo(roomInfo))
                }
            })
    }

    /**
     * Same pattern as checkFollowType: the list goes straight to the friendship manager and the
     * per-user result list comes back untouched.
     */
    override fun followUser(
        userIDList: List<String>,
        callback: V2TIMValueCallback<List<V2TIMFollowOperationResult>>?
    ) {
        Logger.info(LOGTAG, "followUser:[userIDList:$userIDList]")
        V2TIMManager.getFriendshipManager().followUser(userIDList, object :
            V2TIMValueCallback<List<V2TIMFollowOperationResult>> {
            override fun onError(code: Int, message: String) {
                Logger.error(
                    LOGTAG,
                    "followUser:[onSuccess:[code:$code,message:$message]]"
                )
                callback?.onError(code, message)
            }

            override fun onSuccess(results: List<V2TIMFollowOperationResult>?) {
                Logger.info(
                    LOGTAG,
                    "followUser:[onSuccess:[results:" + Gson().toJson(results) + "]]"
                )
                callback?.onSuccess(results)
            }
        })
    }

    /**
     * liveId may be null and is passed to the live-list extension as-is. On success the whole
     * LiveInfo is serialized with Gson for the log before the callback runs.
     */
    override fun getLiveInfo(
        liveId: String?,
        callback: LiveListManager.LiveInfoCallback?
    ) {
        // LiveInfoCallbackWrapper adapts the module's LiveInfoCallback to the extension's callback
        // type.
        mLiveListManager.getLiveInfo(liveId, LiveInfoCallbackWrapper(object :
            LiveListManager.LiveInfoCallback {
            override fun onError(error: CommonDefine.Error, message: String) {
                Logger.error(
                    LOGTAG, "getLiveInfo:[onError:" +
                            "[error:" + error + ",message:" + message + "]]"
                )
                callback?.onError(error, message)
            }

            override fun onSuccess(liveInfo: LiveListManager.LiveInfo) {
                Logger.info(
                    LOGTAG, "getLiveInfo :[onSuccess:" +
                            "[liveInfo" + Gson().toJson(liveInfo) + "]]"
                )
                callback?.onSuccess(liveInfo)
            }
        }))
    }

    /**
     * A null key list is forwarded unchanged. On success the metadata map, which may itself be
     * null, reaches the caller as the engine returns it.
     */
    override fun getRoomMeta(keys: List<String>?, callback: RoomDefine.GetRoomMetadataCallback?) {
        mRoomEngine.getRoomMetadata(keys, GetRoomMetadataCallbackWrapper(object :
            RoomDefine.GetRoomMetadataCallback {
            override fun onError(error: CommonDefine.Error, message: String) {
                Logger.e(LOGTAG, "getRoomMeta onError: error=$error, message=$message")
                callback?.onError(error, message)
            }

            override fun onSuccess(metadata: HashMap<String, String>?) {
                Logger.d(LOGTAG, "getRoomMeta onSuccess: $metadata")
                callback?.onSuccess(metadata)
            }
        }))
    }

    /**
     * Takes no arguments; the engine works from the room entered through enterRoom. Only the fact
     * of success is logged, not the list contents.
     */
    override fun getSeatApplicationList(callback: RoomDefine.RequestListCallback?) {
        Logger.info(LOGTAG, "getSeatApplicationList:[]")
        mRoomEngine.getSeatApplicationList(
            RequestListCallbackWrapper(object : RoomDefine.RequestListCallback {
                override fun onError(error: CommonDefine.Error, message: String) {
                    Logger.error(
                        LOGTAG, "getSeatApplicationList:" +
                                "[onError:[error:" + error + ",message:" + message + "]]"
                    )
                    callback?.onError(error, message)
                }

                override fun onSuccess(requestList: List<RoomDefine.Request>) {
                    Logger.info(LOGTAG, "getSeatApplicationList:[onSuccess]")
                    callback?.onSuccess(requestList)
                }
            })
        )
    }


    /**
     * Returns the current seat list through GetSeatListCallbackWrapper. As with the application
     * list, only success is logged and the list is not serialized.
     */
    override fun getSeatList(callback: RoomDefine.GetSeatListCallback?) {
        Logger.info(LOGTAG, "getSeatList:[]")
        mRoomEngine.getSeatList(
            GetSeatListCallbackWrapper(object : RoomDefine.GetSeatListCallback {
                override fun onError(error: CommonDefine.Error, message: String) {
                    Logger.error(
                        LOGTAG, "getSeatList:" +
                                "[onError:[error:" + error + ",message:" + message + "]]"
                    )
                    callback?.onError(error, message)
                }

                override fun onSuccess(seatInfoList: List<RoomDefine.SeatInfo>) {
                    Logger.info(LOGTAG, "getSeatList:[onSuccess]")
                    callback?.onSuccess(seatInfoList)
                }
            })
        )
    }

    /**
     * Relays follow counts and relations for the given ids from the friendship manager. The result
     * list may be null on success and is passed on as null.
     */
    override fun getUserFollowInfo(
        userIDList: List<String>,
        callback: V2TIMValueCallback<List<V2TIMFollowInfo>>?
    ) {
        Logger.info(LOGTAG, "getUserFollowInfo:[userIDList:$userIDList]")
        V2TIMManager.getFriendshipManager().getUserFollowInfo(
            userIDList,
            object : V2TIMValueCallback<List<V2TIMFollowInfo>> {
                override fun onError(code: Int, message: String) {
                    Logger.error(
                        LOGTAG,
                        "getUserFollowInfo:[onSuccess:[code:$code,message:$message]]"
                    )
                    callback?.onError(code, message)
                }

                override fun onSuccess(results: List<V2TIMFollowInfo>?) {
                    Logger.info(
                        LOGTAG,
                        "getUserFollowInfo:[onSuccess:[results:" + Gson().toJson(results) + "]]"
                    )
                    callback?.onSuccess(results)
                }
            })
    }

    /**
     * Looks up one user in the current room through the engine. GetUserInfoCallbackWrapper
     * converts the engine's UserInfo into RoomDefine.UserInfo.
     */
    override fun getUserInfo(
        userId: String,
        callback: RoomDefine.GetUserInfoCallback?
    ) {
        Logger.info(LOGTAG, "getUserInfo:[userId:$userId]")
        mRoomEngine.getUserInfo(
            userId,
            GetUserInfoCallbackWrapper(object : RoomDefine.GetUserInfoCallback {
                override fun onError(error: CommonDefine.Error, message: String) {
                    Logger.error(
                        LOGTAG, "getUserInfo:" +
                                "[onError:[error:" + error + ",message:" + message + "]]"
                    )
                    callback?.onError(error, message)
                }

                override fun onSuccess(userInfo: RoomDefine.UserInfo) {
                    Logger.info(LOGTAG, "getUserInfo:[onSuccess]")
                    callback?.onSuccess(userInfo)
                }
            })
        )
    }

    /**
     * nextSequence is passed unchanged to the engine as its paging position. The UserListResult
     * given to the caller is whatever the wrapper builds from the engine's page.
     */
    override fun getUserList(
        nextSequence: Long, callback: RoomDefine.GetUserListCallback?
    ) {
        Logger.info(LOGTAG, "getUserList:[nextSequence:$nextSequence]")
        // GetUserListCallbackWrapper adapts the engine's page result into the module's
        // UserListResult.
        mRoomEngine.getUserList(
            nextSequence, GetUserListCallbackWrapper(
                object : RoomDefine.GetUserListCallback {
                    override fun onError(error: CommonDefine.Error, message: String) {
                        Logger.error(
                            LOGTAG, "getUserList:[onError:" +
                                    "[error:" + error + ",message:" + message + "]]"
                        )
                        callback?.onError(error, message)
                    }

                    override fun onSuccess(userListResult: RoomDefine.UserListResult) {
                        Logger.info(LOGTAG, "getUserList:[onSuccess]")
                        callback?.onSuccess(userListResult)
                    }
                })
        )
    }

    /**
     * actionCallback is non-null here, unlike most methods, so both outcomes are always delivered.
     */
    override fun lockSeatByAdmin(
        seatIndex: Int, lockParams: RoomDefine.SeatLockParams,
        actionCallback: RoomDefine.ActionCallback
    ) {
        // lockParams is serialized with toJson only for this log line. The engine receives the
        // converted toTUISeatLockParams copy.
        Logger.d(LOGTAG,"lockSeatByAdmin :" + seatIndex + ", lockParams" + toJson(lockParams))
        // The seat index is forwarded as given; any range check is left to the engine.
        mRoomEngine.lockSeatByAdmin(
            seatIndex, lockParams.toTUISeatLockParams(),
            ActionCallbackWrapper(object : RoomDefine.ActionCallback {
                override fun onError(error: CommonDefine.Error?, message: String?) {
                    Logger.d(LOGTAG,"lockSeatByAdmin onError, message:" + message)
                    actionCallback.onError(error, message)
                }

                override fun onSuccess() {
                    Logger.d(LOGTAG,"lockSeatByAdmin onSuccess")
                    actionCallback.onSuccess()
                }
            })
        )
    }

    /**
     * Moves the local user to another seat. On success a local broadcast goes out before the
     * caller's callback runs, so broadcast receivers see the change first.
     */
    override fun moveSeat(seatIndex: Int, callback: RoomDefine.ActionCallback?) {
        Logger.info(LOGTAG, " moveSeat:[moveSeat:$seatIndex]")
        mRoomEngine.moveToSeat(seatIndex, ActionCallbackWrapper(object :
            RoomDefine.ActionCallback {
            override fun onSuccess() {
                // The broadcast carries no extras. Receivers must query the seat list themselves
                // to learn the new arrangement.
                LocalBroadcastManager.getInstance(BaseApplication.application)
                    .sendBroadcast(Intent("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_UPDATE_SEAT"))
                callback?.onSuccess()
            }

            override fun onError(error: CommonDefine.Error?, message: String?) {
                callback?.onError(error, message)
            }
        }))
    }

    /**
     * Goes to TRTCCloud directly instead of the room engine. This affects playback of every remote
     * stream at once, without a callback.
     */
    override fun muteAllRemoteAudio(isMute: Boolean) {
        Logger.info(LOGTAG, "muteAllRemoteAudio:[isMute:$isMute]")
        // With true all remote audio is silenced locally; with false it plays again.
        mTRTCCloud.muteAllRemoteAudio(isMute)
    }

    /**
     * Mutes the already-open microphone without closing it. There is no callback, so failures are
     * not reported.
     */
    override fun muteLocalAudio() {
        Logger.d(LOGTAG,"muteLocalAudio")
        mRoomEngine.muteLocalAudio()
    }


    /**
     * The two-argument overload forwards to the engine and reports nothing back. The
     * three-argument overload at the end of the class adds a callback.
     */
    override fun muteRemoteAudioStream(userId: String, isMute: Boolean) {
        Logger.d(LOGTAG,"muteRemoteAudioStream")
        mRoomEngine.muteRemoteAudioStream(userId, isMute)
    }


    /**
     * Always opens the microphone at AudioQuality.MUSIC. There is no parameter to pick another
     * quality.
     */
    override fun openLocalMicrophone(callback: RoomDefine.ActionCallback?) {
        mRoomEngine.openLocalMicrophone(
            TUIRoomDefine.AudioQuality.MUSIC,
            ActionCallbackWrapper(object : RoomDefine.ActionCallback{
                override fun onError(error: CommonDefine.Error?, message: String?) {
                    Logger.d(LOGTAG,"openLocalMicrophone onError, message:" + message)
                    callback?.onError(error,message)
                }
                override fun onSuccess() {
                    Logger.d(LOGTAG,"openLocalMicrophone onSuccess")
                    callback?.onSuccess()
                }

            }
        ))
    }

    /**
     * map.remove returns the wrapper that was registered, and that wrapper is what the extension
     * is told to drop.
     */
    override fun removeLiveListManagerObserver(observer: LiveListManager.Observer) {
        Logger.info(
            LOGTAG, " removeLiveListManagerObserver:[observer:" +
                    "${observer.hashCode()}]"
        )
        // For an observer that was never added, or already removed, the lookup yields null and
        // null is what the extension receives.
        mLiveListManager.removeObserver(map.remove(observer))
    }

    /**
     * The log reads the map entry before it is removed, so it shows the wrapper being dropped.
     */
    override fun removeRoomEngineObserver(observer: RoomObserver) {
        Logger.info(
            LOGTAG, "removeRoomEngineObserver:[observer:" +
                    "${observer.hashCode()}],remove:${observerMap[observer]}"
        )
        // Removing and unregistering happen in one expression. An unknown observer therefore sends
        // null to removeObserver.
        mRoomEngine.removeObserver(observerMap.remove(observer))
    }

    /**
     * Does not use the room engine. It sends an IM signaling invite whose data is the JSON of a
     * Request stamped with the local user's id from AppStore. The mute argument is not put into
     * the request.
     */
    override fun requestUserMuteMic(userId: String, mute: Boolean, callback: RoomDefine.ActionCallback?) {
        val request = Request()
        // The action value is set as a literal and serialized into the invite payload. Receivers
        // read this field to tell what the invite asks for.
        request.requestAction = 0x01
        request.userId = AppStore.userId
        // true limits delivery to online users, an empty V2TIMOfflinePushInfo is attached, and 5
        // is the invite's timeout argument.
        V2TIMManager.getSignalingManager().invite(
            userId, toJson(request), true, V2TIMOfflinePushInfo(), 5,
            object : V2TIMCallback {
                override fun onSuccess() {
                    callback?.onSuccess()
                }

                override fun onError(code: Int, desc: String?) {
                    // The integer code is dropped and the error type passed on is null. A missing
                    // description becomes "Unknown error" so the message is never null.
                    callback?.onError(null, desc ?: "Unknown error")
                }

            }
        )
    }

    /**
     * A null liveInfo is forwarded as null. Each flag is converted in list order, so the extension
     * receives one flag per input entry.
     */
    override fun setLiveInfo(
        liveInfo: LiveListManager.LiveInfo?, flagList: List<LiveListManager.LiveModifyFlag>,
        callback: RoomDefine.ActionCallback?
    ) {
        Logger.info(
            LOGTAG, "setLiveInfo:[liveInfo:" + Gson().toJson(liveInfo) +
                    ",flag:" + flagList + "]"
        )
        // The whole liveInfo is serialized with Gson for logging before the call, even when it is
        // null.
        mLiveListManager.setLiveInfo(
            liveInfo?.toTUILiveInfo(),
            flagList.map { it?.toTUILiveModifyFlag() },
            ActionCallbackWrapper(object : RoomDefine.ActionCallback {
                override fun onError(error: CommonDefine.Error, message: String) {
                    Logger.error(
                        LOGTAG, "setLiveInfo:" +
                                "[onError:[error:" + error + ",message:" + message + "]]"
                    )
                    callback?.onError(error, message)
                }

                override fun onSuccess() {
                    Logger.info(LOGTAG, "setLiveInfo:[onSuccess]")
                    callback?.onSuccess()
                }
            })
        )
    }

    /**
     * Unlike most methods this returns a value synchronously: the engine returns the pending
     * request at once. Its outcome arrives later through exactly the callback method the engine
     * chooses.
     */
    override fun takeSeat(
        seatIndex: Int,
        timeout: Int,
        callback: RoomDefine.RequestCallback?
    ): RoomDefine.Request {
        Logger.info(LOGTAG, " takeSeat:[seatIndex:$seatIndex,timeout:$timeout]")
        // The RoomDefine.RequestCallback is wrapped so its five outcomes map onto the engine's
        // callback. The returned engine request is converted with toRequest.
        val mRequest =
            mRoomEngine.takeSeat(
                seatIndex,
                timeout, RequestCallbackWrapper(object :
                    RoomDefine.RequestCallback {
                    override fun onAccepted(requestId: String, userId: String) {
                        Logger.info(
                            LOGTAG, "takeSeat:[onAccepted:" +
                                    "[requestId:" + requestId + ",userId:" + userId + "]]"
                        )
                        callback?.onAccepted(requestId, userId)
                        // Sent after the caller's onAccepted, so code run from the callback sees
                        // the seat taken before broadcast receivers are notified.
                        LocalBroadcastManager.getInstance(BaseApplication.application)
                                .sendBroadcast(Intent("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_TAKE_SEAT"))
                    }

                    override fun onCancelled(requestId: String, userId: String) {
                        Logger.info(
                            LOGTAG, "takeSeat:[onCancelled:" +
                                    "[requestId:" + requestId + ",userId:" + userId + "]]"
                        )
                        callback?.onCancelled(requestId, userId)
                    }

                    override fun onError(
                        requestId: String,
                        userId: String,
                        error: CommonDefine.Error,
                        message: String
                    ) {
                        Logger.error(
                            LOGTAG, "takeSeat:onError, " +
                                    "[requestId:" + requestId + ",userId:" + userId +
                                    ",error:" + error + ",message:" + message + "]"
                        )
                        callback?.onError(requestId, userId, error, message)
                    }

                    override fun onRejected(requestId: String, userId: String, message: String) {
                        Logger.info(
                            LOGTAG, "takeSeat:[onRejected:" +
                                    "[requestId:$requestId,userId:$userId]]"
                        )
                        callback?.onRejected(requestId, userId, message)
                    }

                    override fun onTimeout(requestId: String, userId: String) {
                        Logger.info(
                            LOGTAG, "takeSeat:[onTimeout:" +
                                    "[requestId:$requestId,userId:$userId]]"
                        )
                        callback?.onTimeout(requestId, userId)
                    }
                })
            )
        // The returned request id is what cancelRequest expects, so callers can withdraw the
        // application before the timeout.
        return mRequest.toRequest()
    }

    /**
     * Invites userId onto seatIndex as an admin. The reply comes through the callback, and the
     * return value is the pending request, usable with cancelRequest.
     */
    override fun takeUserOnSeatByAdmin(
        seatIndex: Int, userId: String?, timeout: Int,
        callback: RoomDefine.RequestCallback?
    ): RoomDefine.Request? {
        // Unlike takeSeat, none of these outcomes sends a local broadcast; they are only logged
        // and forwarded.
        val mRequest = mRoomEngine.takeUserOnSeatByAdmin(
            seatIndex, userId, timeout, RequestCallbackWrapper(object :
                RoomDefine.RequestCallback {
                override fun onAccepted(requestId: String, userId: String) {
                    Logger.info(
                        LOGTAG, "takeUserOnSeatByAdmin:[onAccepted:" +
                                "[requestId:$requestId,userId:$userId]]"
                    )

                    callback?.onAccepted(requestId, userId)
                }

                override fun onCancelled(requestId: String, userId: String) {
                    Logger.info(
                        LOGTAG, "takeUserOnSeatByAdmin:[onCancelled:" +
                                "[requestId:$requestId,userId:$userId]]"
                    )
                    callback?.onCancelled(requestId, userId)
                }

                override fun onError(
                    requestId: String,
                    userId: String,
                    error: CommonDefine.Error,
                    message: String
                ) {
                    Logger.error(
                        LOGTAG, "takeUserOnSeatByAdmin:onError, " +
                                "[requestId:$requestId,userId:$userId" +
                                ",error:$error,message:$message]"
                    )
                    callback?.onError(requestId, userId, error, message)
                }

                override fun onRejected(requestId: String, userId: String, message: String) {
                    Logger.info(
                        LOGTAG, "takeUserOnSeatByAdmin:[onRejected:" +
                                "[requestId:$requestId,userId:$userId]]"
                    )
                    callback?.onRejected(requestId, userId, message)
                }

                override fun onTimeout(requestId: String, userId: String) {
                    Logger.info(
                        LOGTAG, "takeUserOnSeatByAdmin:[onTimeout:" +
                                "[requestId:$requestId,userId:$userId]]"
                    )
                    callback?.onTimeout(requestId, userId)
                }
            }))
        // Returns the converted request even though the declared return type allows null.
        return mRequest.toRequest()
    }

    /**
     * Mirror of followUser against the friendship manager; each target's outcome is in the results
     * list.
     */
    override fun unfollowUser(
        userIDList: List<String>,
        callback: V2TIMValueCallback<List<V2TIMFollowOperationResult>>?

    ) {
        Logger.info(LOGTAG, "unfollowUser:[userIDList:$userIDList]")
        V2TIMManager.getFriendshipManager().unfollowUser(
            userIDList,
            object : V2TIMValueCallback<List<V2TIMFollowOperationResult>> {
                override fun onError(code: Int, message: String) {
                    Logger.error(
                        LOGTAG,
                        "unfollowUser:[onSuccess:[code:$code,message:$message]]"
                    )
                    callback?.onError(code, message)
                }

                override fun onSuccess(results: List<V2TIMFollowOperationResult>?) {
                    Logger.info(
                        LOGTAG, "unfollowUser:" +
                                "[onSuccess:[results:" + Gson().toJson(results) + "]]"
                    )
                    callback?.onSuccess(results)
                }
            })
    }

    /**
     * Adds no cleanup of its own. Observers still in the two maps stay registered with the engine
     * unless removed first.
     */
    override fun destroy() {
        super.destroy()
    }

    /**
     * The caller's callback is wrapped directly with no logging. It must be non-null because
     * ActionCallbackWrapper receives it as is.
     */
    override fun destroyRoom(callback: RoomDefine.ActionCallback) {
        mRoomEngine.destroyRoom(ActionCallbackWrapper(callback))
    }

    /**
     * Leaves the room through the engine with an inline callback, mapping errors itself like
     * changeUserRole.
     */
    override fun exitRoom(
        callback: RoomDefine.ActionCallback?
    ) {
        // Passes false as exitRoom's first argument. exitRoomBeforeEnterRoom makes the identical
        // call.
        mRoomEngine.exitRoom(false, object : TUIRoomDefine.ActionCallback {
            override fun onError(error: TUICommonDefine.Error?, message: String?) {
                // The engine error may be null; toRoomError is applied only when it is present,
                // otherwise the caller receives null.
                callback?.onError(error?.let { toRoomError(it) }, message)
            }

            override fun onSuccess() {
                callback?.onSuccess()
            }
        })
    }

    /**
     * requestId would be the value from a request returned by takeSeat or takeUserOnSeatByAdmin. A
     * null id is forwarded to the engine unchanged.
     */
    override fun cancelRequest(requestId: String?, callback: RoomDefine.ActionCallback?) {
        mRoomEngine.cancelRequest(requestId, ActionCallbackWrapper(object : RoomDefine.ActionCallback {
            override fun onError(error: CommonDefine.Error, message: String) {
                Logger.d(LOGTAG,"Response cancelRequest onError OID: error:"
                        + error + " message:" + message)
                callback?.onError(error, message)
            }
            override fun onSuccess() {
                Logger.d(LOGTAG,"Response cancelRequest onSuccess")
                callback?.onSuccess()
            }
        }))
    }

    /**
     * Makes the same exitRoom(false, ...) call with the same error mapping as exitRoom. The
     * separate name lets callers leave a previous room before entering another.
     */
    override fun exitRoomBeforeEnterRoom(
        callback: RoomDefine.ActionCallback?
    ) {
        mRoomEngine.exitRoom(false, object : TUIRoomDefine.ActionCallback {
            override fun onError(error: TUICommonDefine.Error?, message: String?) {
                callback?.onError(error?.let { toRoomError(it) }, message)
            }

            override fun onSuccess() {
                callback?.onSuccess()
            }
        })
    }

    /**
     * Removes another user from the room through the engine. The outcome goes to the optional
     * callback after being logged.
     */
    override fun kickRemoteUserOutOfRoom(userId: String, callback: RoomDefine.ActionCallback?) {
        mRoomEngine.kickRemoteUserOutOfRoom(userId, ActionCallbackWrapper(object : RoomDefine.ActionCallback {
            override fun onError(error: CommonDefine.Error?, message: String?) {
                Logger.d(LOGTAG,"kickRemoteUserOutOfRoom onError, message:" + message)
                callback?.onError(error, message)
            }

            override fun onSuccess() {
                Logger.d(LOGTAG,"kickRemoteUserOutOfRoom onSuccess")
                callback?.onSuccess()
            }
        }))
    }

    /**
     * Takes a non-null actionCallback, so both outcomes are always delivered. The seat index and
     * user id are forwarded without checks.
     */
    override fun kickUserOffSeatByAdmin(
        seatIndex: Int,
        userId: String,
        actionCallback : RoomDefine.ActionCallback
    ) {
        mRoomEngine.kickUserOffSeatByAdmin(seatIndex, userId, ActionCallbackWrapper(object : RoomDefine.ActionCallback {
            override fun onError(error: CommonDefine.Error?, message: String?) {
                Logger.d(LOGTAG,"kickUserOffSeatByAdmin onError, message:" + message)
                actionCallback.onError(error,message)
            }

            override fun onSuccess() {
                Logger.d(LOGTAG,"kickUserOffSeatByAdmin onSuccess")
                actionCallback.onSuccess()
            }
        }))
    }

    /**
     * Gives up the local user's seat through the engine.
     */
    override fun leaveSeat(
        callback: RoomDefine.ActionCallback?
    ) {
        mRoomEngine.leaveSeat(ActionCallbackWrapper(object : RoomDefine.ActionCallback {
            override fun onSuccess() {
                // The order is the reverse of moveSeat: the caller is notified first, and the
                // leave-seat broadcast goes out afterwards.
                callback?.onSuccess()
                LocalBroadcastManager.getInstance(BaseApplication.application)
                    .sendBroadcast(Intent("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_LEAVE_SEAT"))
            }

            override fun onError(error: CommonDefine.Error?, message: String?) {
                Logger.info(LOGTAG, "leaveSeat:[onError:[message:$message]")
                callback?.onError(error, message)
            }
        }))
    }

    /**
     * Answers a pending request, such as a seat application from getSeatApplicationList, by id.
     * agree chooses between accepting and rejecting it.
     */
    override fun responseRemoteRequest(
        requestId: String,
        agree: Boolean,
        callback: RoomDefine.ActionCallback?
    ) {
        mRoomEngine.responseRemoteRequest(requestId, agree, ActionCallbackWrapper(object : RoomDefine.ActionCallback{
            override fun onError(error: CommonDefine.Error, message: String) {
                Logger.d(LOGTAG,"Response responseRemoteRequest onError OID: error:"
                        + error + " message:" + message)
                callback?.onError(error, message)
            }

            override fun onSuccess() {
                Logger.d(LOGTAG,"Response responseRemoteRequest onSuccess")
                callback?.onSuccess()
            }
        }))
    }

    /**
     * The map is handed to the engine as the new metadata for its keys; getRoomMeta reads those
     * keys back.
     */
    override fun setRoomMetadataByAdmin(metadata: HashMap<String, String>, callback: RoomDefine.ActionCallback?) {
        mRoomEngine.setRoomMetadataByAdmin(metadata,ActionCallbackWrapper(object : RoomDefine.ActionCallback{
            override fun onError(error: CommonDefine.Error, message: String) {
                Logger.d(LOGTAG,"Response setRoomMetadataByAdmin onError OID: error:"
                        + error + " message:" + message)
                callback?.onError(error, message)
            }

            override fun onSuccess() {
                Logger.d(LOGTAG,"Response setRoomMetadataByAdmin onSuccess")
                callback?.onSuccess()
            }
        }))
    }

    /**
     * Counterpart of muteLocalAudio, but with a callback reporting whether the microphone was
     * unmuted.
     */
    override fun unmuteLocalAudio(callback: RoomDefine.ActionCallback?) {
        mRoomEngine.unmuteLocalAudio(ActionCallbackWrapper(object : RoomDefine.ActionCallback{
            override fun onError(error: CommonDefine.Error?, message: String?) {
                Logger.d(LOGTAG,"unmuteLocalAudio onError, message:" + message)
                callback?.onError(error, message)
            }

            override fun onSuccess() {
                Logger.d(LOGTAG,"unmuteLocalAudio onSuccess")
                callback?.onSuccess()
            }
        }))
    }

    /**
     * A null seatMode stays null after the safe-call conversion and is forwarded to the engine as
     * null.
     */
    override fun updateRoomSeatModeByAdmin(seatMode: RoomDefine.SeatMode?, callback: RoomDefine.ActionCallback?) {
        // toTUISeatMode maps the module's seat mode onto the engine's enum before the call.
        mRoomEngine.updateRoomSeatModeByAdmin(seatMode?.toTUISeatMode(),
            ActionCallbackWrapper(object : RoomDefine.ActionCallback{
            override fun onError(error: CommonDefine.Error, message: String) {
                Logger.d(LOGTAG, "Response updateRoomSeatModeByAdmin onError OID: error:"
                        + error + " message:" + message)
                callback?.onError(error, message)
            }

            override fun onSuccess() {
                Logger.d(LOGTAG, "Response updateRoomSeatModeByAdmin onSuccess")
                callback?.onSuccess()
            }
        }))
    }

    /**
     * Overload with a callback. The engine call itself returns no result, so the callback does not
     * wait for the engine's outcome.
     */
    override fun muteRemoteAudioStream(userId: String, mute: Boolean, callback: RoomDefine.ActionCallback?) {
        Logger.d(LOGTAG,"muteRemoteAudioStream")
        mRoomEngine.muteRemoteAudioStream(userId, mute)
        // Reports success synchronously right after the call, so onSuccess always fires, before
        // this method returns.
        callback?.onSuccess()
    }


}
