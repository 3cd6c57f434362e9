/*
 * Makes the native engine library available at runtime. It picks the ABI of the current process,
 * then either reuses a verified copy in the app's files directory or downloads and unpacks a zip
 * archive for that ABI. State is shared with ZegoSoDownloadCallback: isLoaded and zegoSoPath hold
 * the result, isLoading marks a download in flight, and downloadListeners gathers the callers
 * waiting on it until the callback notifies and clears them.
 */
package com.zentetec.trtc.talk.room.zego.roomengine

import android.os.Build
import android.os.Process
import com.blankj.utilcode.util.FileUtils
import com.zentetec.trtc.talk.room.api.Logger
import com.zy.gamlib.base.BaseApplication
import com.download.library.DownloadImpl
import java.io.File

object ZegoSoLoader {
    const val TAG = "ZegoSoLoader"
    var isLoaded = false //重要，防止多次调用
    var isLoading = false //重要，并发阻止,防止多次回调
    /**
     * Maps each supported ABI to a hex MD5 digest that also serves as the library's file name
     * under files/zego; an ABI missing from this map cannot be downloaded.
     */
    private val zegoSoMap = mapOf(
        "arm64-v8a" to "5a76b71c91cabd19f7c68aee8c6807c5",
        "armeabi-v7a" to "e248e78dbb3fe3b6f88660ad9ab5cc71",
        "x86_64" to "0c4a69a8a38113214f09c94831224085"
    )

    private val soUrl =
        "https://files.example/android-so/express-private-3.21.0.46015/jni"
    /**
     * Callers waiting for a result; whoever finishes the load notifies every entry and then
     * empties the list.
     */
    val downloadListeners = mutableListOf<SoDownloadListener>()
    var zegoSoPath: File? = null

    /**
     * Deletes the verified library, the archive and the extracted but unrenamed library, then
     * resets both flags so the next loadSo downloads again; zegoSoPath and the listener list are
     * left as they are.
     */
    fun clear() {
        val soName = zegoSoMap[getCurrentProcessAbi()]
        var f = File("${BaseApplication.application.filesDir.path}/zego/$soName")
        if (f.exists()) {
            f.delete()
        }
        f = File("${BaseApplication.application.filesDir.path}/zego/libZegoExpressEngine.zip")
        if (f.exists()) {
            f.delete()
        }
        f = File("${BaseApplication.application.filesDir.path}/zego/libZegoExpressEngine.so")
        if (f.exists()) {
            f.delete()
        }
        this.isLoaded = false
        this.isLoading = false
    }
    fun loadSo(downloadListener: SoDownloadListener) {

        // An already loaded library is reported at once, without joining the listener list.
        if (this.isLoaded) {
            downloadListener.soLoadCompleted()
            return
        }
        // Added before the isLoading check, so a caller that arrives mid-download still gets the
        // final result from the callback.
        downloadListeners.add(downloadListener)
        if (this.isLoading) {
            downloadListener.onDownloadStart()
            return;
        }
        val soName = zegoSoMap[getCurrentProcessAbi()]
        // The name is null when the ABI is unmapped, which includes the empty string returned for
        // 32-bit x86 or on error; every queued listener then fails and the list is emptied.
        if (soName.isNullOrBlank()) {
            downloadListeners.forEach {
                it.soLoadFailure()
            }
            downloadListeners.clear()
            Logger.d(TAG, "cpu abi not support")
            return
        }

        val downloadUrl =
            "${soUrl}/${getCurrentProcessAbi()}/libZegoExpressEngine.zip"
        Logger.d(TAG, "download:$downloadUrl")
        val soFile = File("${BaseApplication.application.filesDir.path}/zego/$soName")
        if (soFile.exists()) {
            // A cached file counts only if its MD5 equals its own name; otherwise it is deleted
            // and downloaded again.
            if (FileUtils.getFileMD5ToString(soFile).equals(soName, true)) {
                // 设置可读可执行
                soFile.setReadable(true, false);
                soFile.setExecutable(true, false);
                this.zegoSoPath = soFile
                this.isLoaded = true
                downloadListeners.forEach {
                    it.soLoadCompleted()
                }
                downloadListeners.clear()
                return
            } else {
                soFile.delete()

            }
        }
        // 文件不存在，下载文件
        downloadListener.onDownloadStart()
        // Set before enqueueing, so concurrent calls wait on this download instead of starting
        // another; ZegoSoDownloadCallback resets it.
        this.isLoading = true
        val zipPath = "${BaseApplication.application.filesDir.path}/zego/libZegoExpressEngine.zip"
        val zipFile = File(zipPath)
        // The archive goes to a fixed path next to the library; the callback unpacks it, checks it
        // against soName and publishes soFile.
        DownloadImpl.getInstance(BaseApplication.application)
            .url(downloadUrl)
            .target(zipFile)
            .setQuickProgress(true)
            .setEnableIndicator(false)
            .enqueue(
                ZegoSoDownloadCallback(zipFile, soFile, soName)
            )
    }

    //获取当前运行进程的ABI
    private fun getCurrentProcessAbi(): String {
        // Stays empty if detection throws, and loadSo treats an empty ABI as unsupported.
        var soPlatform = ""
        try {
            // A 64-bit process prefers arm64-v8a, then x86_64, and otherwise defaults to
            // arm64-v8a; a 32-bit one picks armeabi-v7a, returns empty on x86, and otherwise
            // defaults to armeabi-v7a.
            soPlatform = if (isCurrentProcess64Bit()) {
                if (Build.SUPPORTED_ABIS.contains("arm64-v8a")) {
                    "arm64-v8a"
                } else if (Build.SUPPORTED_ABIS.contains("x86_64")) {
                    "x86_64"
                } else {
                    "arm64-v8a"
                }
            } else {
                if (Build.SUPPORTED_ABIS.contains("armeabi-v7a")) {
                    "armeabi-v7a"
                } else if (Build.SUPPORTED_ABIS.contains("x86")) {
                    ""
                } else {
                    "armeabi-v7a"
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return soPlatform
    }

    //获取当前运行进程的位数
    private fun isCurrentProcess64Bit(): Boolean {
        try {
            // Below API 23 the process is treated as 32-bit; if the check throws, the answer falls
            // back to whether the device lists any 64-bit ABI.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Process.is64Bit()
            } else {
                false
            }
        } catch (e: Throwable) {
            return Build.SUPPORTED_64_BIT_ABIS.isNotEmpty()
        }
    }

    /**
     * Callbacks for loadSo callers: onDownloadStart when they must wait for a download,
     * soDownloading with a percentage from 0 to 100, then failure or completion.
     */
    interface SoDownloadListener {
        fun onDownloadStart()
        fun soDownloading(progress: Int)
        fun soLoadFailure()
        fun soLoadCompleted()
    }


}
