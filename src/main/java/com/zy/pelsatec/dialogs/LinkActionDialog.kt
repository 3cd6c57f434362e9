/*
 * Bottom sheet of link-session actions: close, camera toggle, mute toggle and settings. Camera and
 * mic state are kept in SPUtils storage scoped to the current TUILogin user id. onCreate reads
 * that state back to set the icons. Each toggle writes the new value, tells linkingClickCallBack,
 * and dismisses the sheet. Muting changes are refused while the stored anchor flag is set.
 */
package com.zy.pelsatec.dialogs

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.tencent.qcloud.tuicore.TUILogin
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.DialogLinkActionBinding

class LinkActionDialog(context: Context) : BaseBottomPopWindow<DialogLinkActionBinding, String>(context) {
    var linkingClickCallBack: LinkingClickCallBack? = null

    private fun onCloseClick(view: View) {
        // Close reports an empty string through the base class's clickCallBack.
        clickCallBack?.onResult("")
        dismiss()
    }

    private fun onSettingClick(view: View) {
        linkingClickCallBack?.onSetting()
        dismiss()
    }

    /**
     * This starting value is replaced in onCreate by the stored value.
     */
    var openCamera = false
    private fun onCameraClick(view: View) {
        openCamera = !openCamera
        updateCameraState(openCamera)
        // Persisting the value lets the next sheet open with the same icon.
        SPUtils.getInstance(TUILogin.getUserId()).put("sp_live_link_camera_status", openCamera)
        linkingClickCallBack?.linkCamera(openCamera)
        dismiss()
    }

    /**
     * Overwritten in onCreate, which yields false when nothing has been stored yet.
     */
    var openMic = true
    private fun onMuteClick(view: View) {
        // While this stored flag is true, the toggle is refused with a toast, and the sheet stays
        // open with its state unchanged.
        if (SPUtils.getInstance(TUILogin.getUserId()).getBoolean("sp_live_link_mic_anchor_status")) {
            ToastUtil.toastShortMessage("无权限取消静音，请联系主播")
            return
        }
        openMic = !openMic
        updateMicState(openMic)
        SPUtils.getInstance(TUILogin.getUserId()).put("sp_live_link_mic_status", openMic)
        linkingClickCallBack?.linkMic(openMic)
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_link_action
    }

    override fun onCreate() {
        super.onCreate()
        dataBinding.tvClose.setOnClickListener { onCloseClick(it) }
        dataBinding.tvCamera.setOnClickListener { onCameraClick(it) }
        dataBinding.tvMute.setOnClickListener { onMuteClick(it) }
        dataBinding.tvSetting.setOnClickListener { onSettingClick(it) }
        // Both values must be read before the update calls below, so the icons match the stored
        // state.
        openMic = SPUtils.getInstance(TUILogin.getUserId()).getBoolean("sp_live_link_mic_status")
        openCamera = SPUtils.getInstance(TUILogin.getUserId()).getBoolean("sp_live_link_camera_status")
        updateMicState(openMic)
        updateCameraState(openCamera)
    }

    /**
     * Also sets the field, so outside callers can sync the camera icon. The drawable sits on top
     * of the text.
     */
    fun updateCameraState(open: Boolean) {
        openCamera = open
        dataBinding.tvCamera.setCompoundDrawablesWithIntrinsicBounds(
            0,
            if (openCamera) R.drawable.zentetec_link_video_open else R.drawable.zentetec_link_video_close,
            0,
            0
        )
    }

    /**
     * Same as updateCameraState, but for the mute icon and openMic.
     */
    fun updateMicState(open: Boolean) {
        openMic = open
        dataBinding.tvMute.setCompoundDrawablesWithIntrinsicBounds(
            0,
            if (openMic) R.drawable.zentetec_link_mute_on else R.drawable.zentetec_link_mute_off,
            0,
            0
        )
    }
}
