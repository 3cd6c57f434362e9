package com.zy.gamlib.base.download

import android.app.Activity
import com.zy.pelsatec.dialogs.BaseXpopup

/**
 * Confirm of the missing-library notice: the app cannot run without the library, so confirming
 * closes it (the user reopens it once online).
 */
class ConfirmClickListener(private val activity: Activity) : BaseXpopup.OnBtnClickListener {
    override fun onConfirm() {
        NativeLibLoader.finishAndKill(activity)
    }
}
