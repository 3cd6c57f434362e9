package io

/** Small integer helpers. */
object MathUtil {

    @JvmStatic
    fun max(a: Int, b: Int): Int = if (a >= b) a else b

    /** value limited to min..max (min wins when max < min). */
    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int = if (value > max) max(min, max) else max(value, min)
}
