package com.zy.gamlib.base

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit

/** The app-wide unread state: tells its one listener whether any conversation has unread messages, now and on each change. */
class UnreadNotifier {
    private var watcher: ConversationManagerKit.MessageUnreadWatcher? = null

    /** Replaces the previous listener. */
    fun setUnreadListener(listener: (Boolean) -> Unit) {
        val kit = ConversationManagerKit.getInstance()
        watcher?.let { kit.removeUnreadWatcher(it) }
        watcher = ConversationManagerKit.MessageUnreadWatcher { listener(it > 0) }.also { kit.addUnreadWatcher(it) }
    }
}
