package com.zy.pelsatec.ui.voiceroom.fragment

import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.tencent.liteav.showlive.model.services.room.bean.RoomInfo
import com.zentetec.trtc.talk.room.bean.SimpleUser
import com.zentetec.trtc.talk.room.common.RoomDefine
import com.zentetec.trtc.talk.room.databinding.FragmentRoomTalkLiveBaseBinding
import com.zentetec.trtc.talk.room.dialog.ApplyTakeSeatBottomSheetDialogFragment
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager
import com.zentetec.trtc.talk.room.ui.view.RoomOptApi
import com.zentetec.trtc.talk.room.ui.view.TalkChatSeatPanel
import com.zy.pelsatec.R
import com.pelsatec.base.makeVisible
import com.pelsatec.base.setOnSingleClickListener
import com.zy.pelsatec.databinding.LayoutNotifyOpenBinding
import com.zy.pelsatec.dialogs.BaseSortDialog
import com.zy.pelsatec.dialogs.InputDialog
import com.zy.pelsatec.model.responseBean.GiftListBean
import com.zy.pelsatec.ui.voiceroom.bean.VoiceRoomInfo
import com.zy.pelsatec.ui.voiceroom.dialog.AnnouncementBubbleAttachPopup
import com.zy.pelsatec.ui.voiceroom.dialog.MoreMenuDialog
import com.zy.pelsatec.ui.voiceroom.dialog.ReceivedInviteTakeSeatDialog
import com.zy.gamlib.base.ktx.setGone
import floatwindow.ActivityFinisher
import dialog.LoadingDialog
import me.jessyan.autosize.utils.AutoSizeUtils
import com.lxj.xpopup.interfaces.SimpleCallback

