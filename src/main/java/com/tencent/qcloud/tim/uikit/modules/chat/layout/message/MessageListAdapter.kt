package com.tencent.qcloud.tim.uikit.modules.chat.layout.message

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.tencent.qcloud.tim.uikit.R
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageEmptyHolder
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageFamilyAirdropHolder
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil

/**
 * The rows of a chat's messages (oldest first, as ChatProvider keeps them): each message's text, or
 * its placeholder for custom ones ("[红包]"), at the end for the user's own. A tap or long press goes
 * to the item listener. Custom messages with a holder of their own (createCustomHolder) show in it.
 */
class MessageListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class Holder(val text: TextView, root: FrameLayout) : RecyclerView.ViewHolder(root)

    private var dataSource: List<MessageInfo> = emptyList()
    private var listener: MessageLayout.OnItemClickListener? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var recyclerView: RecyclerView? = null

    fun setOnItemClickListener(listener: MessageLayout.OnItemClickListener?) {
        this.listener = listener
    }

    fun setLifecycleOwner(owner: LifecycleOwner?) {
        lifecycleOwner = owner
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    fun setDataSource(list: List<MessageInfo>) {
        dataSource = list
        notifyDataSetChanged()
        scrollToEnd()
    }

    fun getItem(position: Int): MessageInfo? = dataSource.getOrNull(position)

    /** type 1: a message added at position (the list scrolls to it), otherwise the row at position changed. */
    fun notifyDataSourceChanged(type: Int, position: Int) {
        if (type == DATA_CHANGE_TYPE_ADD) {
            notifyItemInserted(position)
            scrollToEnd()
        } else if (position in dataSource.indices) {
            notifyItemChanged(position)
        } else {
            notifyDataSetChanged()
        }
    }

    private fun scrollToEnd() {
        if (itemCount > 0) recyclerView?.scrollToPosition(itemCount - 1)
    }

    override fun getItemCount(): Int = dataSource.size

    override fun getItemViewType(position: Int): Int = dataSource[position].msgType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        createCustomHolder(parent, viewType)?.let { return it }
        val root = LayoutInflater.from(parent.context).inflate(R.layout.chat_item_message, parent, false) as FrameLayout
        return Holder(root.findViewById(R.id.chat_message_text), root)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val info = dataSource[position]
        if (viewHolder is MessageEmptyHolder) {
            viewHolder.onItemClickListener = listener
            viewHolder.layoutViews(info, position)
            viewHolder.itemView.setOnClickListener {
                val pos = viewHolder.bindingAdapterPosition
                listener?.onMessageClick(it, pos, dataSource.getOrNull(pos))
            }
            return
        }
        val holder = viewHolder as Holder
        holder.text.text = info.extra?.toString() ?: ""
        val params = holder.text.layoutParams as FrameLayout.LayoutParams
        params.gravity = if (info.isSelf) Gravity.END else Gravity.START
        holder.text.layoutParams = params
        holder.text.setBackgroundResource(
            if (info.isSelf) R.drawable.chat_bg_bubble_self else R.drawable.chat_bg_bubble_other
        )
        holder.text.setTextColor(if (info.isSelf) 0xFFFFFFFF.toInt() else 0xFF333333.toInt())
        holder.text.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            listener?.onMessageClick(it, pos, dataSource.getOrNull(pos))
        }
        holder.text.setOnLongClickListener {
            val pos = holder.bindingAdapterPosition
            listener?.onMessageLongClick(it, pos, dataSource.getOrNull(pos))
            true
        }
    }

    companion object {
        const val DATA_CHANGE_TYPE_ADD = 1

        /** The row of a message whose msgType has a holder of its own, or null (a text row). */
        @JvmStatic
        fun createCustomHolder(parent: ViewGroup, msgType: Int): MessageEmptyHolder? = when (msgType) {
            MessageInfoUtil.MSG_TYPE_FAMILY_GIFT_BAG -> MessageEmptyHolder.create(parent) { MessageFamilyAirdropHolder(it) }
            else -> null
        }
    }
}
