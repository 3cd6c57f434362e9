/*
 * Reports a typed amount, and whether it exceeds 200, to an AmountCallback, after stripping a
 * leading zero from integer input.
 */
package com.zy.pelsatec.redpackage

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

/*
* 限制最大金额
* */
class MaxAmountWatcher : TextWatcher {
    var listener: AmountCallback
    var callback: AmountCallback

    constructor(listener: AmountCallback) {
        this.listener = listener
        callback = listener
    }


    override fun afterTextChanged(s: Editable) {
        val value = s.toString()
        if (!TextUtils.isEmpty(value)) {
            // Longer text starting with 0 returns without callbacks. If the second character is
            // not a dot, as in "05", all but the last character is removed, and the replace
            // re-runs this watcher with "5".
            if (value.startsWith("0")) {
                if (value.trim().length > 1) {
                    if (value.substring(1, 2) != ".") {
                        s.replace(0, s.length - 1, "")
                    }
                    return
                }
            }
            // Text that is not a number returns silently. "200.01" flags true and "200" does not.
            val dValue = value.toBigDecimalOrNull() ?: return
            callback.onLimitChecked(dValue > 200.toBigDecimal())
            callback.onValueChanged(dValue.toString())
        } else {
            callback.onValueChanged("0")
            callback.onLimitChecked(false)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    interface AmountCallback {
        fun onLimitChecked(limit: Boolean)
        fun onValueChanged(value: String)
    }
}
