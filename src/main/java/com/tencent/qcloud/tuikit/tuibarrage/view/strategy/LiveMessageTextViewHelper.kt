/*
 * Builds the pieces a live-room chat message is drawn with: a styled text, a medal image span and
 * a stretchable background. displaySpannableString appends non-gift image strategies first, then
 * text strategies, then gift image strategies. Each spanAppend returns a count that is added to a
 * running imageCount and passed to the next strategy. The tag views tagTextView and medalTagView
 * are shared and changed before each image span is made, so these calls should not overlap. Medal
 * images are cached under filesDir/Zentetec_live by the URL's last path segment: downloadImage
 * fills that cache, and getMedalFile and getMedalFilePath read it.
 */
package com.tencent.qcloud.tuikit.tuibarrage.view.strategy

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tencent.qcloud.tuikit.tuibarrage.model.FansStyleJson
import com.tencent.qcloud.tuikit.tuibarrage.model.HtmlModel
import com.tencent.qcloud.tuikit.tuibarrage.model.LiveMessageDataModel
import com.tencent.qcloud.tuikit.tuibarrage.widget.DrawableTextView
import com.tencent.qcloud.tuikit.tuibarrage.widget.NoTopPaddingTextView
import com.tencent.qcloud.tuikit.tuibarrage.widget.html.HHtml
import com.tencent.qcloud.tuikit.tuibarrage.widget.html.HtmlGetter

import org.greenrobot.eventbus.EventBus

import com.tencent.qcloud.tuikit.tuibarrage.widget.NinePatchBuilder

import java.io.File

class LiveMessageTextViewHelper(private var context: Context) {
    private val TAG = "LiveMessageTextViewHelper"

    /**
     * Both lists are lateinit, so they must be assigned before any display method runs, or access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var imageSpanStrategyList: List<LiveMessageImageSpanStrategy>
    lateinit var textSpanStrategyList: List<LiveMessageTextSpanStrategy>

    /**
     * Reused as the view every non-medal image strategy turns into a span; it is set up once in
     * init.
     */
    private var tagTextView: TextView = NoTopPaddingTextView(context)
    private var medalTagView: DrawableTextView = DrawableTextView(context)
    private var tagHeightPx = 0

