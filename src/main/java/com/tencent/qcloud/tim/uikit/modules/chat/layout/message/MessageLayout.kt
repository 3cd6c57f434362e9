package com.tencent.qcloud.tim.uikit.modules.chat.layout.message

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo

/** The message list of a chat; taps on its rows go to an [OnItemClickListener]. */
class MessageLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    interface OnItemClickListener {
        fun onMessageClick(view: View?, position: Int, messageInfo: MessageInfo?)
        fun onMessageLongClick(view: View?, position: Int, messageInfo: MessageInfo?)
        fun onMessageContentClick(messageInfo: MessageInfo?, key: String?, value: String?)
        fun onMessageNameClick(view: View?, position: Int, messageInfo: MessageInfo?)
        fun onFamilyNameClick(position: Int)
        fun onMessageUrlClick(view: View?, position: Int, messageInfo: MessageInfo?, url: String?)
        fun onMessageIntentClick(view: View?, position: Int, key: String?)
        fun onMessageIntentClick(view: View?, position: Int, key: String?, value: String?)
        fun onUserIconClick(view: View?, position: Int, messageInfo: MessageInfo?)
        fun onUserIconLongClick(view: View?, position: Int, messageInfo: MessageInfo?)
        fun onMessageSendGiftClick(status: View?, position: Int, msgInfo: MessageInfo?)
        fun onMessageGetSeverClick(statusImage: View?, position: Int, msgInfo: MessageInfo?, msgId: String?)
        fun onMessageExpandClick(status: View?, position: Int, gropId: Int, order_id: Int, type: Int)
        fun onCallClick(type: Int)
        fun onReEditRevokeMessage(view: View?, position: Int, messageInfo: MessageInfo?)
        fun onMessageReply(statusImage: View?, position: Int, id: Int, name: String?)
    }
}
