/*
 * An image toggle that starts off, swaps between two mipmap images as its checked state changes,
 * and flips that state on each debounced click.
 */
package com.tencent.qcloud.tuikit.tuibarrage.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.blankj.utilcode.util.ClickUtils
import com.tencent.qcloud.tuikit.tuibarrage.R

class SwitchDanButton : AppCompatImageView {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private val unselect = R.mipmap.gam_switch_btn_close
    private val selected = R.mipmap.gam_switch_btn_open
    var check: Boolean = false //是否选中

    fun setChecked(checked: Boolean) {
        setChecked(checked, true)
    }

    /**
     * Passing false for notifyListener updates the image without firing onCheckedChangeListener,
     * so code can set the state without looping back through the listener.
     */
    fun setChecked(checked: Boolean, notifyListener: Boolean) {
        this.check = checked
        if (this.check) {
            setImageResource(selected)
        } else {
            setImageResource(unselect)
        }
        if (notifyListener) {
            onCheckedChangeListener?.invoke(this, checked)
        }
    }

    var onCheckedChangeListener: ((btn: View, checked: Boolean) -> Unit)? = null

    init {
        setImageResource(unselect)
        // The debounce drops rapid repeat taps, and a tap always notifies the listener because it
        // goes through the one-argument overload.
        ClickUtils.applySingleDebouncing(this) {
            setChecked(!check)
        }
    }
}
