/*
 * Clears the text when it parses as an integer at or below minValue. Empty, decimal or other
 * non-integer text is left as it is.
 */
package com.zy.pelsatec.redpackage

import android.text.Editable
import android.text.TextWatcher

class MinValueClearWatcher(private val minValue: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val raw = s?.toString()
        val current = raw?.toIntOrNull()
        // With minValue 0, "0" or "-3" is cleared. The clear re-runs this watcher with "", which
        // does not parse, so it stops.
        if (s != null && current != null && current <= minValue) {
            s.replace(0, s.length, "")
        }
    }
}
