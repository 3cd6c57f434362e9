/*
 * Implements ReportTracker by forwarding each call to the app's own helpers. JSON building and
 * config lookups go to ApiClient, ApiConfig and NetworkSettings, and event logging goes to
 * PointReporter. Dialogs go through DialogHelper or XPopup, and screens are opened with explicit
 * Intents. Most methods are one-line delegations that keep no state of their own. The one shared
 * value is micPermissionRequested, which the nested MicPermissionCallback clears when a microphone
 * request started by requestMicPermission ends. showRedPacketDialog takes Any arguments and casts
 * them, so callers must pass the concrete types those casts expect.
 */
package com.pelsatec.base

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.lifecycle.ReportTracker
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonObject
import com.lxj.xpopup.XPopup
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.RedPacketMsgBody
import com.zentetec.trtc.talk.room.ktx.toJson
import com.zy.gamlib.base.constant.currentUserExt
import com.zy.pelsatec.R
import com.zy.pelsatec.dialogs.BaseXpopup
import com.zy.pelsatec.family.Router
import com.zy.pelsatec.helper.DialogHelper
import com.zy.pelsatec.m.GamRepository
import com.zy.pelsatec.network.ApiClient
import com.zy.pelsatec.network.NetworkSettings
import com.zy.pelsatec.network.WebUrls
import com.zy.pelsatec.pvp.ChatViewModel
import com.zy.pelsatec.redpackage.RedPacketDetailActivity
import com.zy.pelsatec.redpackage.RedPacketStatusDialog
import com.zy.pelsatec.redpackage.StyleRedPacketDialog
import com.zy.pelsatec.ui.emoticon.EmoticonSearchBottomSheetFragment
import com.zy.pelsatec.ui.mine.report.ReportActivity
import com.zy.pelsatec.ui.mine.web.WebActivity
import com.zy.pelsatec.utils.PermissionUtils2
import com.zy.pelsatec.utils.PointReporter
import config.ApiConfig
import diamond.DiamondConfig
import org.greenrobot.eventbus.EventBus

class ApiImpl : ReportTracker {
    /**
     * Shared with MicPermissionCallback, which clears it on success, after an explanation result,
     * and when the settings dialog reports back.
     */
    var micPermissionRequested = false

    override fun buildJsonObject(key: String?, value: Any?, level: Int): JsonObject {
        return ApiClient.getJsonObject(key, value, level)
    }

    override fun buildJsonObjectFromMap(map: Map<String, Any>?, level: Int): JsonObject {
        return ApiClient.getJsonObject(map, level)
    }

    /**
     * Loads the room conversation list and reports true when at least one entry has unRead above
     * zero. An empty list reports false. The answer arrives only through callback, not as a return
     * value.
     */
    override fun isRoomConversationUnreadShow(callback: (Boolean) -> Unit) {
        ConversationManagerKit.getInstance().getRoomConversationList(53) {
            callback.invoke((it.any { r ->
                r.unRead > 0
            }))
        }

    }

    override fun dismissPermissionDialog() {
        DialogHelper.getInstance().dismissPermissionDesDialog()
    }

    override fun getBaseUrl(): String? {
        return ApiConfig.baseUrl
    }

    override fun getEncryptKey(): String {
        return NetworkSettings.encryptKey
    }

    override fun getRepository(): Any {
        return GamRepository.getInstance()
    }

    override fun isHideMyself(): Boolean {
        return currentUserExt.hideMyself
    }

    override fun isInTalkLiveRoom(): Boolean {
        return Router.isJoinTalkLiveRoom()
    }

    override fun logEvent(event: String, map: Map<String, Any>?) {
        PointReporter.logSimpleEvent(event,map)
    }

    /**
     * Does nothing when no activity is on top, because DialogHelper.logout is given that top
     * activity.
     */
    override fun logout() {
        ActivityUtils.getTopActivity()?.let {
            DialogHelper.getInstance().logout(it)
        }
    }

    override fun onSignal(time: Long, key: String, value: String) {

    }

    /**
     * The string is passed as the "redpacketinfo" extra, so RedPacketDetailActivity must read it
     * under that same key.
     */
    override fun openRedPacketDetail(
        activity: FragmentActivity,
        redPacketInfo: String,
    ) {
        activity.startActivity(
            Intent(activity, RedPacketDetailActivity::class.java)
                .putExtra("redpacketinfo", redPacketInfo)
        )
    }

    override fun openReport(
        activity: AppCompatActivity,
        targetId: String?,
        sceneId: String,
        source: String,
    ) {

        activity.startActivity(
            ReportActivity.createIntent(
                activity,
                targetId,
                ReportActivity.REPORT_TYPE_SCENE,
                sceneId,
                source
            )
        )
    }

    /**
     * The url is first passed through WebUrls.buildAppUrl. Callers hand in the unprocessed
     * address, and WebActivity receives the built one.
     */
    override fun openWebPage(ctx: Context, url: String, title: String) {
        WebActivity.start(ctx, WebUrls.buildAppUrl(url), title)
    }

    override fun registerChatListener(activity: FragmentActivity) {
        // ViewModelProvider scoped to the activity gives every call for the same activity the same
        // ChatViewModel instance. This is separate from the fragment-scoped instance that
        // BaseChatFragment creates.
        val chatViewModel = ViewModelProvider(activity).get(ChatViewModel::class.java)
        chatViewModel.getMyLikeEmoticonList(
            ChatEventListener(activity)
        )

    }

