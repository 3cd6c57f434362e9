package com.zy.pelsatec.ui.voiceroom

import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageSendView

/**
 * The danmu switch of the barrage input. Turning it on without free sends left asks once (per
 * user) to accept the price; the hint shows the free sends left or the price.
 */
class DanmuSwitchCheckedListener(
    private val sendView: TUIBarrageSendView,
    private val viewModel: VoicePartyViewModel,
    private val shareLiveDialog: View?
) : (View, Boolean) -> Unit {

    override fun invoke(btn: View, checked: Boolean) {
        if (!checked) {
            sendView.mEditText.hint = ""
            return
        }
        val count = viewModel.getFreeBulletMsgCount()
        val accepted = SPUtils.getInstance(UserInfo.getInstance().userId + "_config").getBoolean("isShowDanmuAlert", false)
        if (count <= 0 && !accepted && shareLiveDialog != null) {
            viewModel.showPaymentPopup(sendView, shareLiveDialog)
            return
        }
        sendView.mEditText.hint = if (count <= 0) "派对弹幕，2钻石/条" else "当前可免费发送" + count + "次"
    }
}
