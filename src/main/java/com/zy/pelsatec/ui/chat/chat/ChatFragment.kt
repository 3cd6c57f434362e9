/*
 * Shows one conversation's messages in a RecyclerView and sends text, or red packets in a group
 * chat, through a ChatPresenter made once per fragment instance. onViewCreated wires the list and
 * the emoticon, red-packet and send buttons, then asks the presenter to load history. The
 * presenter answers through onMessagesLoaded and onNewMessage, which fill the private
 * MessageAdapter and scroll to the end. A red packet made elsewhere arrives as MessageEvent 109
 * and is sent only by the chat whose group id matches its family.
 */
package com.zy.pelsatec.ui.chat.chat

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelsatec.base.BaseChatFragment
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageEmptyHolder
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import androidx.appcompat.app.AppCompatActivity
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatSquareMemoryCache
import com.tencent.qcloud.tim.uikit.modules.message.RedPacketMsgBody
import com.zy.gamlib.base.BaseApplication
import com.zy.pelsatec.R
import com.zy.pelsatec.family.CheckRedPacketStatusResult
import com.zy.pelsatec.redpackage.SendGroupRedPackageActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.zy.pelsatec.ui.emoticon.EmoticonActivity

/**
 * The chat of [ChatActivity]: the conversation's messages as text bubbles (the user's own at the
 * end) and an input bar that sends text and opens the user's emoticons. The chat comes in the arguments as a [ChatInfo].
 */
class ChatFragment : BaseChatFragment() {

    companion object {
        const val KEY_CHAT_INFO = "chatInfo"

        @JvmStatic
        fun newInstance(chatInfo: ChatInfo): ChatFragment {
            val fragment = ChatFragment()
            fragment.arguments = Bundle().apply { putSerializable(KEY_CHAT_INFO, chatInfo) }
            return fragment
        }
    }

    private val chatInfo: ChatInfo by lazy {
        // Missing or wrong-typed arguments fall back to an empty ChatInfo, so chatId becomes an
        // empty string instead of the fragment crashing.
        arguments?.getSerializable(KEY_CHAT_INFO) as? ChatInfo ?: ChatInfo()
    }

    private val messageAdapter = MessageAdapter()

    override fun getLayoutId(): Int = R.layout.chat_fragment

    override fun bindPresenter() {
        // The view may be made again (back stack); the presenter and its IM listener stay the same.
        if (presenter == null) {
            // Attaching here registers the presenter's IM message listener, which stays in place
            // for as long as this presenter is attached.
            presenter = ChatPresenter(chatInfo).also { it.onAttach(this) }
        }
    }

    override val rootView: View
        get() = dataBinding.root

    override val chatId: String
        get() = chatInfo.id.orEmpty()

