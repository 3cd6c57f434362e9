/*
 * Single-method callback that delivers one time value as a Long.
 */
package app.callback

interface TimeListener {
    fun onTime(time: Long)
}
