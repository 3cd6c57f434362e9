/*
 * Callback contract delivering one ConversationInfo result, which may be null.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation.interfaces

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo

interface IConversationNextCallback {
    fun onDataCallback(info: ConversationInfo?)
}
