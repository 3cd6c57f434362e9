/*
 * Implements the room engine for voice rooms on top of two SDKs. ZegoExpressEngine carries the
 * audio: it logs into an RTC room and publishes and plays streams named "<roomId>-<userId>".
 * V2TIMManager group APIs carry membership, roles, mutes, group attributes and server pushes,
 * while RoomRepo coroutine flows carry seat and request operations. login must run first to build
 * the shared engine and set zegoUser, and bindRoomInfo supplies the token and owner id. enterRoom
 * then joins the group, logs into RTC, registers the IM listeners and loads members into userMap;
 * IM callbacks filter on currentRoomId and fan out to RoomObservers, and exitRoom resets all
 * per-room state.
 */
package com.zentetec.trtc.talk.room.zego.roomengine

import android.app.Application
import android.content.Context
import android.os.Looper
import android.widget.VideoView
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ReflectUtils
import com.drake.net.utils.runMain
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSignalingListener
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.zentetec.trtc.talk.room.api.Logger
import com.zentetec.trtc.talk.room.bean.ApplyMicEvent
import com.zentetec.trtc.talk.room.bean.InviteOnMicEvent
import com.zentetec.trtc.talk.room.bean.SeatChangedData
import com.zentetec.trtc.talk.room.bean.SystemEvent
import com.zentetec.trtc.talk.room.common.CommonDefine
import com.zentetec.trtc.talk.room.common.GetUserInfoCallbackWrapper0
import com.zentetec.trtc.talk.room.common.LiveListManager
import com.zentetec.trtc.talk.room.common.MicMode
import com.zentetec.trtc.talk.room.common.RoomDefine
import com.zentetec.trtc.talk.room.common.RoomObserver
import com.zentetec.trtc.talk.room.common.toApplyRequest
import com.zentetec.trtc.talk.room.common.toRequest
import com.zentetec.trtc.talk.room.common.toSeatInfo
import com.zentetec.trtc.talk.room.common.toUserInfo
import com.zentetec.trtc.talk.room.ktx.toJson
import com.zentetec.trtc.talk.room.vm.RoomRepo
import com.zentetec.trtc.talk.room.zego.internal.StreamManager
import com.zentetec.trtc.talk.room.zego.internal.ZegoEventHandler
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.ktx.generateUuid
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoANSMode
import im.zego.zegoexpress.constants.ZegoAudioCaptureStereoMode
import im.zego.zegoexpress.constants.ZegoAudioChannel
import im.zego.zegoexpress.constants.ZegoAudioCodecID
import im.zego.zegoexpress.constants.ZegoAudioConfigPreset
import im.zego.zegoexpress.constants.ZegoAudioDeviceMode
import im.zego.zegoexpress.constants.ZegoScenario
import im.zego.zegoexpress.entity.ZegoAudioConfig
import im.zego.zegoexpress.entity.ZegoEngineConfig
import im.zego.zegoexpress.entity.ZegoEngineProfile
import im.zego.zegoexpress.entity.ZegoRoomConfig
import im.zego.zegoexpress.entity.ZegoUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.properties.Delegates

/**
 * Singleton engine reached through sharedInstanceInternal. The one instance holds all per-room
 * state, while the ZegoExpressEngine lives in the companion and outlives exitRoom.
 */
internal class ZegoRoomEngineImpl : RoomEngine() {
    companion object {
        /**
         * Volatile so that the unlocked first check in sharedInstanceInternal sees an instance
         * that another thread has fully published.
         */
        @Volatile
        private var instance: RoomEngine? = null
        /**
         * Set true at the end of login once the engine is built, and set back to false by logout.
         * While it is true, login only updates zegoUser and keeps the existing engine.
         */
        private var isEngineInitialized = false

        /**
         * Backed by Delegates.notNull, so any engine call made before the first login throws
         * IllegalStateException.
         */
        var engine: ZegoExpressEngine by Delegates.notNull()
            private set

        @JvmStatic
        fun sharedInstanceInternal(): RoomEngine {
            if (null != instance) {
                return instance!!
            }
            synchronized(ZegoRoomEngineImpl::class.java) {
                if (null == instance) {
                    instance = ZegoRoomEngineImpl()
                }
            }
            return instance!!
        }

        fun isCompanionVarInitialized(): Boolean {
            return isEngineInitialized
        }
    }

    /**
     * Stays false until notifyUserInfoChange has merged the first full member load. While it is
     * false, getUserList and getUserInfo park callbacks in userListListener and onMemberEnter
     * ignores arrivals. exitRoom resets it.
     */
    private var isLoadAllUser = false
    val TAG = "ZegoRoomEngineImpl"
    /**
     * The room that all IM and stream logic is scoped to. enterRoom sets it, and exitRoom sets it
     * to an empty string rather than null. Guards written as "?: return" therefore let an empty id
     * through, while isNullOrBlank guards stop it.
     */
    private var currentRoomId: String? = null
    /**
     * A plain ArrayList iterated by every callback; addObserver keeps duplicates out of it.
     */
    private val listRoomObservers: ArrayList<RoomObserver> = ArrayList()
    private val roomRepo = RoomRepo()
    /**
     * A mixed queue of RoomDefine.GetUserListCallback and GetUserInfoCallbackWrapper0 entries
     * waiting for the member load. notifyUserInfoChange answers each entry by its type and then
     * empties the queue.
     */
    private val userListListener = ArrayList<Any>()
    /**
     * Set on every login call. Methods that read zegoUser.userID directly throw
     * UninitializedPropertyAccessException before login, while getUserId falls back to an empty
     * string.
     */
    lateinit var zegoUser: ZegoUser
    /**
     * Supplied by bindRoomInfo. loginRTC takes the room token from it, notifyUserInfoChange takes
     * the owner id from it, and it is handed back to enterRoom callers.
     */
    private var roomInfo: RoomDefine.RoomInfo? = null

    /**
     * Only logs custom group messages; nothing is dispatched to observers from them.
     */
    val v2TIMSimpleMsgListener: V2TIMSimpleMsgListener = object : V2TIMSimpleMsgListener() {
        override fun onRecvGroupCustomMessage(
            msgID: String?,
            groupID: String?,
            sender: V2TIMGroupMemberInfo?,
            customData: ByteArray?
        ) {
            super.onRecvGroupCustomMessage(msgID, groupID, sender, customData)
            Logger.info(
                TAG,
                "onRecvGroupCustomMessage:$groupID,${String(customData ?: byteArrayOf())}"
            )
        }
    }

