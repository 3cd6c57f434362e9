/*
 * Reports new width and height together with the previous dimensions.
 */
package app.callback

interface SizeListener {
    fun onSizeChanged(width: Int, height: Int, oldW: Int, oldH: Int)
}
