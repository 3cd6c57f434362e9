package com.zy.pelsatec.pickerview.picker

import android.view.View

/** A picker shown in a picker dialog: its view, whether it may close now, and handing out its selection. */
abstract class BasePicker {
    abstract fun getPickerView(): View

    abstract fun canDismiss(): Boolean

    abstract fun dispatchSelection()
}
