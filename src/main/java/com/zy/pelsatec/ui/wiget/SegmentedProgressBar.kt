/*
 * Draws a horizontal progress bar split into labelled segments: a white rounded track, a
 * two-colour gradient fill, a centred label in each segment and a vertical divider between
 * neighbours. The fill covers progress divided by maxProgress of the width. Setters store the
 * value and call invalidate; setSegmentTexts also requests layout because the measured width
 * depends on the segment count. onMeasure asks for a fixed width per segment plus gaps, but onDraw
 * recomputes segment widths from the actual view width, so labels spread evenly over whatever size
 * the parent grants. The track and fill are barHeight tall, drawn from the top edge.
 */
package com.zy.pelsatec.ui.wiget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import com.blankj.utilcode.util.ConvertUtils

/**
 * 分段进度条
 */
class SegmentedProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs, 0) {

    // 画笔
    private val fillPaint = Paint().apply { // 填充
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    private val textPaint = Paint().apply {  // 文字
        color = Color.parseColor("#535353")
        textSize = ConvertUtils.dp2px(9f).toFloat()
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }
    private val trackPaint = Paint().apply { // 底色
        color = Color.parseColor("#FFFFFF")
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    private val dividerPaint = Paint().apply { // 分割线
        color = Color.parseColor("#666666")
        textSize = 30f
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }


    /**
     * 弧度
     */
    private var cornerRadius: Float = 0f

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        invalidate()
    }

    /**
     * 当前进度值
     */
    private var progress: Float = 43f

    fun setProgress(value: Float) {
        // Clamped against the current maxProgress, so 130 with a max of 100 becomes 100 and -5
        // becomes 0.
        progress = value.coerceIn(0f, maxProgress) // 确保进度在0到maxProgress之间
        invalidate() // 重绘视图
    }

    /**
     * 渐变色值int数组，长度为2
     */
    private var gradientColors: IntArray = intArrayOf(
        Color.parseColor("#FFA0DE"),
        Color.parseColor("#FF76B6")
    ) // 默认渐变色

    fun setGradientColors(colors: IntArray) {
        // Arrays of any other length are ignored, since onDraw reads exactly indices 0 and 1.
        if (colors.size != 2) {
            return
        }
        gradientColors = colors
        invalidate()
    }


    /**
     * 分段文字数组
     */
    private var segmentTexts: Array<String> = arrayOf("") // 默认文本数组

    fun setSegmentTexts(texts: Array<String>) {
        segmentTexts = texts
        requestLayout()
        invalidate()
    }

    /**
     * 最大进度长度
     */
    private var maxProgress: Float = 100f

    fun setMaxProgress(value: Float) {
        maxProgress = value
        // This only lowers progress: at progress 80 a new max of 50 clamps it to 50. Raising the
        // max leaves progress as is, so the filled fraction shrinks.
        progress = progress.coerceAtMost(value) // 如果当前进度大于最大值，设置进度为最大值
        invalidate() // 重绘视图
    }

    /**
     * 分割线的大小属性
     */
    private var dividerHeight: Float = 30f
    private var segmentGap = ConvertUtils.dp2px(1f).toFloat()
    private var cornerThreshold = 0.95f
    /**
     * Pixel width requested per segment, read only by onMeasure; onDraw uses its own local
     * segmentWidth.
     */
    private var segmentWidth = ConvertUtils.dp2px(60f)
    private var barHeight = ConvertUtils.dp2px(16f).toFloat()

    fun setCornerThreshold(threshold: Float) {
        cornerThreshold = threshold.coerceIn(0f, 1f)
        invalidate()
    }

    /**
     * 设置分割线大小，间隔
     */
    fun setDividerStyle(
        dividerSpace: Float,
        lineHeight: Float,
        lineColor: Int
    ) {
        segmentGap = dividerSpace
        dividerHeight = lineHeight
        dividerPaint.color = lineColor
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 计算宽高
        val viewWidth = width.toFloat()
        val viewHeight = barHeight
        // 计算分段宽度
        val totalSegments = segmentTexts.size
        // For example, 300 px wide with three segments and a 2 px gap gives (300 - 4) / 3 ≈ 98.7
        // px per segment.
        val segmentWidth = (viewWidth - segmentGap * (totalSegments - 1)) / totalSegments // 每个分段的宽度
        // 绘制底色条
        val trackRect = RectF(0f, 0f, viewWidth, viewHeight)
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint)

        // 绘制进度条
        val progressWidth = (progress / maxProgress) * viewWidth
        val gradient = LinearGradient(0f, 0f, progressWidth, 0f, gradientColors[0], gradientColors[1], Shader.TileMode.CLAMP)
        fillPaint.setShader(gradient)
        // 绘制进度
        canvas.drawRoundRect(RectF(0f, 0f, progressWidth, viewHeight), cornerRadius, cornerRadius, fillPaint)
        // 绘制每个分段的文本
        for ((index, text) in segmentTexts.withIndex()) {
            val textX = index * (segmentWidth + segmentGap) + segmentWidth / 2
            // Ascent is negative, so subtracting the mean of descent and ascent moves the baseline
            // down to centre the glyphs; with height 48, ascent -20 and descent 5, the baseline
            // lands at 31.5.
            val textY = (viewHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2)
            canvas.drawText(text, textX, textY, textPaint)

            // 绘制分割线（除了最后一个分段）
            if (index < segmentTexts.size - 1) {
                // Each divider sits in the middle of the gap after its segment: in the example
                // above, at about 99.7 px and 200.3 px.
                val lineX = index * (segmentWidth + segmentGap) + segmentWidth + segmentGap / 2
                val lineY = (viewHeight - dividerHeight) / 2
                canvas.drawLine(lineX, lineY, lineX, lineY + dividerHeight, dividerPaint)
            }
        }
        // 重置渐变
        fillPaint.setShader(null)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // If dp2px maps 60 dp to 180 px and 1 dp to 3 px, three labels request 540 + 6 = 546 px,
        // which resolveSize then fits to the parent's constraint.
        val width = ((segmentWidth * segmentTexts.size + segmentGap * (segmentTexts.size - 1)).toInt())
        // 处理宽度
        val resolvedWidth = resolveSize(width, widthMeasureSpec)
        // 处理高度
        val resolvedHeight = resolveSize(barHeight.toInt(), heightMeasureSpec)
        setMeasuredDimension(resolvedWidth, resolvedHeight)
    }
}
