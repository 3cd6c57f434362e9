/*
 * Binds a chat bubble for a TipCustomMessage that shows a title, body text, an icon and a tappable
 * background image. initVariableViews looks up the four views in the layout named by
 * getVariableLayout, and layoutVariableViews, which relies on those lookups having run, fills them
 * from the message. The title comes from extra and the text from content, while the images and the
 * link come from the JSON string in expand. The bubble is mirrored by sender: own messages load
 * the background with loadImage and others with loadHorizontalFlipTrans, and the margins of title,
 * text and icon swap sides to match.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ConvertUtils
import com.tencent.qcloud.tim.uikit.R
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.TipCustomMessage
import com.zy.gamlib.base.BaseApplication

import me.jessyan.autosize.utils.AutoSizeUtils

import org.json.JSONObject

class MessageLoverSingInHolder(itemView: View) : MessageContentHolder(itemView) {
    /**
     * These four views are bound in initVariableViews, and reading any of them before that call
     * throws UninitializedPropertyAccessException.
     */
    lateinit var tvContent: TextView
    lateinit var tvTitle: TextView
    lateinit var viewBg: ImageView
    lateinit var ivIcon: ImageView

    override fun getVariableLayout(): Int {
        return R.layout.message_lover_sing_in
    }

    override fun initVariableViews() {
        viewBg = rootView.findViewById(R.id.viewBg)
        tvTitle = rootView.findViewById(R.id.tvTitle)
        tvContent = rootView.findViewById(R.id.tvContent)
        ivIcon = rootView.findViewById(R.id.ivIcon)

    }

    /**
     * 加载内容显示
     * @param messageInfo 消息内容实体
     * @param position 当前消息在列表中的位置
     */
    override fun layoutVariableViews(messageInfo: MessageInfo?, position: Int) {
        messageInfo?.let { info ->
            info.body?.let {
                // The body is cast without a type check, so a message whose body is any other type
                // throws ClassCastException here instead of being skipped.
                val body = info.body as TipCustomMessage
                tvContent.text = body.content
                tvTitle.text = body.extra
                val expand = body.expand
                // expand that is missing or not valid JSON text falls back to an empty object. A
                // missing key reads as an empty string through optString.
                val optJSONObject = try {
                    JSONObject(expand)
                } catch (e: Exception) {
                    JSONObject()
                }
                // Both branches set the same three margins, so each bind fully overwrites whatever
                // the previous bind of these views left, whichever side that was for. For example,
                // a self message puts the icon 173 dp from its end, while a received one puts it
                // 14 dp away.
                if (info.isSelf) {
                    GlideEngine.loadImage(viewBg, optJSONObject.optString("bgImg"))
                    (tvTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                        marginStart = AutoSizeUtils.dp2px(BaseApplication.appContext, 59f)
                        tvTitle.layoutParams = this
                    }
                    (tvContent.layoutParams as ConstraintLayout.LayoutParams).apply {
                        marginEnd = ConvertUtils.dp2px(12f)
                        marginStart = AutoSizeUtils.dp2px(BaseApplication.appContext, 67f)
                        tvContent.layoutParams = this
                    }
                    (ivIcon.layoutParams as ConstraintLayout.LayoutParams).apply {
                        marginEnd = AutoSizeUtils.dp2px(BaseApplication.appContext, 173f)
                        ivIcon.layoutParams = this
                    }
                } else {
                    GlideEngine.loadHorizontalFlipTrans(viewBg, optJSONObject.optString("bgImg"))
                    (tvTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                        marginStart = AutoSizeUtils.dp2px(BaseApplication.appContext, 12f)
                        tvTitle.layoutParams = this
                    }
                    (tvContent.layoutParams as ConstraintLayout.LayoutParams).apply {
                        marginEnd = AutoSizeUtils.dp2px(BaseApplication.appContext, 67f)
                        marginStart = AutoSizeUtils.dp2px(BaseApplication.appContext, 12f)
                        tvContent.layoutParams = this
                    }
                    (ivIcon.layoutParams as ConstraintLayout.LayoutParams).apply {
                        marginEnd = AutoSizeUtils.dp2px(BaseApplication.appContext, 14f)
                        ivIcon.layoutParams = this
                    }
                }
                // The icon loads the same way for both sides, unlike the background above.
                GlideEngine.loadImage(ivIcon, optJSONObject.optString("icon"))

                // The listener is replaced on every bind, so it always carries the current
                // position, the message and the uri parsed from this bind's expand. The view
                // argument is passed as null.
                viewBg.setOnClickListener {
                    onItemClickListener.onMessageUrlClick(
                        null,
                        position,
                        messageInfo,
                        optJSONObject.optString("uri")
                    )

                }
            }
        }
    }

}
