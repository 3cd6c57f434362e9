/*
 * Builds and starts Glide image requests into ImageView targets in a few fixed styles: plain
 * full-colour load, 80dp thumbnail, circle crop, center-crop with rounded corners, animated GIF,
 * and original-size load with a caller-chosen placeholder. Each style is one method that takes a
 * RequestManager. Thin wrappers get that manager from an Activity, View or Fragment through the
 * getXRequestManager extensions and forward to the style method, so the request is tied to that
 * owner. Most styles pass the source through ImageLoader2.resolve before load, while the GIF and
 * thumbnail paths load it as given. Every request ends in into(), which starts it and replaces any
 * earlier request on the same ImageView.
 */
package com.zy.pelsatec.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.zy.pelsatec.R
import com.pelsatec.base.orDefault
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.ktx.getActivityRequestManager
import com.zy.gamlib.base.ktx.getFragmentRequestManager
import com.zy.gamlib.base.ktx.getViewRequestManager
import me.jessyan.autosize.utils.AutoSizeUtils

object GlideKtxUtils {
    @JvmStatic
    fun loadUrl(requestManager: RequestManager, url: Any, img: ImageView) {
        // Skips every transformation, asks for ARGB_8888 decoding and caches both source and
        // transformed data on disk (ALL); no placeholder or error drawable is set, so the view
        // shows nothing until the load succeeds.
        requestManager
            .load(ImageLoader2.resolve(url))
            .dontTransform()
            .format(DecodeFormat.PREFER_ARGB_8888)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(img)
    }

    @JvmStatic
    fun loadThumbnail(view: View, uri: Any?, img: ImageView?) {
        val iconRequest = createIconRequest(view, uri)

        // img must be non-null; the !! throws NullPointerException before the built request is
        // started.
        iconRequest.into(img!!)
    }

