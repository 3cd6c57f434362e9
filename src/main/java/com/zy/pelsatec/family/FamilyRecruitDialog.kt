package com.zy.pelsatec.family

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView

/**
 * The family recruit dialog. Its opener sets the two result handlers; [FamilyRecruitFirstListener]
 * and [FamilyRecruitSecondListener] hand their results to them and the dialog closes.
 */
class FamilyRecruitDialog(context: Context) : CenterPopupView(context) {

    var onFirstResult: ((Any?) -> Unit)? = null
    var onSecondResult: ((Any?) -> Unit)? = null

    companion object {
        @JvmStatic
        fun handleFirst(dialog: FamilyRecruitDialog, result: Any?) {
            dialog.onFirstResult?.invoke(result)
            dialog.dismiss()
        }

        @JvmStatic
        fun handleSecond(dialog: FamilyRecruitDialog, result: Any?) {
            dialog.onSecondResult?.invoke(result)
            dialog.dismiss()
        }
    }
}
