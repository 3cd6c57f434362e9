package com.dallenix.glide

import android.widget.ImageView
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADynamicEntity

/**
 * Shows an SVGA request's [SVGAAnimationDrawable] in any ImageView and plays it. The playback
 * settings are applied before the drawable starts. As with every ImageViewTarget, playback stops
 * when the request is cleared or the host stops, and starts again when the host starts.
 *
 * @param loops number of loops; 0 plays until stopped
 * @param startFrame frame each loop starts from
 * @param dynamicEntity replacement texts and images for the movie's layers
 * @param callback playback callback
 * @param clearsAfterStop when true, a stop leaves nothing shown instead of the current frame
 */
class SVGAImageViewDrawableTarget @JvmOverloads constructor(
    view: ImageView,
    private val loops: Int = 0,
    private val startFrame: Int = 0,
    private val dynamicEntity: SVGADynamicEntity? = null,
    private val callback: SVGACallback? = null,
    private val clearsAfterStop: Boolean = true,
) : ImageViewTarget<SVGAAnimationDrawable>(view) {

    override fun onResourceReady(
        resource: SVGAAnimationDrawable,
        transition: Transition<in SVGAAnimationDrawable>?
    ) {
        resource.loops = loops
        resource.startFrame = startFrame
        resource.dynamicEntity = dynamicEntity
        resource.callback = callback
        resource.clearsAfterStop = clearsAfterStop
        super.onResourceReady(resource, transition)
    }

    override fun setResource(resource: SVGAAnimationDrawable?) {
        view.setImageDrawable(resource)
    }
}
