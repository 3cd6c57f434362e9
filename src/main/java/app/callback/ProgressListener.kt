/*
 * Three-stage callback: start, finish, and a result with optional bytes.
 */
package app.callback

interface ProgressListener {
    fun onStart(code: Int, message: String)
    fun onFinish(code: Int, message: String)
    fun onResult(code: Int, message: String, data: ByteArray?)
}
