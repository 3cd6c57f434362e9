package com.zy.pelsatec.ui.chat.chat

import com.pelsatec.base.BasePresenter
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import com.tencent.qcloud.tim.uikit.modules.message.RedPacketMsgBody

/**
 * The messages of one chat (one-to-one or group, by [ChatInfo.getType]) through the IM SDK: loads
 * the latest page, sends text and passes on the messages that arrive for this chat while a view is
 * attached. Showing or receiving messages clears the chat's unread count.
 */
class ChatPresenter(private val chatInfo: ChatInfo) : BasePresenter<ChatView>() {

    companion object {
        const val PAGE_SIZE = 50
    }

    private val isGroup: Boolean
        get() = chatInfo.type == V2TIMConversation.V2TIM_GROUP

    private val msgListener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage) {
            if (!belongsHere(msg)) return
            mvpView?.onNewMessage(toMessageInfo(msg))
            markRead()
        }
    }

    override fun onAttach(view: ChatView) {
        super.onAttach(view)
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener)
    }

    override fun onDetach() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener)
        super.onDetach()
    }

    /**
     * Loads the latest [PAGE_SIZE] messages into the view. A group chat (the family's group) is
     * joined first; already being a member (10013) is fine.
     */
    fun loadMessages() {
        if (!isGroup) {
            loadHistory()
            return
        }
        V2TIMManager.getInstance().joinGroup(chatInfo.id, "", object : V2TIMCallback {
            override fun onSuccess() {
                loadHistory()
            }

            override fun onError(code: Int, desc: String) {
                if (code == 10013) loadHistory() else mvpView?.onError(desc)
            }
        })
    }

    private fun loadHistory() {
        val callback = object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(list: List<V2TIMMessage>) {
                // The SDK answers newest first; the screen lists oldest first.
                mvpView?.onMessagesLoaded(list.reversed().map { toMessageInfo(it) })
                markRead()
            }

            override fun onError(code: Int, desc: String) {
                mvpView?.onError(desc)
            }
        }
        val manager = V2TIMManager.getMessageManager()
        if (isGroup) {
            manager.getGroupHistoryMessageList(chatInfo.id, PAGE_SIZE, null, callback)
        } else {
            manager.getC2CHistoryMessageList(chatInfo.id, PAGE_SIZE, null, callback)
        }
    }

    /** Sends text to this chat; once sent it goes to the view as a new message. */
    fun sendText(text: String) {
        send(V2TIMManager.getMessageManager().createTextMessage(text))
    }

    /** Sends the family red packet just made (MessageEvent 109) to this group chat. */
    fun sendRedPacket(body: RedPacketMsgBody) {
        send(MessageInfoUtil.buildRedPacketMessage(body).timMessage)
    }

    private fun send(message: V2TIMMessage) {
        val manager = V2TIMManager.getMessageManager()
        val receiver = if (isGroup) null else chatInfo.id
        val groupId = if (isGroup) chatInfo.id else null
        manager.sendMessage(message, receiver, groupId, 0, false, null,
            object : V2TIMSendCallback<V2TIMMessage> {
                override fun onProgress(progress: Int) {
                }

                override fun onSuccess(sent: V2TIMMessage) {
                    mvpView?.onNewMessage(toMessageInfo(sent))
                }

                override fun onError(code: Int, desc: String) {
                    mvpView?.onError(desc)
                }
            })
    }

    private fun belongsHere(msg: V2TIMMessage): Boolean {
        return if (isGroup) {
            msg.groupID == chatInfo.id
        } else {
            msg.groupID == null && msg.userID == chatInfo.id
        }
    }

    private fun markRead() {
        val conversationId = (if (isGroup) "group_" else "c2c_") + chatInfo.id
        ConversationManagerKit.getInstance().markConversationAsRead(conversationId, null)
    }

    /** Text, and the custom messages the kit knows (a red packet gets its body), as the kit reads them. */
    private fun toMessageInfo(msg: V2TIMMessage): MessageInfo = MessageInfoUtil.createMessageInfo(msg)
}
