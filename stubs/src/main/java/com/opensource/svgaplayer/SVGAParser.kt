// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), not served by any registry: loads SVGA
// data and hands the decoded movie to a ParseCompletion on the main thread. Fetching is real (the
// URL is read over the network); the SVGA movie format itself is not decoded by the stand-in, so
// every load it cannot turn into a movie ends in ParseCompletion.onError().
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.opensource.svgaplayer.utils.log.LogUtils
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

open class SVGAParser(context: Context?) {

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    /** Receives a movie's audio files. The stand-in decodes no audio, so it is never called. */
    interface PlayCallback

    protected val appContext: Context? = context?.applicationContext

    @Volatile
    private var frameWidth = 0

    @Volatile
    private var frameHeight = 0

    /** Size the movie's images are scaled for; 0 keeps their own size. */
    open fun setFrameSize(frameWidth: Int, frameHeight: Int) {
        this.frameWidth = frameWidth
        this.frameHeight = frameHeight
    }

    /** Reads [url] in the background, then reports the movie or the failure on the main thread. */
    open fun decodeFromURL(url: URL, callback: ParseCompletion?, playCallback: PlayCallback? = null) {
        val width = frameWidth
        val height = frameHeight
        executor.execute {
            val entity = try {
                decodeEntity(readUrl(url), url.toString(), null, width, height)
            } catch (e: Exception) {
                LogUtils.error(TAG, "decodeFromURL failed: $url", e)
                null
            }
            mainHandler.post {
                if (entity != null) callback?.onComplete(entity) else callback?.onError()
            }
        }
    }

    protected open fun readUrl(url: URL): ByteArray {
        val connection = url.openConnection()
        connection.connectTimeout = TIMEOUT_MS
        connection.readTimeout = TIMEOUT_MS
        try {
            if (connection is HttpURLConnection) {
                val code = connection.responseCode
                if (code !in 200..299) throw IOException("HTTP $code for $url")
            }
            return connection.getInputStream().use { it.readBytes() }
        } finally {
            (connection as? HttpURLConnection)?.disconnect()
        }
    }

    /**
     * Turns SVGA data into a movie, or throws when it cannot. [cacheKey] names the data, and
     * [cacheDir] is where an unpacked movie may be kept. The stand-in has no SVGA decoder: it tells
     * what the data looks like and throws.
     */
    @Throws(IOException::class)
    protected open fun decodeEntity(
        data: ByteArray,
        cacheKey: String,
        cacheDir: File?,
        frameWidth: Int,
        frameHeight: Int,
    ): SVGAVideoEntity {
        val kind = when {
            data.size >= 4 && data[0] == 'P'.code.toByte() && data[1] == 'K'.code.toByte() &&
                    data[2] == 3.toByte() && data[3] == 4.toByte() -> "a zip-packed SVGA movie"
            data.size >= 2 && (data[0].toInt() and 0xFF) == 0x78 -> "a zlib-packed SVGA movie"
            else -> "data that is not an SVGA movie"
        }
        throw IOException("cannot decode $kind (${data.size} bytes, key $cacheKey): no SVGA decoder in this build")
    }

    companion object {
        private const val TAG = "SVGAParser"
        private const val TIMEOUT_MS = 15_000

        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        private val executor: ExecutorService = Executors.newCachedThreadPool { runnable ->
            Thread(runnable, "SVGAParser").apply { isDaemon = true }
        }

        private val shared by lazy { SVGAParser(null) }

        @JvmStatic
        fun shareParser(): SVGAParser = shared
    }
}
