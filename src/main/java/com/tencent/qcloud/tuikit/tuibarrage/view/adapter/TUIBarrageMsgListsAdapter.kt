/*
 * Binds each LiveMessageModel into a list row. The message text comes either from a ready
 * spannable or from HTML whose URL spans are swapped for ClickableSpans that post HtmlModel events
 * on EventBus. The row background is picked by the item's type and fields, then replaced by a
 * fans-style gradient when the item has one, so that step must stay last. Child views are shown or
 * hidden per item. Attached rows report their positions to an optional listener.
 */
package com.tencent.qcloud.tuikit.tuibarrage.view.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.text.style.URLSpan
import android.view.View
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tuicore.model.LiveCoreConstants
import com.tencent.qcloud.tuikit.tuibarrage.R
import com.tencent.qcloud.tuikit.tuibarrage.model.FansStyleJson
import com.tencent.qcloud.tuikit.tuibarrage.model.HtmlModel
import com.tencent.qcloud.tuikit.tuibarrage.model.LiveMessageDataModel
import com.tencent.qcloud.tuikit.tuibarrage.model.LiveMessageModel
import com.tencent.qcloud.tuikit.tuibarrage.widget.html.HHtml
import com.tencent.qcloud.tuikit.tuibarrage.widget.html.HtmlGetter
import com.zy.gamlib.base.BaseApplication
import org.greenrobot.eventbus.EventBus

