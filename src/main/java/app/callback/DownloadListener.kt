/*
 * Download callback: a possibly null Uri, Long progress, or error text.
 */
package app.callback

import android.net.Uri

interface DownloadListener {
    fun onUri(uri: Uri?)
    fun onProgress(progress: Long)
    fun onError(message: String)
}
