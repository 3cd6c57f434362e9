/*
 * Attach-style XPopup that only supplies the dialog_family_cp layout.
 */
package com.zy.pelsatec.dialogs

import android.content.Context
import com.lxj.xpopup.core.AttachPopupView
import com.zy.pelsatec.R

class FamilyCpDialog (context: Context) : AttachPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_family_cp
    }
}
