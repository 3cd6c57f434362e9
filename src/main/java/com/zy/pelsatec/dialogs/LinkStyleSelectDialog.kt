/*
 * Lets the user choose a link layout and reports it as 1 or 2 when opening. Only the first option
 * can be selected here, and the second shows a coming-soon toast. The open button reports
 * whichever selection marker is visible. It dismisses the dialog even if neither marker is visible
 * and nothing was reported.
 */
package com.zy.pelsatec.dialogs

import android.content.Context
import android.view.View
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.DialogLinkStyleSelectBinding

class LinkStyleSelectDialog(context: Context) : BaseBottomPopWindow<DialogLinkStyleSelectBinding, Int?>(context) {

    public override fun getImplLayoutId(): Int = R.layout.dialog_link_style_select

    public override fun onCreate() {
        super.onCreate()
        dataBinding.ivLink1.setOnClickListener { view -> onSelectOneClick(view) }
        dataBinding.ivLink2.setOnClickListener { view -> onComingSoonClick(view) }
        dataBinding.tvLinkOpen.setOnClickListener { view -> onOpenClick(view) }
    }

    private fun onSelectOneClick(view: View) {
        dataBinding.rtSelect1.visibility = View.VISIBLE
        // The visible marker is the selection state that onOpenClick reads.
        dataBinding.rtSelect2.visibility = View.INVISIBLE
    }

    private fun onComingSoonClick(view: View) {
        ToastUtil.toastShortMessage("敬请期待")
    }

    private fun onOpenClick(view: View) {
        // Selection is read from marker visibility, so marker 1 visible yields 1 and marker 2
        // visible yields 2.
        if (dataBinding.rtSelect1.visibility == View.VISIBLE) {
            clickCallBack?.onResult(1)
        }
        if (dataBinding.rtSelect2.visibility == View.VISIBLE) {
            clickCallBack?.onResult(2)
        }
        dismiss()
    }
}
