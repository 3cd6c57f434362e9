/*
 * Bottom popup that shows the wish rules layout and wires only its close icon.
 * LiveRoomDonorListDialog opens it from its FAQ icon.
 */
package com.zy.pelsatec.ui.live.dialog

import android.content.Context
import android.widget.ImageView
import com.lxj.xpopup.core.BottomPopupView
import com.zy.pelsatec.R

class LiveWishRulerDialog : BottomPopupView {
    constructor(context: Context) : super(context)

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_live_wish_ruler
    }

    override fun onCreate() {
        super.onCreate()
        val closeBtn = findViewById<ImageView>(R.id.ivCloseFaq)
        closeBtn.setOnClickListener { dismiss() }
    }

}
