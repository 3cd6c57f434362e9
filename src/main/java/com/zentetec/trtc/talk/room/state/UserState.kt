/*
 * Tracks the room's users. userMap finds a UserInfo by id, and userList is the observable ordered
 * set the views watch. addUser, addUserList and removeUser change both.
 */
package com.zentetec.trtc.talk.room.state

import androidx.lifecycle.MutableLiveData
import com.zentetec.trtc.talk.room.common.RoomDefine

class UserState {

    class UserInfo() {
        var userId: String = ""
        val name = MutableLiveData<String?>("")
        val avatarUrl = MutableLiveData<String?>("")
        val role = MutableLiveData(RoomDefine.Role.GENERAL_USER)
        var hasAudioStream: Boolean? = null
        var isMessageDisabled = false

        constructor(info: RoomDefine.UserInfo) : this() {
            updateState(info)
        }

        fun updateState(info: RoomDefine.UserInfo?) {
            if (info == null) return
            userId = info.userId ?: ""
            name.value = info.userName
            avatarUrl.value = info.avatarUrl
            role.value = info.userRole
            hasAudioStream = info.hasAudioStream
            isMessageDisabled = info.isMessageDisabled
        }

        /**
         * Equality and hash use only userId, so the LinkedHashSet keeps one entry per id and add
         * or remove match by id alone.
         */
        override fun equals(other: Any?): Boolean = other is UserInfo && other.userId == userId

        override fun hashCode(): Int = userId.hashCode()
    }

    val selfInfo = UserInfo()
    val userMap = LinkedHashMap<String, UserInfo>()
    val userList = MutableLiveData<LinkedHashSet<UserInfo>>(LinkedHashSet())
    val enterUserInfo = MutableLiveData<UserInfo>()

    /**
     * An existing user object is updated in place, and observers are told only when the user is
     * new to the set; e.g. a second enter for the same id changes its fields but fires nothing.
     */
    fun addUser(info: RoomDefine.UserInfo?) {
        if (info == null) return
        val user = userMap[info.userId]?.also { it.updateState(info) } ?: UserInfo(info)
        userMap[user.userId] = user
        val list = userList.value ?: LinkedHashSet()
        if (list.add(user)) {
            userList.value = list
            enterUserInfo.value = user
        }
    }

    /**
     * Notifies once even if nothing was added; a user already in the set keeps its old object
     * there while userMap takes the new one.
     */
    fun addUserList(users: LinkedHashSet<UserInfo>) {
        val list = userList.value ?: LinkedHashSet()
        for (user in users) {
            userMap[user.userId] = user
            list.add(user)
        }
        userList.value = list
    }

    /**
     * The map loses the id even when the set has no such user; the list is re-published only when
     * something was removed.
     */
    fun removeUser(info: RoomDefine.UserInfo?) {
        if (info == null) return
        userMap.remove(info.userId ?: "")
        val list = userList.value ?: return
        if (list.removeAll { it.userId == info.userId }) userList.value = list
    }

    /** Hands the audience list (as getAudienceList()) to callback. */
    fun getAudienceList(callback: (List<UserInfo>) -> Unit) {
        callback(getAudienceList())
    }

    /** The users in the room other than the owner. */
    fun getAudienceList(): List<UserInfo> {
        // A null list yields an empty list; the result is a new list, so changing it leaves the
        // state alone.
        return userList.value?.filter { it.role.value != RoomDefine.Role.ROOM_OWNER } ?: emptyList()
    }
}
