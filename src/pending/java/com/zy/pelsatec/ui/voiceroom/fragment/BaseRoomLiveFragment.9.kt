package com.zy.pelsatec.ui.voiceroom.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import picker.PhotoPicker
import com.pelsatec.base.ToastResponseHandler
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tuicore.model.TUIGiftModel
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.tuigift.view.TUIPartyGiftPlayView
import com.zentetec.trtc.talk.room.databinding.FragmentRoomTalkLiveBaseBinding
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager
import com.zentetec.trtc.talk.room.ui.view.RoomOptApi
import com.zentetec.trtc.talk.room.ui.view.TalkChatSeatPanel
import com.zy.pelsatec.App
import com.zy.pelsatec.R
import com.zy.pelsatec.dialogs.GiftAndBackpackDialog
import com.zy.pelsatec.helper.DialogHelper
import com.zy.pelsatec.helper.GiftAnimCache
import com.zy.pelsatec.model.responseBean.GiftListBean
import com.zy.pelsatec.model.responseBean.SendGiftResponse
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.voiceroom.bean.SeatUser
import com.zy.pelsatec.utils.PermissionUtils2
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.utils.LogUtils2
import diamond.DiamondConfig
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Hosts the live room's seat panel and gift sending, and receives room events as seat-panel and
 * room callbacks.
 */
