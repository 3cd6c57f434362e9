/*
 * Shows one animated danmu banner as a queued task. doTask checks that the binding is still
 * reachable and then calls setup. setup fills in the avatar, the nickname and the level-specific
 * artwork, and shows either the low-level or the high-level container. After 150 ms it sizes a
 * shimmer view to the measured text and calls loadAnimation, which slides animatorLayout across
 * the screen in 4 s. unLockBlock is called when the owning fragment is gone, when the binding
 * reference is empty, and when the slide ends.
 */
package com.tencent.qcloud.tuicore.effect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.tencent.qcloud.tuicore.R
import com.tencent.qcloud.tuicore.databinding.XuntaLayoutDanmuMessageBinding
import java.lang.ref.WeakReference
import task.BaseTask

class DanmuViewAnim(
    val fragment: LifecycleOwner,
    val binding: XuntaLayoutDanmuMessageBinding,
    private val avatarUrl: String,
    private val nickName: String,
    val content: CharSequence,
    val level: Int
) : BaseTask() {

    /**
     * doTask reads this reference before calling setup, and treats null as a released view.
     */
    private val viewRef: WeakReference<XuntaLayoutDanmuMessageBinding> = WeakReference(binding)

    private fun enterFromRight(view: View) {
        // The view is moved off-screen to the right before it becomes visible, so it never flashes
        // at its old position.
        view.translationX = ScreenUtils.getScreenWidth().toFloat()
        view.visibility = View.VISIBLE

        // The view travels from the screen width to minus its own width, so it leaves fully on the
        // left. With a 1080 px screen and a 600 px view, it moves 1680 px over 4000 ms at a linear
        // 0.42 px/ms.
        val animator = ObjectAnimator.ofFloat(
            view,
            "translationX",
            ScreenUtils.getScreenWidth().toFloat(),
            -view.width.toFloat()
        )
        animator.interpolator = LinearInterpolator()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.shimmerView1.stopAnimation()
                binding.shimmerView.stopAnimation()
                // The lock is released only after the slide has finished, so the next banner
                // cannot overlap this one.
                unLockBlock()

                // The view is parked off-screen again so a later reuse of the same binding starts
                // hidden.
                view.translationX = ScreenUtils.getScreenWidth().toFloat()
            }
        })
        animator.duration = 4000
        animator.start()
    }

    private fun setup() {

        // Only Fragment owners are checked. Any other LifecycleOwner goes straight on to setup.
        if (fragment is Fragment) {
            if (!fragment.isAdded || fragment.isDetached) {
                unLockBlock()
                return
            }
        }

        val lowLevel = binding.danmuBgLayout
        val avatar = binding.avatar
        val title = binding.title
        val avatarFrame = binding.avatarFrame

        // Levels 5–7 get their own artwork. Levels 0–4 leave the title background and frame as
        // they were. Any other value, including negative ones or values above 7, gets the emperor
        // artwork. A level of -1 therefore gets emperor art but still takes the low-level branch
        // below.
        when (level) {
            5 -> {
                title.setBackgroundResource(R.mipmap.zentetec_noble_icon_bg_danmu_marquis)
                avatarFrame.setImageResource(R.mipmap.zentetec_noble_icon_avatar_frame_marquis)
            }

            6 -> {
                title.setBackgroundResource(R.mipmap.zentetec_noble_icon_bg_danmu_duke)
                avatarFrame.setImageResource(R.mipmap.zentetec_noble_icon_avatar_frame_duke)
            }

            7 -> {
                title.setBackgroundResource(R.mipmap.zentetec_noble_icon_bg_danmu_king)
                avatarFrame.setImageResource(R.mipmap.zentetec_noble_icon_avatar_frame_king)
            }

            0, 1, 2, 3, 4 -> {
            }

            else -> {
                title.setBackgroundResource(R.mipmap.zentetec_noble_icon_bg_danmu_emperor)
                avatarFrame.setImageResource(R.mipmap.zentetec_noble_icon_avatar_frame_emperor)
            }
        }
        // Glide is tied to the current top activity, not to the fragment or owner passed in.
        Glide.with(ActivityUtils.getTopActivity())
            .load(avatarUrl)
            .error(R.mipmap.zentetec_default_head)
            .placeholder(R.mipmap.zentetec_default_head)
            .into(avatar)
        binding.nickName.text = nickName

        // This uses the same threshold as the when block: 4 and below, including negatives, use
        // the low-level container.
        if (level <= 4) {
            binding.lowLevelContainer.visibility = View.VISIBLE
            binding.hightLevelContainer.visibility = View.GONE

            Glide.with(ActivityUtils.getTopActivity()).load(avatarUrl)
                .error(R.mipmap.zentetec_default_head)
                .placeholder(R.mipmap.zentetec_default_head).into(binding.avatarInner)

            // The unused title is cleared so text left over from a previous banner on a reused
            // binding does not show.
            binding.title.text = ""
            binding.title1.text = content
            binding.shimmerView.visibility = View.GONE
            binding.shimmerView1.visibility = View.VISIBLE

            // The delay lets layout measure title1 before its width is read. With title1 at 300 px
            // and 70 dp equal to 210 px at density 3, the shimmer becomes 510 px wide.
            Handler(Looper.getMainLooper()).postDelayed({
                val layoutParams = binding.shimmerView1.layoutParams
                val dp2px = SizeUtils.dp2px(70f)
                val viewWidth = binding.title1.measuredWidth + dp2px
                layoutParams.width = viewWidth
                binding.shimmerView1.layoutParams = layoutParams
                binding.shimmerView1.startLightingAnimation(viewWidth, 1200)
                loadAnimation()
            }, 150)
        } else {
            binding.lowLevelContainer.visibility = View.GONE
            binding.hightLevelContainer.visibility = View.VISIBLE

            binding.title.text = content
            binding.title1.text = ""
            binding.shimmerView1.visibility = View.GONE
            binding.shimmerView.visibility = View.VISIBLE

            // The high-level path does the same with title and 30 dp of padding. At density 3, a
            // 400 px title gives a 490 px shimmer.
            Handler(Looper.getMainLooper()).postDelayed({
                val layoutParams = binding.shimmerView.layoutParams
                val dp2px = SizeUtils.dp2px(30f)
                val viewWidth = binding.title.measuredWidth + dp2px
                layoutParams.width = viewWidth
                binding.shimmerView.layoutParams = layoutParams
                binding.shimmerView.startLightingAnimation(viewWidth, 1200)
                loadAnimation()
            }, 150)
        }
    }

    override fun doTask(taskGroup: String) {
        super.doTask(taskGroup)
        // A null here means the binding is gone. The block is released anyway so the queue does
        // not stall.
        val view = viewRef.get()
        if (view != null) {
            setup()
        } else {
            LogUtils.e("view already release", sequence)
            unLockBlock()
        }
    }

    override fun finishTask(taskGroup: String) {
        super.finishTask(taskGroup)
        LogUtils.i("finishTask-> $sequence")
    }

    /**
     * This runs only from the delayed runnables, after the shimmer has been sized and started.
     */
    private fun loadAnimation() {
        val animatorView = binding.animatorLayout
        enterFromRight(animatorView)
    }
}