    /**
     * Handles server pushes that arrive as custom-element messages. After the sender filter, the
     * bytes are decoded as a SystemEvent JSON. Its type selects the branch, and its content holds
     * a second JSON document.
     */
    val v2TIMAdvancedMsgListener: V2TIMAdvancedMsgListener =
        object : V2TIMAdvancedMsgListener() {
            override fun onRecvNewMessage(msg: V2TIMMessage) {
                super.onRecvNewMessage(msg)
                // Only messages from the system sender "-10" are handled here
                if (msg.userID != "-10") return
                Logger.info(
                    TAG,
                    "msg.elemType:${msg.elemType},onRecvNewMessage:${msg.userID},${
                        String(
                            msg.customElem?.data ?: byteArrayOf()
                        )
                    }"
                )
                // The message is dropped before parsing when no room is current or the message has
                // no custom element.
                val roomId = currentRoomId ?: return
                val json = String(msg.customElem?.data ?: return)
                val event = GsonUtils.fromJson(json, SystemEvent::class.java)
                // A payload that fails to parse, or that carries a blank type, is logged and
                // ignored.
                if (event == null || event.type.isNullOrBlank()) {
                    Logger.e(TAG, "onRecvNewMessage,unknown message:$json")
                    return
                }
                when (event.type) {
                    "kVoiceInviteUserOnMic" -> {
                        // Invitations for any room other than the current one are dropped. A push
                        // that arrives after a room switch therefore never reaches the observers
                        // of the new room.
                        val event = GsonUtils.fromJson(event.content, InviteOnMicEvent::class.java)
                        if (event.roomId != roomId) {
                            return
                        }
                        listRoomObservers.forEach {
                            it.onRequestReceived(event.toRequest())
                        }
                    }
                    "kVoiceAgreeMicApply" -> {
                        // "applying" announces a new application to observers. "agree", "reject"
                        // and "timeout" resolve a pending entry of requests by seq. Any other
                        // status is ignored.
                        val request = GsonUtils.fromJson(event.content, ApplyMicEvent::class.java)
                        if (request.roomId != roomId) return
                        when (request.status) {
                            "timeout" -> doRequestTimeOut(request)
                            "reject" -> doRequestReject(request)
                            "agree" -> doRequestAgree(request)
                            "applying" -> {
                                listRoomObservers.forEach {
                                    it.onRequestReceived(request.toRequest())
                                }
                            }
                        }
                    }
                    "kVoiceGhostMic" -> {
                        // The group is quit without waiting for the result. Observers are then
                        // told the user was removed, and local publishing is stopped.
                        V2TIMManager.getInstance().quitGroup(roomId, object : V2TIMCallback {
                            override fun onSuccess() {
                                Logger.e(TAG, "quitGroup onSuccess,roomId:$roomId")
                            }

                            override fun onError(code: Int, desc: String?) {
                                Logger.e(TAG, "quitGroup roomId:$roomId,onError:$code,desc:$desc")
                            }
                        })
                        listRoomObservers.forEach {
                            it.onKickedOutOfRoom(
                                currentRoomId ?: "",
                                RoomDefine.KickedOutOfRoomReason.BY_ADMIN,
                                "GhostMickickedOut"
                            )
                        }
                        muteLocalAudio()
                    }
                }
            }
        }

    /**
     * Reacts to group-level IM events. Each handler that checks the room drops events for groups
     * other than currentRoomId, and the role handlers patch cached userMap entries in place.
     */
    private val v2TImGroupListener = object : V2TIMGroupListener() {
        // Snapshot of the last attribute map seen, used only to suppress repeated values. It is
        // replaced wholesale at the end of each onGroupAttributeChanged.
        val groupAttributes = ConcurrentHashMap<String, String>()

        override fun onGrantAdministrator(
            groupID: String?,
            opUser: V2TIMGroupMemberInfo?,
            memberList: MutableList<V2TIMGroupMemberInfo>?
        ) {
            super.onGrantAdministrator(groupID, opUser, memberList)
            Logger.info(
                TAG,
                "onGrantAdministrator:${groupID},${memberList?.toJson()}"
            )
            // Only members already in userMap are updated, with role 300 written through setRole
            // by reflection. Members not yet cached are skipped.
            memberList?.forEach {
                val info = userMap[it.userID]

                if (info != null) {
                    ReflectUtils.reflect(info).method("setRole", 300)
                }
            }
        }

        override fun onGroupAttributeChanged(
            groupID: String?,
            groupAttributesMap: MutableMap<String, String>
        ) {
            super.onGroupAttributeChanged(groupID, groupAttributesMap)
            Logger.info(
                TAG,
                "onGroupAttributeChanged:${groupID},${Gson().toJson(groupAttributesMap)}"
            )
            // Events for other groups, and any event while no room is set, stop here.
            if ((currentRoomId ?: return) != groupID) return

            // The attribute loop runs inside the observer loop, so with two observers
            // doRoomManagerChange runs twice for one change and reaches the same roles both times.
            // Every observer is compared against the old snapshot, because the cache is replaced
            // only after both loops finish. Example: cache {"roomManager": "A"} and update
            // {"roomManager": "A", "notice": "B"} forward only "notice".
            listRoomObservers.forEach {
                groupAttributesMap.forEach { items ->
                    if (items.key == "userRelationMap") {
                        it.onRoomMetadataChanged(items.key, items.value)
                    } else if (groupAttributes[items.key] == items.value) {
                        Logger.info(
                            TAG,
                            "onGroupAttributeChanged,ignore same value:${items.key}"
                        )
                    } else {
                        if (items.key == "roomManager") {
                            doRoomManagerChange(items.value)
                        }
                        it.onRoomMetadataChanged(items.key, items.value)
                    }
                }
            }
            // Clear followed by putAll makes the snapshot equal the latest map. Keys absent from
            // this update are forgotten, so they count as new next time.
            groupAttributes.clear()
            groupAttributes.putAll(groupAttributesMap)
        }

        override fun onGroupCounterChanged(groupID: String?, key: String?, value: Long) {
            super.onGroupCounterChanged(groupID, key, value)
            if (groupID != currentRoomId) return

            listRoomObservers.forEach {
                // The Long counter is narrowed with toInt. Observers receive it as the room's user
                // count for any counter key of the current group.
                it.onRoomUserCountChanged(groupID ?: "", value.toInt())
            }
        }

        override fun onGroupDismissed(groupID: String?, opUser: V2TIMGroupMemberInfo?) {
            super.onGroupDismissed(groupID, opUser)
            if (groupID != currentRoomId) return
            listRoomObservers.forEach {
                // Dismissal is always reported with reason BY_OWNER.
                it.onRoomDismissed(groupID ?: "", RoomDefine.RoomDismissedReason.BY_OWNER)
            }
        }

        override fun onMemberEnter(
            groupID: String,
            memberList: MutableList<V2TIMGroupMemberInfo>
        ) {
            super.onMemberEnter(groupID, memberList)
            if (groupID != currentRoomId) return
            // Before the first full load, arrivals are left to that load. Afterwards only ids not
            // yet in userMap are added, so an entry already cached keeps its role.
            if (!isLoadAllUser) return
            Logger.info(TAG, "onMemberEnter:${groupID},${memberList.toJson()}")
            memberList.forEach {
                if (!userMap.containsKey(it.userID)) {
                    // A Gson round trip turns the basic member info into a
                    // V2TIMGroupMemberFullInfo. Fields that share a serialized name carry over,
                    // and the rest keep their defaults.
                    userMap[it.userID] = GsonUtils.fromJson(
                        GsonUtils.toJson(it),
                        V2TIMGroupMemberFullInfo::class.java
                    )
                }
            }
        }

        override fun onMemberInfoChanged(
            groupID: String,
            v2TIMGroupMemberChangeInfoList: MutableList<V2TIMGroupMemberChangeInfo>
        ) {
            super.onMemberInfoChanged(groupID, v2TIMGroupMemberChangeInfoList)
            if (groupID != currentRoomId) return
            v2TIMGroupMemberChangeInfoList.forEach {
                val fullInfo = userMap[it.userID]
                if (fullInfo != null) {
                    // The new mute time is copied into the cached entry's shutUpTime by
                    // reflection; uncached members are skipped.
                    ReflectUtils.reflect(fullInfo).method("setShutUpTime", it.muteTime)
                    Logger.info(TAG, "onMemberInfoChanged:${fullInfo.toJson()}")
                }
            }
        }

        override fun onMemberKicked(
            groupID: String?,
            opUser: V2TIMGroupMemberInfo?,
            memberList: MutableList<V2TIMGroupMemberInfo>
        ) {
            super.onMemberKicked(groupID, opUser, memberList)
            if (groupID != currentRoomId) return
            // Only a kick of the local user matters here; kicks of other members produce no
            // observer call.
            val kickedMeMember = memberList.firstOrNull {
                it.userID == zegoUser.userID
            }
            if (null != kickedMeMember) {
                listRoomObservers.forEach {
                    it.onKickedOutOfRoom(
                        groupID ?: "",
                        RoomDefine.KickedOutOfRoomReason.BY_ADMIN,
                        ""
                    )
                }
                // Releases the seat on the server with no callback, after observers have been told
                // of the kick.
                leaveSeat(null)
            }
        }

        // A leaving member is reported to observers and dropped from userMap.
        override fun onMemberLeave(groupID: String, member: V2TIMGroupMemberInfo) {
            super.onMemberLeave(groupID, member)
            if (groupID != currentRoomId) return
            // Removal happens before observers are called, so a getUserInfo issued from an
            // observer misses the cache for this user.
            userMap.remove(member.userID)
            val userInfo = member.toUserInfo()
            listRoomObservers.forEach {
                it.onRemoteUserLeaveRoom(
                    groupID,
                    userInfo
                )
            }
        }

        override fun onReceiveRESTCustomData(groupID: String, customData: ByteArray) {
            super.onReceiveRESTCustomData(groupID, customData)
            Logger.info(
                TAG,
                "onReceiveRESTCustomData,this:${this@ZegoRoomEngineImpl},groupID:$groupID,listRoomObservers:$listRoomObservers,currentRoomId:$currentRoomId,listRoomObservers:${listRoomObservers.size}, onReceiveRESTCustomData:${
                    String(customData)
                }"
            )
            // Only pushes for the current room are parsed; the log line above runs for every
            // group.
            if (groupID != currentRoomId) return
            val json = String(customData)
            val event = GsonUtils.fromJson(json, SystemEvent::class.java)
            when (event.type) {
                "kVoiceSeatModeChange" -> {
                    val mode = GsonUtils.fromJson(event.content, MicMode::class.java)
                    // Any micMode other than "FreeToTake", including a missing one, maps to
                    // APPLY_TO_TAKE. updateRoomSeatModeByAdmin writes the same two strings.
                    val seatMode = when (mode.micMode) {
                        "FreeToTake" -> RoomDefine.SeatMode.FREE_TO_TAKE
                        else -> RoomDefine.SeatMode.APPLY_TO_TAKE
                    }
                    listRoomObservers.forEach {
                        it.onRoomSeatModeChanged(groupID, seatMode)
                    }
                }
                "kVoiceMicSeatChange" -> {
                    val seatChangedData =
                        GsonUtils.fromJson(event.content, SeatChangedData::class.java)
                    // Local effects run first, so the own stream and the streams of departed users
                    // stop before observers redraw the seats.
                    doSeatChange(seatChangedData)
                    listRoomObservers.forEach {
                        it.onSeatListChanged(
                            ArrayList(seatChangedData.seatList.map { it.toSeatInfo() }),
                            ArrayList(seatChangedData.seatedList.map { it.toSeatInfo() }),
                            ArrayList(seatChangedData.leftList.map { it.toSeatInfo() }),
                        )
                    }
                }
                else -> {
                    Logger.info(TAG, "onReceiveRESTCustomData,unknown type:${event.type}")
                }
            }
        }

        override fun onRevokeAdministrator(
            groupID: String?,
            opUser: V2TIMGroupMemberInfo?,
            memberList: MutableList<V2TIMGroupMemberInfo>?
        ) {
            super.onRevokeAdministrator(groupID, opUser, memberList)
            Logger.info(
                TAG,
                "onRevokeAdministrator:${groupID},${memberList?.toJson()}"
            )
            // Mirrors onGrantAdministrator, writing role 200 on cached members. This handler does
            // not compare groupID with currentRoomId.
            memberList?.forEach {
                val info = userMap[it.userID]
                if (info != null) {
                    ReflectUtils.reflect(info).method("setRole", 200)
                }
            }
        }

        override fun onAllGroupMembersMuted(groupID: String?, isMute: Boolean) {
            super.onAllGroupMembersMuted(groupID, isMute)
        }
    }

    private val v2TIMSignalingListener: V2TIMSignalingListener = object : V2TIMSignalingListener() {

    }

    private val userMap: HashMap<String, V2TIMGroupMemberFullInfo> = HashMap()
    /**
     * Pending requests are keyed by the taskId that takeSeat or takeUserOnSeatByAdmin generated,
     * so an event resolves one only when its seq equals that id. Because remove takes the entry
     * out, each request fires at most once, and a repeated or unknown seq finds nothing.
     */
    private fun doRequestAgree(request: ApplyMicEvent) {
        requests.remove(request.seq)?.run {
            (extra as? RoomDefine.RequestCallback)?.onAccepted(requestId, this.userId)
        }
    }

    /**
     * Same lookup as doRequestAgree; the rejection is passed on with an empty reason.
     */
    private fun doRequestReject(request: ApplyMicEvent) {
        requests.remove(request.seq)?.run {
            (extra as? RoomDefine.RequestCallback)?.onRejected(requestId, userId, "")
        }
    }

    /**
     * Same lookup as doRequestAgree, reporting a timeout instead.
     */
    private fun doRequestTimeOut(request: ApplyMicEvent) {
        requests.remove(request.seq)?.let {
            (it.extra as? RoomDefine.RequestCallback)?.onTimeout(it.requestId, it.userId)
        }
    }

    // Syncs cached member roles with the "managerList" of the roomManager attribute
    private fun doRoomManagerChange(value: String) {
        // The value is parsed as a JSON object. Blank entries of "managerList" are skipped, and
        // duplicates collapse in the set.
        val managerList = JSONObject(value).optJSONArray("managerList")
        val managers = LinkedHashSet<String>()
        for (i in 0 until managerList.length()) {
            val userId = managerList.optString(i)
            if (!userId.isNullOrBlank()) {
                managers.add(userId)
            }
        }
        Logger.info(TAG, "doRoomManagerChange,setManagers:$managers")
        // A cached member with role 300 who is missing from the list drops to 200. A listed member
        // with any role but 400 rises to 300. Role 400 never changes here. Example: list ["u1"]
        // with cache u1=200, u2=300, o=400 gives u1=300, u2=200, o=400.
        userMap.values.forEach {
            if (it.role == 300) {
                if (!managers.contains(it.userID)) {
                    ReflectUtils.reflect(it).method("setRole", 200)
                    // Writing back an existing key only replaces its value and does not change the
                    // HashMap's structure, so iterating userMap.values does not throw.
                    userMap[it.userID] = it
                }
            } else if (it.role != 400 && managers.contains(it.userID)) {
                ReflectUtils.reflect(it).method("setRole", 300)
                userMap[it.userID] = it
            }
        }
    }

    private fun doSeatChange(value: SeatChangedData) {
        // Own publishing stops only when the local user left a seat without taking another in the
        // same change. A move between seats keeps the stream.
        if (value.leftList.any { it.userId == zegoUser.userID }) {
            if (!value.seatedList.any { it.userId == zegoUser.userID }) {
                muteLocalAudio()
            }
        }

        // Playback stops for each departed user who was not reseated. Example: leftList [A, B]
        // with seatedList [B] stops only "<roomId>-A".
        value.leftList.forEach { left ->
            if (!value.seatedList.any { it.userId == left.userId }) {
                engine.stopPlayingStream(concatStreamId(left.userId))
            }
        }
    }

    /**
     * Pages through the current group's members. Common members are fetched page by page while
     * nextSeq is nonzero, then one admin query runs, and its page becomes the admin list for
     * notifyUserInfoChange. Every page, admins included, is appended to list. Example: the first
     * common page returns nextSeq 100, the page from 100 returns 0, admins are queried from 0,
     * then one notify follows.
     */
    private fun getAllUserList(
        startNextFlag: Long = 0,
        roomId: String?,
        list: ArrayList<V2TIMGroupMemberFullInfo>,
        isAdmin: Boolean = false
    ) {
        Logger.info(
            TAG,
            "getAllUserList getGroupMemberList call,roomId:$roomId,seq:$startNextFlag,list size:${list.size},isAdmin:${isAdmin}"
        )
        // The roomId argument is shadowed by a fresh read of currentRoomId on each page. If that
        // read is null mid-load, the chain stops without notifying.
        val roomId = currentRoomId ?: return
        val filter = if (isAdmin) V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ADMIN
        else V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_COMMON
        V2TIMManager.getGroupManager().getGroupMemberList(
            roomId,
            filter,
            startNextFlag,
            object : V2TIMValueCallback<V2TIMGroupMemberInfoResult> {
                override fun onSuccess(t: V2TIMGroupMemberInfoResult) {
                    Logger.info(
                        TAG,
                        "getAllUserList getGroupMemberList success,roomId:$roomId,nextSeq:${t.nextSeq},memberInfoList size:${t.memberInfoList.size},isAdmin:$isAdmin"
                    )
                    list.addAll(t.memberInfoList)
                    // A nonzero nextSeq continues the common phase, and zero starts the admin
                    // phase from 0. In the admin phase the first page always finishes the load,
                    // whatever nextSeq it returns.
                    if (t.nextSeq != 0L && !isAdmin) {
                        getAllUserList(t.nextSeq, roomId, list)
                    } else if (!isAdmin) {
                        // Common members done, continue with the admins
                        getAllUserList(t.nextSeq, roomId, list, true)
                    } else {
                        notifyUserInfoChange(list, ArrayList(t.memberInfoList))
                    }
                }

                override fun onError(code: Int, desc: String?) {
                    // A failed page still finalizes the load with what was collected and an empty
                    // admin list. isLoadAllUser then turns true, and queued callbacks are answered
                    // from partial data.
                    notifyUserInfoChange(list, ArrayList())
                    Logger.info(TAG, "getAllUserList getGroupMemberList failed:$code,desc:$desc")
                }
            }
        )
    }

    /**
     * Entry point for a full member load; a call for a room other than currentRoomId is logged and
     * ignored.
     */
    fun getAllUserList(roomId: String?, startNextFlag: Long = 0) {
        if (roomId != currentRoomId) {
            Logger.info(
                TAG,
                "getAllUserList return for roomId not match,roomId:$roomId,currentRoomId:$currentRoomId"
            )
            return
        }
        // Off the main thread, the load is relaunched on Dispatchers.Main so that paging starts
        // from the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            CoroutineScope(Dispatchers.Main).launch {
                getAllUserList(startNextFlag, roomId, ArrayList(), isAdmin = false)
            }
            return
        }
        getAllUserList(startNextFlag, roomId, ArrayList(), isAdmin = false)
    }

    private fun getPartyId(roomId: String): Long {
        // Strips every "VOICE_" and parses the rest as a Long. "VOICE_1024" gives 1024, and
        // anything non-numeric gives 0.
        return roomId.replace("VOICE_", "").toLongOrNull() ?: 0
    }

    /**
     * Fallback for users the group lookup does not return. The party id is derived from the
     * current room id, and onSuccess receives the first partyUserInfos entry, or null when there
     * is none.
     */
    private fun getUserInfoFromApi(userId: String, callback: RoomDefine.GetUserInfoCallback?) {
        val roomId = currentRoomId ?: return
        Logger.e(TAG, "getUserInfoFromApi")
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            roomRepo.getUserInfo(getPartyId(roomId), userId)
                .catch {
                    it.printStackTrace()
                    callback?.onError(CommonDefine.Error.FAILED, it.message ?: "")
                }
                .collect {
                    callback?.onSuccess(it.data?.partyUserInfos?.firstOrNull()?.toUserInfo())
                }
        }
    }

    private fun setCurrentRoom(currentRoomId: String?) {
        this.currentRoomId = currentRoomId
    }

    /**
     * Logs into the RTC room with the token from roomInfo, or an empty token when none is bound.
     * User status notification is enabled in the room config.
     */
    fun loginRTC(roomId: String, callback: RoomDefine.GetRoomInfoCallback?) {
        val roomConfig = ZegoRoomConfig()
        roomConfig.isUserStatusNotify = true
        roomConfig.token = roomInfo?.token ?: ""
        Logger.info(TAG, "loginRTC roomId:$roomId")
        engine.loginRoom(
            roomId,
            zegoUser,
            roomConfig
        ) { errorCode, extendedData ->
            Logger.info(TAG, "loginRTC errorCode:$errorCode,extendedData:${extendedData.toJson()}")
            // Error codes 0 and 1002001 both report success with the cached roomInfo. Every other
            // code becomes FAILED, with the extended data in the message.
            when (errorCode) {
                0 -> {
                    callback?.onSuccess(roomInfo)
                }
                1002001 -> {
                    callback?.onSuccess(roomInfo)
                }
                else -> {
                    callback?.onError(
                        CommonDefine.Error.FAILED,
                        "Login room failed: $extendedData"
                    )
                }
            }
        }
        // Runs right after loginRoom is issued, without waiting for its result, and re-registers
        // the IM listeners.
        registerListener()
    }

    /**
     * Finalizes a member load. Every loaded member is merged into userMap, then roles are applied
     * in rising order so later steps win: members of the admin page get 300, then the owner from
     * roomInfo gets 400. An owner who is also an admin ends at 400.
     */
    private fun notifyUserInfoChange(
        tempList: ArrayList<V2TIMGroupMemberFullInfo>,
        admin: ArrayList<V2TIMGroupMemberFullInfo>,
    ) {
        val roomId = currentRoomId ?: return
        Logger.info(
            TAG,
            "notifyUserInfoChange call,roomId:${roomId},userMap:${userMap.size},list:${tempList.size}"
        )
        // putAll keeps cached users that are absent from this load and overwrites those present
        // with the fresh objects.
        val newMap = tempList.associateBy { it.userID }
        userMap.putAll(newMap)
        admin.forEach {
            Logger.info(TAG, "admin userId:${it.userID},role:${it.role}")
            ReflectUtils.reflect(it).method("setRole", 300)
            userMap[it.userID] = it
        }
        if (!roomInfo?.ownerId.isNullOrBlank()) {
            val owner = userMap[roomInfo?.ownerId!!]
            if (owner != null) {
                ReflectUtils.reflect(owner).method("setRole", 400)
            }
        }
        // Set before the queue is drained, so the getUserInfo calls made for queued wrappers take
        // the cache or API path instead of queueing again.
        isLoadAllUser = true
        userListListener.forEach {
            when (it) {
                is RoomDefine.GetUserListCallback -> {
                    it.onSuccess(RoomDefine.UserListResult().apply {
                        nextSequence = 0
                        userInfoList = ArrayList(userMap.values.map {
                            it.toUserInfo()
                        })
                    })
                }
                is GetUserInfoCallbackWrapper0 -> {
                    // The wrapper is itself the callback and is handed back to getUserInfo, which
                    // now answers from the cache or the API.
                    getUserInfo(it.userId, it)
                }
            }
        }
        Logger.info(
            TAG,
            "notifyUserInfoChange getAllUserList roomId:${roomId},userMap size:${userMap.size},userListListener size:${
                userListListener.toJson()
            },userMap:${userMap.mapValues { it.value.role }.toJson()}"
        )
        // The queue is emptied only after every parked callback has been answered once.
        userListListener.clear()
    }

    /**
     * Removing first keeps each listener registered once, even when loginRTC runs for several
     * rooms.
     */
    private fun registerListener() {
        unRegisterListener()
        V2TIMManager.getSignalingManager().addSignalingListener(v2TIMSignalingListener);
        V2TIMManager.getInstance().addGroupListener(v2TImGroupListener);
        V2TIMManager.getInstance().addSimpleMsgListener(v2TIMSimpleMsgListener)
        V2TIMManager.getMessageManager().addAdvancedMsgListener(v2TIMAdvancedMsgListener)
    }

    private fun unRegisterListener() {
        V2TIMManager.getSignalingManager().removeSignalingListener(v2TIMSignalingListener)
        V2TIMManager.getInstance().removeGroupListener(v2TImGroupListener)
        V2TIMManager.getInstance().removeSimpleMsgListener(v2TIMSimpleMsgListener)
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(v2TIMAdvancedMsgListener)
    }

    /**
     * Null observers and observers already present are ignored.
     */
    override fun addObserver(observer: RoomObserver?) {
        observer ?: return
        if (listRoomObservers.contains(observer)) return
        listRoomObservers.add(observer)
        Logger.info(
            TAG,
            "addObserver,this:$this, listRoomObservers:$listRoomObservers ,size:${listRoomObservers.size},observer:$observer"
        )
    }

    /**
     * loginRTC and notifyUserInfoChange read roomInfo when they run, so it has to be bound before
     * enterRoom reaches those steps for the token and owner role to apply.
     */
    override fun bindRoomInfo(roomInfo: RoomDefine.RoomInfo) {
        super.bindRoomInfo(roomInfo)
        this.roomInfo = roomInfo
    }

    /**
     * A null requestId is sent as an empty string. With no current room, nothing is sent and the
     * callback is not called.
     */
    override fun cancelRequest(requestId: String?, callback: RoomDefine.ActionCallback?) {
        val roomId = currentRoomId ?: return
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            roomRepo.cancelRequest(requestId ?: "", roomId)
                .catch {
                    it.printStackTrace()
                    callback?.onError(CommonDefine.Error.FAILED, it.message ?: "")
                }
                .collect {
                    callback?.onSuccess()
                }
        }
    }

    override fun changeUserRole(
        userId: String?,
        role: RoomDefine.Role?,
        callback: RoomDefine.ActionCallback?
    ) {
        // A null room or user ends the call without touching the callback. MANAGER maps to the
        // group admin role, and every other role, null included, maps to plain member.
        V2TIMManager.getGroupManager().setGroupMemberRole(
            currentRoomId ?: return,
            userId ?: return,
            if (role == RoomDefine.Role.MANAGER) V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN else V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER,
            object : V2TIMCallback {
                override fun onSuccess() {
                    callback?.onSuccess()
                }

                override fun onError(code: Int, desc: String?) {
                    callback?.onError(CommonDefine.Error.FAILED, desc ?: "")
                }
            }
        )
    }

    override fun disableSendingMessageByAdmin(
        userId: String?,
        isDisable: Boolean,
        callback: RoomDefine.ActionCallback?
    ) {
        // Disabling passes Int.MAX_VALUE as the mute time and enabling passes 0; null ids are sent
        // as empty strings.
        V2TIMManager.getGroupManager()
            .muteGroupMember(
                currentRoomId ?: "",
                userId ?: "",
                if (isDisable) Int.MAX_VALUE else 0,
                object : V2TIMCallback {
                    override fun onSuccess() {
                        callback?.onSuccess()
                    }

                    override fun onError(code: Int, desc: String?) {
                        callback?.onError(CommonDefine.Error.FAILED, desc ?: "")
                    }
                }
            )
    }

    override fun disableSendingMessageForAllUser(
        isDisable: Boolean,
        callback: RoomDefine.ActionCallback?
    ) {
        // Mutes or unmutes every member of the current group in one call.
        V2TIMManager.getGroupManager()
            .muteAllGroupMembers(
                currentRoomId ?: "",
                isDisable,
                object : V2TIMCallback {
                    override fun onSuccess() {
                        callback?.onSuccess()
                    }

                    override fun onError(code: Int, desc: String?) {
                        callback?.onError(CommonDefine.Error.FAILED, desc ?: "")
                    }
                }
            )
    }

    override fun enterRoom(roomId: String?, callback: RoomDefine.GetRoomInfoCallback?) {
        // Delegates with room type LIVE.
        enterRoom(roomId, RoomDefine.RoomType.LIVE, callback)
    }

    /**
     * Tears down per-room state synchronously, then quits the IM group and logs out of RTC. Logout
     * follows both success and failure of the quit, and syncWaiting is only logged.
     */
    override fun exitRoom(syncWaiting: Boolean, callback: RoomDefine.ActionCallback?) {
        fun logoutRTC() {
            engine.logoutRoom { errorCode, extendedData ->
                Logger.d(TAG, "logoutRoom:$errorCode,extendedData:$extendedData")
                // Clears the engine event handler after logout, so no engine events reach this
                // instance until enterRoom or login installs a new one.
                engine.setEventHandler(null)
                if (errorCode == 0) {
                    callback?.onSuccess()
                } else {
                    callback?.onError(
                        CommonDefine.zegoErrorToErrorCode(errorCode),
                        "Logout room failed: $extendedData"
                    )
                }
            }
        }

        Logger.e(TAG, "exitRoom,syncWaiting:$syncWaiting,currentRoomId:$currentRoomId")
        // Captured before the reset, since currentRoomId becomes "" next and late group callbacks
        // are filtered against that new value.
        val roomId = currentRoomId
        setCurrentRoom("")
        unRegisterListener()
        userMap.clear()
        userListListener.clear()
        requests.clear()
        roomInfo = null
        isLoadAllUser = false
        if (roomId.isNullOrBlank()) {
            // With no group to quit, only the RTC logout runs.
            logoutRTC()
            return
        }
        V2TIMManager.getInstance().quitGroup(roomId, object : V2TIMCallback {
            override fun onSuccess() {
                Logger.e(TAG, "quitGroup onSuccess,roomId:$roomId")
                logoutRTC()
            }

            override fun onError(code: Int, desc: String) {
                Logger.e(TAG, "quitGroup roomId:$roomId,onError:$code,desc:$desc")
                logoutRTC()
            }
        })
    }

    /**
     * keys is passed to getGroupAttributes as given, and the result is copied into a HashMap for
     * the callback.
     */
    override fun getRoomMetadata(
        keys: List<String>?,
        callback: RoomDefine.GetRoomMetadataCallback?
    ) {
        V2TIMManager.getGroupManager().getGroupAttributes(
            currentRoomId ?: return,
            keys,
            object : V2TIMValueCallback<Map<String, String>> {
                override fun onSuccess(t: Map<String, String>) {
                    callback?.onSuccess(HashMap(t))
                }

                override fun onError(code: Int, desc: String?) {
                    callback?.onError(CommonDefine.Error.FAILED, desc ?: "")
                }
            }
        )
    }

    /**
     * The server list is mapped with toApplyRequest; a missing list gives null to onSuccess.
     */
    override fun getSeatApplicationList(callback: RoomDefine.RequestListCallback?) {
        val roomId = currentRoomId ?: return
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            roomRepo.getSeatApplicationList(roomId)
                .catch { callback?.onError(CommonDefine.Error.FAILED, it.message ?: "") }
                .collect {
                    callback?.onSuccess(it.data?.applyOnMicList?.map { request -> request.toApplyRequest() })
                }
        }
    }

    /**
     * Seats come from the server through RoomRepo and are mapped with toSeatInfo; a missing list
     * gives null to onSuccess.
     */
    override fun getSeatList(callback: RoomDefine.GetSeatListCallback?) {
        val roomId = currentRoomId ?: return
        Logger.info(TAG, "thread:${Thread.currentThread().name},getSeatList call")
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            Logger.e(TAG, "thread:${Thread.currentThread().name} CoroutineScope")
            roomRepo.getSeatList(roomId)
                .catch {
                    it.printStackTrace()
                    callback?.onError(CommonDefine.Error.FAILED, it.message ?: "")
                }
                .collect {
                    callback?.onSuccess(it.data?.seatList?.map { seat -> seat.toSeatInfo() })
                }
        }
    }

    /**
     * Returns an empty string until login has set zegoUser.
     */
    fun getUserId(): String {
        if (::zegoUser.isInitialized) {
            return zegoUser.userID
        }
        return ""
    }

    /**
     * Resolves a user in three tiers. The userMap cache comes first, then a group member lookup
     * whose results are cached. For users the group does not return, the server API is used once
     * the member list is loaded; before that load the request is queued. A null userId or no
     * current room ends the call without a callback.
     */
    override fun getUserInfo(
        userId: String?,
        callback: RoomDefine.GetUserInfoCallback?
    ) {
        val roomId = currentRoomId ?: return
        userId ?: return
        val fullInfo = userMap[userId]
        if (fullInfo != null) {
            Logger.info(
                TAG,
                "getUserInfo success from cache, roomId:$roomId userId:$userId,role:${fullInfo.role}"
            )
            val info = fullInfo.toUserInfo()
            callback?.onSuccess(info)
            return
        }
        Logger.info(
            TAG,
            "getUserInfo roomId:$roomId userId:$userId"
        )
        val list = listOf(userId)
        V2TIMManager.getGroupManager().getGroupMembersInfo(
            roomId,
            list,
            object : V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> {
                override fun onError(code: Int, desc: String?) {
                    // The error reaches the callback with an empty message; the code and desc are
                    // only logged.
                    callback?.onError(CommonDefine.Error.FAILED, "")
                    Logger.error(
                        TAG,
                        "getUserInfo failed: empty user info, roomId:$roomId userId:$userId"
                    )
                }

                override fun onSuccess(members: List<V2TIMGroupMemberFullInfo>) {
                    // An empty result means the group did not return the user. With a null
                    // callback before the full load, the request is simply dropped.
                    if (members.isEmpty()) {
                        if (isLoadAllUser) {
                            getUserInfoFromApi(userId, callback)
                        } else if (callback != null) {
                            // Answered once the full member list is loaded
                            userListListener.add(GetUserInfoCallbackWrapper0(userId, callback))
                        }
                        return
                    }
                    members.forEach {
                        userMap[it.userID] = it
                    }
                    Logger.info(
                        TAG,
                        "getUserInfo success:${list.toJson()},members:${members.map { it.userID }}"
                    )
                    // Only the first member is returned, which is the requested user since one id
                    // was asked for.
                    callback?.onSuccess(members[0].toUserInfo())
                }
            }
        )
    }

    /**
     * sequence is not read. The answer is always a single page with nextSequence 0 holding the
     * whole cache, and before the full load the callback waits in userListListener.
     */
    override fun getUserList(
        sequence: Long,
        callback: RoomDefine.GetUserListCallback?
    ) {
        if (!isLoadAllUser) {
            callback?.run {
                userListListener.add(callback)
            }
            return
        }
        callback?.onSuccess(RoomDefine.UserListResult().apply {
            nextSequence = 0
            userInfoList = ArrayList(userMap.values.map { it.toUserInfo() })
        })
    }

    /**
     * A blank user or room ends the call without a callback. The kick passes the reason "by admin"
     * and Int.MAX_VALUE as its time argument.
     */
    override fun kickRemoteUserOutOfRoom(userId: String?, callback: RoomDefine.ActionCallback?) {
        val roomId = currentRoomId
        if (userId.isNullOrBlank() || roomId.isNullOrBlank()) return
        V2TIMManager.getGroupManager()
            .kickGroupMember(
                roomId,
                listOf(userId),
                "by admin",
                Int.MAX_VALUE,
                object : V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> {
                    override fun onSuccess(t: List<V2TIMGroupMemberOperationResult>?) {
                        callback?.onSuccess()
                    }

                    override fun onError(code: Int, desc: String?) {
                        callback?.onError(CommonDefine.Error.FAILED, desc ?: "")
                    }
                }
            )
    }

    /**
     * The position and userId go to the server as given, a null userId included.
     */
    override fun kickUserOffSeatByAdmin(
        position: Int,
        userId: String?,
        callback: RoomDefine.ActionCallback?
    ) {
        val taskId = UUID.randomUUID().toString()
        val roomId = currentRoomId ?: return
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            roomRepo.kickUserOffSeatByAdmin(roomId, position, userId)
                .catch {
                    it.printStackTrace()
                    callback?.onError(CommonDefine.Error.FAILED, it.message ?: "")
                }
                .collect {
                    callback?.onSuccess()
                }
        }
    }

    /**
     * Also called from onMemberKicked with a null callback. -1 and 0 are passed unchanged to
     * RoomRepo.leaveSeat.
     */
    override fun leaveSeat(callback: RoomDefine.ActionCallback?) {
        val taskId = UUID.randomUUID().toString()
        val roomId = currentRoomId ?: return
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            roomRepo.leaveSeat(roomId, -1, 0)
                .catch {
                    it.printStackTrace()
                    callback?.onError(CommonDefine.Error.FAILED, it.message ?: "")
                }
                .collect {
                    callback?.onSuccess()
                }
        }
    }

    /**
     * Sets the local ZegoUser on every call, but builds and configures the engine only once, until
     * logout clears the flag. The context must be an Application, or the cast throws
     * ClassCastException.
     */
    override fun login(
        context: Context,
        appID: Long,
        userId: String?,
        appSign: String?,
        callback: RoomDefine.ActionCallback?
    ) {
        zegoUser = ZegoUser(userId)
        if (isCompanionVarInitialized()) {
            Logger.d(TAG, "ZegoExpressEngine had initialized")
            return
        }
        val profile = ZegoEngineProfile()
        profile.appID = appID
        profile.appSign = appSign
        profile.scenario = ZegoScenario.GENERAL
        profile.application = context as Application
        val config = ZegoEngineConfig()
        // When ZegoSoLoader provides a path, it becomes soFullPath; the next log lines print that
        // path and an MD5 of the file.
        ZegoSoLoader.zegoSoPath?.let {
            config.soFullPath = it.path
        }
        Logger.d(TAG, "soFullPath:${config.soFullPath}")
        Logger.d(TAG, "so md5:${EncryptUtils.encryptMD5File2String(config.soFullPath)}")
        // The advanced settings are placed in config and applied with setEngineConfig before
        // createEngine runs; the values go to the engine unchanged.
        config.advancedConfig["max_channels"] = "12"
        config.advancedConfig["enable_dtx"] = "true"
        config.advancedConfig["prep_high_pass_filter"] = "false"
        config.advancedConfig["music_detection_mode"] = "2"
        config.advancedConfig["enable_earphone_aec_adaptive"] = "true"
        config.advancedConfig["jitter_level_compensation"] = "true"
        ZegoExpressEngine.setEngineConfig(config, profile.application)
        val newEngine = ZegoExpressEngine.createEngine(profile, null);
        newEngine.enableCamera(false)
        val audioConfig = ZegoAudioConfig(ZegoAudioConfigPreset.STANDARD_QUALITY)
        audioConfig.codecID = ZegoAudioCodecID.LOW3;
        audioConfig.channel = ZegoAudioChannel.MONO;
        newEngine.setAudioConfig(audioConfig);
        newEngine.setAudioCaptureStereoMode(ZegoAudioCaptureStereoMode.NONE)
        // The handler is cleared before a ZegoEventHandler bound to this instance is installed.
        // enterRoom repeats the same swap for each room.
        newEngine.setEventHandler(null)
        newEngine.setEventHandler(ZegoEventHandler(newEngine, this))
        newEngine.setAudioDeviceMode(ZegoAudioDeviceMode.GENERAL);
        newEngine.setANSMode(ZegoANSMode.AI_BALANCED)
        newEngine.enableHeadphoneAEC(false)
        // Starts sound level monitoring with 300 as the interval argument.
        newEngine.startSoundLevelMonitor(300)
        // The engine is stored and the flag raised only after configuration, so
        // isCompanionVarInitialized stays false while setup runs.
        engine = newEngine
        isEngineInitialized = true
    }

    override fun getRoomId(): String {
        return currentRoomId ?: ""
    }

    /**
     * Sends the new position to RoomRepo.moveSeat, with 0 as the last argument.
     */
    override fun moveToSeat(position: Int, callback: RoomDefine.ActionCallback?) {
        val roomId = currentRoomId ?: return
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            roomRepo.moveSeat(roomId, position, 0)
                .catch {
                    it.printStackTrace()
                    callback?.onError(CommonDefine.Error.FAILED, it.message ?: "")
                }
                .collect {
                    callback?.onSuccess()
                }
        }
    }

    /**
     * Stops the local publish and drops the local id from StreamManager, the list unmuteLocalAudio
     * walks to tune playback buffers. It needs login to have set both engine and zegoUser.
     */
    override fun muteLocalAudio() {
        engine.stopPublishingStream()
        StreamManager.removeStream(zegoUser.userID)
        Logger.info(TAG, "stopPublishingStream,roomId:$currentRoomId,userId:${zegoUser.userID}")
    }

    override fun muteRemoteAudioStream(userId: String?, isMute: Boolean) {
        // Mutes or unmutes playback of the stream that concatStreamId names for this user.
        engine.mutePlayStreamAudio(concatStreamId(userId), isMute)
        Logger.info(TAG, "muteRemoteAudioStream,userId:$userId,isMute:$isMute")
    }

    // Stream ids have the form "<roomId>-<userId>"
    private fun concatStreamId(userId: String?): String {
        // Example: room "VOICE_12" and user "u7" give "VOICE_12-u7". With no room the result is
        // "", and a null user id is interpolated as the text "null".
        val roomId = currentRoomId ?: return ""
        return "$roomId-$userId"
    }

    /**
     * Turns stream-keyed sound levels into user-keyed ones for observers. Only the first key is
     * checked for the "<roomId>-" prefix; when it matches, every key has the prefix removed, so
     * {"VOICE_12-u7": 40} becomes {"u7": 40}.
     */
    fun onRemoteSoundLevelInfoUpdate(soundLevelInfos: Map<String, Int>) {
        val roomId = currentRoomId ?: return
        if (soundLevelInfos.isEmpty()) return
        val first = soundLevelInfos.keys.firstOrNull()
        if (!first.isNullOrBlank() && first.startsWith("$roomId-")) {
            val realSoundMap: Map<String, Int> =
                soundLevelInfos.mapKeys { it.key.replace("$roomId-", "") }
            listRoomObservers.forEach {
                it.onUserVoiceVolumeChanged(realSoundMap)
            }
        } else {
            Logger.info(TAG, "onRemoteSoundLevelInfoUpdate firstKey not match,firstKey:${first}")
        }
    }

    fun onRoomTokenWillExpire(roomID: String, remainTimeInSecond: Int) {
        // Events for rooms other than the current one are ignored; the fetched token is handed to
        // renewToken for the same room.
        if (roomID != currentRoomId) return
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            // 从服务器获取最新的 roomToken 并更新
            roomRepo.getRoomToken(roomID)
                .catch { it.printStackTrace() }
                .catch { it.printStackTrace() }
                .collect {
                    engine.renewToken(roomID, it.data?.data)
                }
        }
    }

    fun onTokenExpired(streamId: String) {
        val roomId = currentRoomId ?: return
        // Matches by stream-id prefix, since stream ids begin with the room id. Observers are then
        // notified on the main thread through runMain.
        if (!streamId.startsWith(roomId)) {
            return
        }
        runMain {
            Logger.info(TAG, "onTokenExpired,roomID:$roomId, getRoomToken")
            listRoomObservers.forEach {
                it.onUserSigExpired()
            }
        }
    }

    fun onUserAudioStateChanged(
        userID: String,
        isMute: Boolean,
        bySelf: RoomDefine.ChangeReason
    ) {
        // Passes audio state changes straight to every observer.
        listRoomObservers.forEach {
            it.onUserAudioStateChanged(userID, isMute, bySelf)
        }
    }

    override fun removeObserver(observer: RoomObserver?) {
        // Null is ignored, and removing an absent observer leaves the list unchanged.
        observer ?: return
        listRoomObservers.remove(observer)
        Logger.info(
            TAG,
            "removeObserver,this:$this,listRoomObservers:$listRoomObservers size:${listRoomObservers.size},observer:$observer"
        )
    }

    override fun responseRemoteRequest(
        requestId: String?,
        isAccept: Boolean,
        callback: RoomDefine.ActionCallback?
    ) {
        val roomIdLocal = currentRoomId ?: return
        val requestIdLocal = requestId ?: ""
        // replace strips every "-161" from the id, so "abc-161" is sent as "abc"; ids without the
        // suffix pass unchanged.
        val pickRequestId = requestIdLocal.replace("-161", "")
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            // Request ids ending with "-161" are invite-on-mic requests
            if (requestIdLocal.endsWith("-161")) {
                roomRepo.responseRemoteInviteOnMicRequest(pickRequestId, roomIdLocal, isAccept)
                    .catch {
                        it.printStackTrace()
                        callback?.onError(CommonDefine.Error.FAILED, it.message ?: "")
                    }
                    .collect {
                        callback?.onSuccess()
                    }
            } else {
                roomRepo.responseRemoteRequest(pickRequestId, roomIdLocal, isAccept)
                    .catch {
                        it.printStackTrace()
                        callback?.onError(CommonDefine.Error.FAILED, it.message ?: "")
                    }
                    .collect {
                        callback?.onSuccess()
                    }
            }
        }
    }

    /**
     * A null map is sent as an empty map; with no current room the call ends without a callback.
     */
    override fun setRoomMetadataByAdmin(
        metadata: HashMap<String, String>?,
        callback: RoomDefine.ActionCallback?
    ) {
        V2TIMManager.getGroupManager().setGroupAttributes(
            currentRoomId ?: return,
            metadata ?: HashMap(),
            object : V2TIMCallback {
                override fun onSuccess() {
                    callback?.onSuccess()
                }

                override fun onError(code: Int, desc: String?) {
                    callback?.onError(CommonDefine.Error.FAILED, desc ?: "")
                }
            }
        )
    }

    /**
     * Returns a Request at once and registers it in requests under a fresh taskId. A later server
     * event whose seq matches can then resolve it through doRequestAgree, doRequestReject or
     * doRequestTimeOut. A successful server call also reports onAccepted, and a failed one removes
     * the entry and reports onError.
     */
    override fun takeSeat(
        position: Int,
        timeout: Int,
        callback: RoomDefine.RequestCallback?
    ): RoomDefine.Request {
        val taskId = generateUuid()
        // A null or blank room becomes "", and the call still goes to the server.
        val roomId = if (currentRoomId.isNullOrBlank()) "" else currentRoomId!!
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            roomRepo.takeSeat(taskId, roomId, position, timeout)
                .catch {
                    requests.remove(taskId)
                    callback?.onError(taskId, getUserId(), CommonDefine.Error.FAILED, it.message ?: "")
                }
                .collect {
                    callback?.onAccepted(taskId, getUserId())
                }
        }
        // Registration happens after launch returns. On the main thread the coroutine body has not
        // run yet, so the catch branch finds the entry it removes.
        return RoomDefine.Request().apply {
            requestId = taskId
            extra = callback
            // The Request's userId comes from BaseApplication, while the callbacks above use
            // getUserId, which reads zegoUser.
            userId = BaseApplication.application.getCurrentUserId()
            requests[this.requestId] = this
        }
    }

    /**
     * Pending seat requests keyed by requestId. Entries are written by takeSeat and
     * takeUserOnSeatByAdmin, removed by the doRequest handlers or a failed call, and cleared by
     * exitRoom.
     */
    val requests: ConcurrentHashMap<String, RoomDefine.Request> = ConcurrentHashMap()
    override fun takeUserOnSeatByAdmin(
        position: Int,
        userId: String?,
        timeout: Int,
        callback: RoomDefine.RequestCallback?
    ): RoomDefine.Request {
        val taskId = generateUuid()
        val result = RoomDefine.Request().apply {
            requestId = taskId
            this.userId = userId
        }
        // Without a current room, the Request is returned unregistered and the server is not
        // called, so no callback follows.
        val roomId = currentRoomId ?: return result
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            roomRepo.takeUserOnSeatByAdmin(taskId, roomId, userId ?: "")
                .catch {
                    it.printStackTrace()
                    requests.remove(taskId)
                    callback?.onError(taskId, userId, CommonDefine.Error.FAILED, it.message ?: "")
                }
                .collect {
                    callback?.onAccepted(taskId, userId)
                }
        }
        // Stored together with its callback so that the doRequest handlers can reach it by seq.
        result.extra = callback
        requests[taskId] = result
        return result
    }

    /**
     * Requires a non-blank room. The local stream is published under concatStreamId, and every
     * stream already in StreamManager gets a 300 to 4000 play buffer range. The local id is added
     * afterwards, so it is not in the list just walked. Observers are then told of the change, and
     * the callback succeeds without waiting for the engine.
     */
    override fun unmuteLocalAudio(callback: RoomDefine.ActionCallback?) {
        val roomId = currentRoomId
        if (roomId.isNullOrBlank()) {
            Logger.error(TAG, "currentRoomId is empty")
            return
        }
        Logger.info(TAG, "startPublishingStream,roomId:$roomId,userId:${zegoUser.userID}")
        engine.startPublishingStream(concatStreamId(zegoUser.userID))
        val allStreams = StreamManager.getAllStreams()
        allStreams.forEach {
            engine.setPlayStreamBufferIntervalRange(concatStreamId(it), 300, 4000)
        }
        StreamManager.addStream(zegoUser.userID)
        listRoomObservers.forEach {
            it.onUserAudioStateChanged(
                zegoUser.userID,
                true,
                RoomDefine.ChangeReason.BY_SELF
            )
        }
        callback?.onSuccess()
    }

    override fun updateRoomSeatModeByAdmin(
        seatMode: RoomDefine.SeatMode?,
        callback: RoomDefine.ActionCallback?
    ) {
        val roomId = currentRoomId ?: return
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            Logger.e(TAG, "thread:${Thread.currentThread().name} CoroutineScope")
            // FREE_TO_TAKE becomes "FreeToTake", and anything else, null included, becomes
            // "ApplyToTake", matching how kVoiceSeatModeChange pushes are parsed.
            val micMode = if (seatMode == RoomDefine.SeatMode.FREE_TO_TAKE)
                "FreeToTake"
            else "ApplyToTake"
            roomRepo.updateRoomSeatModeByAdmin(roomId, micMode)
                .catch {
                    it.printStackTrace()
                    callback?.onError(CommonDefine.Error.FAILED, it.message ?: "")
                }
                .collect {
                    callback?.onSuccess()
                }
        }
    }

    /**
     * Joins the IM group, then on success logs into RTC and loads the members, both on the main
     * thread. Re-entering the current room returns the cached roomInfo at once.
     */
    override fun enterRoom(
        roomId: String?,
        roomType: RoomDefine.RoomType?,
        callback: RoomDefine.GetRoomInfoCallback?
    ) {
        val currentRoomId1 = currentRoomId
        if (!currentRoomId1.isNullOrBlank() && currentRoomId == roomId) {
            callback?.onSuccess(roomInfo)
            Logger.e(TAG, "enterRoom, same room, ignore")
            return
        }
        Logger.e(
            TAG,
            "loginRoom:$roomId,extendedData:$callback"
        )
        // The room id is stored before it is validated, so a null or blank id leaves currentRoomId
        // as "" and fails the callback.
        setCurrentRoom(roomId ?: "")
        if (roomId.isNullOrBlank()) {
            callback?.onError(CommonDefine.Error.FAILED, "roomId is null or empty")
            return
        }
        // Swaps in an engine event handler bound to this instance, since exitRoom clears it.
        engine.setEventHandler(null)
        engine.setEventHandler(ZegoEventHandler(engine, this))
        Logger.info(TAG, "joinGroup start ")
        V2TIMManager.getInstance().joinGroup(roomId, "live", object : V2TIMCallback {
            override fun onSuccess() {
                runMain {
                    // loginRTC registers the IM listeners. getAllUserList proceeds only if roomId
                    // is still currentRoomId at this point.
                    loginRTC(roomId, callback)
                    getAllUserList(roomId)
                }
            }

            override fun onError(code: Int, desc: String) {
                runMain {
                    // Join failures are reported as FAILED, carrying the SDK description.
                    callback?.onError(CommonDefine.Error.FAILED, desc)
                }
            }
        })
    }

    override fun addCategoryTagForUsers(
        category: Int,
        userIdList: MutableList<String>?,
        callback: RoomDefine.ActionCallback?
    ) {
    }

    override fun callExperimentalAPI(jsonStr: String?, callback: Any?): Any? {
        return null
    }

    override fun changeUserNameCard(
        userId: String?,
        nameCard: String?,
        callback: RoomDefine.ActionCallback?
    ) {
    }

    override fun closeLocalCamera() {
    }

    override fun closeLocalMicrophone() {
        // Only the engine microphone mute changes; publishing and StreamManager are left
        // untouched.
        engine.muteMicrophone(true)
    }

    override fun closeRemoteDeviceByAdmin(
        userId: String?,
        device: RoomDefine.MediaDevice?,
        callback: RoomDefine.ActionCallback?
    ) {
    }

    override fun createRoom(
        roomInfo: RoomDefine.RoomInfo?,
        callback: RoomDefine.ActionCallback?
    ) {
    }

    override fun destroyRoom(callback: RoomDefine.ActionCallback?) {
    }

    override fun disableDeviceForAllUserByAdmin(
        device: RoomDefine.MediaDevice?,
        isDisable: Boolean,
        callback: RoomDefine.ActionCallback?
    ) {
    }

    override fun enableGravitySensor(enable: Boolean) {
    }

    override fun enableSystemAudioSharing(enable: Boolean) {
    }

    override fun enterRoom(
        roomId: String?,
        type: RoomDefine.RoomType?,
        options: RoomDefine.EnterRoomOptions?,
        callback: RoomDefine.GetRoomInfoCallback?
    ) {
    }

    override fun fetchRoomInfo(callback: RoomDefine.GetRoomInfoCallback?) {
    }

    override fun fetchRoomInfo(
        roomId: String?,
        type: RoomDefine.RoomType?,
        callback: RoomDefine.GetRoomInfoCallback?
    ) {
    }

    override fun getLiveBattleManager(): Any? {
        return null
    }

    override fun getLiveConnectionManager(): Any? {
        return null
    }

    override fun getMediaDeviceManager(): Any? {
        return null
    }

    override fun getTRTCCloud(): Any? {
        return null
    }

    override fun getUserListByTag(
        category: Int,
        sequence: Long,
        callback: RoomDefine.GetUserListCallback?
    ) {
    }

    override fun lockSeatByAdmin(
        position: Int,
        seatInfo: RoomDefine.SeatLockParams?,
        callback: RoomDefine.ActionCallback?
    ) {
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            // The room id is read when the coroutine runs rather than when the call is made; with
            // no room set, the job ends without a callback. lockSeat from seatInfo is sent
            // together with 0.
            val roomId = currentRoomId ?: return@launch
            roomRepo.lockSeatByAdmin(
                roomId,
                position,
                0,
                seatInfo!!.lockSeat
            )
                .catch {
                    it.printStackTrace()
                    callback?.onError(CommonDefine.Error.FAILED, it.message ?: "")
                }
                .collect {
                    callback?.onSuccess()
                }
        }
    }

    override fun logout(callback: RoomDefine.ActionCallback?) {
        // Only the flag is cleared. The next login builds a new engine and replaces the companion
        // engine, while zegoUser and room state stay as they are.
        isEngineInitialized = false
    }

    override fun openLocalCamera(
        isFront: Boolean,
        quality: RoomDefine.VideoQuality?,
        callback: RoomDefine.ActionCallback?
    ) {
    }

    override fun openLocalMicrophone(
        qualityType: RoomDefine.AudioQuality?,
        callback: RoomDefine.ActionCallback?
    ) {
        // Unmutes the engine microphone; publishing is handled separately by unmuteLocalAudio.
        engine.muteMicrophone(false)
    }

    override fun openRemoteDeviceByAdmin(
        userId: String?,
        deviceType: RoomDefine.MediaDevice?,
        timeout: Int,
        callback: RoomDefine.RequestCallback?
    ): RoomDefine.Request? {
        // Returns a new empty Request that is not stored in requests.
        return RoomDefine.Request()
    }

    override fun removeCategoryTagForUsers(
        category: Int,
        userIdList: MutableList<String>?,
        callback: RoomDefine.ActionCallback?
    ) {
    }

    override fun searchUsers(
        param: RoomDefine.UserSearchParam?,
        callback: RoomDefine.UserSearchCallback?
    ) {
    }

    override fun setBeautyLevel(
        beautyType: Int,
        fLevel: Float
    ) {
    }

    override fun setCustomInfoForUser(
        userId: String?,
        customInfo: HashMap<String, ByteArray>?,
        callback: RoomDefine.ActionCallback?
    ) {
    }

    override fun setLocalVideoView(view: VideoView?) {
    }

    override fun setRemoteVideoView(
        userId: String?,
        videoStreamType: RoomDefine.VideoStreamType?,
        param: Any?
    ) {
    }

    override fun setSelfInfo(
        userName: String?,
        avatarURL: String?,
        callback: RoomDefine.ActionCallback?
    ) {
    }

    override fun setVideoResolutionMode(
        videoStreamType: RoomDefine.VideoStreamType?,
        encoderMode: RoomDefine.ResolutionMode?
    ) {
    }

    override fun setWhitenessLevel(whitenessLevel: Float) {
        TODO("Not yet implemented")
    }

    override fun startPlayRemoteVideo(
        userId: String?,
        streamType: RoomDefine.VideoStreamType?,
        callback: RoomDefine.PlayCallback?
    ) {
    }

    override fun startPushLocalVideo() {
    }

    override fun startScreenSharing() {
    }

    override fun stopPlayRemoteVideo(
        userId: String?,
        thumb: RoomDefine.VideoStreamType?
    ) {
    }

    override fun stopPushLocalVideo() {
    }

    override fun stopScreenSharing() {
    }

    override fun updateVideoQuality(quality: RoomDefine.VideoQuality?) {
    }

    override fun updateAudioQuality(quality: RoomDefine.AudioQuality?) {
    }

    override fun updateRoomPasswordByAdmin(roomPassword: String?, callback: RoomDefine.ActionCallback?) {
    }

    override fun applyToAdminToOpenLocalDevice(
        deviceType: RoomDefine.MediaDevice?,
        timeout: Int,
        callback: RoomDefine.RequestCallback?
    ): RoomDefine.Request? {
        return RoomDefine.Request()
    }

    override fun updateRoomNameByAdmin(roomName: String?, callback: RoomDefine.ActionCallback?) {
    }

    override fun updateVideoQualityEx(
        videoStreamType: RoomDefine.VideoStreamType?,
        params: RoomDefine.RoomVideoEncoderParams?
    ) {
    }

    override fun getExtension(extensionType: CommonDefine.ExtensionType?): Any? {
        // Each call returns a new LiveListManager, whatever extensionType is.
        return LiveListManager()
    }
}
