/*
 * A ClickableSpan that passes taps to an optional callback, so a tap does nothing until
 * setLiveClickableSpanCallBack is given one.
 */
package com.tencent.qcloud.tuikit.tuibarrage.view.strategy

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

open class LiveClickableSpan : ClickableSpan() {
    private var liveClickableSpanCallBack: LiveClickableSpanCallBack? = null

    interface LiveClickableSpanCallBack {
        fun click()
    }

    override fun onClick(widget: View) {
        liveClickableSpanCallBack?.click()

    }

    override fun updateDrawState(ds: TextPaint) {
        // Because super is not called, ClickableSpan's default link color is not applied either,
        // so the span keeps the surrounding text color and only loses the underline.
        ds.isUnderlineText = false
    }

    fun getLiveClickableSpanCallBack(): LiveClickableSpanCallBack? {
        return liveClickableSpanCallBack
    }

    fun setLiveClickableSpanCallBack(liveClickableSpanCallBack: LiveClickableSpanCallBack?) {
        this.liveClickableSpanCallBack = liveClickableSpanCallBack
    }
}
