/*
 * Draws an equalizer-style row of vertical bars whose heights pulse on an endless animation. Sizes
 * and colors come from the LiveStatusView styled attributes. The paints and the per-bar height
 * array are then built, and the animator starts, all during construction. Each animation frame
 * rewrites lineHeights and invalidates the view, and onDraw reads that array to draw the bars.
 * Attaching and detaching start and cancel the same animator.
 */
package com.zentetec.trtc.talk.room.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.zentetec.trtc.talk.room.R

import kotlin.math.PI
import kotlin.math.sin

class TalkLivingView @JvmOverloads constructor(
    context : Context,
    attrs : AttributeSet? = null,
    defStyleAttr : Int = 0
) : View(context , attrs , defStyleAttr) {

    /**
     * Current height of each bar, one slot per bar, sized once from lineCount in init. The
     * animator writes it and onDraw reads it, so the loops over lineCount stay in bounds only
     * while lineCount matches the array size.
     */
    private lateinit var lineHeights : FloatArray
    private lateinit var linePaint : Paint
    private lateinit var textPaint : Paint
    private var liveText : String? = ""
    private var textColor : Int = Color.WHITE
    private var lineColor : Int = Color.RED
    private var backgroundColor : Int = Color.parseColor("#FF6200EE")
    private var textSize : Float = 16f

    private var lineWidth : Float = 4f
    private var lineSpacing : Float = 4f
    private var lineMaxHeight : Float = 16f
    private var lineCount : Int = 3
    private var animator : ValueAnimator? = null

    init {
        // Order matters: the attributes must be read before init builds the paints and sizes
        // lineHeights from them.
        initAttrs(context , attrs)
        init()
    }

    private fun initAttrs(context : Context , attrs : AttributeSet?) {
        val typedArray : TypedArray = context.obtainStyledAttributes(
            attrs ,
            R.styleable.LiveStatusView
        )

        // getString yields null when the attribute is absent, hence the nullable type.
        liveText = typedArray.getString(R.styleable.LiveStatusView_liveText)
        textColor = typedArray.getColor(R.styleable.LiveStatusView_textColor , Color.WHITE)
        lineColor = typedArray.getColor(R.styleable.LiveStatusView_lineColor , Color.RED)
        backgroundColor = typedArray.getColor(
            R.styleable.LiveStatusView_backgroundColor ,
            Color.parseColor("#FF6200EE")
        )
        // getDimension returns pixels, and the fallbacks here are raw pixel values, not dp.
        textSize = typedArray.getDimension(R.styleable.LiveStatusView_textSize , 16f)

        lineWidth = typedArray.getDimension(R.styleable.LiveStatusView_lineWidth , 4f)
        lineSpacing = typedArray.getDimension(R.styleable.LiveStatusView_lineSpacing , 4f)
        lineMaxHeight = typedArray.getDimension(R.styleable.LiveStatusView_lineMaxHeight , 16f)
        lineCount = typedArray.getInt(R.styleable.LiveStatusView_lineCount , 3)

        typedArray.recycle()
    }

    private fun init() {
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textColor
            textSize = this@TalkLivingView.textSize
        }

        linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = lineColor
            style = Paint.Style.FILL
        }

        // Bars start at half height until the first animation frame overwrites them.
        lineHeights = FloatArray(lineCount) { lineMaxHeight / 2 }

        startLineAnimation()
    }

    private fun startLineAnimation() {
        // The animated value sweeps from 0.6 to 1 every 650 ms and restarts, and each bar's phase
        // is offset by a quarter cycle from the one before.
        animator = ValueAnimator.ofFloat(0.6f , 1f).apply {
            duration = 650 // 650ms
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { animator ->
                val progress = animator.animatedValue as Float
                for (i in 0 until lineCount) {
                    // Height is lineMaxHeight times the absolute value of sin(progress·2π +
                    // i·π/2). With progress 1 and a max of 16, bar 0 gives sin(2π) = 0, bar 1
                    // gives sin(2π + π/2) = 1, so 16, and bar 2 gives 0 again.
                    lineHeights[i] = lineMaxHeight * Math.abs(
                        sin(
                            progress * 2 * PI + i * PI / 2
                        )
                    )
                        .toFloat()
                    // Floor at 60% of the maximum, so bars computed as 0 above are drawn at 9.6
                    // with a max of 16 and never vanish.
                    lineHeights[i] = maxOf(
                        lineHeights[i] ,
                        lineMaxHeight * 0.6f
                    )
                }
                // Requests a redraw so onDraw picks up the new heights.
                invalidate()
            }
            start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The animator is first started in init. Cancelling on detach leaves it not started, so
        // this restarts it when the view is attached again.
        animator?.let { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    override fun onDraw(canvas : Canvas) {
        super.onDraw(canvas)

        // Bars start 10 px in, which is half of the 20 px added to the measured width.
        var startX : Float = 10f
        for (i in 0 until lineCount) {
            // The top is (height − h) / 2 and the bottom is top + h, so each bar is centered
            // vertically.
            canvas.drawRect(
                startX ,
                (height.toFloat() - lineHeights[i]) / 2 ,
                startX + lineWidth ,
                (height.toFloat() - lineHeights[i]) / 2 + lineHeights[i] ,
                linePaint
            )
            startX += lineWidth + lineSpacing
        }

    }

    override fun onMeasure(widthMeasureSpec : Int , heightMeasureSpec : Int) {
        val textMetrics : Paint.FontMetrics = textPaint.fontMetrics
        val textHeight : Float = textMetrics.bottom - textMetrics.top

        // The measure specs are ignored. With the defaults of 3 bars, width 4 and spacing 4, the
        // width is 3·4 + 2·4 + 20 = 40 px.
        val desiredWidth : Float = (lineCount * lineWidth + (lineCount - 1) * lineSpacing + 20)
        // Fits the taller of the text line and a full-height bar; setMeasuredDimension then adds
        // 20 px to this.
        val desiredHeight : Float = maxOf(textHeight , lineMaxHeight)

        setMeasuredDimension(desiredWidth.toInt() , desiredHeight.toInt() + 20)
    }

    override fun setOnClickListener(l : OnClickListener?) {
        super.setOnClickListener(l)
    }

}
