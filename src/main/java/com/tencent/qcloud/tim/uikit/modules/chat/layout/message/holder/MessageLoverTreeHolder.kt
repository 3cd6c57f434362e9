/*
 * Binds a chat bubble for a TipCustomMessage that has two looks, chosen on each bind by whether
 * body.expands is null. With expands, it shows the tree group and swaps in a fixed level
 * background at 328 by 190 dp. It then fills two images, two captions and a highlighted sentence
 * from the first two entries. Without expands, it hides the group, restores the background and
 * size captured in initVariableViews, and shows content with a vertical green gradient. In both
 * looks, ivBtn opens body.url through the item click listener.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SpanUtils
import com.tencent.qcloud.tim.uikit.R
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.TipCustomMessage

class MessageLoverTreeHolder(itemView: View) : MessageEmptyHolder(itemView) {
    lateinit var viewBg: View
    lateinit var ivBtn: View
    lateinit var groupTree : Group
    lateinit var tvContent : TextView
    lateinit var tvTreeLevel : TextView
    lateinit var ivTree1 : ImageView
    lateinit var ivTree2 : ImageView
    lateinit var tvTree1 : TextView
    lateinit var tvTree2 : TextView
    /**
     * These three fields are captured once in initVariableViews from the layout as inflated. The
     * branch without expands uses them to put viewBg back after the other branch has replaced its
     * background and size.
     */
    private var defaultBg: Drawable? = null
    private var defaultBgWidth = 0
    private var defaultBgHeight = 0

    override fun getVariableLayout(): Int {
        return R.layout.message_lover_tree
    }

    override fun initVariableViews() {
        ivBtn = rootView.findViewById(R.id.ivBtn)
        tvContent = rootView.findViewById(R.id.tvContent)
        viewBg = rootView.findViewById(R.id.viewBg)
        defaultBg = viewBg.background
        defaultBgWidth = viewBg.layoutParams.width
        defaultBgHeight = viewBg.layoutParams.height
        tvTreeLevel = rootView.findViewById(R.id.tvTreeLevel)
        ivTree1 = rootView.findViewById(R.id.ivTree1)
        ivTree2 = rootView.findViewById(R.id.ivTree2)
        tvTree1 = rootView.findViewById(R.id.tvTree1)
        tvTree2 = rootView.findViewById(R.id.tvTree2)
        groupTree = rootView.findViewById(R.id.groupTree)

    }

    /**
     * 加载内容显示
     * @param messageInfo 消息内容实体
     * @param position 当前消息在列表中的位置
     */
    override fun layoutViews(messageInfo: MessageInfo?, position: Int) {
        messageInfo?.let { info ->
          info.body?.let {
              // The body is cast without a type check, so a body of any other type throws
              // ClassCastException here.
              val body = info.body as TipCustomMessage
              val expands = body.expands
                // The expands branch reads indexes 0 and 1, so a non-null list needs at least two
                // entries or the lookups throw IndexOutOfBoundsException.
                if(expands != null){
                    groupTree.isVisible = true
                    viewBg.setBackgroundResource(R.drawable.zentetec_msg_lover_tree_level_bg)
                    viewBg.layoutParams.apply {
                        // dp2px scales by screen density, so 328 dp becomes 984 px at a density of
                        // 3.0.
                        width = ConvertUtils.dp2px(328f)
                        height = ConvertUtils.dp2px(190f)
                        viewBg.layoutParams = this
                    }
                    GlideEngine.loadImage(ivTree1,body.expands[0].uri)
                    GlideEngine.loadImage(ivTree2,body.expands[1].uri)
                    tvTree1.text = body.expands[0].uriContent
                    tvTree2.text = body.expands[1].uriContent
                   // Each setForegroundColor applies to the segment appended just before it. Only
                   // the two uriContent values are therefore drawn in #7C3E00, and the surrounding
                   // text keeps the view's color.
                   tvTreeLevel.text = SpanUtils.with(tvTreeLevel).append("感谢主人的悉心照料，我已经从")
                        .append(body.expands[0].uriContent).setForegroundColor(Color.parseColor("#7C3E00"))
                        .append("成长为")
                        .append(body.expands[1].uriContent).setForegroundColor(Color.parseColor("#7C3E00"))
                        .create()
                    (ivBtn.layoutParams as ConstraintLayout.LayoutParams).apply {
                        setMargins(0,0,0, ConvertUtils.dp2px(10f))
                        ivBtn.layoutParams = this
                    }
                }else {
                    groupTree.isVisible = false
                    viewBg.background = defaultBg
                    viewBg.layoutParams.apply {
                        width = defaultBgWidth
                        height = defaultBgHeight
                        viewBg.layoutParams = this
                    }
                    tvContent.text = body.content
                    val paint = tvContent.paint
                    // The gradient runs vertically from y 0 to y textSize with CLAMP. With a 42 px
                    // text size, the color moves from #366801 to #057719 over those 42 px and
                    // holds the end colors outside that band.
                    val mShader = LinearGradient(
                        0f,
                        0f,
                        0f,
                        paint.textSize,
                        Color.parseColor("#366801"),
                        Color.parseColor("#057719"),
                        Shader.TileMode.CLAMP
                    )
                    // The shader is set on the TextView's own paint, so it stays on that view's
                    // text until something replaces it.
                    tvContent.getPaint().shader = mShader
                }
              // The listener is set on every bind in both branches, so it always carries this
              // bind's position, message and url. The safe call skips the click when no listener
              // is set.
              ivBtn.setOnClickListener {
                  onItemClickListener?.onMessageUrlClick(
                      it,
                      position,
                      info,
                      body.url
                  )
              }
          }
        }
    }

}
