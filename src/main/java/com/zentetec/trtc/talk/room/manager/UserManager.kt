/*
 * Holds the voice-room user state this manager owns. On construction it copies the local user's
 * id, name and avatar from RoomEngine into mUserState, so the later self lookups have an id to
 * query. Results from user lookups are written into the shared mUserState and mRoomState from
 * BaseManager before any caller callback runs. It also tracks audible speakers from volume
 * reports, keeps a per-user PartyMeta map, and pages through the audience list, sending a local
 * broadcast after the last page.
 */
package com.zentetec.trtc.talk.room.manager

import android.content.Intent
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zentetec.trtc.talk.room.api.IVoiceRoom
import com.zentetec.trtc.talk.room.api.LiveStreamLog
import com.zentetec.trtc.talk.room.api.Logger
import com.zentetec.trtc.talk.room.bean.PartyMeta
import com.zentetec.trtc.talk.room.common.CommonDefine
import com.zentetec.trtc.talk.room.common.RoomDefine
import com.zentetec.trtc.talk.room.common.RoomDefine.GetUserInfoCallback
import com.zentetec.trtc.talk.room.common.RoomDefine.GetUserListCallback
import com.zentetec.trtc.talk.room.common.RoomDefine.Role
import com.zentetec.trtc.talk.room.common.RoomDefine.UserInfo
import com.zentetec.trtc.talk.room.common.RoomDefine.UserListResult
import com.zentetec.trtc.talk.room.localized.ErrorLocalized
import com.zentetec.trtc.talk.room.state.UserState
import com.zentetec.trtc.talk.room.state.VoiceRoomState
import com.zentetec.trtc.talk.room.zego.roomengine.RoomEngine
import com.zy.gamlib.base.BaseApplication

class UserManager(state: VoiceRoomState, val service: IVoiceRoom) : BaseManager(state, service) {

    companion object {
        private const val FILE = "UserManager"

        /**
         * 音量可以被听到的最低限制
         */
        private const val VOLUME_CAN_HEARD_MIN_LIMIT = 25
    }

    /**
     * Keyed by userId. A put for the same id overwrites the old value, and a lookup for an unknown
     * id returns null. destroy does not clear it.
     */
    private val userPartyValue = HashMap<String, PartyMeta>()

    /**
     * 正在说话
     */
    var speakingUserList: MutableLiveData<HashSet<String>>

    /**
     * 自己的用户信息
     */
    var selfUserInfo: RoomDefine.UserInfo? = null

    init {
        // Copies only id, name and avatar; the role is left for updateOwnerUserInfo or a self
        // lookup to fill in.
        initSelfUserData()
        speakingUserList = MutableLiveData<HashSet<String>>(LinkedHashSet())
    }

    private fun initSelfUserData() {
        val selfInfo = RoomEngine.sharedInstance().selfInfo
        mUserState.selfInfo.userId = selfInfo.userId
        mUserState.selfInfo.name.value = selfInfo.userName
        mUserState.selfInfo.avatarUrl.value = selfInfo.avatarUrl
    }

    fun putUserParty(userId: String, value: PartyMeta) {
        userPartyValue[userId] = value
    }

    fun getUserPartyValue(userId: String): PartyMeta? {
        return userPartyValue[userId]
    }

    /**
     * 管理员包括房主，房管理员
     */
    fun isAdministrator(): Boolean {
        // A null role gives false.
        return mUserState.selfInfo.role.value == Role.ROOM_OWNER || mUserState.selfInfo.role.value == Role.MANAGER
    }

    fun isAdmin(): RoomDefine.Role? {
        // Returns the role itself, which may be null, not a yes/no answer.
        return mUserState.selfInfo.role.value
    }

    fun isSelf(userId: String?): Boolean {
        // A null userId matches only when the self id is also null.
        return userId == mUserState.selfInfo.userId
    }

    override fun destroy() {
        Logger.info(
            FILE,
            " destroy"
        )
    }

    fun getUserInfo(userId: String, outerCallback: GetUserInfoCallback?) {
        // Calls the constructor's service rather than mLiveService. The user is added to
        // mUserState before the caller's callback, and errors are passed on without logging.
        service.getUserInfo(userId, object : GetUserInfoCallback {
            override fun onSuccess(info: RoomDefine.UserInfo?) {
                mUserState.addUser(info)
                outerCallback?.onSuccess(info)
            }

            override fun onError(error: CommonDefine.Error?, message: String?) {
                outerCallback?.onError(error, message)
            }

        })
    }

    fun getSelfInfo(
        onSuccessCallback: (RoomDefine.UserInfo) -> Unit,
        onErrorCallback: (CommonDefine.Error, String) -> Unit
    ) {
        // Updates selfInfo and selfUserInfo, but unlike selfUserInfo(callback) it does not write
        // userMap or report a localized error.
        mLiveService.getUserInfo(mUserState.selfInfo.userId, object : GetUserInfoCallback {
            override fun onSuccess(userInfo: RoomDefine.UserInfo) {
                mUserState.selfInfo.updateState(userInfo)
                selfUserInfo = userInfo
                onSuccessCallback.invoke(userInfo)
            }

            override fun onError(error: CommonDefine.Error, message: String) {
                Logger.error(FILE, "getSelfUserInfo,error:$error,message:$message")
                onErrorCallback.invoke(error, message)
            }
        })
    }

