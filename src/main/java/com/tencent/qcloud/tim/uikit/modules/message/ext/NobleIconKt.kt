@file:JvmName("NobleIconKt")
package com.tencent.qcloud.tim.uikit.modules.message.ext

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.tencent.qcloud.tim.uikit.R

// The noble medal of KtxBridgeKt.kt (still pending with the chat area): the same function, taken
// alone so the noble page compiles without the chat classes. Drop this file when KtxBridgeKt.kt
// comes in.
fun AppCompatImageView.bindNobleIcon(nobleLevel: Int) {
    // Visibility is reset first so a recycled view hidden for level 0 shows again for other
    // levels.
    visibility = View.VISIBLE
    when (nobleLevel) {
        0 -> visibility = View.GONE
        1 -> setImageResource(R.mipmap.zentetec_noble_icon_knight)
        2 -> setImageResource(R.mipmap.zentetec_noble_icon_baron)
        3 -> setImageResource(R.mipmap.zentetec_noble_icon_viscount)
        4 -> setImageResource(R.mipmap.zentetec_noble_icon_earl)
        5 -> setImageResource(R.mipmap.zentetec_noble_icon_marquis)
        6 -> setImageResource(R.mipmap.zentetec_noble_icon_duke)
        7 -> setImageResource(R.mipmap.zentetec_noble_icon_king)
        else -> setImageResource(R.mipmap.zentetec_noble_icon_emperor)
    }
}
