package com.tencent.qcloud.tim.uikit.modules.conversation.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo

/** A row of the conversation list: rootView is the row, layoutViews binds a conversation. */
abstract class ConversationBaseHolder(view: View) : RecyclerView.ViewHolder(view) {

    val rootView: View = view

    abstract fun layoutViews(conversation: ConversationInfo?, position: Int)
}
