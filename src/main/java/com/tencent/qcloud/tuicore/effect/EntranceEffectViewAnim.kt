/*
 * Shows a noble entrance banner as a queued BaseTask. doTask fills the banner in setup with the
 * background, avatar, optional avatar frame, title text and a shimmer, then loadAnimation slides
 * animatorLayout in from the right. The entry takes 700 ms and the banner stays for 3000 ms. It
 * then slides out to the left in 400 ms, and unLockBlock runs when that exit ends.
 */
package com.tencent.qcloud.tuicore.effect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.tencent.qcloud.tuicore.R
import com.tencent.qcloud.tuicore.databinding.XuntaLayoutEffectEntranceWelcomeBinding
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.ktx.recycleImageView
import com.zy.gamlib.base.ktx.show
import com.zy.gamlib.base.utils.SvgaLoader
import task.BaseTask
import java.lang.ref.WeakReference

/**
 * 贵族进场动画
 *
 * @param level:贵族等级
 * @param resourceUrl: 动效背景图
 * @param avatarUrl: 用户头像
 * @param content: 贵族横幅消息内容
 */
class EntranceEffectViewAnim(
    val lifecycleOwner: LifecycleOwner,
    val binding: XuntaLayoutEffectEntranceWelcomeBinding,
    private val avatarUrl: String,
    val content: CharSequence,
    val level: Int,
    private val resourceUrl: String,
    private val avatarFrameUrl: String,
) : BaseTask() {

    private val viewRef: WeakReference<XuntaLayoutEffectEntranceWelcomeBinding> =
        WeakReference(binding)

    private fun enterFromRight(view: View) {
        // Placed one screen width to the right before it becomes visible, so it appears already
        // off screen.
        view.translationX = ScreenUtils.getScreenWidth().toFloat()
        view.visibility = View.VISIBLE
        // Animates translationX from the screen width to 0, so on a 1080 px wide screen the banner
        // moves 1080 px left in 700 ms.
        val animator = ObjectAnimator.ofFloat(
            /* target = */ view,
            /* propertyName = */ "translationX",
            /* ...values = */ ScreenUtils.getScreenWidth().toFloat(), 0f
        )
        // 进入动画时长
        animator.duration = 700
        animator.start()

        // The 3000 ms stay counts from the end of the entry.
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // 等待一段时间再执行退出到左边的动画
                Handler(Looper.getMainLooper()).postDelayed({
                    exitToLeft(view)
                }, 3000) // 这里是停留时间
            }
        })
    }

    private fun exitToLeft(view: View) {
        // Moves left by its own width, so a 600 px wide banner ends at -600.
        val animator = ObjectAnimator.ofFloat(
            /* target = */ view,
            /* propertyName = */ "translationX",
            /* ...values = */ 0f, -(view.width.toFloat())
        )
        // 退出动画时长
        animator.duration = 400
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Releasing here keeps the task held through the entry, stay and exit, about 4.1 s
                // in total.
                unLockBlock()
                // 确保将View重置到屏幕外，以便下次进入
                view.translationX = ScreenUtils.getScreenWidth().toFloat()
            }
        })

        animator.start()
    }

    private fun loadAnimation() {
        // The root is shown first; animatorLayout itself is made visible in enterFromRight after
        // it has been moved off screen.
        binding.root.visibility = View.VISIBLE
        val animatorLayout: ConstraintLayout = binding.animatorLayout
        enterFromRight(animatorLayout)
    }

    /**
     * Returns early with unLockBlock when a Fragment owner is not added or is detached, or when
     * another owner's lifecycle is DESTROYED.
     */
    private fun setup() {
        if (lifecycleOwner is Fragment) {
            if (!lifecycleOwner.isAdded || lifecycleOwner.isDetached) {
                unLockBlock()
                return
            }
        } else {
            if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                unLockBlock()
                return
            }
        }
        val nobleItemBg = binding.nobleItemBg // 进场背景
        val avatar = binding.avatar // 头像
        val avatarFrame = binding.avatarFrame // 贵族头像框
        val context = BaseApplication.appContext
        Glide.with(context).load(resourceUrl.trim()).into(nobleItemBg)
        if (!avatarFrameUrl.isNullOrBlank()) {
            avatarFrame.show()
            // A frame URL ending in "svga" goes to SvgaLoader and any other goes to Glide; a blank
            // URL calls recycleImageView instead.
            if (avatarFrameUrl.endsWith("svga")) {
                SvgaLoader.loadSvga(avatarFrameUrl, avatarFrame)
            } else {
                Glide.with(context).load(avatarFrameUrl).into(avatarFrame)
            }
        } else {
            avatarFrame.recycleImageView()
        }

        // The default head shows while the avatar loads and also if loading fails.
        Glide.with(context).load(avatarUrl).error(R.mipmap.zentetec_default_head)
            .placeholder(R.mipmap.zentetec_default_head).into(avatar)

        binding.title.text = content
        val shimmerView = binding.shimmerView
        // The shimmer runs across 215 dp, converted to pixels, over 1000 ms.
        shimmerView.startLightingAnimation(
            layoutWidth = ConvertUtils.dp2px(215F),
            duration = 1000
        )
    }

    /**
     * setup runs before loadAnimation so the banner's images and text are set before it slides in.
     */
    override fun doTask(taskGroup: String) {
        super.doTask(taskGroup)
        val view = viewRef.get()
        if (view != null) {
            setup()
            loadAnimation()
        } else {
            LogUtils.e("view already release", sequence)
            unLockBlock()
        }

    }

    override fun finishTask(taskGroup: String) {
        super.finishTask(taskGroup)
        LogUtils.i("finishTask-> $sequence")
    }


}
