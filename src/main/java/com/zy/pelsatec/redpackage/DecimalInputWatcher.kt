/*
 * Enforces a decimal amount format on an EditText as the user types and reports the result to an
 * AmountListener. afterTextChanged detaches itself, caps the field length, trims extra digits and
 * puts a 0 before a leading dot. It then reattaches and reads the field back. It passes the text
 * to onValueChanged, and whether the integer part passes maxNum to onShowChanged.
 */
package com.zy.pelsatec.redpackage

import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText

class DecimalInputWatcher(
    editText: EditText,
    private val integerDigits: Int,
    private var decimalDigits: Int,
    private var maxNum: Int,
    private var listener: AmountListener
) : TextWatcher {

    private var editText: EditText? = editText

    /**
     * Both digit counts must be positive, or construction fails.
     */
    init {
        if (integerDigits <= 0) throw RuntimeException("integerDigits must > 0")
        if (decimalDigits <= 0) throw RuntimeException("decimalDigits must > 0")
    }

    companion object {
        const val DEFAULT_DECIMAL_DIGITS = 2
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        var temp = s.toString()
        // Detached so the replace calls below do not re-enter this method until it is added back.
        editText!!.removeTextChangedListener(this)
        if (temp.contains(".")) {
            if (integerDigits > 0) {
                // The length cap is the integer digits, the dot and the decimal digits, so 3 and 2
                // allow 6 characters.
                editText!!.filters =
                    arrayOf<InputFilter>(InputFilter.LengthFilter(integerDigits + decimalDigits + 1))
            }
            // Characters after the dot beyond decimalDigits are cut: with 2, "12.345" becomes
            // "12.34".
            if (temp.length - 1 - temp.indexOf(".") > decimalDigits) {
                temp = temp.substring(0, temp.indexOf(".") + decimalDigits + 1)
                s.replace(0, s.length, temp.trim())
            }
        } else if (integerDigits > 0) {
            // Without a dot, the cap allows integerDigits plus one character, such as the dot.
            // Extra integer digits are cut, so with 3, "1234" becomes "123".
            editText!!.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(integerDigits + 1))
            val length = temp.length
            if (length > integerDigits) {
                temp = temp.substring(0, integerDigits)
                s.replace(0, s.length, temp.trim())
            }
        }
        // A bare or leading dot gets a 0 in front: ".5" becomes "0.5".
        if (temp.trim() == "." || temp.startsWith(".")) {
            temp = "0$temp"
            s.replace(0, s.length, temp.trim())
        }
        editText!!.addTextChangedListener(this)
        // Read back from the field so the reported value reflects the replacements above.
        val value = editText!!.text.toString()
        if (!TextUtils.isEmpty(value)) {
            // A trailing dot is dropped for reporting: "12." reports "12" and flags 12 > maxNum.
            if (value.endsWith(".")) {
                val newVal = value.substring(0, value.length - 1)
                listener.onValueChanged(newVal)
                val dValue = newVal.toInt()
                listener.onShowChanged(dValue > maxNum)
            } else {
                if (value.contains(".")) {
                    val result = value.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    val num = result[0].toInt()
                    // With a nonzero fraction, the flag is raised at num >= maxNum. Whole numbers
                    // and zero fractions raise it only above maxNum.
                    if (result.size > 1) {
                        listener.onValueChanged(value)
                        if (result[1].trimEnd('0').isNotEmpty()) {
                            listener.onShowChanged(num >= maxNum)
                        } else {
                            listener.onShowChanged(num > maxNum)
                        }
                    } else {
                        listener.onShowChanged(num >= maxNum)
                        listener.onValueChanged(value)
                    }
                } else {
                    val num = value.toInt()
                    listener.onShowChanged(num > maxNum)
                    listener.onValueChanged(value)
                }

            }
        } else {
            // An empty field reports "0" and sends no onShowChanged call.
            listener.onValueChanged("0")
        }
    }

    interface AmountListener {
        fun onShowChanged(isShow: Boolean?)
        fun onValueChanged(value: String)
    }

    fun getListener(): AmountListener = listener
    fun setListener(listener: AmountListener) {
        this.listener = listener
    }
}
