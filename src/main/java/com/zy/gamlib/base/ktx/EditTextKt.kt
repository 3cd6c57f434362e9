/*
 * Appends an input filter that rejects a typed single space or newline, keeping every filter
 * already set on the EditText ahead of it.
 */
package com.zy.gamlib.base.ktx

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText

fun EditText.addNoSpaceFilter() {
    val list = mutableListOf<InputFilter>()

    list.addAll(this.filters)
    list.add(InputFilter { source, start, end, dest, dstart, dend ->
        return@InputFilter  filterSpaceAndNewline(source, start, end, dest, dstart, dend)
    })

    this.filters = list.toTypedArray()
}

 private fun filterSpaceAndNewline(
    source: CharSequence,
    start: Int,
    end: Int,
    dest: Spanned,
    dstart: Int,
    dend: Int
): CharSequence? {
    // Only an insertion equal to exactly one space or one newline is dropped, by returning an
    // empty string. Pasted text such as "a b" returns null and is accepted unchanged.
    return if (source == " " || source == "\n") {
        ""
    } else {
        null
    }
}
