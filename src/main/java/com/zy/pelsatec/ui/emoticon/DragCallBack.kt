/*
 * Makes an ItemTouchHelper reorder the adapter's backing list by dragging: each move swaps two
 * entries of list and tells the adapter, and position 0 can neither be picked up nor dropped onto.
 * Drags start only when the caller starts them, because long press is off. clearView fires the
 * optional finish listener once the dragged view settles.
 */
package com.zy.pelsatec.ui.emoticon

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

/**
 * Drag to reorder the emoticon grid: the items of list move in place (the add tile at 0 never moves
 * nor is passed), and the listener hears when a drag ends.
 */
class DragCallBack(
    private val adapter: RecyclerView.Adapter<*>,
    private val list: MutableList<*>
) : ItemTouchHelper.Callback() {
    private var onDragFinished: (() -> Unit)? = null

    fun setOnDragFinishedListener(listener: () -> Unit) {
        onDragFinished = listener
    }

    override fun isLongPressDragEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        if (viewHolder.absoluteAdapterPosition == 0) return 0
        // A grid can be dragged in all four directions, and any other layout manager gets vertical
        // drags only; swipe flags stay 0, so onSwiped has nothing to do.
        val dragFlags = if (recyclerView.layoutManager is GridLayoutManager) {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.absoluteAdapterPosition
        val to = target.absoluteAdapterPosition
        // If the holder is no longer bound (NO_POSITION, -1) or the target is the first cell, the
        // step is refused, so the first entry keeps its place.
        if (from <= 0 || to <= 0) return false
        Collections.swap(list, from, to)
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        onDragFinished?.invoke()
    }
}
