/*
 * Shows an icon in a PopupWindow just above a RecyclerView item, with the icon's bottom edge at
 * the item's on-screen top plus the offsets. A single popup is held, and showing another dismisses
 * the previous one.
 */
package com.zy.gamlib.base.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

object PopupHelper {

    private var popupWindow: PopupWindow? = null

    fun showPopupAtItem(
        context: Context,
        recyclerView: RecyclerView,
        position: Int,
        @DrawableRes iconRes: Int,
        offsetX: Int = 0,
        offsetY: Int = -20
    ) {
        val layoutManager = recyclerView.layoutManager ?: return
        // Returns silently when the item view at that position is not laid out.
        val itemView = layoutManager.findViewByPosition(position) ?: return

        val location = IntArray(2)
        itemView.getLocationOnScreen(location)
        val x = location[0] + offsetX
        val y = location[1] + offsetY // 可根据气泡尖角方向调整

        val imageView = ImageView(context).apply {
            setImageResource(iconRes)
        }

        dismissPopup()
        popupWindow = PopupWindow(
            imageView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            // A non-null background together with isOutsideTouchable lets touches outside the
            // popup dismiss it.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
        }

        // The icon is measured first because the popup is shifted up by its height: an item top of
        // 500, offsetY of -20 and a 60px icon give y 420.
        imageView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )

        popupWindow?.showAtLocation(
            recyclerView,
            Gravity.NO_GRAVITY,
            x,
            y - imageView.measuredHeight
        )
    }

    fun dismissPopup() {
        popupWindow?.dismiss()
        popupWindow = null
    }
}
