/*
 * Adapts the voice-room API of BaseVoiceRoom to a shared RoomEngine and to the Tencent IM
 * friendship manager. Room, seat, audio and admin calls go to the engine, with each result logged
 * and passed on to the caller's callback. Follow calls go to V2TIMManager in the same way. The one
 * room observer is kept back until enterRoom succeeds and is only then registered with the engine.
 * Successful seat changes also send local broadcasts that other parts of the app can listen for.
 */
package com.zentetec.trtc.talk.room.api.impl

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMFollowInfo
import com.tencent.imsdk.v2.V2TIMFollowOperationResult
import com.tencent.imsdk.v2.V2TIMFollowTypeCheckResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.zentetec.trtc.talk.room.api.LiveStreamLog
import com.zentetec.trtc.talk.room.api.Logger
import com.zentetec.trtc.talk.room.common.CommonDefine
import com.zentetec.trtc.talk.room.common.LiveListManager
import com.zentetec.trtc.talk.room.common.ObserverWrapper
import com.zentetec.trtc.talk.room.common.RoomDefine
import com.zentetec.trtc.talk.room.common.RoomObserver
import com.zentetec.trtc.talk.room.ktx.toJson
import com.zentetec.trtc.talk.room.zego.roomengine.RoomEngine
import com.zentetec.trtc.talk.room.zego.roomengine.ZegoRoomEngineImpl
import com.zy.gamlib.base.BaseApplication

/**
 * Most methods wrap the caller's callback in an anonymous one that logs and then forwards the
 * result unchanged, so the caller sees the engine's own error values and messages.
 */
class ZegoVoiceRoomImpl : BaseVoiceRoom() {
    private val LOGTAG = "ZegoVoiceRoomImpl"
    /**
     * This is the process-wide instance from RoomEngine.sharedInstance(), so any room state held
     * by the engine is shared with every other user of that instance.
     */
    val mRoomEngine: RoomEngine
    /**
     * The cast in init throws while this object is being built if the engine's LIVE_LIST_MANAGER
     * extension is null or is not a LiveListManager.
     */
    private val mLiveListManager: LiveListManager
    /**
     * Set to true only inside a successful enterRoom and never set back to false by this class.
     * Once it is true, addRoomEngineObserver registers with the engine at once instead of waiting.
     */
    var isEnterRoomSuccessful = false
    /**
     * Holds only the most recent observer passed to addRoomEngineObserver. Replacing it does not
     * unregister an earlier observer that was already added to the engine.
     */
    private var roomObserver: RoomObserver? = null

    init {
        mRoomEngine = RoomEngine.sharedInstance()
        mLiveListManager =
            mRoomEngine.getExtension(CommonDefine.ExtensionType.LIVE_LIST_MANAGER) as LiveListManager
    }

    /**
     * Keyed by the observer's equals/hashCode. Adding the same observer again replaces its
     * wrapper, and removing it drops that entry.
     */
    val map: HashMap<LiveListManager.Observer, ObserverWrapper> = HashMap()

    /**
     * Does the real engine registration and also refreshes roomObserver. It is reached only after
     * entry has succeeded, either straight from addRoomEngineObserver or from enterRoom's success
     * path.
     */
    private fun addRoomEngineObserverInternal(observer: RoomObserver) {
        Logger.info(LOGTAG, "addRoomEngineObserver:[observer:${observer.hashCode()}]")
        roomObserver = observer
        mRoomEngine.addObserver(observer);
    }


    override fun setLiveInfo(
        info: LiveListManager.LiveInfo?,
        flagList: List<LiveListManager.LiveModifyFlag>,
        callback: RoomDefine.ActionCallback?
    ) {
    }

    override fun getLiveInfo(liveId: String?, callback: LiveListManager.LiveInfoCallback?) {
    }

    /**
     * Each call builds a new ObserverWrapper and stores it under the observer; nothing else is
     * done with the wrapper here.
     */
    override fun addLiveListManagerObserver(observer: LiveListManager.Observer) {
        Logger.info(LOGTAG, " addLiveListManagerObserver:[observer:${observer.hashCode()}]")
        val wrapper = ObserverWrapper(observer)
        map[observer] = wrapper
    }

