/*
 * Draws a row of rounded vertical bars standing near the bottom of the view, whose heights pulse
 * on a looping one-second animation. Attributes read at construction set the colours, sizes and
 * bar count. init then fills lineHeights and starts the animator, whose updates rewrite those
 * heights and redraw the view. Attach and detach restart or cancel the animator, and onMeasure
 * sizes the view from the same bar metrics plus fixed padding.
 */
package com.zentetec.trtc.talk.room.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.zentetec.trtc.talk.room.R
import kotlin.jvm.JvmOverloads
import kotlin.math.max
import kotlin.math.sin

class VideLivingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var lineColor = Color.RED
    private var backgroundColor = Color.parseColor("#FF6200EE")
    private var lineWidth = 4f
    private var lineSpacing = 4f
    private var lineMaxHeight = 20f
    private var lineMinHeight = 4f
    private var lineCount = 3
    private var cornerRadius = 2f

    private var linePaint: Paint? = null
    private lateinit var lineHeights: FloatArray
    private var animator: ValueAnimator? = null

    init {
        // initAttrs must run before init, because init sizes lineHeights from lineCount and seeds
        // it from the height attributes.
        initAttrs(context, attrs)
        init()
    }

    private fun init() {
        linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = lineColor
            style = Paint.Style.FILL
        }
        // With the defaults (3 bars, min 4, max 20), index 1 starts at 20 and the others at 4 + 16
        // × 0.5 = 12.
        lineHeights = FloatArray(lineCount) { index ->
            if (index == lineCount / 2) { // 中间线为最大高度
                lineMaxHeight
            } else {
                // 其他线条高度适中
                lineMinHeight + (lineMaxHeight - lineMinHeight) * 0.5f
            }
        }
        startLineAnimation()
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        // Attributes are read from the LiveStatusView styleable; any fallback that getDimension
        // returns is used directly as a pixel value.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LiveStatusView)
        lineColor = typedArray.getColor(R.styleable.LiveStatusView_lineColor, Color.RED)
        backgroundColor = typedArray.getColor(R.styleable.LiveStatusView_backgroundColor, Color.parseColor("#FF6200EE"))
        lineWidth = typedArray.getDimension(R.styleable.LiveStatusView_lineWidth, 4f)
        lineSpacing = typedArray.getDimension(R.styleable.LiveStatusView_lineSpacing, 4f)
        lineMaxHeight = typedArray.getDimension(R.styleable.LiveStatusView_lineMaxHeight, 20f)
        lineMinHeight = typedArray.getDimension(R.styleable.LiveStatusView_lineMinHeight, 4f)
        lineCount = typedArray.getInt(R.styleable.LiveStatusView_lineCount, 3)
        cornerRadius = typedArray.getDimension(R.styleable.LiveStatusView_cornerRadius, 2f)
        typedArray.recycle()
    }

    private fun startLineAnimation() {
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            // Each frame sets fluctuation = |sin(2π·progress + i·π/3)| × (max − min) × 0.3, so
            // neighbouring bars are 60° out of phase. With the defaults at progress 0.25, bar 0
            // gets 1 × 16 × 0.3 = 4.8, so its height is 12 + 4.8 = 16.8. The middle bar can reach
            // lineMaxHeight + 4.8.
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                for (i in 0 until lineCount) {
                    val baseHeight = if (i == lineCount / 2) {
                        // 中间线保持最大高度
                        lineMaxHeight
                    } else {
                        // 其他线条在基础高度上波动
                        (lineMinHeight + (lineMaxHeight - lineMinHeight) * 0.5f)
                    }

                    // 添加小范围的波动（不超过最大与最小高度差的30%）
                    val fluctuation = kotlin.math.abs(sin(progress * Math.PI * 2 + i * Math.PI / 3).toFloat()) * (lineMaxHeight - lineMinHeight) * 0.3f

                    // Fluctuation is never negative, so the lower clamp only takes effect when
                    // lineMinHeight exceeds lineMaxHeight.
                    lineHeights[i] = max(lineMinHeight.toDouble(), (baseHeight + fluctuation).toDouble()).toFloat()
                }
                invalidate()
            }
        }
        animator?.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The animator is already running after init on the first attach. After a detach has
        // cancelled it, isStarted is false, so it restarts here.
        if (animator?.isStarted == false) {
            animator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 计算基础位置（底部）
        val baseY = (height - 10).toFloat() // 增加一些底部间距

        val totalWidth = lineCount * lineWidth + (lineCount - 1) * lineSpacing
        // Centres the group horizontally; with the defaults, totalWidth = 3 × 4 + 2 × 4 = 20.
        val startX = (width - totalWidth) / 2

        for (i in 0 until lineCount) {
            val left = startX + i * (lineWidth + lineSpacing)
            val right = left + lineWidth
            val top = baseY - lineHeights[i]
            val bottom = baseY

            val rectF = RectF(left, top, right, bottom)
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, linePaint!!)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure specs are ignored, so the defaults always give a 40 × 40 px view.
        val width = (lineCount * lineWidth + (lineCount - 1) * lineSpacing + 20).toInt() // +20 for padding
        val height = (lineMaxHeight + 20).toInt() // +20 for padding
        setMeasuredDimension(width, height)
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
    }
}
