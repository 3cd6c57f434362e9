package com.zy.pelsatec.ui.chat.chat

import com.pelsatec.base.MvpView
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo

/**
 * The chat screen as [ChatPresenter] sees it. Failures of loading or sending arrive as
 * [MvpView.onError] with the IM error text.
 */
interface ChatView : MvpView {
    /** The conversation's latest messages, oldest first. */
    fun onMessagesLoaded(messages: List<MessageInfo>)

    /** A message of this chat: one the user sent from here, or one that arrived. */
    fun onNewMessage(message: MessageInfo)
}