    /**
     * Removing an observer that was never added leaves the map unchanged.
     */
    override fun removeLiveListManagerObserver(observer: LiveListManager.Observer) {
        Logger.info(LOGTAG, " removeLiveListManagerObserver:[observer:${observer.hashCode()}]")
        map.remove(observer)
    }

    /**
     * Before entry, the observer is only remembered and enterRoom registers it later. After entry
     * it is registered now, so every call made after entry goes to the engine again, even with the
     * same observer.
     */
    override fun addRoomEngineObserver(observer: RoomObserver) {
        Logger.info(LOGTAG, "addRoomEngineObserver:[observer:${observer.hashCode()}]")
        roomObserver = observer
        if(isEnterRoomSuccessful){
            addRoomEngineObserverInternal(observer);
        }
    }

    /**
     * Forgets the stored observer only if it is the same instance. The engine is asked to remove
     * it in every case, even if it was never registered because entry had not succeeded yet.
     */
    override fun removeRoomEngineObserver(observer: RoomObserver) {
        Logger.info(LOGTAG, "removeRoomEngineObserver:[observer:${observer.hashCode()}]")
        if (roomObserver == observer) {
            roomObserver = null
        }
        mRoomEngine.removeObserver(observer)
    }

    /**
     * Always enters as RoomType.LIVE.
     */
    override fun enterRoom(roomId: String, callback: RoomDefine.GetRoomInfoCallback?) {
        mRoomEngine.enterRoom(roomId, RoomDefine.RoomType.LIVE, object :
            RoomDefine.GetRoomInfoCallback {
            // The caller's onSuccess runs before the flag is set. An addRoomEngineObserver call
            // made from inside that callback only stores the observer, and the let below then
            // registers it straight away.
            override fun onSuccess(roomInfo: RoomDefine.RoomInfo) {
                callback?.onSuccess(roomInfo)
                isEnterRoomSuccessful = true
                roomObserver?.let { addRoomEngineObserverInternal(it) }
            }

            override fun onError(error: CommonDefine.Error, message: String?) {
                callback?.onError(error, message)
            }
        })
    }

    /**
     * The base class records the room info before the engine gets it.
     */
    override fun bindRoomInfo(roomInfo: RoomDefine.RoomInfo) {
        super.bindRoomInfo(roomInfo)
        mRoomEngine.bindRoomInfo(roomInfo);
    }

    /**
     * The first engine argument is a fixed false. Both outcomes are forwarded without logging.
     */
    override fun exitRoom(callback: RoomDefine.ActionCallback?) {
        mRoomEngine.exitRoom(false, object : RoomDefine.ActionCallback {
            override fun onError(error: CommonDefine.Error?, message: String?) {
                callback?.onError(error, message)
            }

            override fun onSuccess() {
                callback?.onSuccess()
            }
        })
    }

    /**
     * Hands the caller's callback straight to the engine, so the engine reports directly to it.
     */
    override fun destroyRoom(callback: RoomDefine.ActionCallback) {
        mRoomEngine.destroyRoom(callback)
    }

    /**
     * This does nothing unless the engine is a ZegoRoomEngineImpl; in that case the callback is
     * never invoked. The smart cast works because mRoomEngine is a val.
     */
    override fun exitRoomBeforeEnterRoom(callback: RoomDefine.ActionCallback?) {
        if (mRoomEngine is ZegoRoomEngineImpl) {
            val roomId: String = mRoomEngine.getRoomId()
            Logger.info(
                LOGTAG,
                "exitRoomBeforeEnterRoom: current room id:${roomId}, need exit room id:${roomId}"
            );
            // The engine's current room is compared with this object's roomId. For example, engine
            // room "A" and roomId "A" succeed at once with no exit, while "A" against "B" goes
            // through exitRoom.
            if (roomId == this.roomId) {
                callback?.onSuccess()
                Logger.info(LOGTAG, "exitRoomBeforeEnterRoom: same room, no need exit");
                return
            }
            exitRoom(callback)
        }
    }

