/*
 * Contract for a chat message host: the chat time color defaults to null and avatars stay shown
 * unless hideAvatar is overridden.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message

import android.view.View

interface IChatMessage {
    val rootView: View

    val chatTimeTextColor: Int?
        get() = null

    val chatId: String

    fun isGroupChatting(): Boolean

    fun hideAvatar(): Boolean {
        return false
    }
}
