/*
 * Shows a centered tip message whose link text opens a URL through the item click listener, plus
 * an optional action button. layoutViews lets the parent bind first, casts the body to
 * TipCustomMessage, turns its tipMessage inside content into a colored clickable span, and reads
 * the expand JSON to decide whether tvClick appears. The root background is then chosen from
 * hasChatBg.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder

import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ClickUtils
import com.tencent.qcloud.tim.uikit.R
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.TipCustomMessage
import com.tencent.qcloud.tim.uikit.utils.ColorTextUtils

import org.json.JSONObject

/**
 * 可点击链接的提示消息
 */
class MessageWebViewHolder(itemView: View?) : MessageEmptyHolder(itemView) {
    /**
     * Nullable views filled in initVariableViews; each use goes through ?. so a view whose id is
     * missing from the layout is simply skipped.
     */
    private var tvChatTips: TextView? = null
    private var tvClick: TextView? = null
    private var clRoot: ConstraintLayout? = null
    override fun initVariableViews() {
        tvChatTips = rootView.findViewById(R.id.tvChatTips)
        tvClick = rootView.findViewById(R.id.tvClick)
        clRoot = rootView.findViewById(R.id.clRoot)
    }

    override fun layoutViews(info: MessageInfo?, position: Int) {
        super.layoutViews(info, position)
        // The body must be a TipCustomMessage; any other non-null body makes the cast throw
        // ClassCastException.
        info?.body?.let { body ->
            (body as TipCustomMessage).let {
                // This plain text is replaced right after by the spanned text; LinkMovementMethod
                // is what lets the span receive taps.
                tvChatTips?.text = it.content
                tvChatTips?.gravity = Gravity.CENTER
                tvChatTips?.movementMethod = LinkMovementMethod.getInstance()
                tvChatTips?.text = ColorTextUtils.setSignalSpanClick(
                    it.content,
                    it.tipMessage,
                    R.color.message_web_url,
                ) { view ->
                    onItemClickListener.onMessageUrlClick(view, position, info, it.url)
                }
                // expand that is not a JSON object string is ignored. Missing keys read as empty
                // strings.
                tvClick?.visibility = View.GONE
                // When expand parses, the tip text moves to start alignment to sit beside the
                // button; the GONE set just above resets a recycled row that showed a button
                // before.
                it.expand?.let { expand -> runCatching { JSONObject(expand) }.getOrNull() }?.let { json ->
                    val clickType = json.optString("clickType")
                    val clickContent = json.optString("clickContent")
                    tvClick?.text = clickContent
                    tvChatTips?.gravity = Gravity.START

                    tvClick?.visibility = View.VISIBLE
                    tvClick?.setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
                        override fun onDebouncingClick(v: View) {
                           // The listener is debounced so rapid taps fire once; only clickType
                           // CALL_VIDEO acts, calling onCallClick(1), and any other type leaves
                           // the button doing nothing.
                           when(clickType){
                               "CALL_VIDEO" -> {
                                   onItemClickListener.onCallClick(1)
                               }
                           }
                        }
                    })
                }

                // hasChatBg selects between two tip backgrounds, set on every bind so recycled
                // rows do not keep the other one.
                if (hasChatBg) {
                    clRoot?.setBackgroundResource(R.drawable.shape_tip_t3_bg)
                }else{
                    clRoot?.setBackgroundResource(R.drawable.shape_tip_bg)
                }
            }
        }
    }


    override fun getVariableLayout(): Int {
        return R.layout.message_adapter_content_web
    }

}
