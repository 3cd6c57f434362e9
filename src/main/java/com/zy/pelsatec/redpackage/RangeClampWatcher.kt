/*
 * Keeps integer text between minValue and maxValue by replacing an out-of-range number with the
 * nearer bound.
 */
package com.zy.pelsatec.redpackage

import android.text.Editable
import android.text.TextWatcher

class RangeClampWatcher(
    private val minValue: Int,
    private val maxValue: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val raw = s?.toString()
        val current = raw?.toIntOrNull()
        // Non-integer text such as "" or "1.5" is left unchanged. With 1..100, "150" becomes
        // "100". The replace re-runs this watcher, which then finds the value in range and stops.
        if (s != null && current != null) {
            when {
                current < minValue -> s.replace(0, s.length, minValue.toString())
                current > maxValue -> s.replace(0, s.length, maxValue.toString())
            }
        }
    }
}
