/*
 * Receives Zego engine callbacks and turns them into calls on ZegoRoomEngineImpl. Local and remote
 * sound levels are scaled by 20 into integers and passed as one map type. Player or publisher
 * errors with the auth-failure codes trigger onTokenExpired. Stream add or delete events start or
 * stop playback, record the stream's user in StreamManager and report that user's audio as on or
 * off.
 */
package com.zentetec.trtc.talk.room.zego.internal

import com.zentetec.trtc.talk.room.api.Logger
import com.zentetec.trtc.talk.room.common.RoomDefine
import com.zentetec.trtc.talk.room.ktx.toJson
import com.zentetec.trtc.talk.room.zego.roomengine.ZegoRoomEngineImpl

import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoPlayerState
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoResourceType
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason
import im.zego.zegoexpress.constants.ZegoStreamResourceMode
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoCustomPlayerResourceConfig
import im.zego.zegoexpress.entity.ZegoPlayerConfig
import im.zego.zegoexpress.entity.ZegoSoundLevelInfo
import im.zego.zegoexpress.entity.ZegoStream

import org.json.JSONObject

internal class ZegoEventHandler(
    val engine: ZegoExpressEngine,
    private val zegoRoomEngineImpl: ZegoRoomEngineImpl
) : IZegoEventHandler() {
    val TAG = "ZegoEventHandler"

    override fun onCapturedSoundLevelInfoUpdate(soundLevelInfo: ZegoSoundLevelInfo) {
        super.onCapturedSoundLevelInfoUpdate(soundLevelInfo)
        // The local user has no stream-ID key, so the key is built as roomId-userId; for room "r1"
        // and user "u2" a level of 3.74 becomes "r1-u2" to 74, since toInt truncates 74.8.
        zegoRoomEngineImpl.onRemoteSoundLevelInfoUpdate(mapOf(zegoRoomEngineImpl.getRoomId() + "-" + zegoRoomEngineImpl.getUserId() to (soundLevelInfo.soundLevel * 20).toInt()))
    }

    override fun onCapturedSoundLevelUpdate(soundLevel: Float) {
        super.onCapturedSoundLevelUpdate(soundLevel)
        // Same key and scaling as the info variant above, so if both local callbacks fire they
        // report the same entry.
        zegoRoomEngineImpl.onRemoteSoundLevelInfoUpdate(mapOf(zegoRoomEngineImpl.getRoomId() + "-" + zegoRoomEngineImpl.getUserId() to (soundLevel * 20).toInt()))
    }

    override fun onPlayerStateUpdate(streamID: String?, state: ZegoPlayerState?, errorCode: Int, extendedData: JSONObject?) {
        super.onPlayerStateUpdate(streamID, state, errorCode, extendedData)
        Logger.info(TAG, "onPlayerStateUpdate: streamID=$streamID, state=$state, errorCode=$errorCode")

        // 检测鉴权失效错误 (1002078 或 1003072)
        if (errorCode == 1002078 || errorCode == 1003072) {
            // A null stream ID is passed on as an empty string.
            zegoRoomEngineImpl.onTokenExpired(streamID ?: "")
        }
    }

    override fun onPublisherStateUpdate(streamID: String?, state: ZegoPublisherState?, errorCode: Int, extendedData: JSONObject?) {
        super.onPublisherStateUpdate(streamID, state, errorCode, extendedData)
        Logger.info(TAG, "onPublisherStateUpdate: streamID=$streamID, state=$state, errorCode=$errorCode")

        // 检测鉴权失效错误 (1002078 或 1003072)
        if (errorCode == 1002078 || errorCode == 1003072) {
            zegoRoomEngineImpl.onTokenExpired(streamID ?: "")
        }
    }

    /**
     * Only calls super; remote levels reach the room engine through onRemoteSoundLevelInfoUpdate
     * instead.
     */
    override fun onRemoteSoundLevelUpdate(soundLevels: HashMap<String?, Float?>?) {
        super.onRemoteSoundLevelUpdate(soundLevels)
    }

    override fun onRemoteSoundLevelInfoUpdate(soundLevelInfos: HashMap<String, ZegoSoundLevelInfo>) {
        super.onRemoteSoundLevelInfoUpdate(soundLevelInfos)
        // Keys stay as the engine's stream IDs and each level gets the same scale-and-truncate as
        // the local one, e.g. 0.5 becomes 10.
        zegoRoomEngineImpl.onRemoteSoundLevelInfoUpdate(soundLevelInfos.mapValues { (it.value.soundLevel * 20).toInt() })
    }

    override fun onRoomStateChanged(roomID: String?, reason: ZegoRoomStateChangedReason?, errorCode: Int, extendedData: JSONObject?) {
        super.onRoomStateChanged(roomID, reason, errorCode, extendedData)
        Logger.info(TAG, "onRoomStateChanged: roomID=$roomID, reason=$reason, errorCode=$errorCode")
    }

    override fun onRoomStreamUpdate(roomID: String?, updateType: ZegoUpdateType, streamList: ArrayList<ZegoStream>, extendedData: JSONObject?) {
        super.onRoomStreamUpdate(roomID, updateType, streamList, extendedData)
        Logger.info(TAG, "onRoomStreamUpdate: roomID=$roomID, updateType=$updateType, streamList=${streamList.toJson()}")
        streamList.forEach { stream ->
            if (updateType == ZegoUpdateType.ADD) {
                val streamId = stream.streamID
                //开始拉流
                engine.setPlayStreamBufferIntervalRange(streamId, 300, 4000)
                val playerConfig = ZegoPlayerConfig().apply {
                    customResourceConfig = ZegoCustomPlayerResourceConfig().apply {
                        beforePublish = ZegoResourceType.L3
                        publishing = ZegoResourceType.RTC
                        afterPublish = ZegoResourceType.L3
                    }
                    // CUSTOM mode makes the player use the per-phase resources above: RTC while
                    // the remote side is publishing, L3 before and after.
                    resourceMode = ZegoStreamResourceMode.CUSTOM
                }
                engine.startPlayingStream(streamId, playerConfig)
                // StreamManager is keyed by user ID, not stream ID, so a user with two streams is
                // one entry and deleting either removes it.
                StreamManager.addStream(stream.user.userID)
            } else if (updateType == ZegoUpdateType.DELETE) {
                //停止拉流
                val streamId = stream.streamID
                engine.stopPlayingStream(streamId)
                StreamManager.removeStream(stream.user.userID)
            }
            // Runs for every stream in the list: audio is reported on only for ADD and off for any
            // other type, always with reason BY_SELF.
            zegoRoomEngineImpl.onUserAudioStateChanged(stream.user.userID, updateType == ZegoUpdateType.ADD, RoomDefine.ChangeReason.BY_SELF)
        }
    }

    override fun onRoomTokenWillExpire(roomID: String, remainingTimeInSecond: Int) {
        super.onRoomTokenWillExpire(roomID, remainingTimeInSecond)
        // Passed through unchanged with the room ID and seconds remaining.
        zegoRoomEngineImpl.onRoomTokenWillExpire(roomID, remainingTimeInSecond)
    }
}