    fun muteAllRemoteAudio(mute: Boolean) {
        mLiveService.muteAllRemoteAudio(mute)
    }

    fun onRemoteUserLeaveRoom(extra: String?, info: UserInfo?) {
        mUserState.removeUser(info)
    }

    fun onRemoteUserEnterRoom(extra: String?, userInfo: UserInfo) {
        //普通用户信息
        if (userInfo.userId == mRoomState.ownerInfo.userId) {
            return
        }
        mUserState.addUser(userInfo)
    }

    fun onUserVoiceVolumeChanged(volumeMap: MutableMap<String, Int>) {
        // Clears and refills the same set in place; the !! relies on init having set a value. For
        // example, {a=30, b=25, c=0} leaves only a.
        speakingUserList.value!!.clear()
        for ((key, value) in volumeMap) {
            if (value > VOLUME_CAN_HEARD_MIN_LIMIT) {
                speakingUserList.value!!.add(key)
            }
        }
        // Assigning the same instance again is what notifies observers of the in-place change. As
        // with any LiveData setValue, this must run on the main thread.
        speakingUserList.value = speakingUserList.value
    }

    fun selfUserInfo(outerCallback: GetUserInfoCallback?) {
        Logger.d(FILE, "selfUserInfo")
        mLiveService.getUserInfo(mUserState.selfInfo.userId, object : GetUserInfoCallback {
            override fun onSuccess(userInfo: UserInfo) {
                Logger.d(FILE, "selfUserInfo onSuccess role: ${userInfo.userRole}")
                mUserState.selfInfo.updateState(userInfo)
                selfUserInfo = userInfo
                // 更新自己的 UserInfo
                val userMap = mUserState.userMap
                // Replaces any existing self entry with a fresh wrapper built from the latest
                // info.
                userMap[userInfo.userId] = UserState.UserInfo(userInfo)

                outerCallback?.onSuccess(userInfo)
            }

            override fun onError(error: CommonDefine.Error, message: String) {
                Logger.error(FILE, "getSelfUserInfo,error:$error,message:$message")
                ErrorLocalized.onError(error, message)
                outerCallback?.onError(error, message)
            }
        })
    }

    fun updateOwnerUserInfo() {
        val userId = mRoomState.ownerInfo.userId
        // Nothing happens, and no request is made, until the room knows its owner id.
        if (TextUtils.isEmpty(userId)) {
            return
        }

        if (userId == mUserState.selfInfo.userId) {
            // The role is set right away, whether or not the fetch below succeeds.
            mUserState.selfInfo.role.value = Role.ROOM_OWNER
        }
        mLiveService.getUserInfo(
            userId,
            object : GetUserInfoCallback {
                override fun onSuccess(userInfo: UserInfo) {
                    mRoomState.ownerInfo.updateState(userInfo)
                }

                override fun onError(error: CommonDefine.Error, message: String) {
                    LiveStreamLog.error("$FILE getUserInfo failed:error:$error,errorCode:${error.value}message:$message")
                    ErrorLocalized.onError(error, message)
                }
            }
        )
    }

    /**
     * A nextSequence of 0 asks for the first page. Each reply that has a nonzero nextSequence
     * starts the next request, so pages 0, then 20, then a reply with 0 gives two loads and then
     * the broadcast.
     */
    fun audienceList(nextSequence: Long) {
        mLiveService.getUserList(
            nextSequence, object : GetUserListCallback {
                override fun onSuccess(userListResult: UserListResult) {
                    if (userListResult.userInfoList.isNotEmpty()) {
                        // Only a non-empty first page clears the list; later pages are added to it.
                        // An empty page leaves the current list as it is.
                        if (nextSequence == 0L) {
                            mUserState.userList.value!!.clear()
                        }
                        val userList = LinkedHashSet<UserState.UserInfo>()
                        for (userInfo in userListResult.userInfoList) {
                            userList.add(UserState.UserInfo(userInfo))
                        }
                        mUserState.addUserList(userList)
                    }

                    // 如果有下一页，则递归调用 audienceList 方法
                    if (userListResult.nextSequence != 0L) {
                        // Each page is a new request started from the previous success callback,
                        // so pages load one at a time and in order.
                        audienceList(userListResult.nextSequence)
                    } else {
                        // 所有数据加载完成后，发送广播
                        val context = BaseApplication.appContext
                        // Sent only after the last page succeeds. An error on any page ends the
                        // paging without a broadcast, and the pages already loaded stay in the
                        // list.
                        LocalBroadcastManager.getInstance(context).sendBroadcast(
                            Intent("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_LOAD_AUDIENCE_COMPLETE")
                        )
                    }
                }

                override fun onError(error: CommonDefine.Error, message: String) {
                    Logger.error(FILE, "getUserList,error:$error,message:$message")
                    ErrorLocalized.onError(error, message)
                }
            })
    }
}
