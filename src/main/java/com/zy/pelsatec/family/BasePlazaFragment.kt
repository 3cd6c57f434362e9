/*
 * Gives plaza fragments a shared notice popup, built as a BaseXpopup and shown through XPopup,
 * whose button click runs a caller's block. It also has a static helper so Java callers can run an
 * ActionCallback.
 */
package com.zy.pelsatec.family

import android.graphics.Color
import actions.ActionCallback
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.XPopup
import com.pelsatec.base.BaseMvvmFragment
import com.zy.pelsatec.R
import com.zy.pelsatec.dialogs.BaseXpopup
import com.zy.gamlib.base.mvvm.vm.BaseViewModel

abstract class BasePlazaFragment<VB: ViewBinding, VM : BaseViewModel>: BaseMvvmFragment<VB,VM>() {

    /**
     * 温馨提示弹窗, 内容为空时不弹出, 点击按钮后执行 block
     */
    internal fun alertContent(content: String, block: () -> Unit) {
        // Blank content, meaning empty or whitespace only, shows nothing, and block is never
        // called.
        if (content.isBlank()) {
            return
        }
        val custom = BaseXpopup(requireActivity()).apply {
            setContent(content)
            setTitle("温馨提示")
            setCancelText("")
            setCancelButtonBackground(R.drawable.zentetec_bg_cancel_btn3)
            cancelTextColor = Color.parseColor("#333333")
            setConfirmText("确认")
            updateButtons()
            setOnBtnClickListener(PlazaConfirmListener { block.invoke() })
        }
        // Outside taps and the back key cannot close the popup, so the user has to press a button.
        XPopup.Builder(requireActivity())
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .navigationBarColor(R.color.black)
            .asCustom(custom)
            .show()
    }

    companion object {
        @JvmStatic
        fun runAlertBlock(host: ActionCallback) {
            host.invoke()
        }
    }

    override fun getViewModel(): VM {
        TODO("Not yet implemented")
    }
}
