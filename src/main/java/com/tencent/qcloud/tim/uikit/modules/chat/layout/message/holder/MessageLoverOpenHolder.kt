/*
 * Shows a tip-style custom message built from a TipCustomMessage body. It fills the content text
 * and paints it with a vertical purple-to-pink gradient. An optional describe line switches the
 * title image between two backgrounds. The button forwards the message's url to the item click
 * listener.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.tencent.qcloud.tim.uikit.R
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.TipCustomMessage
import com.zy.gamlib.base.ktx.setVisibleOrGone

/**
 * 自定义消息
 */
class MessageLoverOpenHolder(itemView: View) : MessageEmptyHolder(itemView) {

    override fun getVariableLayout(): Int {
        return R.layout.message_lover_open
    }

    lateinit var ivBtn: View
    lateinit var tvContent: TextView
    lateinit var tvCloseNum: TextView
    lateinit var ivTitle2: ImageView

    override fun initVariableViews() {
        ivBtn = rootView.findViewById(R.id.ivBtn)
        tvContent = rootView.findViewById(R.id.tvContent)
        tvCloseNum = rootView.findViewById(R.id.tvCloseNum)
        ivTitle2 = rootView.findViewById(R.id.ivTitle2)
    }

    override fun layoutViews(msg: MessageInfo?, position: Int) {
        // A null message or body leaves the views as they were. Any body that is not a
        // TipCustomMessage throws ClassCastException at the cast below.
        msg ?: return
        msg.body ?: return
        val data = msg.body as TipCustomMessage
        tvContent.setText(data.content)
        // A non-empty describe is shown with title background bg3; otherwise the line is hidden
        // and bg4 is used.
        if (!StringUtils.isEmpty(data.describe)) {
            tvCloseNum.text = "" + data.describe
            tvCloseNum.setVisibleOrGone(true)
            ivTitle2.setImageResource(R.drawable.zentetec_msg_title_bg3)
        } else {
            tvCloseNum.setVisibleOrGone(false)
            ivTitle2.setImageResource(R.drawable.zentetec_msg_title_bg4)
        }
        // The gradient runs from y=0 to y=textSize in pixels, about one line of text. With CLAMP,
        // anything drawn below that height keeps the end colour #FC5BE7.
        val textPaint: TextPaint = tvContent.paint
        val linearGradient: LinearGradient = LinearGradient(
            0f, 0f, 0f, textPaint.textSize,
            Color.parseColor("#CC7BFF"),
            Color.parseColor("#FC5BE7"), Shader.TileMode.CLAMP
        )
        tvContent.paint.setShader(linearGradient)
        // The click passes the tapped view, the adapter position, the message and data.url. The
        // safe call skips it when no listener is set.
        ivBtn.setOnClickListener {
            onItemClickListener?.onMessageUrlClick(it, position, msg, data.url)
        }
    }
}
