/*
 * Draws a badge made of a gradient-filled rounded rectangle, a small image on its left, a short
 * bold label over that image (shown as "1" when empty), and optional main text to the right.
 * Setters store a value and invalidate, and onDraw rebuilds the oval paint, width and gradient on
 * every pass. When leftFilePath is set, onDraw decodes it each time and replaces any drawable
 * given through setLeftDrawable. While the view is attached, a pre-draw listener runs an optional
 * callback before each draw in which the view is shown. Sizes are in dp and are converted to
 * pixels through ConvertUtils.
 */
package com.tencent.qcloud.tuikit.tuibarrage.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver

import com.blankj.utilcode.util.ConvertUtils

import java.io.File

/**
 * @Desc: 头像文本组件
 */
class DrawableTextView constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
    View(context!!, attrs, defStyleAttr) {
    private val TAG = "DrawableTextView"

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    // Plain fields so that onDraw can update them without triggering another invalidate()
    private var leftDrawable: Drawable? = null

    fun getLeftDrawable(): Drawable? {
        return leftDrawable
    }

    fun setLeftDrawable(leftDrawable: Drawable?) {
        this.leftDrawable = leftDrawable
        invalidate()
    }

    private var leftText: String? = null

    fun setLeftText(leftText: String?) {
        this.leftText = leftText
        invalidate()
    }

    var leftFilePath: String? = null


    /**
     * The value is in dp, and the setter stores its pixel size on the paint; the initial size
     * reaches the paint in the second init block, because initializers skip setters.
     */
    var leftTextSize: Float = 8f
        set(value) {
            field = value
            mLeftTextPaint?.textSize = dipToPx(value)
            invalidate()
        }

    var leftTextColor: Int = Color.WHITE
        set(value) {
            field = value
            mLeftTextPaint?.color = value
            invalidate()
        }

    var text: String? = null
        set(value) {
            field = value
            invalidate()
        }

    var textColor: Int = Color.WHITE
        set(value) {
            field = value
            mTextPaint?.color = value
            invalidate()
        }

    var textSize: Float = 10f
        set(value) {
            field = value
            mTextPaint?.textSize = dipToPx(value)
            invalidate()
        }

    var radius: Float = 30f

    /**
     * Both gradient ends stay 0 (transparent) until setBackgroundColor(start, end) is called.
     */
    private var endColor: Int = 0

    private var startColor: Int = 0

    private var bitmapWidth: Int = 0
    private var bitmapHeight: Int = 0
    /**
     * Recomputed in every onDraw and used only as the gradient's end x.
     */
    private var ovalWidth: Float = 51f
    private var mOvalPaint: Paint? = null
    private var mTextPaint: Paint? = null
    private var mLeftTextPaint: Paint? = null
    private var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null

    /**
     * The init blocks run in declaration order; this one only builds the listener, which is
     * registered on attach.
     */
    init {
        setupVisibilityListener()
    }

    /**
     * Called from the pre-draw listener, so it can fire on every frame while visible, not only
     * when visibility changes.
     */
    private var onVisibilityChangeListener: (() -> Unit)? = null

    fun setOnVisibilityChangeListener(listener: () -> Unit) {
        onVisibilityChangeListener = listener
    }


    init {
        bitmapWidth = dipToPx(20f).toInt()
        bitmapHeight = dipToPx(14f).toInt()
        mTextPaint = Paint()
        mTextPaint!!.textSize = dipToPx(textSize)
        mTextPaint!!.isAntiAlias = true
        mTextPaint!!.color = textColor

        mLeftTextPaint = Paint()
        mLeftTextPaint!!.textSize = dipToPx(leftTextSize)
        mLeftTextPaint!!.isAntiAlias = true
        mLeftTextPaint!!.isFakeBoldText = true
        mLeftTextPaint!!.color = leftTextColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Decoding happens on every draw; if decodeFile fails it returns null, and the drawable
        // wraps a null bitmap.
        if (leftFilePath != null) {
            val b: Bitmap? = BitmapFactory.decodeFile(File(leftFilePath).path)
            leftDrawable = BitmapDrawable(context.resources, b);
        }
        mOvalPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mOvalPaint!!.style = Paint.Style.FILL

        // For example, empty text gives 51dp, and text measuring 40px gives dipToPx(23) + 40.
        if (text.isNullOrEmpty()) {
            ovalWidth = dipToPx(51f).toFloat()
        } else {
            ovalWidth = dipToPx(23f) + mTextPaint!!.measureText(text)
        }

        val linearGradient = LinearGradient(
            0f,
            0f,
            ovalWidth,
            dipToPx(14f),
            intArrayOf(startColor, endColor),
            null,
            Shader.TileMode.CLAMP
        )
        // The rectangle starts at bitmapWidth / 4 (5dp), so the left image overlaps its edge, and
        // it fills the view's full width whatever ovalWidth is.
        mOvalPaint!!.shader = linearGradient

        // 绘制渐变圆角矩形
        canvas.drawRoundRect(
            (bitmapWidth / 4).toFloat(),
            0f,
            width.toFloat(),
            height.toFloat(),
            radius,
            radius,
            mOvalPaint!!
        )

        //绘制 左侧头像
        leftDrawable?.let { dr ->
            dr.setBounds(0, dipToPx(0.5f).toInt(), dipToPx(21f).toInt(), dipToPx(14f).toInt())
            // The bounds fix the image at 21dp wide and 0.5dp to 14dp high, independent of the
            // view's height.
            dr.draw(canvas)
        }

        //绘制文字
        val textBaseY = mTextPaint!!.fontSpacing / 4 + height / 2 + dipToPx(1f)
        // The text starts at x = bitmapWidth (20dp); its baseline is the vertical centre plus a
        // quarter of the font spacing plus 1dp.
        if (text != null && text!!.isNotEmpty()) {
            canvas.drawText(text!!, bitmapWidth.toFloat(), textBaseY, mTextPaint!!)
        }

        //绘制 左侧数字
        if (leftText.isNullOrEmpty()) {
            // The default is stored back into leftText, so later draws keep "1".
            leftText = "1"
        }
        var leftTextBaseX = mLeftTextPaint!!.measureText(leftText)
        var baseLineY = mLeftTextPaint!!.fontSpacing
        // Centres the label within bitmapWidth, shifted 2px left; for example, 60px minus a 20px
        // label gives x = 18.
        leftTextBaseX = (bitmapWidth - leftTextBaseX) / 2 - 2
        // Measured against bitmapHeight, not the view height, so the label stays in the top 14dp.
        baseLineY = baseLineY / 4 + bitmapHeight / 2 + dipToPx(1f) // 首行文字基线
        canvas.drawText(leftText!!, leftTextBaseX, baseLineY, mLeftTextPaint!!)
    }

    /**
     * An overload separate from View.setBackgroundColor(int); it sets the gradient ends, not the
     * view background.
     */
    fun setBackgroundColor(startColor: Int, endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor
        this.invalidate()
    }

    /**
     * dp2px returns an int, so the result is a whole pixel count.
     */
    private fun dipToPx(dip: Float): Float {
        return ConvertUtils.dp2px(dip).toFloat()
    }

    private fun setupVisibilityListener() {
        preDrawListener = ViewTreeObserver.OnPreDrawListener {
            // isShown also checks ancestors; returning true lets the draw proceed.
            if (isShown && visibility == VISIBLE) {
                onVisibilityChangeListener?.invoke()
            }
            true
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        preDrawListener?.let { viewTreeObserver.addOnPreDrawListener(it) }
    }

    override fun onDetachedFromWindow() {
        // Removing the listener on detach keeps it from staying on the observer.
        preDrawListener?.let { viewTreeObserver.removeOnPreDrawListener(it) }
        super.onDetachedFromWindow()
    }

    fun refreshUI() {
        // postInvalidate may be called from any thread.
        postInvalidate()
    }

}
