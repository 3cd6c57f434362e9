/*
 * Callback contract for delivering a conversation's top-message list, which may be null.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation.interfaces

import com.tencent.qcloud.tim.uikit.modules.bean.ConversationTopMsgBean

interface IConversationCallback {
    fun onTopMsgCallback(
        topMsgList: MutableList<ConversationTopMsgBean>?
    )
}
