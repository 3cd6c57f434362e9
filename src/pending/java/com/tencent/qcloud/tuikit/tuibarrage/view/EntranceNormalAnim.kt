/*
 * Shows one viewer-entry banner as a queued task. doTask checks that the binding is still
 * reachable, setup fills the banner from the model's extInfo map and the level, and loadAnimation
 * slides it in from the right, holds it, then slides it out to the left. The banner takes one of
 * two looks: a fan layout with avatar, border image and medal, or a plain layout with a level
 * badge and tinted background. unLockBlock, inherited from CountDownHelper, is called when the
 * lifecycle owner is gone, when the binding reference is cleared, or after the exit slide ends.
 * Image callbacks can arrive after the slide has started and resize the views while it runs.
 */
package com.tencent.qcloud.tuikit.tuibarrage.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.tencent.qcloud.tuicore.util.TUIImageLoader
import com.tencent.qcloud.tuicore.util.TextViewUtils
import com.tencent.qcloud.tuikit.tuibarrage.databinding.TuibarrageUserNormalEnterBinding
import com.tencent.qcloud.tuikit.tuibarrage.model.FansStyleJson
import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel
import com.tencent.qcloud.tuikit.tuibarrage.widget.DrawableTextView
import com.zy.gamlib.base.BaseApplication

import java.lang.ref.WeakReference

import jm.CountDownHelper

import dj.ViewInflater

/**
 * 用户进入直播间动画
 */
