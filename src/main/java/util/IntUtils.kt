package util

object IntUtils {

    /** Negative, zero or positive as [x] is less than, equal to or greater than [y]. */
    @JvmStatic
    fun compare(x: Int, y: Int): Int = if (x < y) -1 else if (x == y) 0 else 1
}