    override fun getRoomMeta(
        keys: List<String>?,
        callback: RoomDefine.GetRoomMetadataCallback?
    ) {
        // keys may be null and are passed unchanged. The success map may also be null and reaches
        // the caller as is.
        mRoomEngine.getRoomMetadata(keys, object : RoomDefine.GetRoomMetadataCallback {
            override fun onError(error: CommonDefine.Error, message: String) {
                Logger.e(LOGTAG, "getRoomMeta onError: error=$error, message=$message");
                callback?.onError(error, message)
            }

            override fun onSuccess(metadata: HashMap<String, String>?) {
                Logger.d(LOGTAG, "getRoomMeta onSuccess: $metadata")
                callback?.onSuccess(metadata)
            }
        })
    }

    /**
     * Logs the request, then the outcome, before forwarding it.
     */
    override fun changeUserRole(
        userId: String,
        role: RoomDefine.Role,
        callback: RoomDefine.ActionCallback?
    ) {
        Logger.info(LOGTAG, "changeUserRole:[userId:${userId},role:${role}]")
        mRoomEngine.changeUserRole(userId, role, object : RoomDefine.ActionCallback {
            override fun onError(error: CommonDefine.Error, message: String) {
                Logger.error(LOGTAG, "changeUserRole:[onError:[error:${error},message:${message}]]")
                callback?.onError(error, message)
            }

            override fun onSuccess() {
                Logger.info(LOGTAG, "changeUserRole:[onSuccess]")
                callback?.onSuccess()
            }
        })
    }

    override fun getUserInfo(userId: String, callback: RoomDefine.GetUserInfoCallback?) {
        Logger.info(LOGTAG, "getUserInfo:[userId:${userId}]")
        mRoomEngine.getUserInfo(userId, object : RoomDefine.GetUserInfoCallback {
            override fun onError(error: CommonDefine.Error, message: String) {
                Logger.error(LOGTAG, "getUserInfo:[onError:[error:${error},message:${message}]]")
                callback?.onError(error, message)
            }

            override fun onSuccess(info: RoomDefine.UserInfo) {
                Logger.info(LOGTAG, "getUserInfo:[onSuccess]")
                callback?.onSuccess(info)
            }
        })
    }

    /**
     * nextSequence is passed to the engine unchanged, and the UserListResult comes back to the
     * caller as is.
     */
    override fun getUserList(nextSequence: Long, callback: RoomDefine.GetUserListCallback?) {
        Logger.info(LOGTAG, "getUserList:[nextSequence:${nextSequence}]")
        mRoomEngine.getUserList(nextSequence, object : RoomDefine.GetUserListCallback {
            override fun onError(error: CommonDefine.Error, message: String) {
                Logger.error(LOGTAG, "getUserList:[onError:[error:${error},message:${message}]]")
                callback?.onError(error, message)
            }

            override fun onSuccess(list: RoomDefine.UserListResult) {
                Logger.info(LOGTAG, "getUserList:[onSuccess]")
                callback?.onSuccess(list)
            }
        })
    }

    /**
     * The seat list is forwarded as the engine returns it, with no filtering or sorting.
     */
    override fun getSeatList(callback: RoomDefine.GetSeatListCallback?) {
        Logger.info(LOGTAG, "getSeatList:[]")
        mRoomEngine.getSeatList(object : RoomDefine.GetSeatListCallback {
            override fun onError(error: CommonDefine.Error, message: String) {
                Logger.error(LOGTAG, "getSeatList:[onError:[error:${error},message:${message}]]")
                callback?.onError(error, message)
            }

            override fun onSuccess(list: List<RoomDefine.SeatInfo>) {
                Logger.info(LOGTAG, "getSeatList:[onSuccess]")
                callback?.onSuccess(list)
            }
        })
    }

