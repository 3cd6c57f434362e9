/*
 * An attached menu whose rows go into the llSortItems container of popup_base_sort. onCreate fills
 * that container from the items queued by addItem, in call order. The background and text colour
 * setters only store values for that step, and items added after onCreate has run get no row from
 * its loop.
 */
package com.zy.pelsatec.dialogs

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.AttachPopupView
import com.zy.pelsatec.R

/**
 * A small menu attached to a view: one row per [addItem] (icon + label). A tap reports the row's
 * view and label to the item listener and closes the menu.
 */
class BaseSortDialog(context: Context) : AttachPopupView(context) {

    /**
     * selected only sets the row's selected state, which a selector drawable or colour list may
     * react to.
     */
    private class Item(val text: String, val icon: Int, val selected: Boolean)

    private val items = ArrayList<Item>()
    private var backgroundRes = 0
    private var itemTextColor = Color.BLACK
    private var itemClickListener: ((TextView?, String?) -> Unit)? = null

    override fun getImplLayoutId(): Int = R.layout.popup_base_sort

    fun setBackgroundRes(res: Int) {
        backgroundRes = res
    }

    fun setItemTextColor(color: Int) {
        itemTextColor = color
    }

    fun addItem(text: String, icon: Int, selected: Boolean): BaseSortDialog {
        items.add(Item(text, icon, selected))
        return this
    }

    fun setOnItemClickListener(listener: (TextView?, String?) -> Unit) {
        itemClickListener = listener
    }

    override fun onCreate() {
        super.onCreate()
        val container = findViewById<LinearLayout>(R.id.llSortItems)
        // A value of 0 keeps the layout's own background.
        if (backgroundRes != 0) container.setBackgroundResource(backgroundRes)
        for (item in items) {
            val row = TextView(context).apply {
                text = item.text
                setTextColor(itemTextColor)
                isSelected = item.selected
                gravity = Gravity.CENTER_VERTICAL
                // These are raw pixel values, not dp: 12 px between icon and text, 24 px padding
                // at the sides and 18 px at top and bottom.
                compoundDrawablePadding = 12
                setPadding(24, 18, 24, 18)
                setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0)
            }
            row.setOnClickListener {
                // Unlike the other popups here, this menu calls the listener before dismiss.
                itemClickListener?.invoke(row, item.text)
                dismiss()
            }
            container.addView(row)
        }
    }
}
