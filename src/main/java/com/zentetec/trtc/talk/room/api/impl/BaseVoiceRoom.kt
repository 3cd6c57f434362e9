/*
 * Sends and handles a mute-microphone request between room members over the IM signaling channel,
 * leaving the audio calls to subclasses. A shared signaling listener is registered when an
 * instance is constructed and removed in destroy. requestUserMuteMic sends an invitation whose
 * JSON payload has action 1. The listener on the receiving side turns that action into a local
 * broadcast, local audio and mic shutdown, a state update and an accept.
 */
package com.zentetec.trtc.talk.room.api.impl

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.tencent.imsdk.v2.V2TIMSignalingListener
import com.zentetec.trtc.talk.room.api.IVoiceRoom
import com.zentetec.trtc.talk.room.api.Logger
import com.zentetec.trtc.talk.room.bean.Request
import com.zentetec.trtc.talk.room.common.RoomDefine
import com.zentetec.trtc.talk.room.ktx.toJson
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager
import com.zentetec.trtc.talk.room.system.AppStore
import com.zy.gamlib.base.BaseApplication

abstract class BaseVoiceRoom : IVoiceRoom {

    private val LOGTAG: String = BaseVoiceRoom::class.java.simpleName
    /**
     * 房间ID
     */
    var roomId: String = ""
    /**
     * Optional. When null, the receiver skips the microphone state update but still mutes and
     * accepts.
     */
    var voiceRoomManager: VoiceRoomManager? = null
    var roomInfo: RoomDefine.RoomInfo? = null

    /**
     * Unregisters the same listener object that init added. Without this call the signaling
     * manager keeps a reference to this room.
     */
    override fun destroy() {
        V2TIMManager.getSignalingManager().removeSignalingListener(v2TIMSignalingListener)
    }

    // 请求某个用户静音
    override fun requestUserMuteMic(userId: String, mute: Boolean, callback: RoomDefine.ActionCallback?) {
        val cmd = Request()
        // Action 1 is the only case the listener's when block handles, so the two values must stay
        // in step.
        cmd.requestAction = 1

        // Carries the sender's own id in the payload. The target is addressed by the invite's
        // first argument.
        cmd.userId = AppStore.userId
        // Invites only online users, with a 5-second timeout. The callback reports whether the
        // invitation was sent, not whether the target muted.
        V2TIMManager.getSignalingManager().invite(userId, toJson(cmd), true, V2TIMOfflinePushInfo(), 5, object : V2TIMCallback {
            override fun onSuccess() {
                callback?.onSuccess()
            }

            override fun onError(code: Int, desc: String?) {
                // Drops the error code and passes null as the first argument. A missing
                // description becomes "Unknown error".
                callback?.onError(null, desc ?: "Unknown error")
            }
        })
    }

    private val v2TIMSignalingListener: V2TIMSignalingListener = object : V2TIMSignalingListener() {
        override fun onReceiveNewInvitation(inviteID: String?, inviter: String?, groupID: String?, inviteeList: MutableList<String>?, data: String?) {
            super.onReceiveNewInvitation(inviteID, inviter, groupID, inviteeList, data)
            // Ignores invitations with no invitee list or payload, and any that do not name the
            // current user.
            if (inviteeList == null) return
            if (data == null) return
            if (inviteeList.contains(AppStore.userId)) {
                val cmd = Gson().fromJson<Request>(data, Request::class.java) ?: return
                when (cmd.requestAction) {
                    1 -> {
                        // Announces the forced mute locally before the audio is shut down.
                        val intent = Intent("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_MANAGER_CLOSAE_MIC")
                        LocalBroadcastManager.getInstance(BaseApplication.application).sendBroadcast(intent)
                        Logger.d(LOGTAG, "onReceiveNewInvitation: requestAction is REQUEST_ACTION_INVITE_MUTE_MIC")
                        muteRemoteAudioStream(AppStore.userId, true) // 禁用接受某个用户音频流
                        muteLocalAudio()
                        closeLocalMicrophone()  // 关闭本地麦克风采集
                        voiceRoomManager?.mediaState?.isMicrophoneAudio?.value = false
                        // Accepts with empty data so the inviter's invitation is answered rather
                        // than left to time out.
                        V2TIMManager.getSignalingManager().accept(inviteID, "", object : V2TIMCallback {
                            override fun onSuccess() {
                                Logger.d(LOGTAG, "onReceiveNewInvitation: accept success")
                            }

                            override fun onError(code: Int, desc: String?) {
                                Logger.e(LOGTAG, "onReceiveNewInvitation: accept error, code:" + code + ", desc:" + desc)
                            }
                        })
                    }

                }
            }
        }
    }

    /**
     * This must stay below the listener property, because initializers run in declaration order.
     * Placed earlier, it would register a listener that is not yet initialized.
     */
    init {
        V2TIMManager.getSignalingManager().addSignalingListener(v2TIMSignalingListener)
    }

    // room不能为空
    open fun bindRoomInfo(roomInfo: RoomDefine.RoomInfo) {
        this.roomInfo = roomInfo
    }
}
