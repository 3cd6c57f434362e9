package com.zy.pelsatec.ui.chat.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.pelsatec.base.BaseActivity
import com.pelsatec.base.BasePresenter
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.ActivityChatBinding

/**
 * The chat screen: a title bar with the chat's name and a [ChatFragment] for the chat given by the
 * extras [KEY_CHAT_TYPE] (V2TIMConversation.V2TIM_C2C or V2TIM_GROUP), [KEY_CHAT_ID] (the user or
 * group id) and [KEY_CHAT_NAME] (a blank name shows the id).
 */
class ChatActivity : BaseActivity<ActivityChatBinding, BasePresenter<*>?>() {

    companion object {
        const val KEY_CHAT_TYPE = "chatType"
        const val KEY_CHAT_ID = "chatId"
        const val KEY_CHAT_NAME = "chatName"

        /** Opens the chat; a null context does nothing. */
        @JvmStatic
        fun startChat(context: Context?, chatType: Int, chatId: String?, chatName: String?) {
            if (context == null) return
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra(KEY_CHAT_TYPE, chatType)
            intent.putExtra(KEY_CHAT_ID, chatId)
            intent.putExtra(KEY_CHAT_NAME, chatName)
            // Started from an application or service context, the activity needs a task of its own.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * Opens the chat and sends [message] into it; the chat kit's current chat must be this one
         * (DynamicLikePresenter sets it first). A null message only opens the chat.
         */
        @JvmStatic
        fun startChat(context: Context?, chatType: Int, chatId: String?, message: MessageInfo?) {
            if (message != null) C2CChatManagerKit.getInstance().sendMessage(message, false, true, null)
            startChat(context, chatType, chatId, "")
        }

        /** Same as [startChat]. */
        @JvmStatic
        fun start(context: Context?, chatType: Int, chatId: String?, chatName: String?) {
            startChat(context, chatType, chatId, chatName)
        }
    }

    lateinit var chatInfo: ChatInfo

    override fun getLayoutId(): Int = R.layout.activity_chat

    override fun needPresenter(): Boolean = false

    override fun onBaseLayoutReady() {
        chatInfo = ChatInfo().apply {
            type = intent.getIntExtra(KEY_CHAT_TYPE, V2TIMConversation.V2TIM_C2C)
            id = intent.getStringExtra(KEY_CHAT_ID)
            chatName = intent.getStringExtra(KEY_CHAT_NAME)
        }
        binding.chatTitle.text = chatInfo.chatName.takeUnless { it.isNullOrBlank() } ?: chatInfo.id
        binding.chatBack.setOnClickListener { finish() }
        if (supportFragmentManager.findFragmentById(R.id.chat_container) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.chat_container, ChatFragment.newInstance(chatInfo))
                .commit()
        }
    }
}
