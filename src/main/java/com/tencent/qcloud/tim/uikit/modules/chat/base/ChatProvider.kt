package com.tencent.qcloud.tim.uikit.modules.chat.base

import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil

/** The messages of the chat on screen, oldest first, kept for its MessageListAdapter. */
class ChatProvider {
    private val dataSource = ArrayList<MessageInfo>()
    private var adapter: MessageListAdapter? = null
    private var loadedAt = 0L

    fun setAdapter(adapter: MessageListAdapter?) {
        this.adapter = adapter
        adapter?.setDataSource(dataSource)
    }

    fun getDataSource(): List<MessageInfo> = dataSource

    /**
     * Replaces the list with a history page (the SDK gives it newest first). time is when the page
     * was asked for: a page asked before the last one shown is stale and dropped.
     */
    fun loadData(messages: List<V2TIMMessage>, time: Long) {
        if (time < loadedAt) return
        loadedAt = time
        dataSource.clear()
        messages.asReversed().mapNotNullTo(dataSource) { MessageInfoUtil.createMessageInfo(it) }
        adapter?.setDataSource(dataSource)
    }

    /** Adds a message at the end; one already listed (same id) is not added twice. */
    fun addMessageInfo(info: MessageInfo?) {
        if (info == null || dataSource.any { it.id == info.id }) return
        dataSource.add(info)
        adapter?.notifyDataSourceChanged(MessageListAdapter.DATA_CHANGE_TYPE_ADD, dataSource.size - 1)
    }

    fun updateMessageInfo(info: MessageInfo) {
        val index = dataSource.indexOfFirst { it.id == info.id }
        if (index < 0) return
        dataSource[index] = info
        adapter?.notifyDataSourceChanged(0, index)
    }

    fun clear() {
        dataSource.clear()
        adapter?.setDataSource(dataSource)
    }
}