// Part of the BaseRoomLiveFragment class: the notification-open bar, the bulletin and
// exit-menu popups, the floating window and the invite, online-list and more-menu
// dialogs. Members of the class used here and declared in its other parts:
//   fun concatRequestId(request: RoomDefine.Request): String
//   private fun endParty()
//   private fun getUserCardData(userId: String, nickName: String)
//   private fun showGiftPanelDialog(bean: GiftListBean, isAnchor: Boolean, String, String)
//   private fun hideLoading()
//   fun updateInfo(key: String, userId: String, value: String)
//   val viewModel: VoicePartyViewModel
class BaseRoomLiveFragment : Fragment(), TalkChatSeatPanel.OnSeatOptApi,
    RoomOptApi {

    internal lateinit var binding: FragmentRoomTalkLiveBaseBinding
    internal lateinit var voiceRoomManager: VoiceRoomManager

    private var applyTakeSeatBottomSheetDialogFragment: ApplyTakeSeatBottomSheetDialogFragment? = null
    private var receivedInviteTakeSeatDialog: ReceivedInviteTakeSeatDialog? = null

    private var layoutNotifyOpenBinding: LayoutNotifyOpenBinding? = null

    private var inputDialog: InputDialog? = null

    internal var from: Int = 0

    private var emoticonBubbleAttachPopup: AnnouncementBubbleAttachPopup? = null

    private var anchorUserId: Long = 0
    private var isShowFloat: Boolean = false

    internal var partyId: Long = 0
    internal var partyTip: String? = null
    private var startWatchTime: Long = 0
    private lateinit var voiceBean: VoiceRoomInfo
    internal var partyAvatar: String = ""
    private var partyTitle: String = ""
    internal var roomId: String = ""

    /**
     * Acts only while system notifications are off for the app. Closing the bar stores the current
     * time under "sp_close_notify_time1", so the bar stays hidden for the rest of that calendar
     * day and returns the next day. A stored value of 0 never counts as today, so the bar shows on
     * first use.
     */
    private fun setUpNotifyLayout() {
        if (!NotificationUtils.areNotificationsEnabled()) {
            val lastTime =
                SPUtils.getInstance().getLong("sp_close_notify_time1", 0)
            val showOpenNotify = !TimeUtils.isToday(lastTime)
            if (showOpenNotify) {
                // The bar is inflated into notifyOpenContainer only once. Later calls reuse the
                // same binding and only toggle its visibility, so the listeners and texts are
                // never attached twice.
                if (layoutNotifyOpenBinding == null) {
                    layoutNotifyOpenBinding =
                        LayoutNotifyOpenBinding.inflate(
                            LayoutInflater.from(requireContext()),
                            binding.notifyOpenContainer,
                            true,
                        )
                    layoutNotifyOpenBinding!!.openBtn.setOnSingleClickListener {
                        ActivityUtils.startActivity(
                            with(Intent()) {
                                // Each vendor ROM branch builds an intent for that vendor's own
                                // notification or permission screen. Any other ROM falls back to
                                // this app's details page in system settings.
                                when {
                                    RomUtils.isHuawei() -> {
                                        val componentName = ComponentName(
                                            "com.huawei.systemmanager",
                                            "com.huawei.systemmanager.notification.NotificationManagerActivity"
                                        )
                                        // If setting the component throws, a restart-task intent
                                        // for the same component is used instead. Either way the
                                        // when branch yields an Intent.
                                        kotlin.runCatching {
                                            setComponent(componentName)
                                            this
                                        }.getOrElse {
                                            addCategory(Intent.CATEGORY_DEFAULT)
                                            Intent.makeRestartActivityTask(componentName)
                                        }
                                    }

                                    RomUtils.isOppo() -> {
                                        val componentName = ComponentName(
                                            "com.color.settings",
                                            "com.color.settings.CSNotificationAndStatusbar"
                                        )
                                        kotlin.runCatching {
                                            setComponent(componentName)
                                            this
                                        }.getOrElse {
                                            addCategory(Intent.CATEGORY_DEFAULT)
                                            Intent.makeRestartActivityTask(componentName)
                                        }
                                    }

                                    RomUtils.isVivo() -> {
                                        val componentName = ComponentName(
                                            "com.vivo.abe",
                                            "com.vivo.applicationbehaviorengine.WorkOnLockNotificationMainActivity"
                                        )
                                        kotlin.runCatching {
                                            setComponent(componentName)
                                            this
                                        }.getOrElse {
                                            addCategory(Intent.CATEGORY_DEFAULT)
                                            Intent.makeRestartActivityTask(componentName)
                                        }
                                    }

                                    RomUtils.isXiaomi() -> {
                                        val i = Intent("miui.intent.action.APP_PERM_EDITOR")
                                        val componentName = ComponentName(
                                            "com.miui.securitycenter",
                                            "com.miui.permcenter.permissions.PermissionsEditorActivity"
                                        )
                                        i.setComponent(componentName)
                                        kotlin.runCatching {
                                            // "extra_pkgname" tells the permission editor which
                                            // app to open. A failure while adding it is ignored,
                                            // and the intent is still started without it.
                                            i.putExtra("extra_pkgname", AppUtils.getAppPackageName())
                                        }
                                        i
                                    }
                                    else -> {
                                        IntentUtils.getLaunchAppDetailsSettingsIntent(AppUtils.getAppPackageName())
                                    }
                                }
                            }
                        )
                    }
                    layoutNotifyOpenBinding!!.closeBtn.setOnSingleClickListener {
                        // The timestamp must be stored before hiding, since setUpNotifyLayout
                        // reads it to decide whether to show the bar again today.
                        SPUtils.getInstance().put("sp_close_notify_time1", System.currentTimeMillis())
                        layoutNotifyOpenBinding!!.root.setGone()
                    }
                    layoutNotifyOpenBinding!!.title.setText("打开通知")
                    layoutNotifyOpenBinding!!.content.setText("更稳连麦，减少异常掉线")
                }
                if (!TimeUtils.isToday(lastTime)) {
                    layoutNotifyOpenBinding!!.root.makeVisible()
                } else {
                    layoutNotifyOpenBinding!!.root.setGone()
                }
            } else {
                layoutNotifyOpenBinding?.root?.setGone()
            }
        }
    }

    private fun showApplyTakeSeatListBottomSheetDialog() {
        (requireActivity() as AppCompatActivity).let {
            ApplyTakeSeatBottomSheetDialogFragment(it).apply {
                setVoiceRoomManager(this@BaseRoomLiveFragment.voiceRoomManager)
                setDismissListener {
                    // Clears the reference on dismiss, so the field only points at a sheet that is
                    // still open.
                    applyTakeSeatBottomSheetDialogFragment = null
                }
                show()
            }.also {
                applyTakeSeatBottomSheetDialogFragment = it
            }
        }
    }

    private var baseSortDialog: BaseSortDialog? = null

    /**
     * Does nothing when there is no announcement. Otherwise a fresh bubble popup is built on every
     * call, anchored to announcementInfo.
     */
    internal fun showBulletDialog() {
        if (partyTip.isNullOrEmpty()) {
            return
        }
        emoticonBubbleAttachPopup =
            AnnouncementBubbleAttachPopup(requireActivity())
        emoticonBubbleAttachPopup!!.setContent(partyTip)
        XPopup.Builder(requireActivity())
            .isDestroyOnDismiss(true)
            .atView(binding.announcementInfo)
            .autoOpenSoftInput(false)
            .autoFocusEditText(false)
            .isViewMode(true)
            .isClickThrough(true)
            .hasShadowBg(false)
            .setPopupCallback(
                object : SimpleCallback() {
                    // Puts the announcement icon back on the anchor text before the bubble closes.
                    override fun beforeDismiss(popupView: BasePopupView?) {
                        super.beforeDismiss(popupView)
                        binding.announcementInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.mipmap.zentetec_view_icon_announcement,
                            0,
                            0,
                            0,
                        )
                    }

                    override fun beforeShow(popupView: BasePopupView?) {
                        super.beforeShow(popupView)
                    }
                },
            )
            .asCustom(emoticonBubbleAttachPopup).show()
    }

    private fun showBulletinEditDialog() {
        // A second tap while the editor is open is ignored instead of stacking a new dialog.
        if (inputDialog != null && inputDialog!!.isShowing) {
            return
        }
        inputDialog = InputDialog(requireContext())
        // Announcements are capped at 100 characters.
        inputDialog?.setMaxLength(100)
        inputDialog?.setTitleText("房间公告")
        inputDialog?.setHintText("输入您的房间公告")
        inputDialog?.setMultiLine(true)
        inputDialog?.setContent(partyTip)
        inputDialog?.setOnConfirmListener { s ->
            if ((!StringUtils.isEmpty(s)) && s != partyTip) {
                updateInfo("tip", anchorUserId.toString(), s)
            }
        }
        inputDialog?.show()
    }

    private fun showExitMenuDialog() {
        // Same guard as the editor: the exit menu is not opened twice.
        if (baseSortDialog != null && baseSortDialog!!.isShow) {
            return
        }
        baseSortDialog = BaseSortDialog(requireContext())
        baseSortDialog?.setBackgroundRes(R.mipmap.zentetec_ic_sort_bg_0)
        baseSortDialog?.setItemTextColor(Color.WHITE)
        baseSortDialog?.addItem("结束派对", R.mipmap.zentetec_ic_party_eixt_menu1, false)
            ?.addItem("最小化", R.mipmap.zentetec_ic_party_eixt_menu2, false)
            ?.addItem("分享派对", R.mipmap.zentetec_ic_party_eixt_menu3, false)
        // Menu items are matched by their label text. The strings passed to addItem and the ones
        // in this when must stay identical, or a click does nothing.
        baseSortDialog?.setOnItemClickListener { view: TextView?, s: String? ->
            when(s) {
                "结束派对" -> endParty()
                "最小化" -> {
                    // finish() only schedules the activity's teardown. This fragment's fields are
                    // still readable when showFloatWindow builds the room info in the same
                    // callback.
                    requireActivity().finish()
                    showFloatWindow()
                }
                "分享派对" -> viewModel.shareParty(
                    requireActivity(),
                    "",
                    partyTitle,
                    partyAvatar,
                    anchorUserId.toString()
                )
            }
        }
        XPopup.Builder(context)
            .atView(binding.ivClose)
            .offsetX(
                AutoSizeUtils.dp2px(activity, 5F)
            )
            .offsetY(
                AutoSizeUtils.dp2px(activity, 5F)
            )
            .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
            .navigationBarColor(Color.BLACK)
            .asCustom(baseSortDialog)
            .show()
    }

    /**
     * Marks the room as minimised and hands a RoomInfo snapshot to the floating window. The cover
     * and owner avatar both come from partyAvatar. The ids are passed as strings, so the default 0
     * becomes "0".
     */
    private fun showFloatWindow() {
        isShowFloat = true
        val watchedRoomInfo = RoomInfo()
        watchedRoomInfo.roomId = roomId
        watchedRoomInfo.roomName = partyTitle
        watchedRoomInfo.coverUrl = partyAvatar
        watchedRoomInfo.ownerAvatar = partyAvatar
        watchedRoomInfo.ownerId = anchorUserId.toString()
        watchedRoomInfo.liveId = partyId.toString()
        watchedRoomInfo.startWatchTime = startWatchTime
        // voiceBean is lateinit, and reading it before assignment throws
        // UninitializedPropertyAccessException. Without this check the channel is simply left
        // unset.
        if (::voiceBean.isInitialized) {
            watchedRoomInfo.channel = voiceBean.partyChannel
        }
        ActivityFinisher.showFloatWindow(ActivityUtils.getTopActivity(), watchedRoomInfo, null)
    }

    /**
     * Convenience overload that passes empty strings for the last two arguments.
     */
    private fun showGiftPanelDialog(
        bean: GiftListBean,
        isAnchor: Boolean,
    ) = showGiftPanelDialog(bean, isAnchor, "", "")

    private var loading: LoadingDialog? = null

    private fun showLoading(vararg tip: String?) {
        // Any previous loading dialog is hidden first, so at most one is tracked in loading.
        hideLoading()
        loading = LoadingDialog(requireActivity()).also {
            // The tip is applied only when exactly one argument is given, and it may be null. With
            // zero or several arguments the dialog keeps its default tip.
            if (tip.size == 1) {
                it.setMessage(tip[0])
            }
            it.show()
        }
    }

    private fun showMoreDialog() {
        // Keeps a second more-menu from opening over a visible one.
        if (moreMenuDialog?.isShow == true) {
            return
        }
        moreMenuDialog = MoreMenuDialog(requireActivity()).apply {
            setVoiceRoomManager(this@BaseRoomLiveFragment.voiceRoomManager)
            setCallBack(MoreMenuCallback())
        }

        XPopup.Builder(context)
            .navigationBarColor(Color.BLACK)
            .asCustom(moreMenuDialog)
            .show()
    }

    private var moreMenuDialog: MoreMenuDialog? = null

    private fun showOnlineList() {
        // A new dialog is built on each call. showIfNotAdded keeps it from being added twice to
        // childFragmentManager.
        PartyOnlineDialogFragment().apply {
            setVoiceRoomManager(this@BaseRoomLiveFragment.voiceRoomManager)
            setRoomId(this@BaseRoomLiveFragment.roomId)
            setPartyId(this@BaseRoomLiveFragment.partyId)
            // Tapping an audience member opens that user's card, using the numeric id as a string.
            setOnAudienceClick { user ->
                getUserCardData(
                    user.userId.toString(),
                    user.nickName
                )
            }
            showIfNotAdded(this@BaseRoomLiveFragment.childFragmentManager)
        }
    }

    /**
     * Only one invite dialog is shown at a time. An invite that arrives while one is open is
     * declined at once, so the sender is not left waiting.
     */
    private fun showReceivedInviteDialog(user: SimpleUser, request: RoomDefine.Request) {
        if (receivedInviteTakeSeatDialog?.isShowing == true) {
            voiceRoomManager.voiceRoom.responseRemoteRequest(
                concatRequestId(request), false,
                null
            )
        } else {
            receivedInviteTakeSeatDialog =
                ReceivedInviteTakeSeatDialog(requireActivity() as AppCompatActivity).apply {
                    setNickName(user.name)
                    setUrl(user.avatar)
                    setAccept(ReceivedInviteAcceptCallback(this, this@BaseRoomLiveFragment, request))
                    // Cancelling the dialog, for example with back or an outside tap, also
                    // declines the invite, so every request gets exactly one response.
                    setOnCancelListener {
                        voiceRoomManager.voiceRoom.responseRemoteRequest(
                            concatRequestId(request), false, null
                        )
                    }
                }
            receivedInviteTakeSeatDialog?.show()
        }
    }

    private class MoreMenuCallback : MoreMenuDialog.OnCallBack {
        override fun setBG() {
        }

        override fun setBGGrid() {
        }

        override fun compire() {
        }

    }

    /**
     * Holds the dialog, the fragment and the request. Both paths dismiss the dialog and then
     * answer with the request id built by concatRequestId.
     */
    private class ReceivedInviteAcceptCallback(
        private val dialog: ReceivedInviteTakeSeatDialog,
        private val fragment: BaseRoomLiveFragment,
        private val request: RoomDefine.Request
    ) : Accept {
        /**
         * Dismisses the dialog and answers the request with acceptance (true).
         */
        override fun submit(accept: Boolean) {
            dialog.dismiss()
            fragment.voiceRoomManager.voiceRoom.responseRemoteRequest(
                fragment.concatRequestId(request), true,
                null
            )
        }

        override fun cancel() {
            dialog.dismiss()
            fragment.voiceRoomManager.voiceRoom.responseRemoteRequest(
                fragment.concatRequestId(request), false,
                null
            )
        }
    }
    companion object {
        val TAG: String = BaseRoomLiveFragment::class.java.simpleName
    }

}
