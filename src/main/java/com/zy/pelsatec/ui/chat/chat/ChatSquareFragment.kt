package com.zy.pelsatec.ui.chat.chat

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.zy.gamlib.base.utils.LogUtils2
import com.zy.pelsatec.R

/**
 * One group chat of the chat square: the group named by the "ChatInfo" argument, in the group chat
 * the family uses ([ChatFragment]: its messages, 表情, 红包 and 发送). The arguments may come after
 * the fragment is created; nothing loads until they are there.
 */
class ChatSquareFragment : Fragment() {

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context).apply { id = R.id.chat_container }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshMessages("onViewCreated", 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Called when this page becomes the current one: the messages are loaded again.
     */
    fun onPageShown() {
        refreshMessages("onPageShown", 0)
    }

    /**
     * Loads the group's latest messages after delayMillis (the chat opens on the first load); a
     * pending reload is replaced. reason only goes to the log.
     */
    fun refreshMessages(reason: String, delayMillis: Long) {
        LogUtils2.info(TAG, "refreshMessages: $reason")
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ loadMessages() }, delayMillis)
    }

    private fun loadMessages() {
        if (view == null) return
        val chatInfo = arguments?.getSerializable("ChatInfo") as? ChatInfo ?: return
        if (chatInfo.id.isNullOrEmpty()) return
        val chat = childFragmentManager.findFragmentById(R.id.chat_container) as? ChatFragment
        if (chat == null) {
            childFragmentManager.beginTransaction().add(R.id.chat_container, ChatFragment.newInstance(chatInfo)).commitNow()
        } else {
            chat.presenter?.loadMessages()
        }
    }

    companion object {
        private const val TAG = "ChatSquareFragment"
    }
}
