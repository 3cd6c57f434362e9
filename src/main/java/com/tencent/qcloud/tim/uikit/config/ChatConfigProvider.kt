package com.tencent.qcloud.tim.uikit.config

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo

/** Which conversations the chat lists leave out. */
object ChatConfigProvider {
    /** The system accounts (negative ids, e.g. "-10" that posts system events) are not chats. */
    @JvmStatic
    fun isFilterMessage(info: ConversationInfo): Boolean {
        return !info.isGroup && (info.id?.toLongOrNull() ?: 0L) < 0
    }
}
