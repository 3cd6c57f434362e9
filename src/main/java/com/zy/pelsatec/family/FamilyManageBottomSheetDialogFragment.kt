package com.zy.pelsatec.family

import actions.ActionCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The family manage sheet. Its two confirm dialogs ([FamilyManageConfirmListener],
 * [FamilyManageSecondListener]) run the action the sheet handed them once the user confirms.
 */
class FamilyManageBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        @JvmStatic
        fun onConfirmFirst(host: ActionCallback) {
            host.invoke()
        }

        @JvmStatic
        fun onConfirmSecond(host: ActionCallback) {
            host.invoke()
        }
    }
}
