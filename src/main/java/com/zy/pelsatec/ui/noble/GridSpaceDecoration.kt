package com.zy.pelsatec.ui.noble

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a [spanCount]-column grid: [horizontalSpace] between columns, [verticalSpace] between
 * rows and [edgeSpace] at the left and right edges.
 */
class GridSpaceDecoration(
    private val spanCount: Int,
    private val horizontalSpace: Int,
    private val verticalSpace: Int,
    private val edgeSpace: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        outRect.left = if (column == 0) edgeSpace else horizontalSpace / 2
        outRect.right = if (column == spanCount - 1) edgeSpace else horizontalSpace / 2
        outRect.top = if (position < spanCount) 0 else verticalSpace
    }
}