    /**
     * Converts dp to pixels with this helper's context display metrics.
     */
    private fun dipToPx(dip: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dip,
            context.resources.displayMetrics
        )
    }

    /**
     * Makes the tag a single line of 11sp text, 15dp tall, with no font padding, so tag images
     * share one fixed height.
     */
    init {
        tagTextView.setSingleLine()
        tagTextView.gravity = Gravity.CENTER_VERTICAL
        tagTextView.textSize = 11f
        tagHeightPx = ConvertUtils.dp2px(15f)
        tagTextView.height = tagHeightPx
        tagTextView.includeFontPadding = false
        tagTextView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Swaps each URLSpan in the parsed HTML for a ClickableSpan over the same range that posts an
     * HtmlModel on EventBus. A "type=2" link also gets the medal imageSpan when fansName is not
     * empty.
     */
    private fun setupClickableLinks(
        spannableHtml: Spanned,
        imageSpan: ImageSpan?,
        model: LiveMessageDataModel
    ): SpannableStringBuilder? {
        // Copied into a builder because the incoming Spanned need not be mutable, and spans are
        // removed and added below.
        val htmlWithClickableLinks = SpannableStringBuilder(spannableHtml)

        val urlSpans = htmlWithClickableLinks.getSpans(
            0, spannableHtml.length,
            URLSpan::class.java
        )

        for (span in urlSpans) {
            val start = htmlWithClickableLinks.getSpanStart(span)
            val end = htmlWithClickableLinks.getSpanEnd(span)

            // The URLSpan is removed so its own click handling does not also act when the range is
            // tapped.
            htmlWithClickableLinks.removeSpan(span)
            htmlWithClickableLinks.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Links whose URL contains "type=1" carry their visible text, read from start
                    // to end at click time; all other links post the span with null text.
                    if (span.url.contains("type=1")) {
                        EventBus.getDefault().post(
                            HtmlModel(
                                span, "${
                                    htmlWithClickableLinks.subSequence(start, end).toString()
                                }"
                            )
                        )
                    } else {
                        EventBus.getDefault().post(HtmlModel(span, null))
                    }

                }

                override fun updateDrawState(ds: TextPaint) {
                    // Link text is drawn in #FFEBA0 with no underline.
                    ds.color = Color.parseColor("#FFEBA0")
                    ds.isUnderlineText = false
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            /**
             * 昵称处理
             */
            if (!model.fansName.isNullOrEmpty() && span.url.contains("type=2") && imageSpan != null) {
                htmlWithClickableLinks.setSpan(
                    imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return htmlWithClickableLinks
    }

    /**
     * Parses the message HTML for the given TextView and then makes its links clickable.
     */
    private fun getClickableHtml(
        message: TextView,
        model: LiveMessageDataModel,
        imageSpan: ImageSpan?
    ): SpannableStringBuilder? {
        var htmlContent = model.htmlContent
        // On screens with density of 2.0 or less, every ".webp" becomes "xh.webp", so "a.webp"
        // turns into "axh.webp".
        if (htmlContent.contains(".webp") && ScreenUtils.getScreenDensity() <= 2.0f) {
            htmlContent = htmlContent.replace(".webp", "xh.webp")
        }
        val spannedMsg = HHtml.fromHtml(
            message, htmlContent,
            HtmlGetter(message), null
        )

        return setupClickableLinks(spannedMsg, imageSpan, model)
    }

    //此方法用来下载medal
    fun downloadImage(
        context: Context,
        json: FansStyleJson?,
        i: Int,
        callback: (image: File?, position: Int, success: Boolean) -> Unit
    ) {
        // Each early exit still calls back with a null file and success false, so the caller
        // always hears back for position i.
        if (json == null) {
            callback.invoke(null, i, false)
            return
        }
        val fansMedalUrl = json.fansMedalUrl
        if (fansMedalUrl == null || fansMedalUrl.isEmpty()) {
            callback.invoke(null, i, false)
            return
        }
        val extensionDir = (Utils.getApp().filesDir
            .toString() + File.separator + "Zentetec_live")
        // Takes the text after the last '/', so ".../medal/a.png" gives "a.png". With no '/',
        // lastIndexOf is -1 and the whole URL is used.
        val name = fansMedalUrl.substring(fansMedalUrl.lastIndexOf("/") + 1, fansMedalUrl.length)

        val parentFile = File(extensionDir)
        if (!parentFile.exists()) {
            parentFile.mkdirs()
        }

        val file = File(extensionDir + File.separator + name)
        // A cached file is passed back with success false. Success is true only after a fresh
        // download, so callers should check the file, not the flag.
        if (file.exists()) {
            callback.invoke(file, i, false)
            return
        }
        // downloadOnly with preload fetches the file with no view target. onResourceReady then
        // copies it into the cache path.
        Glide.with(context)
            .downloadOnly()
            .load(fansMedalUrl)
            .listener(object : RequestListener<File> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<File>,
                    isFirstResource: Boolean
                ): Boolean {
                    callback.invoke(null, i, false)
                    // Returning false lets Glide go on with its normal handling after the
                    // listener.
                    return false
                }

                override fun onResourceReady(
                    resource: File,
                    model: Any,
                    target: Target<File>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    FileUtils.copy(resource, file)
                    callback.invoke(file, i, true)
                    return false
                }
            }).preload()
    }

    /**
     * 展示文字信息
     */
    fun displaySpannableString(
        model: LiveMessageDataModel,
        image: File?,
    ): SpannableStringBuilder {
        // imageCount tells each strategy how many images are already in the builder.
        val builder = SpannableStringBuilder()
        var imageCount = 0
        imageSpanStrategyList.forEach {
            // Gift strategies are skipped here and appended after the text at the end.
            if (it is LiveMessageImageSpanGiftStrategy) return@forEach
            val im = if (it is LiveMessageImageSpanMedalStrategy) {
                // The medal bitmap is set as the shared view's left drawable. Without a file it is
                // cleared, so a medal from an earlier message is not reused.
                if (image != null && image.exists()) {
                    val bitmap = BitmapFactory.decodeFile(image.path)
                    medalTagView.setLeftDrawable(BitmapDrawable(context.resources, bitmap))
                } else {
                    medalTagView.setLeftDrawable(null)
                }
                it.spanAppend(it.imageSpan(model, medalTagView), imageCount, builder)
            } else {
                it.spanAppend(it.imageSpan(model, tagTextView), imageCount, builder)
            }
            // For example, if the first strategy adds 1 image and the second adds 1, the text
            // strategies start with imageCount 2.
            imageCount += im
        }

        /**
         * 文字消息
         */
        textSpanStrategyList.forEach {
            val im = it.spanAppend(model, imageCount, builder)
            imageCount += im
        }
        imageSpanStrategyList.forEach {
            if (it !is LiveMessageImageSpanGiftStrategy) return@forEach
            val im =
                it.spanAppend(
                    it.imageSpan(model, tagTextView),
                    imageCount,
                    builder
                )
            imageCount += im
        }
        return builder
    }

    /**
     * Returns the plain strategy-built text only when the message has no HTML. Otherwise it
     * returns null, leaving the HTML case to the caller.
     */
    fun displayHtmlSpannableString(
        model: LiveMessageDataModel,
        image: File?,
    ): SpannableStringBuilder? {
        if (model.htmlContent.isEmpty()) {
            return displaySpannableString(model, image)
        }
        return null
    }

    /**
     * 展示图片,自定义ImageSpan
     */
    fun displayImageSpannableString(
        model: LiveMessageDataModel,
        image: File?
    ): ImageSpan? {
        var imageSpan: ImageSpan? = null
        // Only a null fansName stops here; an empty name still goes on to build the span.
        if (model.fansName == null) return imageSpan
        imageSpanStrategyList.forEach {
            if (it !is LiveMessageImageSpanMedalStrategy) return@forEach
            if (image != null && image.exists()) {
                val bitmap = BitmapFactory.decodeFile(image.path)
                medalTagView.setLeftDrawable(
                    BitmapDrawable(
                        context.resources,
                        bitmap
                    )
                )
            } else {
                medalTagView.setLeftDrawable(null)
            }
            // forEach is inline, so this return leaves the whole method with the first medal
            // strategy's span.
            imageSpan = it.imageSpan(model, medalTagView)
            return imageSpan
        }
        return imageSpan
    }

    /**
     * 加载本地消息背景图,生成可拉伸的背景Drawable
     */
    fun displayMsgBgString(model: LiveMessageDataModel): Drawable? {
        // Reads the background from filesDir by the file name of msgBgUrl, not from the medal
        // folder. It stretches the 0.5 to 0.51 band on both axes and uses fractional padding. Any
        // exception is printed and gives null.
        try {
            val localMsgBgPath =
                FileUtils.getFileByPath("${Utils.getApp().filesDir.toString()}${File.separator}${FileUtils.getFileName(model.msgBgUrl)}")
            return NinePatchBuilder()
                .load(Utils.getApp().resources, localMsgBgPath).setStartRatio(
                    NinePatchBuilder.Ratio(
                        0.5f,
                        0.51f
                    )
                )
                .setEndRatio(NinePatchBuilder.Ratio(0.5f, 0.51f))
                .setPadding(0.25f, 0.25f, 0.3f, 0.25f)
                .build()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Gives the same cache path downloadImage writes to, without touching the disk.
     */
    fun getMedalFilePath(fansStyleJson: FansStyleJson?): String? {
        if (fansStyleJson == null) return null
        val fansMedalUrl = fansStyleJson.fansMedalUrl
        if (fansMedalUrl == null || fansMedalUrl.isEmpty()) {
            return null
        }
        val extensionDir = (Utils.getApp().filesDir
            .toString() + File.separator + "Zentetec_live")
        val name = fansMedalUrl.substring(fansMedalUrl.lastIndexOf("/") + 1, fansMedalUrl.length)
        return extensionDir + File.separator + name
    }

    /**
     * Creates the cache folder if missing, but returns the medal file only if it is already
     * downloaded.
     */
    fun getMedalFile(fansStyleJson: FansStyleJson?): File? {
        if (fansStyleJson == null) return null
        val fansMedalUrl = fansStyleJson.fansMedalUrl
        if (fansMedalUrl == null || fansMedalUrl.isEmpty()) {
            return null
        }
        val extensionDir = (Utils.getApp().filesDir
            .toString() + File.separator + "Zentetec_live")
        val name = fansMedalUrl.substring(fansMedalUrl.lastIndexOf("/") + 1, fansMedalUrl.length)

        val parentFile = File(extensionDir)
        if (!parentFile.exists()) {
            parentFile.mkdirs()
        }
        val file = File(extensionDir + File.separator + name)
        if (file.exists()) {
            return file
        }
        return null
    }

    /**
     * A null or empty fansStyle gives null; otherwise the string is parsed as FansStyleJson with
     * Gson.
     */
    fun getFansStyleJson(model: LiveMessageDataModel): FansStyleJson? {
        val fansStyle = model.fansStyle
        if (fansStyle.isNullOrEmpty()) {
            return null
        }
        return GsonUtils.fromJson(fansStyle, FansStyleJson::class.java)
    }

    /**
     * Callback carrying the position of an item view that was attached.
     */
    interface OnItemViewAttachedListener {
        fun onItemViewAttached(position: Int)
    }
}