    /**
     * Returns the engine's Request right away, before any outcome. A caller can keep it to call
     * cancelRequest before the request is accepted, rejected or times out.
     */
    override fun takeSeat(
        index: Int,
        timeout: Int,
        callback: RoomDefine.RequestCallback?
    ): RoomDefine.Request {
        Logger.info(LOGTAG, " takeSeat:[seatIndex:$index,timeout:$timeout]")
        return mRoomEngine.takeSeat(index, timeout, object : RoomDefine.RequestCallback {
            override fun onAccepted(requestId: String, userId: String) {
                Logger.info(LOGTAG, "takeSeat:[onAccepted:[requestId:$requestId,userId:$userId]]")
                // The take-seat broadcast is sent only on acceptance, after the caller's callback.
                // LocalBroadcastManager queues it for the main looper, so receivers run after this
                // callback returns and only match this exact action string.
                callback?.onAccepted(requestId, userId)
                //本地广播上麦事件
                LocalBroadcastManager.getInstance(BaseApplication.appContext)
                    .sendBroadcast(Intent("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_TAKE_SEAT"))
            }

            override fun onCancelled(requestId: String, userId: String) {
                Logger.info(LOGTAG, "takeSeat:[onCancelled:[requestId:$requestId,userId:$userId]]")
                callback?.onCancelled(requestId, userId)
            }

            override fun onError(
                requestId: String,
                userId: String,
                error: CommonDefine.Error,
                message: String
            ) {
                Logger.error(
                    LOGTAG,
                    "takeSeat:onError, [requestId:$requestId,userId:$userId,error:$error,message:$message]"
                )
                callback?.onError(requestId, userId, error, message)
            }

            override fun onRejected(requestId: String, userId: String, message: String) {
                Logger.info(LOGTAG, "takeSeat:[onRejected:[requestId:$requestId,userId:$userId]]")
                callback?.onRejected(requestId, userId, message)
            }

            override fun onTimeout(requestId: String, userId: String) {
                Logger.info(LOGTAG, "takeSeat:[onTimeout:[requestId:$requestId,userId:$userId]]")
                callback?.onTimeout(requestId, userId)
            }

        })
    }

    /**
     * Errors are logged at info level and include only the message.
     */
    override fun leaveSeat(callback: RoomDefine.ActionCallback?) {
        mRoomEngine.leaveSeat(object : RoomDefine.ActionCallback {
            override fun onError(error: CommonDefine.Error?, message: String?) {
                Logger.info(LOGTAG, "leaveSeat:[onError:[message:${message}]")
                callback?.onError(error, message)
            }

            // The leave-seat broadcast follows the caller's onSuccess and is not sent on error.
            override fun onSuccess() {
                callback?.onSuccess()
                //本地广播下麦事件
                LocalBroadcastManager.getInstance(BaseApplication.appContext)
                    .sendBroadcast(Intent("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_LEAVE_SEAT"))
            }

        })
    }

    override fun moveSeat(index: Int, callback: RoomDefine.ActionCallback?) {
        Logger.info(LOGTAG, " moveSeat:[moveSeat:${index}]")
        mRoomEngine.moveToSeat(index, object : RoomDefine.ActionCallback {
            // Here the seat-update broadcast is sent before the caller's onSuccess. Because
            // delivery is queued, receivers still run after this method returns on the main
            // thread.
            override fun onSuccess() {
                //本地广播麦位更新事件
                LocalBroadcastManager.getInstance(BaseApplication.appContext)
                    .sendBroadcast(Intent("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_UPDATE_SEAT"))
                callback?.onSuccess()
            }

            override fun onError(error: CommonDefine.Error?, message: String?) {
                callback?.onError(error, message)
            }


        })
    }