    /**
     * The description dialog is shown first and then the system request starts. callback runs only
     * when MicPermissionCallback reports success, not on denial.
     */
    override fun requestMicPermission(ctx: AppCompatActivity, callback: () -> Unit) {
        // Show permission description dialog and request permission
        DialogHelper.getInstance().showPermissionDesDialog(
            ctx, "麦克风权限说明", "上麦交流，需要您先允许麦克风权限。",
            PermissionUtils2.MIC_PERMISSIONS
        )
        PermissionUtils2.requestPermissions(
            ctx,
            MicPermissionCallback(ctx, this, callback),
            *PermissionUtils2.MIC_PERMISSIONS
        )
    }

    override fun showConfirmDialog(
        activity: AppCompatActivity,
        title: CharSequence,
        msg: CharSequence,
        callback: () -> Unit,
    ) {
        val popup = BaseXpopup(activity)
        popup.setContent(msg.toString())
        popup.setTitle(title)
        popup.setCancelText("取消")
        popup.setCancelButtonBackground(R.drawable.zentetec_bg_cancel_btn3)
        popup.cancelTextColor =
            Color.parseColor("#333333")
        popup.setConfirmText("确认")
        popup.applyButtonStyle()
        // callback is wired to the popup's button listener, so it runs only from a button press.
        popup.setOnBtnClickListener {
            callback.invoke()
        }
        // Touching outside and pressing back are both disabled, so the popup's buttons are the
        // only way to close it.
        val builder = XPopup.Builder(activity).dismissOnTouchOutside(false).dismissOnBackPressed(
            false
        ).navigationBarColor(ContextCompat.getColor(activity, R.color.black))
        builder.asCustom(popup).show()
    }

    override fun showEmoticonSearchBottomSheet(
        activity: FragmentActivity,
        key: String,
        callback: (String) -> Unit,
    ) {
        val fragment = EmoticonSearchBottomSheetFragment()
        fragment.setOnEmojiSelected {
            // A null selection gives the callback an empty string instead of JSON. Callers
            // therefore see "" when no emoji object was given.
            callback.invoke(it?.toJson() ?: "")
        }
        fragment.setSearchKeyword(key)
        fragment.show()
    }

    override fun showPermissionDescription(
        activity: Context?,
        permissions: Array<String>?,
        title: String,
        description: String,
    ) {
        // A null context skips the dialog without any other effect.
        activity?.let {
            DialogHelper.getInstance()
                .showPermissionDesDialog(it, title, description, permissions)
        }
    }

    override fun postMessageEvent(w: Double, h: Double, size: Int, reason: String) {
        EventBus.getDefault().post(MessageEvent(128))
    }

    override fun setDefaultEventValue(action: String) {
        PointReporter.defaultValue = action
    }

    override fun showRechargeDialog(activity: FragmentActivity) {
        // Opens the recharge dialog with the "LIVE" source and the DiamondConfig.requiredDiamond
        // value read at the moment of the call.
        DialogHelper.getInstance().showRechargeDialog(activity, "LIVE", DiamondConfig.requiredDiamond)
    }

    override fun showRedPacketDialog(
        activity: AppCompatActivity,
        redPacket: Any,
        messageInfo: Any,
        type: Int,
        callback: () -> Unit,
    ) {
        // Both Any arguments are cast without checks. Passing anything other than a
        // RedPacketMsgBody and a MessageInfo throws ClassCastException here.
        val redPacket = redPacket as RedPacketMsgBody
        messageInfo as MessageInfo

        // A non-null cover selects the styled dialog, which receives the callback as onUpdated.
        // Otherwise the status dialog runs it through dismissCallback. In both cases the listener
        // is assigned right after show().
        if (redPacket.redPacketCover != null) {
            StyleRedPacketDialog(activity, messageInfo).apply {
                show()
                onUpdated = callback
            }
        } else {
            RedPacketStatusDialog(activity, messageInfo).apply {
                show()
                dismissCallback = callback
            }
        }
    }

    override fun trackEvent(event: String, map: Map<String, Any>?) {
        PointReporter.trackEvent(event, map)
    }

    /**
     * Carries the outcome of requestMicPermission back to the caller's callback and resets the
     * owning ApiImpl's micPermissionRequested flag.
     */
    class MicPermissionCallback(
        private val activity: AppCompatActivity,
        private val apiImpl: ApiImpl,
        private val callback: () -> Unit,
    ) : PermissionUtils2.PermissionCallback {

        override fun onRequestSuccess() {
            callback()
            apiImpl.micPermissionRequested = false
        }

        override fun onExplainResult(deniedList: List<String>) {
            apiImpl.micPermissionRequested = false
        }

        override fun onForwardToSettings(deniedList: List<String>) {
            // Appends one microphone label for each RECORD_AUDIO entry in deniedList, separated by
            // spaces, then trims the result. A list holding RECORD_AUDIO once gives a single
            // label, and a list without it gives an empty string.
            val name = StringBuilder(" ").apply {
                deniedList.forEach {
                    if (it == Manifest.permission.RECORD_AUDIO) {
                        append("麦克风 ")
                    }
                }
            }.toString().trim()

            // Splits on spaces and rejoins the parts with the 、 separator. Two labels "A B" become
            // "A、B" and a single label stays unchanged. An empty name splits into one empty part
            // and stays empty.
            val formattedName = name.let {
                val parts = it.split(" ")
                val result = StringBuilder()
                for (i in parts.indices) {
                    result.append(parts[i])
                    if (i < parts.size - 1) {
                        result.append("、")
                    }
                }
                result.toString()
            }

            // The flag is cleared from the dialog's callback rather than at the moment the dialog
            // is shown.
            DialogHelper.getInstance().showPermissionDialog(activity, formattedName) {
                apiImpl.micPermissionRequested = false
            }
        }

        /**
         * Only shows a toast, and callback is not run.
         */
        override fun onRequestFail() {
            ToastUtils.showShort("上麦交流，需要您先允许麦克风权限")
        }
    }
}
