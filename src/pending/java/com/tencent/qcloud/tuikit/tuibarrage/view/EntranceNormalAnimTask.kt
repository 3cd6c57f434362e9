/*
 * Shows one viewer-entry banner as a queued task with a fixed nickname and level. doTask checks
 * that the binding is still reachable, setup fills the name, level badge and gradient background,
 * and loadAnimation slides the banner in from the right, holds it, then slides it out to the left.
 * unLockBlock, inherited from CountDownHelper, is called when the lifecycle owner is gone, when
 * the binding reference is cleared, or once the exit slide ends.
 */
package com.tencent.qcloud.tuikit.tuibarrage.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.tencent.qcloud.tuicore.util.TextViewUtils
import com.tencent.qcloud.tuikit.tuibarrage.databinding.TuibarrageUserNormalEnterBinding
import com.tencent.qcloud.tuikit.tuibarrage.widget.DrawableTextView
import com.zy.gamlib.base.BaseApplication

import java.lang.ref.WeakReference

import jm.CountDownHelper

import dj.ViewInflater

/**
 * 用户进入直播间动画
 */
class EntranceNormalAnimTask(
    val lifecycleOwner: LifecycleOwner,
    val binding: TuibarrageUserNormalEnterBinding,
    val level: Int,
    val nickName: String
) : CountDownHelper() {

    /**
     * Weak reference to the binding; doTask runs setup only while it still yields the binding.
     */
    private val viewRef: WeakReference<TuibarrageUserNormalEnterBinding>

    init {
        viewRef = WeakReference(binding)
    }

    /**
     * Converts dp to pixels and adds 0.5 so toInt() rounds; at density 2, 15.3 dp gives 31.1 and
     * toInt() yields 31.
     */
    fun dipToPx(dip: Float): Float {
        val r = BaseApplication.appContext.resources
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, r.displayMetrics) + 0.5f
    }


    /**
     * Starts one screen width to the right and slides to 0 in 700 ms; 3000 ms after that ends,
     * exitToLeft is posted on the main looper.
     */
    private fun enterFromRight(view: View) {
        // 初始位置在屏幕右侧
        view.translationX = ScreenUtils.getScreenWidth().toFloat()
        view.visibility = View.VISIBLE

        // 从右往左移动
        val animator = ObjectAnimator.ofFloat(view, "translationX", ScreenUtils.getScreenWidth().toFloat(), 0f)
        animator.duration = 700
        animator.start()

        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                Handler(Looper.getMainLooper()).postDelayed({ exitToLeft(view) }, 3000)
            }
        })
    }

    /**
     * Slides from 0 to minus the view's width in 400 ms, then unlocks and moves the view back to
     * the screen width for the next entry.
     */
    private fun exitToLeft(view: View) {

        // 向左滑出
        val animator = ObjectAnimator.ofFloat(view, "translationX", 0f, -view.width.toFloat())
        animator.duration = 400
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                unLockBlock()
                // 重置位置
                view.translationX = ScreenUtils.getScreenWidth().toFloat()
            }
        })
        animator.start()
    }

    private fun loadAnimation() {
        binding.root.visibility = View.VISIBLE
        enterFromRight(binding.enterAnimatorLayout)
    }

    private fun loadImage(rootView: View, iv: ImageView, url: String) {
        Glide.with(iv).load(url).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(object :
                SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    val width = resource.intrinsicWidth
                    val height = resource.intrinsicHeight
                    val layoutParams = rootView.layoutParams as LinearLayout.LayoutParams
                    layoutParams.height = dipToPx(height / 3f).toInt()
                    layoutParams.width = width
                    rootView.layoutParams = layoutParams
                    rootView.requestLayout()

                    val layoutParams2 = iv.getLayoutParams() as ConstraintLayout.LayoutParams
                    layoutParams2.width = dipToPx(width / 3f).toInt()
                    layoutParams2.height = dipToPx(height / 3f).toInt()
                    iv.layoutParams = layoutParams2


                    iv.background = resource
                }

            })
    }

    private fun loadMedalImage(tv: DrawableTextView, url: String) {
        Glide.with(tv).load(url).into(object : SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                tv.setLeftDrawable(resource)
                tv.refreshUI()
            }
        })
    }

    /**
     * Returns early through unLockBlock when the Fragment is not added or is detached, or a
     * non-Fragment owner is DESTROYED, so no views are touched.
     */
    private fun setup() {
        if (lifecycleOwner is Fragment) {
            val fragment = lifecycleOwner as Fragment;
            if (!fragment.isAdded || fragment.isDetached) {
                // 处理 Fragment 已经被销毁或不再添加的情况
                unLockBlock()
                return
            }
        } else {
            if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                unLockBlock()
                return
            }
        }
        binding.nameTv.setText(nickName)
        TextViewUtils.getRichLevel(binding.levelTv, level, ViewInflater.dp2px(10f).toInt())

        // 设置透明度 （70%）
        binding.bgView.alpha = 0.7f
        TextViewUtils.getRichLevel(level).also {
            // The gradient uses the first two entries of the array getRichLevel returns for this
            // level; an array with fewer than two would throw ArrayIndexOutOfBoundsException.
            binding.bgView.startColor = it[0]
            binding.bgView.endColor = it[1]
        }
        loadAnimation()
    }

    /**
     * Base doTask first; then setup if the binding is still reachable, otherwise an error log with
     * the sequence and unLockBlock.
     */
    override fun doTask(taskGroup: String) {
        super.doTask(taskGroup)
        if (viewRef.get() != null) {
            setup()
        } else {
            LogUtils.e("view already release", sequence)
            unLockBlock()
        }

    }

    /**
     * Base finishTask runs, then the task's sequence is logged.
     */
    override fun finishTask(taskGroup: String) {
        super.finishTask(taskGroup)
        LogUtils.i("finishTask-> $sequence")
    }


}
