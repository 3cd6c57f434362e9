/*
 * Parameterless callback invoked to signal success, carrying no data.
 */
package app.callback

interface SuccessListener {
    fun onSuccess()
}