    /**
     * Goes to the IM SDK friendship manager, not the room engine, so it does not depend on having
     * entered a room.
     */
    override fun checkFollowType(
        userIDList: List<String>,
        callback: V2TIMValueCallback<List<V2TIMFollowTypeCheckResult>>?
    ) {
        Logger.info(LOGTAG, "checkFollowType:[userIDList:${userIDList}]")
        // The error code is the IM SDK's own integer, passed on untouched.
        V2TIMManager.getFriendshipManager()
            .checkFollowType(userIDList,
                object : V2TIMValueCallback<List<V2TIMFollowTypeCheckResult>> {
                    override fun onError(code: Int, message: String) {
                        Logger.error(
                            LOGTAG,
                            "checkFollowType:[onSuccess:[code:${code},message:${message}]]"
                        )
                        callback?.onError(code, message)
                    }

                    // A new Gson is built for each log line. A null results list is logged as null
                    // and forwarded as null.
                    override fun onSuccess(results: List<V2TIMFollowTypeCheckResult>?) {
                        Logger.info(
                            LOGTAG,
                            "checkFollowType:[onSuccess:[results:${Gson().toJson(results)}]]"
                        )
                        callback?.onSuccess(results)
                    }
                })
    }

    /**
     * Uses the same forwarding pattern as checkFollowType. Per-user results come back in a list
     * that may be null.
     */
    override fun followUser(
        userIDList: List<String>,
        callback: V2TIMValueCallback<List<V2TIMFollowOperationResult>>?
    ) {
        Logger.info(LOGTAG, "followUser:[userIDList:${userIDList}]")
        V2TIMManager.getFriendshipManager()
            .followUser(userIDList,
                object : V2TIMValueCallback<List<V2TIMFollowOperationResult>> {
                    override fun onError(code: Int, message: String) {
                        Logger.error(
                            LOGTAG,
                            "followUser:[onSuccess:[code:${code},message:${message}]]"
                        )
                        callback?.onError(code, message)
                    }

                    override fun onSuccess(results: List<V2TIMFollowOperationResult>?) {
                        Logger.info(LOGTAG, "followUser:[onSuccess:[results:${Gson().toJson(results)}]]")
                        callback?.onSuccess(results)
                    }
                })
    }

    /**
     * Follow info for each requested user is forwarded as the SDK returns it, and the list may be
     * null.
     */
    override fun getUserFollowInfo(
        userIDList: List<String>,
        callback: V2TIMValueCallback<List<V2TIMFollowInfo>>?
    ) {
        Logger.info(LOGTAG, "getUserFollowInfo:[userIDList:${userIDList}]")
        V2TIMManager.getFriendshipManager()
            .getUserFollowInfo(userIDList,
                object : V2TIMValueCallback<List<V2TIMFollowInfo>> {
                    override fun onError(code: Int, message: String) {
                        Logger.error(
                            LOGTAG,
                            "getUserFollowInfo:[onSuccess:[code:${code},message:${message}]]"
                        )
                        callback?.onError(code, message)
                    }

                    override fun onSuccess(list: List<V2TIMFollowInfo>?) {
                        Logger.info(
                            LOGTAG,
                            "getUserFollowInfo:[onSuccess:[results:${Gson().toJson(list)}]]"
                        )
                        callback?.onSuccess(list)
                    }
                })

    }

    /**
     * This is the reverse of followUser and forwards V2TIMFollowOperationResult lists the same
     * way.
     */
    override fun unfollowUser(
        userIDList: List<String>,
        callback: V2TIMValueCallback<List<V2TIMFollowOperationResult>>?
    ) {
        Logger.info(LOGTAG, "unfollowUser:[userIDList:${userIDList}]")
        V2TIMManager.getFriendshipManager()
            .unfollowUser(userIDList,
                object : V2TIMValueCallback<List<V2TIMFollowOperationResult>> {
                    override fun onError(code: Int, message: String) {
                        Logger.error(
                            LOGTAG,
                            "unfollowUser:[onSuccess:[code:${code},message:${message}]]"
                        )
                        callback?.onError(code, message)
                    }

                    override fun onSuccess(list: List<V2TIMFollowOperationResult>?) {
                        Logger.info(
                            LOGTAG,
                            "unfollowUser:[onSuccess:[results:${Gson().toJson(list)}]]"
                        )
                        callback?.onSuccess(list)
                    }
                })
    }