class BaseRoomLiveFragment : Fragment(),
    TalkChatSeatPanel.OnSeatOptApi, RoomOptApi {

    lateinit var voiceRoomManager: VoiceRoomManager
    private var partyTitle: String = ""

    /**
     * Recipients of the gift being sent. oldSeatUsers holds the recipients of the last successful
     * send; comparing the two tells the play view whether the target set changed.
     */
    private val seatUsers = ArrayList<SeatUser>()
    private val oldSeatUsers = ArrayList<SeatUser>()
    internal lateinit var binding: FragmentRoomTalkLiveBaseBinding
    private lateinit var cropRegisterActivity: ActivityResultLauncher<Intent>

    /**
     * Checks run in a fixed order, so mysterious mode shows its toast even when a later check
     * would have returned silently.
     */
    private fun randomTakeSeat(currentMicIndex: Int) {
        if (BaseApplication.application.getModuleRegistry().isHideMyself()) {
            ToastUtil.toastShortMessage("贵族神秘人特权开启中，请关闭后上麦")
            return
        }
        if (isDetached || !isAdded) return
        // Already seated means nothing happens; the user never takes a second seat.
        if (voiceRoomManager.seatManager.isSelfInSeat()) return
        // Only indices 0 to 2 are tried; 3 and above return with no feedback.
        if (currentMicIndex >= 3) return
        // Null means every seat is occupied.
        val entity = binding.talkChatSeatPanel.findEmptySeat()
        if (entity == null) {
            ToastUtil.toastShortMessage(BaseApplication.appContext.getString(R.string.common_server_error_the_seats_are_all_taken))
            return
        }
        takeSeat(entity.index, currentMicIndex)
    }

    private fun randomTakeSeatPermission() {
        // A seat is taken only after mic permission is granted, always starting from index 0.
        BaseApplication.application.getModuleRegistry().requestMicPermission(requireActivity() as AppCompatActivity) {
            randomTakeSeat(0)
        }
    }

    private val roomReceiver = RoomReceiver()

    /**
     * One receiver handles every room action. LocalBroadcastManager keeps these broadcasts inside
     * the process. LocalBroadcastManager.unregisterReceiver removes the receiver from all of these
     * filters at once.
     */
    private fun registerBoardcast() {

        val context: Context = BaseApplication.appContext

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_KICKED_OUT_ROOM")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_UPDATE_SEAT")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_USER_LEAVE")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_USER_ENTER")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_RECEVICE_GIFT")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_KICKED_OFF_SEAT")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_MANAGER_CLOSAE_MIC")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_LEAVE_SEAT")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_TAKE_SEAT")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_MANAGER_UPDATE")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_INFO_UPDATE")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_VIDEO_CALLING")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_UNLIKE_USER")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_LOAD_AUDIENCE_COMPLETE")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ON_REQUEST_RECEIVED")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_SELF_SEAT_UPDATE")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_USER_SIG_EXPIRED")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_SET_ROOM_META")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_MOVE_SEAT")
        )

    }

    private fun requestPermission() {
        // The explanation dialog is shown before the system prompt, so the user sees why storage
        // is needed.
        DialogHelper.getInstance()
            .showPermissionDesDialog(
                requireContext(), "存储权限说明",
                "需要开启存储权限，以保证您能正常选择照片和视频。",
                PermissionUtils2.STORAGE_PERMISSIONS
            )
        PermissionUtils2.requestPermissions(
            this,
            object : PermissionUtils2.PermissionCallback {
                override fun onRequestSuccess() {
                    selectPictureOrVideo()
                }

                override fun onExplainResult(deniedList: List<String>) {
                }

                override fun onForwardToSettings(deniedList: List<String>) {
                    // The message starts as a single space. Only a denied WRITE_EXTERNAL_STORAGE
                    // adds text, so any other denied permission leaves it blank.
                    var message = " "
                    for (permission in deniedList) {
                        when (permission) {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE -> message += "存储"
                        }
                    }
                    DialogHelper.getInstance()
                        .showPermissionDialog(requireContext(), message)

                }

                override fun onRequestFail() {
                }
            }, *PermissionUtils2.STORAGE_PERMISSIONS
        )
    }

    private fun selectPictureOrVideo() {
        // 200dp is converted to px for the current density. With the 1:1 ratio below, the crop is
        // a square of that size, e.g. 600x600 px at 3x density.
        val width = AutoSizeUtils.dp2px(requireContext(), 200f)
        val height = AutoSizeUtils.dp2px(requireContext(), 200f)
        PhotoPicker.getInstance().openCropPicker(activity, cropRegisterActivity, 1, 1, width, height)
    }

    internal fun sendNetGift(
        bean: GiftListBean,
        giftNumber: Int,
        isCombo: Boolean,
        isProp: Boolean
    ) {
        // The animation is queued before the network call, so it plays without waiting for the
        // server. The result is reconciled later in sendGiftSuccess or sendGiftFail.
        val model = TUIGiftModel()
        model.mp4Path = GiftAnimCache.getInstance().initCacheDir(App.getApp())
        model.md5Key = bean.md5Key
        model.userName = partyTitle
        model.giftId = bean.id.toString()
        model.headUrl = UserInfo.getInstance().avatar
        model.giftName = bean.title
        model.staticImgUrl = bean.staticImgUrl
        model.effectImgUrl = bean.effectImgUrl
        model.giftNumber = giftNumber
        model.diamond = bean.diamond
        model.effectType = bean.effectType
        model.isProp = isProp
        tuiPartyGiftPlayView?.updateModel(model, isEqual(oldSeatUsers, seatUsers), isCombo)
        if (isProp) sendPropGifts(bean, giftNumber, isCombo)
        else sendGift(bean, giftNumber, isCombo)
    }

    private fun sendGift(bean: GiftListBean, number: Int, isCombo: Boolean) {
        getViewModel().sendGift(getGiftParams(bean.id, number),
            object : ToastResponseHandler<SendGiftResponse>(this) {
                override fun onSuccessful(response: GamResponse<SendGiftResponse?>) {
                    // Dismissed on every server reply, including failures. The prop path differs.
                    giftAndBackpackDialog?.dismissAllowingStateLoss()
                    if (response.getResultCode() == 0) {
                        response.getData()?.apply {
                            val effectImgUrl = this.effectImgUrl
                            val staticImgUrl = this.staticImgUrl
                            // Server URLs replace the bean's only when non-empty. Because the bean
                            // is mutated, later combo sends reuse them.
                            if (!TextUtils.isEmpty(effectImgUrl)) {
                                bean.effectImgUrl = effectImgUrl
                            }
                            if (!TextUtils.isEmpty(staticImgUrl)) {
                                bean.staticImgUrl = staticImgUrl
                            }
                            // Inverted mapping: 0 means combo is enabled, 1 means disabled.
                            bean.specialEffects = if (this.isEnableCombo) 0 else 1
                            sendGiftSuccess(bean, number, false, isCombo)
                        }
                    } else if (response.getResultCode() == 9) {
                        // Code 9 takes the insufficient-balance path. The required amount is
                        // stored before moneyNotEnough runs.
                        response.getData()?.let { DiamondConfig.requiredDiamond = it.requiredDiamond }
                        moneyNotEnough()
                        ToastUtil.toastShortMessage(response.getResultInfo());
                    } else if (response.getResultCode() >= 120210 && response.getResultCode() <= 120217) {
                        DialogHelper.getInstance()
                            .showTipMessageDialog(this@BaseRoomLiveFragment.context, response.getResultInfo())
                    } else {
                        sendGiftFail()
                        ToastUtil.toastShortMessage(response.getResultInfo());
                    }
                }
            })

    }

    /**
     * Any other failure stops the combo animation and restarts the running count.
     */
    private fun sendGiftFail() {
        tuiPartyGiftPlayView?.removeComboLoop()
        startCount = 0
    }

    private fun sendGiftSuccess(bean: GiftListBean, giftNumber: Int, isProp: Boolean, isCombo: Boolean) {
        // Accumulates across combo sends until reset, e.g. sends of 1, 1 and 10 give 12.
        startCount += giftNumber
        val model = TUIGiftModel()
        model.mp4Path = GiftAnimCache.getInstance().initCacheDir(App.getApp())
        model.md5Key = bean.md5Key
        model.userName = partyTitle
        model.giftId = bean.id.toString()
        model.headUrl = UserInfo.getInstance().avatar
        model.giftName = bean.title
        model.staticImgUrl = bean.staticImgUrl
        model.effectImgUrl = bean.effectImgUrl
        model.giftNumber = giftNumber
        model.diamond = bean.diamond
        model.effectType = bean.effectType
        model.isProp = isProp
        model.giftFunction = bean.giftFunction
        model.comboTriggerCount = bean.comboTriggerCount
        // Without combo the running loop is stopped and the count reset
        if (!canCombo(isCombo, bean.specialEffects)) {
            tuiPartyGiftPlayView?.removeComboLoop()
            startCount = 0
        } else {
            tuiPartyGiftPlayView?.showComboClickView(model, isEqual(oldSeatUsers, seatUsers), isCombo)
        }
        // The snapshot is taken after the comparison, so the next send is compared against this
        // send's recipients.
        oldSeatUsers.clear()
        oldSeatUsers.addAll(seatUsers)
    }

    private fun sendPropGifts(bean: GiftListBean, number: Int, isCombo: Boolean) {
        val request = getGiftParams(bean.id, number).run {
            put("showPositions", "5")
        }
        getViewModel().sendPropGift(request,
            object : ToastResponseHandler<SendGiftResponse>(this) {
                override fun onSuccessful(response: GamResponse<SendGiftResponse?>) {
                    if (response.getResultCode() == 0) {
                        response.getData()?.apply {
                            val effectImgUrl = this.effectImgUrl
                            val staticImgUrl = this.staticImgUrl
                            if (!TextUtils.isEmpty(effectImgUrl)) {
                                bean.effectImgUrl = effectImgUrl
                            }
                            if (!TextUtils.isEmpty(staticImgUrl)) {
                                bean.staticImgUrl = staticImgUrl
                            }
                            bean.specialEffects = if (this.isEnableCombo) 0 else 1
                            // isProp is true here, so the played model is flagged as a prop.
                            sendGiftSuccess(bean, number, true, isCombo)
                        }
                        // Unlike sendGift, the dialog closes only on code 0; on any failure it
                        // stays open.
                        giftAndBackpackDialog?.dismissAllowingStateLoss()
                    } else if (response.getResultCode() == 9) {
                        response.getData()?.let { DiamondConfig.requiredDiamond = it.requiredDiamond }
                        moneyNotEnough()
                        ToastUtil.toastShortMessage(response.getResultInfo());
                    } else if (response.getResultCode() >= 120210 && response.getResultCode() <= 120217) {
                        DialogHelper.getInstance()
                            .showTipMessageDialog(this@BaseRoomLiveFragment.context, response.getResultInfo())
                    } else {
                        sendGiftFail()
                        ToastUtil.toastShortMessage(response.getResultInfo());
                    }
                }
            })
    }

    private fun setAdminInfoToRoomMeta(key: String, info: String) {
        // Success is only logged, with the build flavor; failures go to the base handler
        // unchanged.
        getViewModel().setRoomMetadataByAdmin(partyId, info, key, object : ToastResponseHandler<Empty>(this) {
            override fun onSuccessful(response: GamResponse<Empty?>) {
                super.onSuccessful(response)
                LogUtils2.log(
                    tag,
                    "setRoomMetadataByAdmin takeUserOnSeatByAdminInfo-${BaseApplication.application.getBuildFlavor()} , success"
                )
            }

            override fun onFailure(code: Int, message: String) {
                super.onFailure(code, message)
            }
        })
    }


    private var giftAndBackpackDialog: GiftAndBackpackDialog? = null
    internal var partyId: Long = 0L
    /**
     * Running total of gifts in the current combo. It is reset to 0 on failure or when combo is
     * unavailable.
     */
    internal var startCount = 0
    /**
     * Nullable: every call uses ?., so animation steps are skipped while no view is set.
     */
    internal var tuiPartyGiftPlayView: TUIPartyGiftPlayView? = null


    companion object {
        val tag: String
            get() = TAG
    }
}
