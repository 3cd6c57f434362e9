package com.tencent.qcloud.tim.uikit.config

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo

/** Which conversations the chat lists leave out. */
object ChatConfigProvider {
    /** The system accounts (negative ids, e.g. "-10" that posts system events) are not chats. */
    @JvmStatic
    fun isFilterMessage(info: ConversationInfo): Boolean {
        return !info.isGroup && (info.id?.toLongOrNull() ?: 0L) < 0
    }

    /** A system account's conversation (a negative id, e.g. "-10"): it is pinned without asking the server and never cleaned up. */
    @JvmStatic
    fun isSystemMessage(id: String?): Boolean {
        return (id?.toLongOrNull() ?: 0L) < 0
    }

    /**
     * The visitor-notice ("who saw me") conversation, which is pinned and kept like a system one. No file
     * names its account, so no conversation is taken for it here.
     */
    @JvmStatic
    fun isWhoSeeMessage(id: String?): Boolean {
        return false
    }
}
