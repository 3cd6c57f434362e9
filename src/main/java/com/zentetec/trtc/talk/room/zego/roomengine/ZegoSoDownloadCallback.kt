/*
 * Handles the end of the library archive download that ZegoSoLoader starts. It forwards progress
 * to the loader's shared listener list, then unzips the archive, moves the extracted library to
 * its digest-named path and checks its MD5. Whatever the outcome, each waiting listener is
 * notified, the list is cleared and the loading flag is reset, so a later loadSo call can try
 * again.
 */
package com.zentetec.trtc.talk.room.zego.roomengine

import android.net.Uri
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils
import com.download.library.DownloadListenerAdapter
import com.download.library.DownloadingListener
import com.download.library.Extra
import java.io.File

class ZegoSoDownloadCallback(private val zipFile: File, private val soFile: File, private val md5: String) :
    DownloadListenerAdapter() {
    @DownloadingListener.MainThread
    override fun onProgress(url: String?, downloaded: Long, total: Long, speed: Long) {
        // Integer percentage, truncated: 512 of 2048 bytes gives 0.25 * 100 = 25.
        val progress = ((downloaded.toFloat() / total) * 100).toInt();
        ZegoSoLoader.downloadListeners.forEach {
            it.soDownloading(progress)
        }
    }

    override fun onResult(
        throwable: Throwable?,
        path: Uri?,
        url: String?,
        extra: Extra?
    ): Boolean {
        try {
            if (throwable == null) {
                // Extracts into the archive's own folder, where the next step expects the library
                // under its fixed name and renames it to soFile.
                ZipUtils.unzipFile(zipFile, zipFile.parentFile)
                FileUtils.move(File(zipFile.parentFile, "libZegoExpressEngine.so"), soFile)
                // The comparison ignores case, so a hex digest in either letter case matches; a
                // mismatch discards both files.
                if (FileUtils.getFileMD5ToString(soFile).equals(md5, true)) {
                    // 设置可读可执行
                    soFile.setReadable(true, false);
                    // With ownerOnly false, read and execute permission go to all users, not just
                    // the owner.
                    soFile.setExecutable(true, false);
                    // Path and flag are set before listeners are notified, so a listener that
                    // calls loadSo again is answered with soLoadCompleted at once.
                    ZegoSoLoader.zegoSoPath = soFile
                    ZegoSoLoader.isLoaded = true
                    ZegoSoLoader.downloadListeners.forEach {
                        it.soLoadCompleted()
                    }

                    if (zipFile.exists()) zipFile.delete()
                } else {
                    if (zipFile.exists()) {
                        zipFile.delete()
                    }
                    if (soFile.exists()) {
                        soFile.delete()
                    }
                    ZegoSoLoader.downloadListeners.forEach {
                        it.soLoadFailure()
                    }
                }

            } else {
                ZegoSoLoader.downloadListeners.forEach {
                    it.soLoadFailure()
                }
            }
        } catch (e: Throwable) {
            // Any exception from unzipping, moving or hashing ends here; partial files are removed
            // so the next attempt starts from a fresh download.
            e.printStackTrace()
            if (zipFile.exists()) {
                zipFile.delete()
            }
            if (soFile.exists()) {
                soFile.delete()
            }
            ZegoSoLoader.downloadListeners.forEach {
                it.soLoadFailure()
            }
        }
        // Runs on every path; clearing stops these listeners from hearing a later download, and
        // resetting isLoading lets loadSo start a new one.
        ZegoSoLoader.downloadListeners.clear()
        ZegoSoLoader.isLoading = false
        return true
    }
}
