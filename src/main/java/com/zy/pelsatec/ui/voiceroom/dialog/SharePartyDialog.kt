/*
 * Builds a bottom sheet for sharing a voice party, with a row of share targets added through
 * addMenu and an optional horizontal row of recent one-to-one chat partners. Callers set the
 * public text, link and image fields and call addMenu and showMsgList before the dialog is shown,
 * because onCreate reads the menu list, the visibility flag and roomName only once. Picking chat
 * partners swaps the menu row for a send button. The send button, the family target and the friend
 * target go through an EventBus event or another sheet. The WeChat and link targets act directly
 * and then close the dialog.
 */
package com.zy.pelsatec.ui.voiceroom.dialog

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.ArrayMap
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.wechat.WxApiHelper
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationUtils
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.pelsatec.R
import com.pelsatec.base.BottomDialog
import com.zy.pelsatec.databinding.DialogSharePartyBinding
import com.zy.pelsatec.family.ShareUserListsBottomSheetDialogFragment
import com.zy.pelsatec.ui.live.adapter.ShareFriendAdapter
import com.zy.pelsatec.ui.live.adapter.ShareLiveMenuAdapter
import com.zy.pelsatec.ui.live.bean.ShareFriendBean
import com.zy.pelsatec.ui.live.bean.ShareMenu
import com.zy.pelsatec.utils.CommonUtils
import org.greenrobot.eventbus.EventBus
import manager.FamilyManager

/**
 * 语音派对分享弹窗。
 */
class SharePartyDialog(context: Context) : BottomDialog(context) {

    /**
     * Kept as nullable so the layout managers and the activity cast in showUserListSheet can use
     * it.
     */
    private val context: Context? = context

    lateinit var binding: DialogSharePartyBinding

    private var menuAdapter: ShareLiveMenuAdapter? = null
    private var friendAdapter: ShareFriendAdapter? = null

    /**
     * Read only in onCreate, so changing it after the dialog is created has no effect on the list.
     */
    private var msgListVisible = false
    /**
     * Used by the WeChat and link targets when a menu item is tapped, so it may be set any time
     * before that tap.
     */
    var shareLink: String? = null
    var shareQqTitle: String? = null
    var roomName: String? = null
    var shareQqDesc: String? = null
    var wechatTitle: String? = null
    var wechatDesc: String? = null
    var momentsTitle: String? = null
    var momentsDesc: String? = null
    var shareImage: Bitmap? = null

    /**
     * Filled by addMenu and handed to the menu adapter in setupMenuList, so items added after
     * onCreate are not shown.
     */
    private val menus = ArrayList<ShareMenu>()
    /**
     * Holds the ids of the chat partners currently ticked, in tick order, and drives the send
     * button state.
     */
    private val selectedUserIds = ArrayList<String>()
    /**
     * Reused for every posted event and cleared before each one, so entries from an earlier share
     * never carry over.
     */
    private val shareParams = ArrayMap<String, Any?>()

    /**
     * Returns the dialog itself so several targets can be chained; the tag chooses the branch in
     * setupMenuList.
     */
    fun addMenu(@DrawableRes icon: Int, title: String, tag: String): SharePartyDialog {
        menus.add(ShareMenu(icon, title, tag))
        return this
    }

    fun showMsgList(show: Boolean) {
        msgListVisible = show
    }

    override fun getLayoutId(): Int = R.layout.dialog_share_party

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogSharePartyBinding.inflate(layoutInflater)
        val contentView = binding.root
        setContentView(contentView)

        // The conversation load starts only when the row is visible, so a hidden row costs no IM
        // request.
        if (msgListVisible) {
            binding.msgRcv.visibility = View.VISIBLE
            setupFriendList()
            loadConversations()
        } else {
            binding.msgRcv.visibility = View.GONE
        }

        setupMenuList()

        binding.ivClose.setOnClickListener { dismiss() }

