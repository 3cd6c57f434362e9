/*
 * Center popup that shows the PK rules layout and closes when its confirm button is tapped,
 * reporting nothing back.
 */
package com.tencent.liteav.showlive.ui.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.tencent.liteav.showlive.R

class PkRuleDialog(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pk_rule
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            dismiss()
        }
    }
}
