package com.tencent.qcloud.tim.uikit.base

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMMessage

/** What the kit passes on from the IM SDK (TUIKitImpl.addIMEventListener). */
abstract class IMEventListener {
    open fun onNewMessage(message: V2TIMMessage) {}
    open fun onRecvMessageModified(msg: V2TIMMessage) {}
    open fun onRefreshConversation(conversations: List<V2TIMConversation>) {}
}
