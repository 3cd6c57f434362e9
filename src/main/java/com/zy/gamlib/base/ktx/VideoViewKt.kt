/*
 * Picks which axis of a VideoView fills its parent by comparing how far the video must scale on
 * each axis.
 */
package com.zy.gamlib.base.ktx

import android.view.ViewGroup
import android.widget.VideoView

fun VideoView.fitVideoView(videoWidth: Float, videoHeight: Float, viewWidth: Float, viewHeight: Float) {
    val layoutParams = layoutParams
    // For a 1920x1080 video in a 1080x1920 view, 0.5625 is less than 1.78, so the height fills and
    // the width wraps.
    if (viewWidth / videoWidth < viewHeight / videoHeight) {
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    } else {
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
    setLayoutParams(layoutParams)
}
