/*
 * Centered popup that shows message in its text view; message must be set before creation.
 */
package com.zy.pelsatec.dialogs

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupStatus
import com.zy.pelsatec.R

class ToastCenterDialog(context: Context) : CenterPopupView(context) {

    private var messageView: TextView ?= null
    var message: String ?= null

    /**
     * After the base dismiss returns, the status is forced to Dismiss at once instead of staying
     * at whatever the base left.
     */
    override fun dismiss() {
        super.dismiss()
        popupStatus = PopupStatus.Dismiss
    }

    override fun onCreate() {
        super.onCreate()
        messageView = findViewById(R.id.tvMsg)
        message?.let {
            messageView?.setText(message)
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_center_toast
    }
}