    /**
     * actionCallback is non-null here, so both outcomes are always delivered.
     */
    override fun kickUserOffSeatByAdmin(
        seatIndex: Int,
        userId: String,
        actionCallback: RoomDefine.ActionCallback
    ) {
        mRoomEngine.kickUserOffSeatByAdmin(
            seatIndex,
            userId,
            object : RoomDefine.ActionCallback {
                override fun onError(error: CommonDefine.Error?, message: String?) {
                    Logger.d(LOGTAG, "kickUserOffSeatByAdmin onError, message:$message");
                    actionCallback.onError(error, message)
                }

                override fun onSuccess() {
                    Logger.d(LOGTAG, "kickUserOffSeatByAdmin onSuccess");
                    actionCallback.onSuccess()
                }

            }
        )
    }

    override fun lockSeatByAdmin(
        seatIndex: Int,
        lockParams: RoomDefine.SeatLockParams,
        actionCallback: RoomDefine.ActionCallback
    ) {
        // lockParams is serialised with the toJson extension only for the log line; the same
        // object is passed to the engine.
        Logger.d(LOGTAG, "lockSeatByAdmin :${seatIndex}, lockParams${lockParams.toJson()}");
        mRoomEngine.lockSeatByAdmin(
            seatIndex,
            lockParams,
            object : RoomDefine.ActionCallback {
                override fun onError(error: CommonDefine.Error?, message: String?) {
                    Logger.d(LOGTAG, "lockSeatByAdmin onError, message:$message");
                    actionCallback.onError(error, message)
                }

                override fun onSuccess() {
                    Logger.d(LOGTAG, "lockSeatByAdmin onSuccess");
                    actionCallback.onSuccess()
                }
            })
    }


    /**
     * Returns pending seat requests, whose request ids can be passed to responseRemoteRequest.
     */
    override fun getSeatApplicationList(callback: RoomDefine.RequestListCallback?) {
        Logger.info(LOGTAG, "getSeatApplicationList:[]")
        mRoomEngine.getSeatApplicationList(object : RoomDefine.RequestListCallback {
            override fun onError(error: CommonDefine.Error, message: String) {
                Logger.error(
                    LOGTAG,
                    "getSeatApplicationList:[onError:[error:${error},message:${message}]]"
                )
                callback?.onError(error, message)
            }

            override fun onSuccess(list: List<RoomDefine.Request>) {
                Logger.info(LOGTAG, "getSeatApplicationList:[onSuccess]")
                callback?.onSuccess(list)
            }

        })
    }

    /**
     * A null seatMode is passed to the engine unchanged.
     */
    override fun updateRoomSeatModeByAdmin(
        seatMode: RoomDefine.SeatMode?,
        callback: RoomDefine.ActionCallback?
    ) {
        mRoomEngine.updateRoomSeatModeByAdmin(
            seatMode,
            object : RoomDefine.ActionCallback {
                override fun onError(error: CommonDefine.Error, message: String) {
                    Logger.d(
                        LOGTAG,
                        "Response updateRoomSeatModeByAdmin onError OID: error:${error}" + " message:${message}"
                    );
                    callback?.onError(error, message)
                }

                override fun onSuccess() {
                    Logger.d(LOGTAG, "Response updateRoomSeatModeByAdmin onSuccess");
                    callback?.onSuccess()
                }
            }
        );
    }

    override fun muteLocalAudio() {
        Logger.d(LOGTAG, "muteLocalAudio")
        // Inside apply the engine is the innermost receiver, so muteLocalAudio() calls the
        // engine's method and not this override. Without apply, the call would recurse into this
        // method.
        mRoomEngine.apply {
            muteLocalAudio()
        }
    }

    /**
     * apply again makes unmuteLocalAudio resolve to the engine's method. Unlike muteLocalAudio,
     * the result is reported through the callback.
     */
    override fun unmuteLocalAudio(callback: RoomDefine.ActionCallback?) {
        mRoomEngine.apply {
            unmuteLocalAudio(object : RoomDefine.ActionCallback {
                override fun onError(error: CommonDefine.Error?, message: String?) {
                    Logger.info(LOGTAG, "unmuteLocalAudio onError, message:$message")
                    callback?.onError(error, message)
                }

                override fun onSuccess() {
                    Logger.info(LOGTAG, "unmuteLocalAudio onSuccess")
                    callback?.onSuccess()
                }
            })
        }
    }

