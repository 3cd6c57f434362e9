/*
 * Shows one notification banner at the top of the screen as a queued task. doTask first checks
 * that the top activity and the bound view are still usable; setup then fills the banner from the
 * NotifyBarrageMessage (margins, background image, HTML text with inline images, optional click
 * target), and loadAnimation slides it in. When the slide-in ends, the banner either waits
 * showTime seconds (centered text) or scrolls its text, then exitToRight slides it out, removes
 * the lifecycle observer, calls unLockBlock and notifies the callback. The task also observes the
 * top activity's lifecycle, so stopping the activity starts the exit and destroying it releases
 * the binding.
 */
package com.zy.pelsatec.ui.live.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import com.tencent.qcloud.tim.uikit.modules.message.NotifyBarrageMessage
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.tencent.qcloud.tuikit.tuibarrage.widget.CenterImageSpan
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.NotifyBarrageDialogBinding
import com.zy.pelsatec.family.FamilyDataActivity
import com.zy.pelsatec.family.Router
import com.zy.pelsatec.helper.FateMatchHelper
import com.zy.pelsatec.network.WebUrls
import com.zy.pelsatec.ui.chat.chat.ChatActivity
import com.zy.pelsatec.ui.live.ShowLiveAnchorActivity
import com.zy.pelsatec.utils.GlideKtxUtils

import org.greenrobot.eventbus.EventBus

import java.lang.ref.WeakReference

import manager.FamilyManager

import task.BaseTask

import org.xml.sax.XMLReader

import navigation.ChatNavigator

/**
 * One banner run. binding and callBack are set to null in finishTask and on ON_DESTROY, and later
 * code reads them through null checks, so any step after a release quietly does nothing.
 */