class EntranceNormalAnim(
    val lifecycleOwner: LifecycleOwner,
    val binding: TuibarrageUserNormalEnterBinding,
    val level: Int,
    val mode: TUIBarrageModel
) : CountDownHelper() {

    /**
     * Weak reference to the binding; doTask checks it before setup and, when it yields null, logs
     * and unlocks instead of building the banner.
     */
    private val viewRef: WeakReference<TuibarrageUserNormalEnterBinding>

    init {
        viewRef = WeakReference(binding)
    }

    /**
     * Converts dp to pixels with the app context's display metrics and adds 0.5 so a caller's
     * toInt() rounds instead of truncating; at density 3, 10.2 dp gives 31.1 and toInt() yields
     * 31.
     */
    fun dipToPx(dip: Float): Float {
        val r = BaseApplication.appContext.resources
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, r.displayMetrics) + 0.5f
    }


    /**
     * The view starts one screen width to the right and reaches 0 after 700 ms; 3000 ms after
     * that, exitToLeft is posted on the main looper, so the banner rests for about 3 s before its
     * 400 ms exit.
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
     * Slides from 0 to minus the view's own width, so the banner just clears where it rested; a
     * 600 px wide banner ends at translationX -600.
     */
    private fun exitToLeft(view: View) {

        // 向左滑出
        val animator = ObjectAnimator.ofFloat(view, "translationX", 0f, -view.width.toFloat())
        animator.duration = 400
        animator.addListener(object : AnimatorListenerAdapter() {
            // unLockBlock runs first, then translationX goes back to the screen width so a later
            // enterFromRight starts off-screen right.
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

    /**
     * Loads the border at its original pixel size and sizes both rootView and the ImageView to a
     * third of those pixels, read as dp; nothing loads if the context is not an Activity or the
     * Activity is finishing or destroyed.
     */
    private fun loadImage(rootView: View, iv: ImageView, url: String) {

        val context = rootView.context
        if (context is Activity) {
            val activity = context as Activity;
            // 检查 Activity 是否被销毁
            if (!activity.isFinishing && !activity.isDestroyed) {
                Glide.with(activity).load(url).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(object :
                        CustomTarget<Drawable>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            // Checked again because the download finishes later, when the Activity
                            // may already be gone.
                            if (context is Activity) {
                                val activity = context as Activity;
                                // 检查 Activity 是否被销毁
                                if (!activity.isFinishing && !activity.isDestroyed) {
                                    val width = resource.intrinsicWidth
                                    val height = resource.intrinsicHeight
                                    // The parent must supply FrameLayout.LayoutParams, or this
                                    // cast throws ClassCastException. Height and width are both
                                    // converted from dp.
                                    val layoutParams = rootView.layoutParams as FrameLayout.LayoutParams
                                    // For a 600×180 px image at density 3: 180/3 = 60 dp becomes
                                    // 180.5 and toInt() 180, and 600/3 = 200 dp becomes 600, so
                                    // the view matches the image's own pixels on such a screen.
                                    layoutParams.height = dipToPx(height / 3f).toInt()
                                    layoutParams.width = dipToPx(width / 3f).toInt()
                                    rootView.layoutParams = layoutParams
                                    rootView.requestLayout()

                                    // The ImageView must sit in a ConstraintLayout for this cast;
                                    // it gets the same size as rootView and shows the image as its
                                    // background.
                                    val layoutParams2 = iv.getLayoutParams() as ConstraintLayout.LayoutParams
                                    layoutParams2.width = dipToPx(width / 3f).toInt()
                                    layoutParams2.height = dipToPx(height / 3f).toInt()
                                    iv.layoutParams = layoutParams2


                                    iv.background = resource
                                }
                            }
                        }
                    })
            }
        }
    }

    /**
     * Glide is bound to the text view; if the Activity is still alive when the icon arrives, it
     * becomes the left drawable and refreshUI is called.
     */
    private fun loadMedalImage(tv: DrawableTextView, url: String) {
        val context = tv.context
        if (context is Activity) {
            val activity = context as Activity;
            // 检查 Activity 是否被销毁
            if (!activity.isFinishing && !activity.isDestroyed) {
                Glide.with(tv).load(url).into(object : CustomTarget<Drawable>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        if (context is Activity) {
                            val activity = context as Activity;
                            // 检查 Activity 是否被销毁
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                tv.setLeftDrawable(resource)
                                tv.refreshUI()
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
     */
    private fun setFansLevel(view: DrawableTextView, json: FansStyleJson) {
        view.setBackgroundColor(Color.parseColor(json.medalStartColor), Color.parseColor(json.medalEndColor))
    }

    /**
     * If the Fragment is not added or is detached, or a non-Fragment owner is DESTROYED, setup
     * unlocks and returns without touching any view.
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

        val fansStyle = mode.extInfo.get("fansStyle")
        val fansStatus = mode.extInfo.get("fansStatus") // 1 优先展示粉丝信息
        val fansLevel = mode.extInfo.get("fansLevel") // 粉丝等级
        val fansName = mode.extInfo.get("fansName") // 粉丝名称
        val userName = mode.extInfo.get("userName")
        // parseBoolean is true only for "true" in any letter case; null or other text gives false,
        // so the real user name shows.
        val hideMyself = java.lang.Boolean.parseBoolean(mode.extInfo.get("hideMyself")) //神秘人 false 返回正常信息，true 返回（神秘人）
        val userAvatar = mode.extInfo.get("userAvatar") // 头像
        binding.nameTv.setText(if (hideMyself) "神秘人" else userName)
        TextViewUtils.getRichLevel(binding.levelTv, level, ViewInflater.dp2px(10f).toInt())

        // 设置透明度 （70%）
        binding.bgView.alpha = 0.7f
        TextViewUtils.getRichLevel(level).also {
            binding.bgView.startColor = Color.parseColor("#66040200")
            binding.bgView.endColor = Color.parseColor("#5C565656")

            val gson = GsonUtils.fromJson<FansStyleJson>(fansStyle, FansStyleJson::class.java)
            // The fan layout needs fansStatus to contain "1" anywhere (so "1" and "10" both
            // match), a non-null parsed style and a non-empty enterBorderUrl; fansStatus "0" or a
            // style without a border URL falls to the plain layout.
            if (fansStatus.contains("1") && gson != null && !TextUtils.isEmpty(gson.enterBorderUrl)) {
                binding.levelTv.visibility = View.GONE
                binding.bgView.visibility = View.GONE
                binding.ivHead.visibility = View.VISIBLE
                binding.ivBorder.visibility = View.VISIBLE
                binding.tvFansLevel.visibility = View.VISIBLE
                binding.tvFansLevel.setLeftText(fansLevel)
                binding.tvFansLevel.setText(fansName)
                // 头像加载
                TUIImageLoader.loadCircleImg(BaseApplication.appContext, userAvatar, binding.ivHead)
                //背景边框加载
                loadImage(binding.enterAnimatorLayout, binding.ivBorder, gson.enterBorderUrl.toString())
                //设置粉丝等级背景色+图标加载
                setFansLevel(binding.tvFansLevel, gson)
                loadMedalImage(binding.tvFansLevel, gson.fansMedalUrl.toString())
            } else {
                //显示用户正常等级
                binding.levelTv.visibility = View.VISIBLE
                binding.bgView.visibility = View.VISIBLE
                // 头像
                binding.ivHead.visibility = View.GONE
                // 头像边框
                binding.ivBorder.visibility = View.GONE
                // 粉丝等级”图标+“文字
                binding.tvFansLevel.visibility = View.GONE
            }
        }
        loadAnimation()
    }

    /**
     * Base doTask runs first; setup follows only while viewRef still holds the binding.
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
