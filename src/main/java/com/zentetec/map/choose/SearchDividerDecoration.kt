/*
 * Draws a thin divider along the top edge of each visible row of the keyword-search list, inset
 * equally from both sides. The divider is painted over the rows after they are drawn.
 */
package com.zentetec.map.choose

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

class SearchDividerDecoration(recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {

    private val paint = Paint()
    /**
     * The inset is in pixels: 16 times the density, for example 32px at density 2, and it is taken
     * off both the left and right ends.
     */
    private val leftMargin = 16 * recyclerView.resources.displayMetrics.density
    
    init {
        paint.apply {
            strokeWidth = 0.5f
            isAntiAlias = true
            color = recyclerView.resources.getColor(com.zentetec.map.R.color.x_mop_plugins_color_divider)
        }
    }
   
    /**
     * Runs after the children are drawn, so each line overlays the top of its row, including the
     * first one.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            c.drawLine(
                child.left + leftMargin,
                child.top.toFloat(),
                child.right - leftMargin,
                child.top.toFloat(),
                paint
            )
        }
    }
}
