// Stand-in for Drake Net (com.drake.net), not served by any registry: saving a response body as a file.
package com.drake.net.response

import com.drake.net.NetConfig
import com.drake.net.request.DownloadDir
import com.drake.net.request.DownloadFileName
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * Writes the body to the folder and name set with setDownloadDir / setDownloadFileName (defaults:
 * the app's files dir and the last URL segment) and returns the file.
 */
@Throws(IOException::class)
fun Response.file(): File? {
    val body = body ?: return null
    val dirName = request.tag(DownloadDir::class.java)?.dir
        ?: NetConfig.app?.filesDir?.path
        ?: System.getProperty("java.io.tmpdir")
    val fileName = request.tag(DownloadFileName::class.java)?.name
        ?: request.url.pathSegments.lastOrNull { it.isNotEmpty() }
        ?: "download_${System.currentTimeMillis()}"
    val dir = File(dirName)
    if (!dir.exists() && !dir.mkdirs() && !dir.isDirectory) throw IOException("Cannot create folder $dir")
    val file = File(dir, fileName)
    val temp = File(dir, "$fileName.net-download")
    body.use { b ->
        b.byteStream().use { input -> temp.outputStream().use { output -> input.copyTo(output) } }
    }
    if (file.exists()) file.delete()
    if (!temp.renameTo(file)) {
        temp.copyTo(file, true)
        temp.delete()
    }
    return file
}
