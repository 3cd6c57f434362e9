package com.tencent.qcloud.tuikit.tuibarrage.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarragePresenter

/**
 * The room's "say something" entry: a tap opens the send input (sendView), whose outcomes also go
 * to the presenter's send listener.
 */
class TUIBarrageButton(context: Context, val roomId: String) : FrameLayout(context) {

    val sendView: TUIBarrageSendView = TUIBarrageSendView(context)

    /** The entry the user taps. */
    val tvSendView: TextView = TextView(context)

    init {
        tvSendView.text = "说点什么..."
        tvSendView.setTextColor(Color.WHITE)
        tvSendView.textSize = 12f // fits the 96dp the party room gives the entry
        tvSendView.gravity = Gravity.CENTER_VERTICAL
        tvSendView.setPadding(16, 12, 16, 12)
        tvSendView.background = GradientDrawable().apply {
            setColor(0x33FFFFFF)
            cornerRadius = 40f
        }
        tvSendView.setOnClickListener { sendView.show() }
        addView(tvSendView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))
        sendView.setBarrageListener(TUIBarragePresenter.getInstance())
    }

    /** Sets the entry's width (px). */
    fun readjustSendMsgViewWidth(width: Int) {
        val lp = tvSendView.layoutParams
        lp.width = width
        tvSendView.layoutParams = lp
    }

    /** Opens the send input as a tap on the entry does. */
    fun click() {
        tvSendView.performClick()
    }
}