    override fun openLocalMicrophone(callback: RoomDefine.ActionCallback?) {
        mRoomEngine.apply {
            // Always opens the microphone with AudioQuality.MUSIC. The caller cannot choose
            // another quality.
            openLocalMicrophone(RoomDefine.AudioQuality.MUSIC, object : RoomDefine.ActionCallback {
                override fun onError(error: CommonDefine.Error?, message: String?) {
                    Logger.d(LOGTAG, "openLocalMicrophone onError, message:$message")
                    callback?.onError(error, message)
                }

                override fun onSuccess() {
                    Logger.d(LOGTAG, "openLocalMicrophone onSuccess")
                    callback?.onSuccess()
                }
            })
        }
    }

    /**
     * Resolves to the engine's closeLocalMicrophone through apply. There is no callback and no
     * result.
     */
    override fun closeLocalMicrophone() {
        Logger.d(LOGTAG, "closeLocalMicrophone")
        mRoomEngine.apply {
            closeLocalMicrophone()
        }
    }

    /**
     * accept true grants and false declines the request with this id. The outcome of the response
     * call itself is forwarded.
     */
    override fun responseRemoteRequest(
        requestId: String,
        accept: Boolean,
        callback: RoomDefine.ActionCallback?
    ) {
        mRoomEngine.responseRemoteRequest(requestId, accept, object : RoomDefine.ActionCallback {
            override fun onError(error: CommonDefine.Error, message: String) {
                Logger.d(
                    LOGTAG,
                    "Response responseRemoteRequest onError OID: error:${error}" + " message:${message}"
                );
                callback?.onError(error, message)

            }

            override fun onSuccess() {
                Logger.d(LOGTAG, "Response responseRemoteRequest onSuccess");
                callback?.onSuccess()
            }
        });
    }

    /**
     * requestId is nullable and goes to the engine unchanged.
     */
    override fun cancelRequest(requestId: String?, callback: RoomDefine.ActionCallback?) {
        mRoomEngine.cancelRequest(requestId, object : RoomDefine.ActionCallback {
            override fun onError(error: CommonDefine.Error, message: String) {
                Logger.d(LOGTAG, "Response cancelRequest onError OID: error:${error}" + " message:${message}");
                callback?.onError(error, message)
            }

            override fun onSuccess() {
                Logger.d(LOGTAG, "Response cancelRequest onSuccess");
                callback?.onSuccess()
            }
        })
    }

    /**
     * The engine method takes no callback, so onSuccess fires synchronously as soon as it returns.
     * The engine's own outcome does not reach the caller.
     */
    override fun muteRemoteAudioStream(userId: String, mute: Boolean, callback: RoomDefine.ActionCallback?){
        Logger.d(LOGTAG, "muteRemoteAudioStream")
        mRoomEngine.apply {
            muteRemoteAudioStream(userId, mute)
        }
        callback?.onSuccess()
    }

    /**
     * The same engine call without any callback.
     */
    override fun muteRemoteAudioStream(userId: String, mute: Boolean) {
        Logger.d(LOGTAG, "muteRemoteAudioStream")
        mRoomEngine.apply {
            muteRemoteAudioStream(userId, mute)
        }
    }

