/*
 * Bottom popup menu for a voice room with two actions: flipping the global vehicle-effect setting
 * and, for the room owner only, switching the seat mode between apply-to-take and free-to-take.
 * The dialog is built in onCreate, which reads voiceRoomManager, so voiceRoomManager must be
 * assigned before the popup is shown. The shared state is userAppSettings.effectDisabled and the
 * seatMode LiveData. doEffectSwitch and updateApplyButton redraw the two buttons from that state,
 * both at creation and after each action.
 */
package com.zy.pelsatec.ui.voiceroom.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.BottomPopupView
import com.zentetec.trtc.talk.room.common.CommonDefine
import com.zentetec.trtc.talk.room.common.RoomDefine
import com.zentetec.trtc.talk.room.ktx.setOnSingleClickListener
import com.zentetec.trtc.talk.room.localized.ErrorLocalized
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.DialogRoomMoreMenuBinding
import com.zy.gamlib.base.constant.userAppSettings

class MoreMenuDialog(context: Context) : BottomPopupView(context) {

    /**
     * Assigned only in onCreate. Calling doEffectSwitch or updateApplyButton before that throws,
     * because lateinit properties cannot be read before they are set.
     */
    lateinit var binding: DialogRoomMoreMenuBinding

    lateinit var callBack: MenuActionListener

    /**
     * Must be set before the popup is created, since onCreate reads roomManager and seatState from
     * it.
     */
    lateinit var voiceRoomManager: VoiceRoomManager

    interface MenuActionListener {
        fun effectSwitch()
        fun share()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_room_more_menu
    }

    override fun onCreate() {
        super.onCreate()
        // A popup dismissed before creation skips all setup, so binding stays uninitialized.
        if (isDismiss) {
            return
        }
        binding = DialogRoomMoreMenuBinding.bind(popupImplView)
        binding.effectSwitch.setOnClickListener {
            // The toast and the icon refresh below both read this newly flipped value.
            userAppSettings.effectDisabled = !userAppSettings.effectDisabled
            if (userAppSettings.effectDisabled) {
                ToastUtils.showShort("已关闭座驾动效")
            } else {
                ToastUtils.showShort("已开启座驾动效")
            }
            doEffectSwitch()
            dismiss()
        }
        // Non-owners never see the seat-mode button.
        binding.ivApply.visibility =
            if (voiceRoomManager.roomManager.isOwner()) View.VISIBLE else View.GONE
        binding.ivApply.setOnSingleClickListener {
            // Acts as a toggle. APPLY_TO_TAKE requests FREE_TO_TAKE, and any other value,
            // including null, requests APPLY_TO_TAKE.
            if (voiceRoomManager.seatState.seatMode.value == RoomDefine.SeatMode.APPLY_TO_TAKE) {
                voiceRoomManager.voiceRoom.updateRoomSeatModeByAdmin(RoomDefine.SeatMode.FREE_TO_TAKE, object : RoomDefine.ActionCallback {
                    override fun onSuccess() {
                        ToastUtils.showShort("申请上麦模式已关闭")
                        // postValue can be called from any thread. The refresh is then posted to
                        // the main looper so that it runs after the new mode is applied.
                        voiceRoomManager.seatState.seatMode.postValue(RoomDefine.SeatMode.FREE_TO_TAKE)
                        Handler(Looper.getMainLooper()).post { updateApplyButton() }
                    }

                    override fun onError(error: CommonDefine.Error, message: String) {
                        // On failure the local mode and the button are left as they were.
                        ErrorLocalized.onError(error, message)
                    }
                })
            } else {
                voiceRoomManager.voiceRoom.updateRoomSeatModeByAdmin(RoomDefine.SeatMode.APPLY_TO_TAKE, object : RoomDefine.ActionCallback {
                    override fun onSuccess() {
                        ToastUtils.showShort("申请上麦模式已生效")
                        voiceRoomManager.seatState.seatMode.postValue(RoomDefine.SeatMode.APPLY_TO_TAKE)
                        Handler(Looper.getMainLooper()).post { updateApplyButton() }
                    }

                    override fun onError(error: CommonDefine.Error, message: String) {
                        ErrorLocalized.onError(error, message)
                    }
                })
            }
            // This runs right away, before the request completes, so it still shows the mode read
            // at click time.
            updateApplyButton()
            dismiss()
        }
        // Brings both icons in line with the current state when the dialog first appears.
        doEffectSwitch()
        updateApplyButton()
    }

    private fun updateApplyButton() {
        // For example, APPLY_TO_TAKE shows the close icon and label. FREE_TO_TAKE or null shows
        // the open icon and label.
        if (voiceRoomManager.seatState.seatMode.value == RoomDefine.SeatMode.APPLY_TO_TAKE) {
            binding.ivApply.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.zentetec_ic_apply_close, 0, 0)
            binding.ivApply.text = "关闭申请"
        } else {
            binding.ivApply.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.zentetec_ic_apply_open, 0, 0)
            binding.ivApply.text = "申请上麦"
        }
    }

    /**
     * Public, so a host can refresh the icon. It requires binding to be set.
     */
    fun doEffectSwitch() {
        if (userAppSettings.effectDisabled) {
            binding.effectSwitch.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.zentetec_ic_live_effect_switch_btn_disable,
                0,
                0
            )
        } else {
            binding.effectSwitch.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.zentetec_ic_live_effect_switch_btn,
                0,
                0
            )
        }
    }
}
