/*
 * Two-stage callback for begin and end, each with code and message.
 */
package app.callback

interface StatusListener {
    fun onBegin(code: Int, message: String)
    fun onEnd(code: Int, message: String)
}
