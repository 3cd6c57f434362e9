/*
 * Serves as the base for chat screens, letting the user favourite, delete and reorder emoticons
 * and handle blocked ones through a lazily created ChatViewModel. Each action first obtains the
 * view model via getChatViewModel and returns early when none is available. It then sends a
 * request whose ToastResponseHandler is bound to this fragment. Deleting and reordering both need
 * the emoji's id to parse as an Int. showBlockedEmojiDialog routes its confirm action into
 * removeEmoticon.
 */
package com.pelsatec.base

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import androidx.lifecycle.ViewModelProvider
import com.lxj.xpopup.XPopup
import com.tencent.qcloud.tim.uikit.component.face.Emoji
import com.tencent.qcloud.tim.uikit.component.face.EmoticonWrapper
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.ISubMoneyMessageListener
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.IChatMessage
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.ChatFragmentBinding
import com.zy.pelsatec.dialogs.BaseXpopup
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.pvp.ChatViewModel
import com.zy.pelsatec.ui.chat.chat.ChatPresenter
import com.zy.pelsatec.ui.chat.chat.ChatView
import com.blankj.utilcode.util.ConvertUtils

abstract class BaseChatFragment : BaseFragment<ChatFragmentBinding, ChatPresenter>(), ChatView,
    IChatMessage, ISubMoneyMessageListener {
    /**
     * Cache filled by getChatViewModel. It is exposed as a plain Java field, so Java subclasses
     * can read or preset it directly.
     */
    @JvmField
    var cachedChatViewModel: ChatViewModel? = null

    fun favoriteEmoticon(emoticon: Emoji) {
        val viewModel = getChatViewModel() ?: return
        var md5 = emoticon.md5
        // TextUtils.isEmpty is true for both null and "", so a missing md5 is sent as an empty
        // string.
        if (TextUtils.isEmpty(md5)) {
            md5 = ""
        }
        viewModel.likeEmoticon(md5, emoticon.imageUrl.toString(), object : ToastResponseHandler<EmoticonWrapper>(this) {
            override fun onSuccessful(response: GamResponse<EmoticonWrapper>) {
                super.onSuccessful(response)
                // super runs first, and the added-emoticon toast appears only when resultCode is
                // 0.
                if (response.resultCode == 0) {
                    ToastUtil.toastShortMessage("已添加表情")
                }
            }
        })
    }

    /**
     * Creates the fragment-scoped view model on first use and caches it. Until then, a detached or
     * not-yet-added fragment gets null. Once cached, the same instance is returned even after the
     * fragment detaches.
     */
    fun getChatViewModel(): ChatViewModel? {
        if (cachedChatViewModel == null) {
            if (isDetached || !isAdded) {
                return null
            }
            cachedChatViewModel = ViewModelProvider(this).get(ChatViewModel::class.java)
        }
        return cachedChatViewModel
    }

    fun showBlockedEmojiDialog(emoji: Emoji) {
        val blockedDialog = BaseXpopup(requireActivity())
        blockedDialog.setContent("表情涉嫌违规，加载失败")
        blockedDialog.setPopupSize(-2, -2)
        blockedDialog.setTitle("温馨提示")
        blockedDialog.setBottomPanelMargin(ConvertUtils.dp2px(15f))
        blockedDialog.setSmallTitleContent("")
        blockedDialog.setContentGravity(Gravity.LEFT or Gravity.START)
        blockedDialog.setCancelText("取消")
        blockedDialog.setCancelButtonBackground(R.drawable.zentetec_bg_cancel_btn3)
        blockedDialog.cancelTextColor = Color.parseColor("#333333")
        blockedDialog.setConfirmText("删除")
        blockedDialog.applyButtonStyle()
        // Confirming deletes the blocked emoji through removeEmoticon, which needs a numeric id.
        blockedDialog.setOnBtnClickListener { removeEmoticon(emoji) }
        XPopup.Builder(requireActivity())
            .dismissOnTouchOutside(false).dismissOnBackPressed(false).navigationBarColor(R.color.black).asCustom(blockedDialog)
            .show()
    }

    fun removeEmoticon(emoticon: Emoji) {
        val viewModel = getChatViewModel() ?: return

        val id: Int
        // The id arrives as a string. "12" becomes 12, while a non-numeric id prints the stack
        // trace and sends no request.
        try {
            id = emoticon.id.toInt()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            return
        }
        viewModel.deleteEmoticonByIds(listOf(id), object : ToastResponseHandler<Empty>(this) {
            public override fun onSuccessful(response: GamResponse<Empty>) {
                response.resultCode
            }
        })
    }

    fun moveEmoticonToFront(emoticon: Emoji) {
        val viewModel = getChatViewModel() ?: return
        val likeId: Int

        try {
            // Parses the id the same way as removeEmoticon, so a non-numeric id returns before
            // moveLikeEmotionToFront is called.
            likeId = emoticon.id.toInt()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            return
        }
        viewModel.moveLikeEmotionToFront(likeId, object : ToastResponseHandler<Empty>(this) {
            override fun onSuccessful(response: GamResponse<Empty>) {
                response.resultCode
            }
        })
    }
}
