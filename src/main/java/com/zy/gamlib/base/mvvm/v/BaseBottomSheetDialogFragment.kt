package com.zy.gamlib.base.mvvm.v

import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet that opens fully expanded at the height its subclass asks for.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /** The sheet's height in pixels; wrap content unless overridden. */
    open fun getBottomSheetHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onStart() {
        super.onStart()
        val sheet = (dialog as? BottomSheetDialog)
            ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        sheet.layoutParams = sheet.layoutParams.apply { height = getBottomSheetHeight() }
        BottomSheetBehavior.from(sheet).apply {
            if (getBottomSheetHeight() > 0) peekHeight = getBottomSheetHeight()
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
