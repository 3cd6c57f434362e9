/*
 * Shows a user avatar with an optional overlay frame above it, where the frame is either a static
 * picture or an SVGA animation loaded through Glide. Construction inflates the layout, reads
 * padding, stroke and placeholder from XML attributes, and shows the placeholder at once.
 * loadAvatar fills the avatar view, while the play methods fill the frame view. All of them share
 * one GlideRequests that is created lazily on first use. A blank frame URL, stop and detaching
 * from the window all lead to avatarFrameGone.
 */
package com.tencent.qcloud.tim.uikit.component.svga

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView

import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.request.target.Target
import com.google.android.material.imageview.ShapeableImageView
import com.tencent.qcloud.tim.uikit.R
import com.zy.gamlib.base.ktx.clearImage
import com.zy.gamlib.base.ktx.recycleImageView

import com.zy.pelsatec.utils.AppLogger

import com.zy.gamlib.base.glide.GlideRequests
import com.zy.pelsatec.utils.ImageLoader2

class AvatarPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Created from the avatar view by whichever load method runs first, then reused for both the
     * avatar and the frame views.
     */
    private var glideRequests: GlideRequests? = null
    /**
     * Only a starting value: init overwrites it from the avatar_padding attribute, which falls
     * back to 16 raw pixels.
     */
    private var padding: Int = ConvertUtils.dp2px(16f)
    /**
     * Shown right after inflation and used again as Glide's placeholder in loadAvatar, so a custom
     * value from XML stays in effect for later loads.
     */
    private var placeholderResId: Int = R.drawable.zentetec_default_head
    private var avatarFrame: AppCompatImageView
    var avatar: ShapeableImageView


    init {
        // Inflating with this panel as the parent attaches the layout, so root is the panel and
        // the lookups below search its children.
        val root = inflate(context, R.layout.common_avatar_svga_item, this)
        avatarFrame = root.findViewById(R.id.avatarFrame)
        avatar = root.findViewById(R.id.avatar)

        val ta = context.obtainStyledAttributes(attrs, R.styleable.AvatarPanel)

        padding = ta.getDimension(R.styleable.AvatarPanel_avatar_padding,16f).toInt()

        // The same padding is applied on all four sides, so a value of 16 px leaves a 16 px band
        // between the image and the view's edges.
        avatar.setPadding(padding,padding,padding,padding)
        val avatarStrokeColor = ta.getColorStateList(R.styleable.AvatarPanel_avatar_strokeColor)
        val avatarStrokeWidth = ta.getDimension(R.styleable.AvatarPanel_avatar_strokeWidth, 0f)
        // A stroke is applied only when both a color and a positive width are given; if either is
        // missing, the view keeps its default stroke.
        if (null != avatarStrokeColor && avatarStrokeWidth > 0f) {
            setStroke(avatarStrokeColor, avatarStrokeWidth)
        }
        //占位图
        placeholderResId = ta.getResourceId(R.styleable.AvatarPanel_avatar_placeholder,R.drawable.zentetec_default_head)
        avatar.setImageResource(placeholderResId)

        // Recycled last because every attribute read above needs the array.
        ta.recycle()
    }

    /**
     * Typed Any so the value goes to Glide's generic load; the placeholder shows until the request
     * completes.
     */
    fun loadAvatar(url: Any) {
        if (null == glideRequests)
            glideRequests = ImageLoader2.with(avatar);
        glideRequests!!.load(url)
            .placeholder(placeholderResId)//默认资源
            .into(avatar)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching takes the same frame teardown path as stop and a blank URL.
        avatarFrameGone()
    }

    /**
     * A null or blank URL tears the frame down. URLs ending in .png, .jpg or .webp are loaded as
     * plain images after clearImage, and anything else goes to the SVGA decoder. For example,
     * a.webp takes the static branch and a.svga takes the animation branch. The suffix check is
     * case-sensitive, so .PNG also goes to SVGA.
     */
    fun play(url: String?) {
        try {
            AppLogger.log("avatarPanel:$url")
            if (url.isNullOrBlank()) {
                avatarFrameGone()
                return
            }
            if (null == glideRequests)
                glideRequests = ImageLoader2.with(avatar);
            // Made visible before the branch is chosen, so both static and SVGA results can show.
            avatarFrame.visibility = View.VISIBLE
            if (url?.endsWith(".png") == true || url?.endsWith(".jpg") == true || url?.endsWith(".webp") == true) {
                avatarFrame.clearImage()
                glideRequests!!.load(url).into(avatarFrame)
                return
            }
            // This overload stores the requested URL as a tag on the panel under view_common.
            setTag(R.id.view_common, url)
            // 加载网络图片并将加载结果传给SVGAParser解析
            glideRequests!!.asSvga()
                .load(url)
                //给图片指定一个全局唯一的 ID
                .uniqueId(url ?: "")
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(com.dallenix.glide.SVGAImageViewDrawableTarget(avatarFrame))
        } catch (e: Throwable) {
            // Any error thrown while building or starting the request is printed and swallowed, so
            // callers get no failure signal.
            e.printStackTrace()
        }
    }

    //不设置 tag，直接播放

    fun playNoTag(url: String) {
        // Follows the same flow as play, but sets no tag, does no logging and skips clearImage
        // before a static load.
        try {
            if (url.isBlank()) {
                avatarFrameGone()
                return
            }
            if (null == glideRequests)
                glideRequests = ImageLoader2.with(avatar);
            avatarFrame.visibility = View.VISIBLE
            if (url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith(".webp")) {
                glideRequests!!.load(url).into(avatarFrame)
                return
            }
            // 加载网络图片并将加载结果传给SVGAParser解析
            glideRequests!!.asSvga()
                .load(url)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                //给图片指定一个全局唯一的 ID
                .uniqueId(url)
                .into(com.dallenix.glide.SVGAImageViewDrawableTarget(avatarFrame))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Writes straight to the avatar's stroke with no check, unlike the guarded call made from
     * init.
     */
    fun setStroke(avatarStrokeColor: ColorStateList, avatarStrokeWidth: Float) {
        avatar.strokeColor = avatarStrokeColor
        avatar.strokeWidth = avatarStrokeWidth
    }

    /**
     * Follows the same branches as the single-argument play, but does not log and does not set the
     * view_common tag.
     */
    fun play(url: String?, userid: String) {
        try {
            if (url.isNullOrBlank()) {
                avatarFrameGone()
                return
            }
            if (null == glideRequests)
                glideRequests = ImageLoader2.with(avatar);
            avatarFrame.visibility = View.VISIBLE
            if (url?.endsWith(".png") == true || url?.endsWith(".jpg") == true || url?.endsWith(".webp") == true) {
                avatarFrame.clearImage()
                glideRequests!!.load(url).into(avatarFrame)
                return
            }
            // 加载网络图片并将加载结果传给SVGAParser解析
            glideRequests!!.asSvga()
                .load(url)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                //给图片指定一个全局唯一的 ID
                .uniqueId(url ?: "")
                .into(com.dallenix.glide.SVGAImageViewDrawableTarget(avatarFrame))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Shared teardown for blank URLs, stop and window detach; it delegates to the recycleImageView
     * extension.
     */
    private fun avatarFrameGone() {
        avatarFrame.recycleImageView()
    }

    fun stop() {
        avatarFrameGone()
    }

    fun reset() {

    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
