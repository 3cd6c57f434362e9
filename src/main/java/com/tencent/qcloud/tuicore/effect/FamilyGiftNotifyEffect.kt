/*
 * Shows a family gift notice as a queued BaseTask, but only while the top Activity's class name
 * contains "GroupChatActivity". doTask checks the top Activity and the binding, setup fills the
 * HTML text and background, and the root fades in over 800 ms. textTitle.startScroll then receives
 * showTime and fadeOut, and the fade-out clears the title before unLockBlock is posted 50 ms
 * later. Each failed check in doTask ends the task at once with unLockBlock.
 */
package com.tencent.qcloud.tuicore.effect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.text.Html
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.tencent.qcloud.tuicore.databinding.XuntaEffectFamilyGiftNotifyItemBinding
import task.BaseTask
import java.lang.ref.WeakReference

/*
 * ==========================================
 *
 *   功    能：限制在 Activity 为 GroupChatActivity 才显示
 * ==========================================
 */
class FamilyGiftNotifyEffect(
    private val effectFamilyGiftNotifyItemBinding: XuntaEffectFamilyGiftNotifyItemBinding,
    val content: String,
    val showTime: Long,
    val bgUrl: String, val block: () -> Unit
) : BaseTask() {
    private val viewRef: WeakReference<XuntaEffectFamilyGiftNotifyItemBinding> =
        WeakReference(effectFamilyGiftNotifyItemBinding)

    private fun fadeIn() {
        val anim = ObjectAnimator.ofFloat(effectFamilyGiftNotifyItemBinding.root, "alpha", 0f, 1f)
        anim.duration = 800
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // fadeOut is passed to startScroll as its callback.
                effectFamilyGiftNotifyItemBinding.textTitle.startScroll(
                    showTime,
                    { fadeOut() }
                )
            }
        })
        anim.start()
    }

    fun fadeOut() {
        val anim = ObjectAnimator.ofFloat(effectFamilyGiftNotifyItemBinding.root, "alpha", 1f, 0f)
        anim.duration = 800
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Clears and rewinds the title while it is invisible so the next notice starts
                // from the beginning.
                effectFamilyGiftNotifyItemBinding.textTitle.text = ""
                effectFamilyGiftNotifyItemBinding.textTitle.scrollToStart()
                Handler(Looper.getMainLooper()).postDelayed({ unLockBlock() }, 50)
            }
        })
        anim.start()

    }


    private fun setup() {
        // Html.fromHtml turns tags in content into styled text.
        effectFamilyGiftNotifyItemBinding.textTitle.text = Html.fromHtml(content ?: "")
        Glide.with(ActivityUtils.getTopActivity()).load(bgUrl)
            .into(effectFamilyGiftNotifyItemBinding.ivBg)
    }


    override fun doTask(taskGroup: String) {
        super.doTask(taskGroup)
        val topActivity = ActivityUtils.getTopActivity()
        if (topActivity == null) {
            unLockBlock()
            return
        } else {
            // Matches by substring of the fully qualified class name, so any Activity whose name
            // contains the text passes.
            val canonicalName = topActivity.javaClass.name
            val isShow = canonicalName.contains("GroupChatActivity")
            if (!isShow) {
                unLockBlock()
                return
            }
            if (topActivity.isFinishing || topActivity.isDestroyed) {
                unLockBlock()
                return
            }
        }
        val view = viewRef.get()
        if (view != null) {
            // A binding whose root is not attached to a window ends the task without animating.
            if (!view.root.isAttachedToWindow) {
                unLockBlock()
                return
            }
            setup()
            fadeIn()
        } else {
            LogUtils.e("view already release", sequence)
            unLockBlock()
        }
    }
}
