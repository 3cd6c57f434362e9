/*
 * Passes IM SDK events on to the kit's listeners. The first addIMEventListener registers one
 * message listener and one conversation listener with the SDK, and each event then goes to every
 * listener in the list. The list is copy-on-write, so a listener can be added or removed while an
 * event is being delivered. postJoin0 stands apart: it asks the SDK to join a group and drops the
 * outcome.
 */
package com.tencent.qcloud.tim.uikit

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tim.uikit.base.IMEventListener
import java.util.concurrent.CopyOnWriteArrayList

/** The kit's link to the IM SDK: new messages and conversation changes go to the added listeners. */
object TUIKitImpl {
    /**
     * The SDK callbacks in register iterate a snapshot of this list, so a listener that removes
     * itself inside a callback does not disturb the loop in progress.
     */
    private val listeners = CopyOnWriteArrayList<IMEventListener>()
    private var registered = false

    @JvmStatic
    fun addIMEventListener(listener: IMEventListener) {
        register()
        // The contains check stops a listener from being added twice, which would deliver each
        // event to it twice.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    @JvmStatic
    fun removeIMEventListener(listener: IMEventListener) {
        listeners.remove(listener)
    }

    /** The user was made a member of groupId (a NEW_MEMBER notice): joins its IM group; already a member is fine. */
    @JvmStatic
    fun postJoin0(groupId: String?) {
        if (groupId.isNullOrBlank()) return
        // Both outcomes are ignored, so the caller never learns whether the join failed. A null or
        // blank id returns before the SDK is called.
        V2TIMManager.getInstance().joinGroup(groupId, "", object : V2TIMCallback {
            override fun onSuccess() {}
            override fun onError(code: Int, desc: String?) {}
        })
    }

    private fun register() {
        // The flag makes the SDK registration happen once. Removing every listener leaves the SDK
        // listeners in place, and they then deliver to an empty list.
        if (registered) return
        registered = true
        V2TIMManager.getMessageManager().addAdvancedMsgListener(object : V2TIMAdvancedMsgListener() {
            override fun onRecvNewMessage(msg: V2TIMMessage) {
                listeners.forEach { it.onNewMessage(msg) }
            }
        })
        V2TIMManager.getConversationManager().addConversationListener(object : V2TIMConversationListener() {
            // New and changed conversations both reach listeners through onRefreshConversation, so
            // a listener cannot tell the two apart.
            override fun onNewConversation(conversationList: List<V2TIMConversation>) {
                listeners.forEach { it.onRefreshConversation(conversationList) }
            }

            override fun onConversationChanged(conversationList: List<V2TIMConversation>) {
                listeners.forEach { it.onRefreshConversation(conversationList) }
            }
        })
    }
}