    @JvmStatic
    fun createIconRequest(view: View, uri: Any?): RequestBuilder<Drawable> {
        val requestManager: RequestManager = view.getViewRequestManager()
        // Error and placeholder share one loading drawable. HIGH priority orders this request
        // ahead of normal ones queued on the same manager. override with one argument sets width
        // and height alike, so an 80dp square is decoded, e.g. 240px per side on a density-3.0
        // screen.
        return requestManager
            .load(uri)
            .error(R.mipmap.zentetec_ic_loading_square)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.mipmap.zentetec_ic_loading_square)
            .dontTransform()
            .priority(Priority.HIGH)
            .override(ConvertUtils.dp2px(80f))
    }

    @JvmStatic
    fun loadCircle(requestManager: RequestManager, url: Any?, img: ImageView?) {
        // CircleCrop crops to the largest centred circle; placeholder and error drawables are not
        // circle-cropped because Glide applies transformations only to the loaded resource.
        val options = RequestOptions
            .bitmapTransform(CircleCrop())
        // 默认显示这个
        requestManager.load(ImageLoader2.resolve(url))
            .apply(options)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.mipmap.zentetec_ic_loading_small)
            .error(R.mipmap.zentetec_ic_loading_small)
            .into(img!!)
    }

    @JvmStatic
    fun loadCircleUrl(requestManager: RequestManager, url: String?, img: ImageView?) {
        // Builds the same request as loadCircle; only the parameter type differs.
        val options = RequestOptions
            .bitmapTransform(CircleCrop())
        // 默认显示这个
        requestManager.load(ImageLoader2.resolve(url))
            .apply(options)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.mipmap.zentetec_ic_loading_small)
            .error(R.mipmap.zentetec_ic_loading_small)
            .into(img!!)
    }

    @JvmStatic
    fun loadRounded(requestManager: RequestManager, url: Any, img: ImageView, dp: Int) {
        // The radius is converted from dp to px through AutoSizeUtils with the application
        // context, e.g. dp 8 at density 2.0 gives a 16px radius; a margin of 0 rounds the bitmap's
        // own edge.
        val roundedCornersTransformation = RoundedCornersTransformation(
            AutoSizeUtils.dp2px(BaseApplication.appContext,dp.toFloat()),
            0
        )
        // CenterCrop runs first so the corners are cut on the view-shaped bitmap; in the reverse
        // order the rounded corners of the source could be cropped away.
        val multi: MultiTransformation<Bitmap> = MultiTransformation(CenterCrop(), roundedCornersTransformation)
        requestManager
            .load(ImageLoader2.resolve(url))
            .placeholder(R.drawable.zentetec_bg_placeholder_r8)
            .apply(RequestOptions.bitmapTransform(multi))
            .into(img)
    }

    @JvmStatic
    fun loadGif(context: RequestManager, gif: Any, img: ImageView) {
        // asGif makes the request decode animated GIF data only, so a non-GIF source fails and
        // shows the error mask.
        context.asGif() // 指定一个GIF resourde
            .load(gif)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .error(R.mipmap.zentetec_ic_voice_sign_mask) // 加载错误
            .placeholder(R.mipmap.zentetec_ic_voice_sign_mask) //默认显示这个
            .into(img)
    }

    @JvmStatic
    fun loadPlaceholder(requestManager: RequestManager, url: Any, img: ImageView, sized: Int) {
        val options: RequestOptions = RequestOptions()
        // Int.MIN_VALUE for both sides is Glide's original-size value, so the image decodes at its
        // source dimensions instead of the ImageView's.
        options.override(Int.MIN_VALUE, Int.MIN_VALUE)
        // sized is a drawable resource id used for both placeholder and error, not a pixel size.
        requestManager
            .load(ImageLoader2.resolve(url))
            .apply(options)
            .placeholder(sized)
            .error(sized)
            .into(img)
    }

    @JvmStatic
    fun loadImageFromView(view: View, url: Any?, img: ImageView) {
        // orDefault with an empty-string lambda is applied so the non-null url parameter of
        // loadUrl receives a value.
        loadUrl(view.getViewRequestManager(), url.orDefault { "" }, img)
    }

    @JvmStatic
    fun loadImageFromFragment(fragment: Fragment, url: Any?, img: ImageView) {
        loadUrl(fragment.getFragmentRequestManager(), url.orDefault { "" }, img)
    }

    @JvmStatic
    fun loadImage(activity: Activity, url: Any?, img: ImageView?) {
        // Despite the plain name, this gives a circle-cropped result.
        loadCircle(activity.getActivityRequestManager(), url, img)
    }

    @JvmStatic
    fun loadImageUrl(context: Activity, url: String?, img: ImageView?) {
        loadCircleUrl(context.getActivityRequestManager(), url, img)
    }

    @JvmStatic
    fun loadCircleView(context: View, url: Any?, img: ImageView?) {
        loadCircle(context.getViewRequestManager(), url, img)
    }

    @JvmStatic
    fun loadCircleViewUrl(context: View, url: String?, img: ImageView?) {
        loadCircleUrl(context.getViewRequestManager(), url, img)
    }

    @JvmStatic
    fun loadCircleFragment(context: Fragment, url: Any?, img: ImageView?) {
        loadCircle(context.getFragmentRequestManager(), url, img)
    }

    @JvmStatic
    fun loadCircleFragmentUrl(context: Fragment, url: String?, img: ImageView?) {
        loadCircleUrl(context.getFragmentRequestManager(), url, img)
    }

    @JvmStatic
    fun loadRoundedActivity(activity: Activity, url: Any?, img: ImageView, dp: Int) {
        loadRounded(activity.getActivityRequestManager(), url.orDefault { "" }, img, dp)
    }

    @JvmStatic
    fun loadRoundedView(view: View, url: Any?, img: ImageView, dp: Int) {
        loadRounded(view.getViewRequestManager(), url.orDefault { "" }, img, dp)
    }

    @JvmStatic
    fun loadRoundedFragment(fragment: Fragment, url: Any?, img: ImageView, dp: Int) {
        loadRounded(fragment.getFragmentRequestManager(), url.orDefault { "" }, img, dp)
    }

    @JvmStatic
    fun loadGifActivity(activity: Activity, gif: Any, img: ImageView) {
        loadGif(activity.getActivityRequestManager(), gif, img)
    }

    @JvmStatic
    fun loadGifView(activity: View, gif: Any, img: ImageView) {
        loadGif(activity.getViewRequestManager(), gif, img)
    }

    @JvmStatic
    fun loadGifFragment(fragment: Fragment, gif: Any, img: ImageView) {
        loadGif(fragment.getFragmentRequestManager(), gif, img)
    }

    @JvmStatic
    fun loadIconActivity(activity: Activity, url: Any, img: ImageView, sized: Int = 0) {
        // sized defaults to 0 for Kotlin callers; without @JvmOverloads, Java callers must pass
        // it.
        loadPlaceholder(activity.getActivityRequestManager(), url, img, sized)
    }

    @JvmStatic
    fun loadIconView(activity: View, url: Any?, img: ImageView) {
        loadPlaceholder(activity.getViewRequestManager(), url.orDefault { "" }, img, 0)
    }

    @JvmStatic
    fun loadIconViewSized(activity: View, url: Any?, img: ImageView, sized: Int = 0) {
        loadPlaceholder(activity.getViewRequestManager(), url.orDefault { "" }, img, sized)
    }

    @JvmStatic
    fun loadIconFragment(activity: Fragment, url: Any, img: ImageView) {
        // Unlike loadIconView, url is non-null here and is passed on without orDefault.
        loadPlaceholder(activity.getFragmentRequestManager(), url, img, 0)
    }

    @JvmStatic
    fun loadIconFragmentSized(activity: Fragment, url: Any, img: ImageView, sized: Int = 0) {
        loadPlaceholder(activity.getFragmentRequestManager(), url, img, sized)
    }

    @JvmStatic
    fun loadImageActivity(activity: Activity, url: Any?, img: ImageView) {
        // A plain untransformed load like loadImageFromView, not the circle crop of loadImage.
        loadUrl(activity.getActivityRequestManager(), url.orDefault { "" }, img)
    }
}