    /**
     * Can return null as declared, and userId may be null. Unlike takeSeat, acceptance here sends
     * no local broadcast.
     */
    override fun takeUserOnSeatByAdmin(
        seatIndex: Int,
        userId: String?,
        timeout: Int,
        callback: RoomDefine.RequestCallback?
    ): RoomDefine.Request? {
        return mRoomEngine.takeUserOnSeatByAdmin(
            seatIndex,
            userId,
            timeout,
            object : RoomDefine.RequestCallback {
                override fun onAccepted(requestId: String, userId: String) {
                    Logger.info(LOGTAG, "takeUserOnSeatByAdmin:[onAccepted:[requestId:$requestId,userId:$userId]]")
                    callback?.onAccepted(requestId, userId)
                }

                override fun onCancelled(requestId: String, userId: String) {
                    Logger.info(LOGTAG, "takeUserOnSeatByAdmin:[onCancelled:[requestId:$requestId,userId:$userId]]")
                    callback?.onCancelled(requestId, userId)
                }

                override fun onError(
                    requestId: String,
                    userId: String,
                    error: CommonDefine.Error,
                    message: String
                ) {
                    Logger.error(
                        LOGTAG,
                        "takeUserOnSeatByAdmin:onError, [requestId:$requestId,userId:$userId,error:$error,message:$message]"
                    )
                    callback?.onError(requestId, userId, error, message)
                }

                override fun onRejected(requestId: String, userId: String, message: String) {
                    Logger.info(LOGTAG, "takeUserOnSeatByAdmin:[onRejected:[requestId:$requestId,userId:$userId]]")
                    callback?.onRejected(requestId, userId, message)
                }

                override fun onTimeout(requestId: String, userId: String) {
                    Logger.info(LOGTAG, "takeUserOnSeatByAdmin:[onTimeout:[requestId:$requestId,userId:$userId]]")
                    callback?.onTimeout(requestId, userId)
                }
            })
    }

    override fun disableSendingMessageByAdmin(
        userId: String,
        disable: Boolean,
        callback: RoomDefine.ActionCallback?
    ) {
        // Logs go through LiveStreamLog with the tag prefixed to the message, not through Logger.
        LiveStreamLog.info(LOGTAG + " disableSendingMessageByAdmin:[userId:${userId},isDisable:${disable}]")
        mRoomEngine.disableSendingMessageByAdmin(
            userId,
            disable,
            object : RoomDefine.ActionCallback {
                override fun onError(error: CommonDefine.Error, message: String) {
                    LiveStreamLog.error(LOGTAG + " disableSendingMessageByAdmin:[onError:[error:${error},message:${message}]]")
                    callback?.onError(error, message)
                }

                override fun onSuccess() {
                    LiveStreamLog.info(LOGTAG + " disableSendingMessageByAdmin:[onSuccess]")
                    callback?.onSuccess()
                }

            })
    }

    /**
     * Both outcomes are forwarded to a nullable callback.
     */
    override fun kickRemoteUserOutOfRoom(userId: String, callback: RoomDefine.ActionCallback?) {
        mRoomEngine.kickRemoteUserOutOfRoom(userId, object : RoomDefine.ActionCallback {
            override fun onError(error: CommonDefine.Error?, message: String?) {
                Logger.d(LOGTAG, "kickRemoteUserO, message:$message");
                callback?.onError(error, message)
            }

            override fun onSuccess() {
                Logger.d(LOGTAG, "kickRemoteUserOutOfRoom onSuccess");
                callback?.onSuccess()
            }
        })
    }
    override fun muteAllRemoteAudio(isMute: Boolean) {
        Logger.info(LOGTAG, "muteAllRemoteAudio:[isMute:${isMute}]")
    }

    /**
     * The whole map is passed to the engine as given; this code does not merge it with metadata
     * read by getRoomMeta.
     */
    override fun setRoomMetadataByAdmin(
        metadata: HashMap<String, String>,
        callback: RoomDefine.ActionCallback?
    ) {
        mRoomEngine.setRoomMetadataByAdmin(metadata, object : RoomDefine.ActionCallback {
            override fun onError(error: CommonDefine.Error, message: String) {
                Logger.d(LOGTAG, "Response setRoomMetadataByAdmin onError OID: error:${error}" + " message:${message}");
                callback?.onError(error, message)
            }

            override fun onSuccess() {
                Logger.d(LOGTAG, "Response setRoomMetadataByAdmin onSuccess");
                callback?.onSuccess()
            }
        });
    }

    /**
     * Only the base class cleanup runs. The engine, any registered observer, the stored wrappers
     * and isEnterRoomSuccessful are left as they are.
     */
    override fun destroy() {
        super.destroy()
    }
}