        binding.btnSend.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(500) {
            override fun onDebouncingClick(v: View) {
                shareParams.clear()
                shareParams["shareType"] = 1
                // Stores the selection list itself rather than a snapshot, together with share
                // type 1, for the event posted with code 106.
                shareParams["toUserIdList"] = selectedUserIds
                EventBus.getDefault().post(MessageEvent(106, shareParams))
                dismiss()
            }
        })

        // The description is filled only when roomName was set before onCreate; otherwise it keeps
        // its layout text.
        roomName?.let { name ->
            binding.tvDescription.text = "分享 $name 的直播间，邀请伙伴一起来玩吧~"
        }
    }

    private fun setupFriendList() {
        friendAdapter = ShareFriendAdapter()
        binding.msgRcv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.msgRcv.adapter = friendAdapter
        // Each tap flips the item's isSelect and adds or removes its userId, then redraws only
        // that row with the "check" payload.
        friendAdapter?.let { friend ->
            friend.setOnItemClickListener { _, _, position ->
                if (friend.getItem(position).isSelect) {
                    friend.getItem(position).isSelect = false
                    selectedUserIds.remove(friend.getItem(position).userId)
                    friend.notifyItemChanged(position, "check")
                } else {
                    friend.getItem(position).isSelect = true
                    selectedUserIds.add(friend.getItem(position).userId)
                    friend.notifyItemChanged(position, "check")
                }
                // Only the transitions call updateSelectState: ticking the first partner moves the
                // count from 0 to 1 and passes true, untick of the last one gives 0 and passes
                // false, and ticking a second partner changes nothing.
                if (selectedUserIds.size == 1) {
                    friend.updateSelectState(true)
                }
                if (selectedUserIds.size == 0) {
                    friend.updateSelectState(false)
                }
                refreshSendState()
            }
        }
    }

    private fun setupMenuList() {
        menuAdapter = ShareLiveMenuAdapter()
        binding.menuRcv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.menuRcv.adapter = menuAdapter
        // Dispatches on the tag given to addMenu; a tag with no branch does nothing.
        menuAdapter?.setOnItemClickListener { _, _, position ->
            val tag = menuAdapter?.getItem(position)?.tag
            when (tag) {
                "friend_item" -> if (!DoubleClickUtils.isFastDoubleClick()) {
                    showUserListSheet()
                }
                "family_item" -> if (!DoubleClickUtils.isFastDoubleClick()) {
                    // A member without a loaded family wrap gets a toast and the dialog stays
                    // open.
                    if (!FamilyManager.hasFamily() || FamilyManager.getFamilyWrap() == null) {
                        ToastUtil.toastShortMessage("暂未加入家族")
                        return@setOnItemClickListener
                    }
                    shareParams.clear()
                    shareParams["shareType"] = 2
                    // Posts share type 2 with the family id, which can still be null when the wrap
                    // has no family.
                    shareParams["familyId"] = if (FamilyManager.hasFamily()) FamilyManager.getFamilyWrap()?.family?.id else null
                    EventBus.getDefault().post(MessageEvent(106, shareParams))
                    dismiss()
                }
                "wechat_moments_item" -> {
                    // Both WeChat targets stop with a toast when WeChat is not installed, and the
                    // dialog stays open.
                    if (!WxApiHelper.getInstance().isWxInstalled) {
                        ToastUtils.showShort("请安装微信")
                        return@setOnItemClickListener
                    }
                    // A bitmap makes the share carry it as thumbnail; without one the plain
                    // webpage share is used.
                    val bitmap = shareImage
                    if (bitmap != null) {
                        WxApiHelper.getInstance().shareWebpageWithThumbToTimeline(
                            momentsTitle,
                            momentsDesc,
                            shareLink,
                            bitmap
                        )
                    } else {
                        WxApiHelper.getInstance().shareWebpageToTimeline(momentsTitle, momentsDesc, shareLink)
                    }
                    dismiss()
                }

                "wechat_item" -> {
                    if (!WxApiHelper.getInstance().isWxInstalled) {
                        ToastUtils.showShort("请安装微信")
                        return@setOnItemClickListener
                    }
                    val bitmap = shareImage
                    if (bitmap != null) {
                        WxApiHelper.getInstance().shareWebpageWithThumbToSession(
                            wechatTitle,
                            wechatDesc,
                            shareLink,
                            bitmap
                        )
                    } else {
                        WxApiHelper.getInstance().shareWebpageToSession(wechatTitle, wechatDesc, shareLink)
                    }
                    dismiss()
                }

                "link_item" -> {
                    // Copies the link to the clipboard and confirms with a toast before closing.
                    ClipboardUtils.copyText(shareLink)
                    ToastUtil.toastShortMessage("复制成功")
                    dismiss()
                }

                "qq_item" -> TODO("待开发")
                "qq_zone_item" -> TODO("待开发")
            }
        }
        menuAdapter?.setList(menus)
    }

    /**
     * With no partner ticked the menu row shows; with one or more the description and send button
     * show instead.
     */
    private fun refreshSendState() {
        if (selectedUserIds.isEmpty()) {
            binding.menuRcv.visibility = View.VISIBLE
            binding.tvDescription.visibility = View.GONE
            binding.btnSend.visibility = View.GONE
        } else {
            binding.menuRcv.visibility = View.GONE
            binding.tvDescription.visibility = View.VISIBLE
            binding.btnSend.visibility = View.VISIBLE
        }
    }

    private fun showUserListSheet() {
        // The cast requires the dialog to have been built with an AppCompatActivity context, or it
        // throws.
        val activity = context as AppCompatActivity
        val sheet = ShareUserListsBottomSheetDialogFragment(activity)
        sheet.setShareType(1)
        sheet.setTitle("分享至")
        sheet.show()
    }

    private fun loadConversations() {
        // Requests the first page of conversations from offset 0, at most 30 entries.
        V2TIMManager.getConversationManager().getConversationList(0, 30, object : V2TIMValueCallback<V2TIMConversationResult> {
            override fun onSuccess(v2TIMConversationResult: V2TIMConversationResult?) {
                val conversationInfos = ArrayList<ShareFriendBean>()
                if (v2TIMConversationResult != null) {
                    val conversationList = ConversationUtils.convertV2TIMConversationList(v2TIMConversationResult.conversationList)
                    if (conversationList != null) {
                        for (conversationInfo in conversationList) {
                            // Keeps only one-to-one conversations whose id
                            // CommonUtils.safeParseInt turns into a number above zero, each
                            // starting unselected.
                            if (!conversationInfo.isGroup && CommonUtils.safeParseInt(conversationInfo.id) > 0) {
                                conversationInfos.add(
                                    ShareFriendBean(
                                        conversationInfo.id,
                                        conversationInfo.title,
                                        conversationInfo.iconUrlList,
                                        false,
                                    )
                                )
                            }
                            // Checked after each conversation, so at most 10 partners are listed
                            // even when 30 were fetched.
                            if (conversationInfos.size >= 10) {
                                break
                            }
                        }
                    }
                }

                // Runs even when the result is null, which sets an empty list.
                friendAdapter?.setList(conversationInfos)
            }

            // On failure nothing is passed to the adapter, so the row stays empty.
            override fun onError(code: Int, desc: String) = Unit
        })
    }
}