class TUIBarrageMsgListsAdapter(layoutResId: Int) :
    BaseQuickAdapter<LiveMessageModel, BaseViewHolder>(layoutResId) {

    /**
     * Called each time a row's view is attached to the window, with that row's absolute adapter
     * position.
     */
    interface OnItemViewAttachedListener {
        fun onItemViewAttached(position: Int)
    }

    init {
        // Registers these child views so BaseQuickAdapter's child-click listener gets their taps;
        // convert shows or hides each of them per item.
        addChildClickViewIds(R.id.tvLightFansGroup,R.id.tvGoLiveRoom,R.id.commonBtn,R.id.inviteOnSeatViewStub)
    }

    /**
     * The colors are drawn right to left on a rectangle with a 13-pixel corner radius;
     * Color.parseColor throws IllegalArgumentException on an unparsable string, which the type 17
     * branch of convert catches.
     */
    private fun gradientDrawable(color1: String, color2: String): GradientDrawable{
        // 定义颜色数组
        val colors = intArrayOf(
            Color.parseColor(color1),
            Color.parseColor(color2)
        )
        // 创建 GradientDrawable 对象
        val rectDrawable =
            GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors)
        // 设置渐变的形状为矩形
        rectDrawable.cornerRadius = 13f
        rectDrawable.shape = GradientDrawable.RECTANGLE


        return rectDrawable
    }


    private fun setupClickableLinks(
        spannable: Spanned,
        fansImage: ImageSpan?,
        item: LiveMessageDataModel
    ): SpannableStringBuilder {
        // The parsed text is copied into a mutable builder so its spans can be removed and
        // replaced.
        val ssBuilder = SpannableStringBuilder(spannable)
        val urls = ssBuilder.getSpans(0, spannable.length, URLSpan::class.java)

        for (span in urls) {
            val start = ssBuilder.getSpanStart(span)
            val end = ssBuilder.getSpanEnd(span)
            // The URLSpan is removed so the default link handling does not run, and a
            // ClickableSpan covering the same range takes its place.
            ssBuilder.removeSpan(span)

            ssBuilder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // This is a substring test on the whole URL: links containing "type=1" or
                    // "type=2" send the visible link text with the event, and all other links send
                    // null.
                    if (span.url.contains("type=1") || span.url.contains("type=2")) {
                        EventBus.getDefault().post(HtmlModel(span, ssBuilder.subSequence(start, end).toString()))
                    } else {
                        EventBus.getDefault().post(HtmlModel(span, null))
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    // "type=2" links are painted white, other non-http(s) links are painted
                    // #FFEBA0, and http(s) links keep the paint's default link color.
                    if (span.url.contains("type=2")) {
                        ds.color = Color.parseColor("#FFFFFF")
                    } else if (!URLUtil.isNetworkUrl(span.url)) {
                        ds.color = Color.parseColor("#FFEBA0") // 设置链接颜色
                    }
                    ds.isUnderlineText = false // 去掉下划线
                }

            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // For "type=3" links on items with a fans name, the image span is laid over the same
            // range, so the image is drawn there while the clickable span still takes taps.
            if(!item.fansName.isNullOrEmpty() && span.url.contains("type=3")&&fansImage!=null){
                ssBuilder.setSpan(fansImage, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return ssBuilder
    }

    override fun convert(holder: BaseViewHolder, item: LiveMessageModel) {
        val text = holder.getView<TextView>(R.id.message)
        // Rows are recycled, so the typeface and highlight color are set again on every bind; the
        // transparent highlight hides the selection colour left on a tapped link.
        val normal = Typeface.DEFAULT_BOLD
        text.typeface = normal
        text.highlightColor = Color.TRANSPARENT
        if (item.htmlContent.isEmpty()) {
            holder.setText(R.id.message, item.spannableString)
        } else {

           // The HTML path builds the text from htmlContent, and setupClickableLinks then rewrites
           // its links.
           var spannable= HHtml.fromHtml(text, item.htmlContent, HtmlGetter(text), null)
            spannable =
                setupClickableLinks(spannable,item.fansImage,item)
            holder.setText(R.id.message,spannable)
        }
        // The ClickableSpans only receive taps when the TextView uses LinkMovementMethod.
        text.movementMethod = LinkMovementMethod.getInstance()
        if (item.type == LiveMessageDataModel.TYPE_WISH_SUCCESS ||
            item.type == LiveMessageDataModel.TYPE_LIGHT_FANS_GROUP) {
            holder.getView<LinearLayout>(R.id.messageLayout).background =
                ContextCompat.getDrawable(context, R.drawable.tuibarrage_bg_msg_item1)

        }else{
            if (item.type == LiveMessageDataModel.TYPE_POPULARITY) {
                holder.getView<LinearLayout>(R.id.messageLayout).background =
                    ContextCompat.getDrawable(context, R.drawable.tuibarrage_bg_msg_item2)

            } else if (item.type == 17) {
                // A bgColor such as "#FF0000,#00FF00" gives a two-color gradient and "#FF0000"
                // gives a single flat color; "#FF0000," splits to an empty second part, parseColor
                // throws, and the catch falls back to the default background.
                try {

                    if (item.bgColor.isNullOrEmpty()) {
                        holder.getView<LinearLayout>(R.id.messageLayout).background =
                            ContextCompat.getDrawable(context, R.drawable.tuibarrage_bg_msg_item)
                    } else {
                        item.bgColor?.let { bgColor ->
                            if (bgColor.contains(",")) {
                                val color = bgColor.split(",")
                                val gradient = gradientDrawable(color[0], color[1])
                                holder.getView<LinearLayout>(R.id.messageLayout).background = gradient
                            } else {
                                val gradient = gradientDrawable(bgColor, bgColor)
                                holder.getView<LinearLayout>(R.id.messageLayout).background = gradient

                            }
                        }
                    }
                } catch (e: Exception) {
                    holder.getView<LinearLayout>(R.id.messageLayout).background =
                        ContextCompat.getDrawable(context, R.drawable.tuibarrage_bg_msg_item)

                }
            } else {
                // A non-empty msgBgUrl selects the item's ninePatchDrawable for every type outside
                // the cases handled above.
                if (!StringUtils.isEmpty(item.msgBgUrl)) {
                    holder.getView<LinearLayout>(R.id.messageLayout).background =
                        item.ninePatchDrawable
                } else {
                    holder.getView<LinearLayout>(R.id.messageLayout).background =
                        ContextCompat.getDrawable(context, R.drawable.tuibarrage_bg_msg_item)
                }
            }

        }
        // The default 8dp horizontal and 5dp vertical padding is set only when msgBgUrl is empty;
        // otherwise this method leaves the padding as it is.
        if (StringUtils.isEmpty(item.msgBgUrl)) {
            val padding = ConvertUtils.dp2px(5f) //padding的默认大小
            val paddingHorizontal = ConvertUtils.dp2px(8f) //horizontal padding的默认大小
            holder.getView<LinearLayout>(R.id.messageLayout)
                .setPadding(paddingHorizontal, padding, paddingHorizontal, padding)
        }

        // The illegal marker is shown only for code 10100 or 10101.
        if (item.code == 10100 || item.code == 10101) {
            holder.setGone(R.id.illegal, false)
        } else {
            holder.setGone(R.id.illegal, true)
        }
        if(item.type == LiveMessageDataModel.TYPE_LIGHT_FANS_GROUP){
            holder.setGone(R.id.tvLightFansGroup,false)
        }else{
            holder.setGone(R.id.tvLightFansGroup,true)
        }

        if(item.type == LiveMessageDataModel.TYPE_POPULARITY){
            holder.setGone(R.id.tvGoLiveRoom,false)
        }else{
            holder.setGone(R.id.tvGoLiveRoom,true)
        }
        // commonBtn is shown only for type 16 items whose isFlag is false.
        if(item.type == 16&&!item.isFlag){
            holder.setGone(R.id.commonBtn,false)
        }else{
            holder.setGone(R.id.commonBtn,true)
        }

        // Shown only for unflagged type 15 items whose userId differs from
        // BaseApplication.application.getCurrentUserId().
        if(item.type == 15&&!item.isFlag&&item.userId != BaseApplication.application.getCurrentUserId()){
            holder.setGone(R.id.inviteOnSeatViewStub,false)
        }else{
            holder.setGone(R.id.inviteOnSeatViewStub,true)
        }



        holder.setText(R.id.tvLightFansGroup,"1"+LiveCoreConstants.PAY_UNIT)
        holder.setText(R.id.tvLightFansGroup,"粉丝灯牌")

        // 粉丝灯牌的渐变背景
        item.fansStyle?.let {
            // Whatever the item's type, a fansStyle JSON holding both colors replaces the
            // background chosen above; a parse error or bad color is swallowed, leaving the
            // earlier background in place.
            try {
            val modeJson =  GsonUtils.fromJson(it, FansStyleJson::class.java)
            if (modeJson!=null){
                val barrageStartColor = modeJson.barrageStartColor
                val barrageEndColor = modeJson.barrageEndColor
                if(!barrageStartColor.isNullOrEmpty()&&!barrageEndColor.isNullOrEmpty()){
                    // 定义颜色数组
                    val colors = intArrayOf(
                        Color.parseColor(modeJson.barrageStartColor),
                        Color.parseColor(modeJson.barrageEndColor)
                    )
                    // 创建 GradientDrawable 对象
                    val rectDrawable =
                        GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors)
                    // 设置渐变的形状为矩形
                    rectDrawable.cornerRadius = 13f
                    rectDrawable.shape = GradientDrawable.RECTANGLE

                    holder.getView<LinearLayout>(R.id.messageLayout).background = rectDrawable
                }
            }
            } catch (e: Exception) {
            }
        }

    }


    var onItemViewAttachedListener: OnItemViewAttachedListener? = null

    /**
     * This runs on every attach, including when a row scrolls back into view, so the listener can
     * see the same position more than once.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        onItemViewAttachedListener?.onItemViewAttached(holder.absoluteAdapterPosition)
    }

}
