/*
 * A bottom sheet that shares a live room, party or catch photo. Menu entries are added through
 * addMenu and then dispatched by their tag to copy the link, share to WeChat, share to the family,
 * publish a post, or open the share-user sheet. When showMsgList is on, a row of recent one-to-one
 * conversations lets the user pick friends, and the send button posts the selected ids on
 * EventBus. Setting dynamicPhotoPath changes both EventBus posts to carry the picture and the
 * fixed caption. It also lets the post entry publish.
 */
package com.zy.pelsatec.ui.live.dialog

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
import com.pelsatec.base.BottomDialog
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.liteav.login.UserInfo
import com.tencent.map.geolocation.TencentLocation
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationUtils
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.DialogShareLiveBinding
import com.zy.pelsatec.family.ShareUserListsBottomSheetDialogFragment
import com.zy.pelsatec.interfaces.SceneType
import com.zy.pelsatec.ui.live.adapter.ShareFriendAdapter
import com.zy.pelsatec.ui.live.adapter.ShareLiveMenuAdapter
import com.zy.pelsatec.ui.live.bean.ShareFriendBean
import com.zy.pelsatec.ui.live.bean.ShareMenu
import com.zy.pelsatec.utils.safeParseInt
import org.greenrobot.eventbus.EventBus
import manager.FamilyManager
import location.LocationHelper
import helper.PhotoPublisher

/**
 * Configure the public fields and call addMenu and setShowMsgList before the dialog is first
 * shown, because onCreate reads them once to build both lists and the description.
 */
class ShareLiveDialog(context: Context) : BottomDialog(context) {
    lateinit var binding: DialogShareLiveBinding
    var shareUrl: String? = null
    var secondaryTitle: String? = null
    var coverUrl: String? = null
    var shareBitmap: Bitmap? = null
    private var menus = ArrayList<ShareMenu>()
    private var friendAdapter: ShareFriendAdapter? = null
    private var menuAdapter: ShareLiveMenuAdapter? = null
    /**
     * Read only in onCreate, so changing it after the first show has no effect on the visible
     * friend row.
     */
    private var showMsgList = false
    var liveName: String? = null
    /**
     * Ids of the checked friends, kept in step with each item's isSelect flag by the friend click
     * handler. The send button puts this same list object into shareParams.
     */
    private var selectedUserIds = ArrayList<String>()
    /**
     * A single map reused by the send button and the family entry. It is cleared before each use
     * so keys from an earlier share never leak into the next event.
     */
    private var shareParams = ArrayMap<String, Any?>()
    var anchorId: String? = null
    var dynamicPhotoPath: String? = null
    var sceneType: SceneType = SceneType.LIVE
    var wechatTitle: String? = null
    var wechatDescription: String? = null
    var momentsTitle: String? = null
    var momentsDescription: String? = null
    /**
     * Kept so the adapters' layout managers and openShareUserList can use the constructor context.
     */
    private var context: Context? = context

    override fun getLayoutId() = R.layout.dialog_share_live

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogShareLiveBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The friend row and its conversation fetch exist only when showMsgList is true. Otherwise
        // friendAdapter stays null and its later calls are skipped by the safe calls.
        if (showMsgList) {
            binding.msgRcv.visibility = View.VISIBLE
            setupMessageList()
            loadConversationList()
        } else {
            binding.msgRcv.visibility = View.GONE
        }

        setupMenuList()

