package com.tencent.qcloud.tuicore.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The anchor level badge next to an anchor's name ("Lv.N"). */
class AnchorLiveMsgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        setTextColor(Color.parseColor("#FFFFB400"))
        textSize = 10f
    }

    fun setLevel(level: Int) {
        text = "Lv.$level"
    }
}