class NotifyTopEffect(
    var binding: NotifyBarrageDialogBinding?,
    val notifyBarrageMessage: NotifyBarrageMessage,
    var callBack: EffectCallback?
) : BaseTask(), LifecycleEventObserver {

    // 使用弱引用, 防止内存泄露
    private val bindRef: WeakReference<NotifyBarrageDialogBinding?> = WeakReference(binding)
    /**
     * exitToRight reads the callback through this weak reference rather than callBack, so it is
     * still reached after callBack has been set to null, as long as the callback object is still
     * alive.
     */
    private val callBackRef: WeakReference<EffectCallback?> = WeakReference(callBack)
    /**
     * Set in setup only when the top activity is an AppCompatActivity, and cleared at the end of
     * exitToRight so the observer is removed once.
     */
    private var observedLifecycle: Lifecycle? = null
    /**
     * exitToRight can be reached from the display timer, the scroll-end callback and ON_STOP; this
     * flag stops a second exit animation and a second unLockBlock/onEffectFinished.
     */
    private var exiting = false

    /**
     * Each early return calls unLockBlock so the task queue moves on even when nothing is shown.
     * The banner is shown only when the top activity is alive, the weakly held binding still
     * exists and its root is attached to a window.
     */
    override fun doTask(taskGroup: String) {
        super.doTask(taskGroup)
        val taskActivity = ActivityUtils.getTopActivity()
        if (taskActivity == null || taskActivity.isFinishing || taskActivity.isDestroyed) {
            unLockBlock()
            return
        }
        val bind = bindRef.get()
        if (bind == null) {
            LogUtils.e("view already release", getSequence())
            unLockBlock()
            return
        }
        if (!bind.root.isAttachedToWindow) {
            unLockBlock()
            return
        }
        // setup must run before loadAnimation, because the slide-in end handler scrolls the text
        // view that setup fills.
        setup()
        loadAnimation()
    }

    /**
     * 初始化弹幕内容
     */
    private fun setup() {
        val taskActivity = ActivityUtils.getTopActivity()
        // This activity is also the one captured by the click listener below, so clicks act on the
        // activity that was on top when the banner appeared.
        observedLifecycle = (taskActivity as? AppCompatActivity)?.lifecycle
        observedLifecycle?.addObserver(this)
        val content = notifyBarrageMessage.content
        if (content != null) {
            val clContentLp = binding!!.ivBg.layoutParams as ConstraintLayout.LayoutParams
            // With "middle" the text is centered and keeps its layout margins; any other value
            // left-aligns it and sets margins of padding plus margin in dp. For example,
            // paddingLeft 10 and marginLeft 12 give a left margin of dp2px(22).
            if ("middle" == notifyBarrageMessage.txtLocation) {
                binding!!.tvContent.gravity = Gravity.CENTER
            } else {
                binding!!.tvContent.gravity = Gravity.START
                val plControlLp = binding!!.tvContent.layoutParams as ConstraintLayout.LayoutParams
                plControlLp.leftMargin =
                    ConvertUtils.dp2px(notifyBarrageMessage.paddingLeft + notifyBarrageMessage.marginLeft)
                plControlLp.rightMargin =
                    ConvertUtils.dp2px(notifyBarrageMessage.paddingRight + notifyBarrageMessage.marginLeft)
                binding!!.tvContent.layoutParams = plControlLp
            }
            // Height and side margins of the background image come from the message, given in dp.
            clContentLp.height = ConvertUtils.dp2px(notifyBarrageMessage.bgHeight)
            clContentLp.leftMargin = ConvertUtils.dp2px(notifyBarrageMessage.marginLeft)
            clContentLp.rightMargin = ConvertUtils.dp2px(notifyBarrageMessage.marginLeft)
            binding!!.ivBg.layoutParams = clContentLp
            var bgUrl = ""
            notifyBarrageMessage.bgUri?.let { bgUrl = it }

            GlideKtxUtils.loadImageActivity(taskActivity, bgUrl, binding!!.ivBg)
            binding!!.tvContent.setTextColor(Utils.getApp().resources.getColor(R.color.white))
            // fromHtml calls loadImageDrawable for each img source and passes tags to
            // handleImgTag; the text colour is forced to white first.
            binding!!.tvContent.text = Html.fromHtml(content,
                /* * Html.ImageGetter 属性 * * Html.ImageGetter 是一个接口，用于在解析 HTML 文本时处理 img 标签， * 并根据 img 标签的内容设置合适的图片样式。 * Html.TagHandler 属性 * * Html.TagHandler 是一个回调接口，在 HTML 发生 * 变化时可以通过 handleTag 方法自定义 HTML 的解析分析*/
                { s ->
                    loadImageDrawable(
                        s
                    )
                }, Html.TagHandler { opening, tag, output, xmlReader ->
                handleImgTag(opening, tag, output, xmlReader)
            })
        }
        // 如果配置了点击跳转参数，则为根布局设置点击监听器
        if (notifyBarrageMessage.skipParam != null) {
            // The listener is set only when skipParam is present, so banners without a target
            // ignore clicks.
            binding?.let {
                it.root.setOnClickListener {
                    onSkipClicked(taskActivity)
                }
            }
        }
    }

    // 根据 img 标签的内容设置合适的图片样式
    private fun loadImageDrawable(source: String): Drawable {
        val levelDrawable = LevelListDrawable()
        // The load uses the application context, so it is not cancelled with the activity.
        Glide.with(Utils.getApp()).asBitmap().load(source)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap, transition: Transition<in Bitmap>?
                ) {
                    if (binding == null) return
                    val drawable: Drawable = BitmapDrawable(Utils.getApp().resources, resource)
                    levelDrawable.addLevel(1, 1, drawable)
                    // 重点写需要为 LevelListDrawable 设置绘制区域大小，否则无法显示图片
                    levelDrawable.setBounds(
                        0,
                        0,
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight
                    )
                    levelDrawable.level = 1
                    binding?.tvContent?.invalidate()
                    // Setting the same text again makes the TextView lay out its spans again,
                    // which picks up the new drawable bounds.
                    binding?.tvContent?.text = binding?.tvContent?.text
                }
            })
        return levelDrawable
    }

    // 处理 HTML 发生变化时通过 handleTag 方法自定义 HTML 的解析分析
    private fun handleImgTag(
        opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader
    ) {
        // On an opening tag it adds a zero-width marker at the end of the output. On a closing tag
        // it takes the last span of any type, removes it, and if text now lies between its start
        // and the end, it wraps that span's drawable in a CenterImageSpan covering that range.
        if ("img".equals(tag, ignoreCase = true)) {
            // 当 img 标签开始时添加一个占位符
            if (opening) {
                // 在占位符的位置添加一个自定义的 Drawable 对象
                output.setSpan(
                    CenterImageSpan(binding!!.tvContent.context, null),
                    output.length,
                    output.length,
                    Spanned.SPAN_MARK_MARK
                )
            } else {
                // 当 img 标签结束时获取刚才添加的占位符
                val spans = output.getSpans(0, output.length, Any::class.java)
                if (spans.isNullOrEmpty()) return
                val span = spans[spans.size - 1]
                // 获取占位符的位置
                val start = output.getSpanStart(span)
                val end = output.length
                // 移除占位符
                output.removeSpan(span)
                if (start != end) {
                    // 将图片设置为自定义的 Drawable 对象
                    val imageSpan = span as ImageSpan
                    val drawable: Drawable? = imageSpan.drawable
                    output.setSpan(
                        CenterImageSpan(drawable),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }

    /**
     * 跳转到配置的目标位置
     */
    private fun onSkipClicked(context: Activity) {
        // Clicks made while ShowLiveAnchorActivity is on top are ignored. Otherwise the action is
        // chosen by skipParam.type, and a null or unlisted type does nothing.
        if (context is ShowLiveAnchorActivity) return
        when (notifyBarrageMessage.skipParam?.type) {
            "app" -> {
                jumpToTarget(context, notifyBarrageMessage.skipParam?.uri)
            }

            "h5" -> {
                WebUrls.openWebPage(
                    context,
                    notifyBarrageMessage.skipParam?.uri,
                    "",
                    "",
                    LinkedHashMap()
                )
            }

            "gift" -> {
                // Posts the uri on the EventBus for subscribers elsewhere to handle.
                EventBus.getDefault()
                    .post(MessageEvent(133, notifyBarrageMessage.skipParam?.uri))
            }

            "family" -> {
                FamilyDataActivity.start(context as AppCompatActivity)
            }

            "family_chat" -> {
                // The group chat opens only when the user's family groupId equals this uri. An
                // empty uri, no family, or a different group each show a toast instead.
                val id = notifyBarrageMessage.skipParam?.uri
                if (TextUtils.isEmpty(id)) {
                    ToastUtil.toastShortMessage("群不存在")
                    return
                }
                //判断是否在该群里面
                val familyWrap = if (FamilyManager.hasFamily()) FamilyManager.getFamilyWrap() else null
                if (familyWrap == null || familyWrap.family == null || TextUtils.isEmpty(familyWrap.family.groupId)) {
                    ToastUtil.toastShortMessage("您目前没有加入群聊")
                } else if (familyWrap.family.groupId != id) {
                    ToastUtil.toastShortMessage("您已经加入其他群")
                } else {
                    ChatActivity.startChat(
                        context,
                        V2TIMConversation.V2TIM_GROUP,
                        id,
                        familyWrap.family.familyName
                    )
                }
            }

            "live" -> {
                ChatNavigator.startLiveRoom(
                    context,
                    notifyBarrageMessage.skipParam?.uri,
                    ChatNavigator.REQUEST_LOAD_LIVE_FROM_MSG
                )
            }

            "voice" -> try {
                // The uri must parse as a Long. A non-numeric uri throws NumberFormatException,
                // which is caught and printed, so the click does nothing.
                notifyBarrageMessage.skipParam?.uri?.let {
                    Router.routeToTalkLiveRoom(
                        it.toLong(),
                        ChatNavigator.REQUEST_LOAD_VOICE_FROM_MSG
                    )
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    /**
     * 通过反射把当前应用的其他界面跳转过去
     */
    private fun jumpToTarget(context: Activity, uri: String?) {
        // A uri containing "FateMatchActivity" goes through FateMatchHelper. Any other uri is
        // appended to the package prefix taken from ChatActivity's class name. For
        // "com.zy.pelsatec.ui.chat.chat.ChatActivity", "ui" is at index 16, which gives the prefix
        // "com.zy.pelsatec", so the uri must begin with a dot, e.g.
        // ".ui.live.ShowLiveAnchorActivity". A failure to start is caught and printed.
        try {
            if (uri != null) {
                if (uri.contains("FateMatchActivity")) {
                    FateMatchHelper
                        .getInstance().tryStartFateMatch(context)
                    return
                }
                val name = ChatActivity::class.java.name
                val packageName =
                    name.substring(0, name.indexOf("ui") - 1)
                val intent = Intent()
                intent.setClassName(context, packageName + uri)
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 加载动画, 你可以自定义更多的动画形式
     */
    private fun loadAnimation() {
        // The root is made visible before the animator starts, so the off-screen start position is
        // applied to a visible view.
        binding!!.root.visibility = View.VISIBLE
        enterFromLeft(binding!!.root)
    }

    /**
     * 从右侧进入屏幕
     */
    private fun enterFromLeft(view: View) {
        // The view starts one screen width to the right and slides to 0 over 700 ms, so it enters
        // from the right edge.
        view.translationX = ScreenUtils.getScreenWidth().toFloat()
        view.visibility = View.VISIBLE
        val animator = ObjectAnimator.ofFloat(
            view, "translationX", ScreenUtils.getScreenWidth()
                .toFloat(), 0f
        )
        animator.duration = 700
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // When the slide-in ends, "middle" text waits showTime seconds (showTime 3 gives
                // 3000 ms) before exiting. Other text scrolls for showTime and exits from the
                // scroll callback. If the binding is gone, only the queue is released.
                if (notifyBarrageMessage.txtLocation == "middle") {
                    // 居中情况
                    Handler(Looper.getMainLooper()).postDelayed(
                        { exitToRight(view) },
                        (notifyBarrageMessage.showTime * 1000).toLong()
                    )
                } else if (binding != null && notifyBarrageMessage != null) {
                    // 滚动播放完毕后退出
                    binding!!.tvContent.startScroll(notifyBarrageMessage.showTime) {
                        exitToRight(view)
                    }
                } else {
                    unLockBlock()
                }
            }
        })
        animator.start()
    }

    /**
     * 从右侧退出屏幕
     */
    private fun exitToRight(view: View) {
        // Slides the view from 0 to one screen width over 400 ms. The cleanup runs only in
        // onAnimationEnd, so the next task starts after the banner has left the screen.
        if (exiting) return
        exiting = true
        val animator = ObjectAnimator.ofFloat(
            view, "translationX", 0f, ScreenUtils.getScreenWidth()
                .toFloat()
        )
        animator.duration = 400
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The observer is removed before unLockBlock so that lifecycle events from this
                // activity no longer reach a finished banner.
                observedLifecycle?.removeObserver(this@NotifyTopEffect)
                observedLifecycle = null
                unLockBlock()
                val callBackRef1 = callBackRef.get()
                callBackRef1?.onEffectFinished()
            }
        })
        animator.start()
    }

    /**
     * Drops the strong references when the queue finishes the task, so later lifecycle events and
     * image loads see a null binding and do nothing.
     */
    override fun finishTask(taskGroup: String) {
        super.finishTask(taskGroup)
        LogUtils.i("NotifyTopEffect==finishTask-> " + getSequence())
        // 释放资源
        callBack = null
        binding = null
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                // On ON_STOP the scroll is stopped and, if the banner is still visible, an exit
                // starts; exiting stops it from running twice.
                binding?.tvContent?.stopScroll()
                // The elvis operator binds tighter than ==, so a released binding counts as GONE
                // and no exit starts.
                if (binding?.root?.visibility ?: View.GONE == View.VISIBLE) {
                    binding?.let { exitToRight(it.root) }
                }
            }

            // On ON_DESTROY the queue is released, and the click listener and binding are dropped
            // so the destroyed activity's views are not held.
            Lifecycle.Event.ON_DESTROY -> {
                LogUtils.i("NotifyTopEffect==onStateChanged-> ")
                unLockBlock()
                // 释放资源
                binding?.root?.setOnClickListener(null)
                callBack = null
                binding = null
            }

            else -> {}
        }
    }

}
