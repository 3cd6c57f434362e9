/*
 * Downloads a DynamicFile over OkHttp, resumes from any partial file on disk, reports percentage
 * progress, checks the MD5 when one is given, and unzips .zip files into their own folder.
 * download is the public entry point: it moves to Dispatchers.IO and calls downloadFile up to
 * maxRetry times with a growing delay. downloadFile sends a HEAD request for the total size, then
 * a ranged GET from the bytes already saved, writes through a RandomAccessFile and ends in
 * verifyAndExtract. A failed MD5 check deletes the file, so the next attempt starts again from
 * byte zero.
 */
package com.zy.gamlib.base.download

import android.util.Log
import com.blankj.utilcode.util.ZipUtils
import java.io.File
import java.io.RandomAccessFile
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 封装的 OkHttpDownloader 类，支持断点续传、进度回调、下载完成后解压 zip 文件
 */
class OkHttpDownloader(
    private val client: OkHttpClient = OkHttpClient(),
    private val maxRetry: Int = 3
) {

    private val logTag = "OkHttpDownloaderTag"

    /**
     * 下载进度回调接口
     */
    interface ProgressListener {
        /**
         * progress runs from 0 to 100. It is sent only when the total size is known and the
         * integer percent has changed.
         */
        fun onProgress(file: DynamicFile, progress: Int, downloaded: Long, total: Long)
    }

    /**
     *  计算文件的 MD5
     */
    fun calcFileMd5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { fis ->
            val buffer = ByteArray(8192)
            var bytesRead: Int
            // read returns -1 at end of stream. Only bytesRead bytes are hashed, because the last
            // read may fill the buffer only partly.
            while (fis.read(buffer).also { bytesRead = it } != -1) {
                digest.update(buffer, 0, bytesRead)
            }
        }
        // Each byte becomes two lowercase hex digits, giving a 32-character MD5 string; callers
        // compare it ignoring case.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    /**
     * MD5校验
     */
    private fun verifyMd5(file: DynamicFile): Boolean {
        if (file.md5.isEmpty()) return true // 不设置MD5，跳过校验
        val actualMd5 = calcFileMd5(file.savePath)
        val md5Ok = actualMd5.equals(file.md5, ignoreCase = true)
        if (!md5Ok) {
            Log.d(logTag, "[${file.fileName}] MD5校验失败 expected=${file.md5}, actual=${actualMd5}，删除文件")
            file.savePath.delete()
        } else {
            Log.d(logTag, "[${file.fileName}] MD5校验成功：${actualMd5}")
        }
        return md5Ok
    }

    /**
     * MD5校验和解压
     * @return true 表示成功，false 表示失败（含自动删除无效文件）
     */
    private fun verifyAndExtract(file: DynamicFile): Boolean {
        val zipFile = file.savePath
        if (file.md5.isNotEmpty()) { // 不设置MD5，跳过校验
            val actualMd5 = calcFileMd5(zipFile)
            val md5Ok = actualMd5.equals(file.md5, ignoreCase = true)
            if (!md5Ok) {
                Log.d(logTag, "[${file.fileName}] MD5校验失败 expected=${file.md5}, actual=${actualMd5}，删除文件")
                // Deleting the bad file makes the next retry see length 0 and download everything
                // again, instead of treating the file as complete.
                zipFile.delete()
                return false
            } else {
                Log.d(logTag, "[${file.fileName}] MD5校验成功：${actualMd5}")
            }
        }

        val isZip = zipFile.name.endsWith(".zip", ignoreCase = true)
        if (isZip) {
            try {
                // A file with no parent directory counts as success without being extracted.
                val parentDir = zipFile.parentFile ?: return true
                val folderName = zipFile.nameWithoutExtension // 不含.zip的文件名
                // Example: lib/arm64-v8a.zip gives the folder lib/arm64-v8a, which is removed
                // before extracting.
                val targetDir = File(parentDir, folderName)

                // 如果目标文件夹已存在，先删除
                if (targetDir.exists()) {
                    Log.d(logTag, "删除旧目录：${targetDir.absolutePath}")
                    targetDir.deleteRecursively()
                }

                Log.d(logTag, "解压 ${zipFile.name} 到 ${parentDir.absolutePath}")
                // Extracts into the zip's own directory, not into targetDir, so the resulting
                // layout depends on the entry paths inside the archive. The zip itself stays on
                // disk.
                ZipUtils.unzipFile(zipFile, parentDir)
                Log.d(logTag, "解压完成：${parentDir.absolutePath}")
            } catch (e: Exception) {
                Log.e(logTag, "解压失败：${e.message}", e)
                // Returning false lets download retry. The zip is still full-size, so the next
                // attempt skips the GET and repeats only verification and extraction.
                return false
            }
        }
        return true
    }

    /**
     * 下载文件到指定路径（支持断点续传 + 进度回调，非挂起函数）
     */
    private fun downloadFile(file: DynamicFile, listener: ProgressListener?): Boolean {
        val savePath = file.savePath
        val dir = savePath.parentFile
        if (dir != null && !dir.exists()) {
            val mkdirs = dir.mkdirs()
            if (!mkdirs) {
                Log.e(logTag, "创建下载目录失败: ${dir.absolutePath}")
                return false
            } else {
                Log.d(logTag, "已创建下载目录: ${dir.absolutePath}")
            }
        }

        // The current file length is the resume offset for the Range request.
        var fileLength = if (savePath.exists()) savePath.length() else 0L
        Log.d(logTag, "[${file.fileName}] 已存在文件大小：$fileLength bytes")

        val headRequest = Request.Builder()
            .url(file.url)
            .head()
            .build()
        // execute blocks the calling thread; download runs this on Dispatchers.IO.
        val headResponse = client.newCall(headRequest).execute()
        if (!headResponse.isSuccessful) {
            Log.d(logTag, "[${file.fileName}] Head请求失败 code=${headResponse.code}")
            headResponse.close()
            return false
        }

        val contentLength =
            headResponse.header("Content-Length")?.toLongOrNull() ?: 0L
        headResponse.close()
        Log.d(logTag, "[${file.fileName}] 文件总大小：$contentLength bytes")

        // A local file larger than the remote one cannot be a prefix of it, so it is discarded and
        // downloaded again.
        if (contentLength > 0 && fileLength > contentLength) {
            savePath.delete()
            fileLength = 0L
        }

        // Example: 5,000,000 bytes on disk with a Content-Length of 5,000,000 skips the GET and
        // goes straight to verification.
        if (fileLength == contentLength && contentLength > 0) {
            Log.d(logTag, "[${file.fileName}] 文件已完整，验证MD5中...")
            return verifyAndExtract(file)
        }

        val getRequest = Request.Builder()
            .url(file.url)
            .addHeader("Range", "bytes=$fileLength-")
            .build()
        val getResponse = client.newCall(getRequest).execute()
        // Accepts any code from 200 through 206; 206 means the server honoured the range.
        if (getResponse.code !in 200..206) {
            Log.d(logTag, "[${file.fileName}] 下载请求失败 code=${getResponse.code}")
            getResponse.close()
            return false
        }

        val inputStream = getResponse.body?.byteStream() ?: run {
            getResponse.close()
            return false
        }
        // Any other accepted code, such as 200, means the server sent the full body. Writing then
        // restarts at 0 and overwrites the stale partial data.
        val startPos = if (getResponse.code == 206) fileLength else 0L
        val raf = RandomAccessFile(savePath, "rw")
        var downloaded = startPos
        try {
            // Truncating to startPos ensures no old bytes beyond the new write position survive.
            raf.setLength(startPos)
            raf.seek(startPos)

            val buffer = ByteArray(8192)
            // 总大小未知时不计算进度
            var lastProgress = if (contentLength > 0) (downloaded * 100 / contentLength).toInt() else 0
            Log.d(logTag, "[${file.fileName}] 开始接收数据...")
            var len: Int
            while (inputStream.read(buffer).also { len = it } != -1) {
                raf.write(buffer, 0, len)
                downloaded += len
                if (contentLength > 0) {
                    // Multiplies before dividing to keep integer precision. For example, 3,333,333
                    // of 10,000,000 gives 333,333,300 / 10,000,000 = 33.
                    val progress = ((downloaded * 100) / contentLength).toInt()
                    if (progress != lastProgress) {
                        listener?.onProgress(file, progress, downloaded, contentLength)
                        lastProgress = progress
                        // Only multiples of 20 are logged; the listener still gets every percent
                        // change.
                        if (progress % 20 == 0) {
                            Log.d(logTag, "[${file.fileName}] 进度：$progress%")
                        }
                    }
                }
            }
        } finally {
            // Closes the file, stream and response even if reading throws. The exception then
            // reaches download's catch and counts as a failed attempt.
            raf.close()
            inputStream.close()
            getResponse.close()
        }
        Log.d(logTag, "[${file.fileName}] 数据下载完成：$downloaded / $contentLength bytes")
        return verifyAndExtract(file)
    }

    /**
     * 多次重试下载
     */
    suspend fun download(
        file: DynamicFile,
        listener: ProgressListener? = null
    ): Boolean = withContext(Dispatchers.IO) {
        var retry = 0
        var success = false
        // Stops at the first success or after maxRetry attempts. With maxRetry 0, no attempt is
        // made and false is returned.
        while (retry < maxRetry && !success) {
            retry++
            Log.d(logTag, "[${file.fileName}] 开始下载（第 $retry 次尝试）")
            try {
                success = downloadFile(file, listener)
                if (success) {
                    Log.d(logTag, "[${file.fileName}] 下载成功（第 $retry 次）")
                } else {
                    Log.d(logTag, "[${file.fileName}] 下载失败（第 $retry 次），重试中...")
                    // The delay grows linearly: 1 s after the first failure, 2 s after the second,
                    // 3 s after the third. It also runs after the final attempt, before giving up.
                    delay(1000L * retry) // 重试延迟
                }
            } catch (e: Exception) {
                Log.d(logTag, "[${file.fileName}] 下载异常：${e.message}")
                e.printStackTrace()
                // Exceptions from the network or disk count as a failed attempt with the same
                // back-off, and success stays false.
                delay(1000L * retry)
            }
        }
        if (!success) {
            Log.d(logTag, "[${file.fileName}] 多次重试失败，放弃下载。")
        }
        return@withContext success
    }
}
