/*
 * Shows the drill privilege calculation rule layout as a centered pop window, and its only
 * interaction is the close icon, which dismisses it through a throttled click listener.
 */
package com.zy.pelsatec.ui.mine.drill

import android.content.Context
import com.pelsatec.base.setThrottledClickListener
import com.zy.pelsatec.DrillCalculateRuleDialogBinding
import com.zy.pelsatec.R
import com.zy.pelsatec.dialogs.BaseCenterPopWindow

class DrillPrivilegeCalculateRuleDialog(context: Context) :
    BaseCenterPopWindow<DrillCalculateRuleDialogBinding, String>(context) {
    override fun onCreate() {
        super.onCreate()

        dataBinding.ivClose.setThrottledClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_drill_privilege_calculate_rule
    }
}