    override fun isGroupChatting(): Boolean = chatInfo.type == V2TIMConversation.V2TIM_GROUP

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.chatMessageList.layoutManager = LinearLayoutManager(requireContext())
        dataBinding.chatMessageList.adapter = messageAdapter
        dataBinding.chatSend.setOnClickListener(this)
        view.findViewById<View>(R.id.chat_emoticon).setOnClickListener {
            startActivity(Intent(requireContext(), EmoticonActivity::class.java))
        }
        // A group chat (the family's) sends red packets: the send screen, then MessageEvent 109.
        view.findViewById<View>(R.id.chat_red_packet).apply {
            // Only group chats show the red-packet button; one-to-one chats use GONE, so it takes
            // no space.
            visibility = if (isGroupChatting()) View.VISIBLE else View.GONE
            setOnClickListener { SendGroupRedPackageActivity.start(requireContext(), chatInfo.id.orEmpty()) }
        }
        // message.body is non-null here because the adapter calls this only for items whose body
        // is a RedPacketMsgBody. The dialog's completion redraws just that row.
        messageAdapter.onRedPacketClick = { message, position ->
            BaseApplication.application.getModuleRegistry().showRedPacketDialog(
                requireActivity() as AppCompatActivity, message.body!!, message, position
            ) { messageAdapter.notifyItemChanged(position) }
        }
        // If bindPresenter has not set a presenter, nothing loads.
        presenter?.loadMessages()
    }

    /** For MessageEvent 109 (a red packet was made). */
    override fun openEventBus(): Boolean = true

    /** 109: a red packet was made for a family (LuckyRedPackageFragment); this family's chat sends it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Every subscribed ChatFragment receives the event, so each one filters it, and one-to-one
        // chats drop it at once.
        if (event.type != 109 || !isGroupChatting()) return
        val packet = (event.objValue as? CheckRedPacketStatusResult)?.redPacket ?: return
        // Only the chat whose id gives the packet's family number sends it. For example, a packet
        // with familyId "42" is sent only where extractTgsNumber(chatInfo.id) yields 42.
        if (packet.familyId != ChatSquareMemoryCache.extractTgsNumber(chatInfo.id).toString()) return
        presenter?.sendRedPacket(RedPacketMsgBody().apply {
            // Ids that don't parse as integers are sent as 0 instead of failing.
            id = packet.id.toIntOrNull() ?: 0
            familyId = packet.familyId.toIntOrNull() ?: 0
            message = packet.message
            amount = packet.amount
            totalCount = packet.totalCount
            remainingCount = packet.remainingCount
            // A status outside 1..3 is sent as 1: for example, 0 or 7 becomes 1, while 2 stays 2.
            status = if (packet.status in 1..3) packet.status else 1
            redPacketCreatorId = packet.userId
            redPacketCreatorName = packet.userBase?.nickName
            redPacketCreatorAvatar = packet.userBase?.headImgUrl
        })
    }

    override fun onClick(view: View) {
        if (view.id == R.id.chat_send) {
            val text = dataBinding.chatInput.text.toString()
            if (text.isBlank()) return
            // The input is cleared before sending, so text that then fails to send is not put
            // back.
            dataBinding.chatInput.setText("")
            presenter?.sendText(text)
        }
    }

    override fun onMessagesLoaded(messages: List<MessageInfo>) {
        messageAdapter.setMessages(messages)
        scrollToLast()
    }

    override fun onNewMessage(message: MessageInfo) {
        // Scrolls only when the message was really added; a duplicate id returns false and leaves
        // the list where it is.
        if (messageAdapter.addMessage(message)) {
            scrollToLast()
        }
    }

    private fun scrollToLast() {
        // There is nothing to scroll before the view exists or while the list is empty, where
        // itemCount - 1 would be -1.
        if (view == null || messageAdapter.itemCount == 0) return
        dataBinding.chatMessageList.scrollToPosition(messageAdapter.itemCount - 1)
    }

    private class MessageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text: TextView = itemView.findViewById(R.id.chat_message_text)
    }

    /** Oldest first; a message already listed (same id) is not added twice. */
    private class MessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val messages = mutableListOf<MessageInfo>()

        /** A tap on a red packet message. */
        var onRedPacketClick: ((MessageInfo, Int) -> Unit)? = null

        fun setMessages(list: List<MessageInfo>) {
            messages.clear()
            messages.addAll(list)
            notifyDataSetChanged()
        }

        fun addMessage(message: MessageInfo): Boolean {
            // A message with a null id is always appended, since it cannot be matched. The
            // duplicate check scans the whole list.
            if (message.id != null && messages.any { it.id == message.id }) return false
            messages.add(message)
            notifyItemInserted(messages.size - 1)
            return true
        }

        override fun getItemCount(): Int = messages.size

        override fun getItemViewType(position: Int): Int = messages[position].msgType

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The message type is also the view type, so the kit's custom holder is used when it
            // has one for that type. Otherwise a plain text bubble is inflated.
            MessageListAdapter.createCustomHolder(parent, viewType)?.let { return it }
            val view = LayoutInflater.from(parent.context).inflate(R.layout.chat_item_message, parent, false)
            return MessageHolder(view)
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val message = messages[position]
            if (viewHolder is MessageEmptyHolder) {
                viewHolder.layoutViews(message, position)
                return
            }
            val holder = viewHolder as MessageHolder
            val tim = message.timMessage
            // Only IM text elements show their text. Any other message shows its extra, or "[消息]"
            // when extra is null.
            holder.text.text = if (tim != null && tim.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                tim.textElem.text
            } else {
                message.extra?.toString() ?: "[消息]"
            }
            holder.text.setOnClickListener {
                // The position is read at tap time instead of being captured at bind, so rows
                // inserted above don't shift the item. getOrNull covers a row that is no longer
                // bound (position -1).
                val pos = holder.bindingAdapterPosition
                val item = messages.getOrNull(pos) ?: return@setOnClickListener
                if (item.body is RedPacketMsgBody) onRedPacketClick?.invoke(item, pos)
            }
            // The cast requires the bubble's parent in chat_item_message to be a FrameLayout.
            // Gravity then puts the user's own messages at the end and others at the start.
            val params = holder.text.layoutParams as FrameLayout.LayoutParams
            params.gravity = if (message.isSelf) Gravity.END else Gravity.START
            holder.text.layoutParams = params
            holder.text.setBackgroundResource(
                if (message.isSelf) R.drawable.chat_bg_bubble_self else R.drawable.chat_bg_bubble_other
            )
            holder.text.setTextColor(if (message.isSelf) 0xFFFFFFFF.toInt() else 0xFF333333.toInt())
        }
    }
}
