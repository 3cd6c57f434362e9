/*
 * Small popup attached to an anchor view that shows content in its text view. content must be set
 * before creation, and a null value leaves the layout's own text.
 */
package com.zy.pelsatec.dialogs

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.AttachPopupView
import com.zy.pelsatec.R

class LoverTipDialog(context: Context) : AttachPopupView(context) {

    var content : String ? = null

    override fun onCreate() {
        super.onCreate()
        val textView = findViewById<TextView>(R.id.tvLoverTip)
        content?.let {
            textView.text = it
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_lover_tip
}
