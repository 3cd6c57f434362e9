package com.zy.pelsatec.ui.chat.chat

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.zy.gamlib.base.utils.LogUtils2

/**
 * One group chat of the chat square: the group named by the "ChatInfo" argument, its latest
 * messages oldest first, with new ones appended as they arrive. The arguments may come after the
 * fragment is created; nothing loads until they are there.
 */
class ChatSquareFragment : Fragment() {

    private val handler = Handler(Looper.getMainLooper())
    private val messages = mutableListOf<V2TIMMessage>()
    private var messageList: RecyclerView? = null

    private val messageAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context)
            val padding = (12 * parent.resources.displayMetrics.density).toInt()
            text.setPadding(padding, padding / 2, padding, padding / 2)
            text.textSize = 14f
            text.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val message = messages[position]
            (holder.itemView as TextView).text = "${message.sender}: ${messageText(message)}"
        }

        override fun getItemCount(): Int = messages.size
    }

    private val newMessageListener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage) {
            val groupId = groupId() ?: return
            if (msg.groupID == groupId) {
                messages.add(msg)
                messageAdapter.notifyItemInserted(messages.size - 1)
                messageList?.scrollToPosition(messages.size - 1)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = messageAdapter
        messageList = list
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        V2TIMManager.getMessageManager().addAdvancedMsgListener(newMessageListener)
        refreshMessages("onViewCreated", 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(newMessageListener)
        handler.removeCallbacksAndMessages(null)
        messageList = null
    }

    /**
     * Called when this page becomes the current one: the messages are loaded again.
     */
    fun onPageShown() {
        refreshMessages("onPageShown", 0)
    }

    /**
     * Loads the group's latest messages after delayMillis; a pending reload is replaced. reason
     * only goes to the log.
     */
    fun refreshMessages(reason: String, delayMillis: Long) {
        LogUtils2.info(TAG, "refreshMessages: $reason")
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ loadMessages() }, delayMillis)
    }

    private fun loadMessages() {
        val groupId = groupId() ?: return
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(groupId, PAGE_SIZE, null,
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(result: List<V2TIMMessage>) {
                    if (messageList == null) {
                        return
                    }
                    messages.clear()
                    // History comes newest first; the list shows oldest first.
                    messages.addAll(result.reversed())
                    messageAdapter.notifyDataSetChanged()
                    if (messages.isNotEmpty()) {
                        messageList?.scrollToPosition(messages.size - 1)
                    }
                }

                override fun onError(code: Int, desc: String) {
                    LogUtils2.info(TAG, "load messages of $groupId failed: $code $desc")
                }
            })
    }

    private fun groupId(): String? {
        val chatInfo = arguments?.getSerializable("ChatInfo") as? ChatInfo
        return chatInfo?.id?.takeIf { it.isNotEmpty() }
    }

    private fun messageText(message: V2TIMMessage): String {
        return if (message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            message.textElem?.text ?: ""
        } else {
            ""
        }
    }

    companion object {
        private const val TAG = "ChatSquareFragment"
        private const val PAGE_SIZE = 20
    }
}
