/*
 * Opens the local microphone through the room service, asking for the record-audio permission
 * first when the shared media state does not yet mark it as granted. The permission flag and the
 * chosen audio quality both live in that media state, so a grant made here is remembered and later
 * starts go straight to the service.
 */
package com.zentetec.trtc.talk.room.manager

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import com.tencent.qcloud.tuicore.util.PermissionRequester
import com.tencent.qcloud.tuicore.util.PermissionRequester.SimpleCallback
import com.zentetec.trtc.talk.room.api.IVoiceRoom
import com.zentetec.trtc.talk.room.api.Logger
import com.zentetec.trtc.talk.room.common.RoomDefine.ActionCallback
import com.zentetec.trtc.talk.room.state.VoiceRoomState
import com.zentetec.trtc.talk.room.system.App

class MediaManager(
    val state: VoiceRoomState,
    private val service: IVoiceRoom
) : BaseManager(state, service) {

    companion object {
        private const val FILE = "MediaManager"
    }

    @SuppressLint("WrongConstant")
    fun requestMicrophonePermissions(context: Context, callback: SimpleCallback?) {
        PermissionRequester.permission(Manifest.permission.RECORD_AUDIO).callback(callback).request()
    }

    /** Keeps the audio quality the room asks for (music while linked to a seat, default otherwise). */
    fun setAudioQuality(quality: Int) {
        getMMediaState().audioQuality = quality
    }

    fun startMicrophone(callback: ActionCallback?) {
        // The flag is checked before anything else, so once it is true no permission prompt is
        // shown again.
        if (getMMediaState().hasMicrophonePermission) {
            service.openLocalMicrophone(callback)
        } else {
            // The application context is used because no context is passed in; the service is
            // called only from onGranted, after the flag has been set.
            requestMicrophonePermissions(App.context, object : SimpleCallback {
                override fun onGranted() {
                    getMMediaState().hasMicrophonePermission = true
                    service.openLocalMicrophone(callback)
                }

                override fun onDenied() {
                }
            })
        }
    }

    override fun destroy() {
        Logger.info(FILE, " destroy")
    }
}
