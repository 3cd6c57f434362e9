/*
 * Plays a one-shot SVGA entrance animation as a queued BaseTask. doTask checks the weakly held
 * view, then loadAnimation downloads and decodes the file at url, draws the styled nickname and
 * content into image key "01" and the avatar into key "03", and plays it once. Completion, a
 * decode error, a malformed URL and a released view each end in unLockBlock, and finishTask
 * reports "onFinished" through onclick.
 */
package com.tencent.qcloud.tuicore.effect

import android.graphics.Color
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import task.BaseTask
import java.lang.ref.WeakReference
import java.net.MalformedURLException
import java.net.URL

/**
 * 进场
 */
class EntranceEffect(
    var url: String,
    view: SVGAImageView,
    val nickName: String,
    val avatar: String,
    val age: Int,
    val content: String,
    var fontColor: String,
    val onclick: ((String) -> Unit)?,
) : BaseTask() {
    /**
     * Held weakly so a waiting task does not keep the view alive; null from get() means the view
     * was released.
     */
    private val viewRef: WeakReference<SVGAImageView> = WeakReference(view)

    /**
     * count is parsed as the URL, so a string that is not a valid URL goes straight to the catch
     * block.
     */
    private fun loadAnimation(count: String, sex: String = "", skinType: Int = 0) {
        try {
            val parser = SVGAParser.shareParser()
            parser.setFrameSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
            parser.decodeFromURL(URL(count), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    LogUtils.i("onComplete->videoItem ", sequence)
                    // Fetched again because decoding is asynchronous and the view may have been
                    // released in the meantime.
                    val view = viewRef.get()
                    view?.visibility = View.VISIBLE
                    val dynamicEntity = SVGADynamicEntity()
                    val textPaint = TextPaint().apply {
                        // fontColor must be a value Color.parseColor accepts, such as "#FFCC00".
                        color = Color.parseColor(fontColor)
                        textSize = 26F
                    }
                    // Each setter styles the text appended just before it: the nickname gets
                    // fontColor at size 26, while content is white and takes size 26 from
                    // textPaint.
                    val spannedText =
                        SpanUtils.with(null).append(nickName)
                            .setForegroundColor(Color.parseColor(fontColor)).setFontSize(26).append(
                                content
                            )
                            .setForegroundColor(Color.WHITE).create()

                    val staticLayout = StaticLayout(
                        spannedText,
                        0,
                        spannedText.length,
                        textPaint,
                        0,
                        Layout.Alignment.ALIGN_NORMAL,
                        1f,
                        0f,
                        false
                    )
                    // Key "01" must match an image name inside the loaded SVGA file.
                    dynamicEntity.setDynamicText(staticLayout, "01")
                    // An empty avatar skips the dynamic image for key "03".
                    if (!TextUtils.isEmpty(avatar)) dynamicEntity.setDynamicImage(avatar, "03")
                    val drawable = SVGADrawable(videoItem, dynamicEntity)
                    if (view != null) {
                        view.setVideoItem(videoItem)
                        // A single loop makes onFinished fire after one play, and that releases
                        // the task.
                        view.loops = 1
                        view.setImageDrawable(drawable)
                        view.fillMode = SVGAImageView.FillMode.Clear
                        view.callback = object : SVGACallback {
                            override fun onPause() {
                            }

                            override fun onFinished() {
                                unLockBlock()
                            }

                            override fun onRepeat() {
                            }

                            override fun onStep(frame: Int, percentage: Double) {
                            }
                        }
                        view.startAnimation()
                    } else {
                        LogUtils.e("view already release", sequence)
                        unLockBlock()
                    }

                }

                override fun onError() {
                    LogUtils.i("onComplete-> onError", sequence)
                    unLockBlock()
                }
            })
        } catch (e: MalformedURLException) {
            LogUtils.i("MalformedURLException-> onError", sequence)
            e.printStackTrace()
            unLockBlock()
        }
    }


    /**
     * A released view ends the task before any download starts.
     */
    override fun doTask(taskGroup: String) {
        super.doTask(taskGroup)
        LogUtils.i("doTask-> $url$sequence")
        val view = viewRef.get()
        if (view != null) {
            loadAnimation("$url")
        } else {
            LogUtils.e("view already release", sequence)
            unLockBlock()
        }
    }

    /**
     * Tells the caller the task is over with the fixed string "onFinished".
     */
    override fun finishTask(taskGroup: String) {
        super.finishTask(taskGroup)
        LogUtils.i("finishTask-> $sequence")
        onclick?.invoke("onFinished")
    }
}