        binding.ivClose.setOnClickListener { dismiss() }
        // Debounced to 500 ms so a double tap cannot post the share event twice.
        binding.btnSend.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(500) {
            override fun onDebouncingClick(v: View) {
                shareParams.clear()
                shareParams["shareType"] = 1
                shareParams["toUserIdList"] = selectedUserIds
                // With no photo the event carries only the share type and the recipients. With a
                // photo it uses a different event code and adds the picture path and caption.
                if (dynamicPhotoPath.isNullOrEmpty()) {
                    EventBus.getDefault().post(MessageEvent(106, shareParams))
                } else {
                    shareParams["activityType"] = 157
                    shareParams["picturePath"] = dynamicPhotoPath
                    shareParams["content"] = "今日份收获！一条大鱼~"
                    EventBus.getDefault().post(MessageEvent(160, shareParams))
                }
                dismiss()
            }
        })

        // 设置分享描述文本
        if (sceneType == SceneType.PARTY) {
            // The description is left at its layout default when liveName is null. It only becomes
            // visible once a friend is selected, through updateSendState.
            liveName?.let {
                binding.tvDescription.text = "分享 ${it}，邀请伙伴一起来玩吧~"
            }
        } else {
            liveName?.let {
                binding.tvDescription.text = "分享 $it 的直播间，邀请伙伴一起来玩吧~"
            }
        }
    }

    fun setupMessageList() {
        friendAdapter = ShareFriendAdapter()
        binding.msgRcv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.msgRcv.adapter = friendAdapter
        friendAdapter?.let {
            // Each tap flips the item's isSelect flag and adds or removes its userId, so the flags
            // and selectedUserIds always agree. The "check" payload lets the adapter redraw only
            // the selection mark.
            it.setOnItemClickListener { adapter, view, position ->
                // 选中效果
                if (it.getItem(position).isSelect) {
                    // true -> false
                    it.getItem(position).isSelect = false
                    selectedUserIds.remove(it.getItem(position).userId)
                    it.notifyItemChanged(position, "check")
                } else {
                    it.getItem(position).isSelect = true
                    selectedUserIds.add(it.getItem(position).userId)
                    it.notifyItemChanged(position, "check")
                }
                // Runs whenever exactly one id is selected, not only on the first pick. For
                // example, picking A then B gives sizes 1 and 2, then dropping A gives 1 again and
                // calls updateSelectState(true) a second time.
                if (selectedUserIds.size == 1) {
                    it.updateSelectState(true)
                }
                if (selectedUserIds.size == 0){
                    it.updateSelectState(false)
                }
                updateSendState()
            }
        }
    }

    fun setupMenuList() {
        menuAdapter = ShareLiveMenuAdapter()
        binding.menuRcv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.menuRcv.adapter = menuAdapter
        menuAdapter?.let {
            // Dispatch is by the tag string passed to addMenu. A tag that matches no branch does
            // nothing and leaves the dialog open.
            it.setOnItemClickListener { adapter, view, position ->
                when (it.getItem(position).tag) {
                    "link_item" -> { // 复制链接
                        ClipboardUtils.copyText(shareUrl)
                        ToastUtil.toastShortMessage("复制成功")
                        dismiss()
                    }

                    "wechat_item" -> { // 微信好友
                        // Returns without dismissing, so the user stays on the sheet after the
                        // install prompt.
                        if (!WxApiHelper.getInstance().isWxInstalled) {
                            ToastUtils.showShort("请安装微信")
                            return@setOnItemClickListener
                        }
                        // A non-null bitmap selects the thumbnail variant. Otherwise the page is
                        // shared without a thumbnail.
                        if (shareBitmap != null) {
                            WxApiHelper.getInstance().shareWebpageWithThumbToSession(
                                wechatTitle,
                                wechatDescription,
                                shareUrl,
                                shareBitmap!!,
                            )
                        } else {
                            WxApiHelper.getInstance()
                                .shareWebpageToSession(wechatTitle, wechatDescription, shareUrl)
                        }
                        dismiss()
                    }

                    "wechat_moments_item" -> { // 朋友圈
                        if (!WxApiHelper.getInstance().isWxInstalled) {
                            ToastUtils.showShort("请安装微信")
                            return@setOnItemClickListener
                        }
                        if (shareBitmap != null) {
                            WxApiHelper.getInstance().shareWebpageWithThumbToTimeline(
                                momentsTitle,
                                momentsDescription,
                                shareUrl,
                                shareBitmap!!,
                            )
                        } else {
                            WxApiHelper.getInstance()
                                .shareWebpageToTimeline(momentsTitle, momentsDescription, shareUrl)
                        }
                        dismiss()
                    }

                    "family_item" -> { // 家族
                        // Guards against a fast double tap posting the family share twice.
                        if (DoubleClickUtils.isFastDoubleClick()) return@setOnItemClickListener
                        // A user counts as having no family when either hasFamily is false or the
                        // wrapper is null. Both cases show the prompt and skip the post.
                        if ((if (FamilyManager.hasFamily()) FamilyManager.getFamilyWrap() else null) == null) {
                            ToastUtil.toastShortMessage("暂未加入家族")
                            return@setOnItemClickListener
                        }
                        shareParams.clear()
                        // Type 2 marks a family share, where the send button uses 1 for friends.
                        // The family id replaces the recipient list.
                        shareParams["shareType"] = 2
                        shareParams["familyId"] =
                            (if (FamilyManager.hasFamily()) FamilyManager.getFamilyWrap() else null)?.family?.id
                        if (dynamicPhotoPath.isNullOrEmpty()) {
                            EventBus.getDefault().post(MessageEvent(106, shareParams))
                        } else {
                            shareParams["activityType"] = 157
                            shareParams["picturePath"] = dynamicPhotoPath
                            shareParams["content"] = "今日份收获！一条大鱼~"
                            EventBus.getDefault().post(MessageEvent(160, shareParams))
                        }
                        dismiss()
                    }

                    "qq_zone_item" -> { // QQ 空间
                        TODO("待开发")
                    }

                    "qq_item" -> { // QQ
                        TODO("待开发")
                    }

                    "dynamic_item" -> { // 动态
                        // dismiss runs even when shareToDynamic returns early for a missing photo
                        // path.
                        shareToDynamic()
                        dismiss()
                    }

                    "friend_item" -> { // 分享好友
                        // This branch does not dismiss, so the share-user sheet opens on top of
                        // this dialog.
                        if (DoubleClickUtils.isFastDoubleClick()) return@setOnItemClickListener
                        openShareUserList()
                    }
                }
            }
        }

        menuAdapter?.setList(menus)
    }

    fun openShareUserList() {
        // The sheet gets share type 1 and the same photo path, so it can follow the same photo and
        // no-photo choice as this dialog.
        val fragment = ShareUserListsBottomSheetDialogFragment(context as AppCompatActivity).apply {
            setShareType(1)
            setTitle("分享至")
            setDynamicPhotoPath(this@ShareLiveDialog.dynamicPhotoPath)
        }
        fragment.show()
    }

    fun shareToDynamic() {
        // Without a photo path nothing is published.
        if (dynamicPhotoPath.isNullOrEmpty()) return
        val data = ArrayMap<String, Any>()
        data["userId"] = UserInfo.getInstance().userId
        data["description"] = "今日份收获！一条大鱼~"
        data["momentType"] = 3
        data["commentType"] = 0
        data["topicIds"] = ""
        // Latitude and longitude are added only when a location is available. Otherwise the keys
        // are left out of the request map.
        val location: TencentLocation? = LocationHelper.getLocation()
        if (location != null) {
            data["latitude"] = location.latitude
            data["longitude"] = location.longitude
        }

        val photo = Photo()
        photo.path = dynamicPhotoPath
        photo.width = 496
        photo.height = 524

        // Reset before publish so leftover state from an earlier publish does not mix with this
        // one.
        PhotoPublisher.getInstance().reset()
        PhotoPublisher.getInstance().publish(listOf(photo), data)
    }

    /**
     * Selecting at least one friend swaps the menu row for the description and send button.
     * Clearing the last selection swaps them back.
     */
    fun updateSendState() {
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

    fun loadConversationList() {
        V2TIMManager.getConversationManager()
            .getConversationList(0, 30, object : V2TIMValueCallback<V2TIMConversationResult> {
                override fun onSuccess(v2TIMConversationResult: V2TIMConversationResult?) {
                    val list = ArrayList<ShareFriendBean>()
                    // A null result still reaches setList with an empty list, which clears the
                    // friend row.
                    v2TIMConversationResult?.let {
                        val conversationList = ConversationUtils.convertV2TIMConversationList(it.conversationList)
                        if (conversationList != null) {
                            for (item in conversationList) {
                                // Keeps only one-to-one chats whose id yields a value above zero
                                // through safeParseInt and does not contain the current user's id
                                // as a substring.
                                if (!item.isGroup && item.id.safeParseInt() > 0 && !item.id.contains(
                                        UserInfo.getInstance().userId
                                    )
                                ) {
                                    // 会话ID为主播ID时跳过
                                    if (anchorId == item.id) continue
                                    list.add(
                                        ShareFriendBean(
                                            item.id,
                                            item.title,
                                            item.iconUrlList,
                                            false
                                        )
                                    )
                                }
                                // Checked after every conversation that reaches this line, so the
                                // row never holds more than ten friends. A conversation skipped by
                                // the anchor check continues before this check.
                                if (list.size >= 10) break
                            }
                        }
                    }
                    friendAdapter?.setList(list)
                }

                override fun onError(code: Int, desc: String) {

                }
            })
    }

    /**
     * Returns the dialog so calls can be chained. Entries appear in the order they were added.
     */
    fun addMenu(@DrawableRes resId: Int, name: String, tag: String): ShareLiveDialog {
        menus.add(ShareMenu(resId, name, tag))
        return this
    }

    /**
     * Same effect as assigning dynamicPhotoPath directly. A non-empty path switches the send and
     * family events to the photo variant.
     */
    fun setPhotoPath(path: String) {
        this.dynamicPhotoPath = path
    }

    fun setShowMsgList(showMsgList: Boolean) {
        this.showMsgList = showMsgList
    }
}
