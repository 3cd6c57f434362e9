/*
 * Caps integer input in editable text at maxValue by rewriting the whole text after each change.
 */
package com.zy.pelsatec.redpackage

import android.text.Editable
import android.text.TextWatcher

/**
 * EditText文本变化监听器，限制输入值的最大值
 */
class MaxValueTextWatcher(private val maxValue: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val value = s?.toString()?.toIntOrNull()
        // With maxValue 100, "250" becomes "100"; empty or non-integer text is left as it is.
        if (s != null && value != null && value > maxValue) {
            s.replace(0, s.length, maxValue.toString())
        }
    }
}
