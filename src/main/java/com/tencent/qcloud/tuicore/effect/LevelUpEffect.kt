/*
 * Shows a level-up banner as a queued task. doTask first checks that a live top activity and the
 * bound views exist. setup then fills the text view with HTML content, a left padding in dp and a
 * background image fetched through Glide, and the banner slides in, holds and slides out. The end
 * of the enter animation schedules the exit, and the end of the exit animation calls unLockBlock;
 * every early bail-out also calls unLockBlock. With the fixed timings, one banner takes about 700
 * + 3000 + 400 = 4100 ms from start to unLockBlock.
 */
package com.tencent.qcloud.tuicore.effect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.NinePatchDrawable
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.qcloud.tuicore.databinding.XuntaLayoutEffectLevelBinding
import com.tencent.qcloud.tuicore.util.NinePatchChunk

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.lang.ref.WeakReference

import task.BaseTask

/**
 * paddingLeft is in dp and setup converts it to pixels; bgUrl may point to a compiled nine-patch
 * image, which then stretches around the text.
 */
class LevelUpEffect(
    val lifecycleOwner: LifecycleOwner,
    val binding: XuntaLayoutEffectLevelBinding,
    val content: String,
    val bgUrl: String,
    val paddingLeft:Int,
) : BaseTask() {

    //view 需要弱引用
    private val viewRef = WeakReference(binding)

    /**
     * Slides the view in from the left over 700 ms, then hands it to exitToRight after a 3000 ms
     * hold.
     */
    private fun enterFromLeft(view: View) {
        // Moving the view a full screen width to the left before making it visible keeps it from
        // showing at its resting place for a frame before the animator takes over.
        view.translationX = -ScreenUtils.getScreenWidth().toFloat();
        view.visibility = View.VISIBLE;
        // Because the start value is -view.width, the visible slide covers exactly the view's own
        // width; a 300 px wide view moves from -300 to 0.
        val enterAnim = ObjectAnimator.ofFloat(
            view,
            "translationX",
            -view.width.toFloat(),
            0f
        ).setDuration(700)
        enterAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The hold is posted on the main looper, so exitToRight always runs on the UI
                // thread.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        exitToRight(view)
                    },
                    3000
                )
            }
        })
        enterAnim.start()
    }

    /**
     * Slides the view back out to the left, from 0 to -view.width, over 400 ms.
     */
    private fun exitToRight(view: View) {
        val exitAnim = ObjectAnimator.ofFloat(
            view,
            "translationX",
            0f,
            -view.width.toFloat()
        ).setDuration(400)
        exitAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // This is the only unLockBlock call on the normal path; ValueAnimator also calls
                // onAnimationEnd after a cancel, so a cancelled exit reaches it too.
                unLockBlock()
            }
        })
        exitAnim.start()
    }

    private fun loadAnimation() {
        // The outer root must be visible before flRoot animates, since a hidden parent would also
        // hide the sliding child.
        binding.root.visibility = View.VISIBLE
        enterFromLeft(binding.flRoot)
    }

    private fun setup() {
        // A Fragment owner is checked with isAdded and isDetached, and any other owner by its
        // lifecycle reaching DESTROYED; in either case unLockBlock is called and setup binds
        // nothing.
        if (lifecycleOwner is Fragment) {
            if (lifecycleOwner.isAdded.not() || lifecycleOwner.isDetached) {
                unLockBlock()
                return
            }
        } else {
            if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                unLockBlock()
                return
            }
        }
        // content is parsed as HTML, so tags inside it style the level text.
        binding.tvLevel.text = Html.fromHtml(content)
        binding.tvLevel.setPadding(ConvertUtils.dp2px(paddingLeft.toFloat()),0,0,0)
        // The image is fetched as a raw file, not a drawable, so the decode below can read the
        // bitmap's nine-patch chunk.
        Glide.with(binding.tvLevel)
            .asFile()
            .load(bgUrl)
            .into(object : SimpleTarget<File>() {
                override fun onResourceReady(
                    resource: File,
                    transition: Transition<in File>?
                ) {
                    try {
                        // use closes the stream after decoding; a file that cannot be decoded
                        // yields null and leaves the background unchanged.
                        val bitmap = FileInputStream(resource).use { BitmapFactory.decodeStream(it) }
                        bitmap?.let {
                            val chunk = bitmap.ninePatchChunk
                            // With a valid chunk, the background is a NinePatchDrawable whose
                            // padding comes from NinePatchChunk.getPaddingRect; otherwise the
                            // bitmap is set as a plain BitmapDrawable.
                            if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
                                val drawable = NinePatchDrawable(
                                        Utils.getApp().resources,
                                        bitmap, chunk, NinePatchChunk
                                            .getPaddingRect(chunk), null
                                    )
                                    binding.tvLevel.background = drawable
                            } else {
                                val drawable = BitmapDrawable(
                                        Utils.getApp().resources,
                                        bitmap
                                    )
                                    binding.tvLevel.background = drawable
                            }
                        }
                    } catch (e: FileNotFoundException) {
                        // Only a missing file is caught here; the banner still animates without
                        // its background.
                        e.printStackTrace()
                    }
                }
            })

    }

    override fun doTask(taskGroup: String) {
        super.doTask(taskGroup)
        // getTopActivity can return null, and a finishing or destroyed activity is handled the
        // same way: the task unlocks at once without showing anything.
        val currentActivity = ActivityUtils.getTopActivity()
        currentActivity?.let {
            if (currentActivity.isFinishing
                || currentActivity.isDestroyed
            ) {
                unLockBlock()
                return
            }
            // If viewRef.get() returns null, the sequence is logged as an error and the task
            // unlocks without animating.
            viewRef.get()?.run {
                setup()
                loadAnimation()
            } ?: run {
                LogUtils.e("view already release", getSequence())
                unLockBlock()
            }
        } ?: run {
            unLockBlock()
        }
    }

    /**
     * Adds only an info log of the task's sequence to the base finishTask.
     */
    override fun finishTask(taskGroup: String) {
        super.finishTask(taskGroup)
        LogUtils.i("finishTask-> ${getSequence()}")
    }


}
