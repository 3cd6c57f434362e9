package io

/** Small integer helpers. */
object MathUtil {

    @JvmStatic
    fun max(a: Int, b: Int): Int = if (a >= b) a else b
}
