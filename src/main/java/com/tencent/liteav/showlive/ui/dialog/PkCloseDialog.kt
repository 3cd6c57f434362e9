/*
 * Center popup that offers to end the PK, end the whole live, or cancel. Each button dismisses the
 * dialog first and then notifies the optional listener, so with no listener set the buttons only
 * close it.
 */
package com.tencent.liteav.showlive.ui.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.tencent.liteav.showlive.R

class PkCloseDialog(context: Context) : CenterPopupView(context) {
    /**
     * Can be set directly or through setPKCloseDialogClickListener; null is allowed.
     */
    var listener: PKCloseDialogClickListener? = null
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pk_close
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvEndPk).setOnClickListener {
            dismiss()
            listener?.endPk()
        }
        findViewById<TextView>(R.id.tvEndLive).setOnClickListener {
            dismiss()
            listener?.endLive()
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }

    }

    fun setPKCloseDialogClickListener(listener: PKCloseDialogClickListener) {

        this.listener = listener
    }

    interface PKCloseDialogClickListener {
        fun endPk()
        fun endLive()
    }
}
