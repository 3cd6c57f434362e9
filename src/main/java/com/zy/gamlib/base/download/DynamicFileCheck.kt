/*
 * Makes sure every listed file exists locally with a matching MD5, downloading any that are
 * missing or mismatched. checkFile starts the work on the main thread, and
 * ensureFilesReadyParallel runs ensureFileReady for each file at the same time. Each
 * ensureFileReady call checks the local file, shows a progress dialog on the top activity,
 * downloads on the IO dispatcher and dismisses the dialog on the main thread. Only when all files
 * succeed is the native library loaded and a success point reported; the callback then receives
 * the combined result.
 */
package com.zy.gamlib.base.download

import android.app.Activity
import android.util.Log
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.zy.gamlib.base.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object DynamicFileCheck {
    private val downloader = OkHttpDownloader()

    private const val TAG = "OkHttpDownloaderTag"

    /**
     * 确保动态文件可用：检查本地文件 -> 验证MD5 -> 不存在或不匹配则下载
     */
    suspend fun ensureFileReady(entity: DynamicFile): Boolean {
        // 检查文件是否存在且MD5正确
        if (isFileValid(entity)) {
            Log.d(TAG, "${entity.fileName} 已存在且完整，跳过下载")
            return true
        }

        Log.d(TAG, "${entity.fileName} 不存在或已损坏，开始下载...")

        // 显示下载进度对话框
        val currentActivity = ActivityUtils.getTopActivity()
        // The dialog is created only if a top activity exists and is not finishing or destroyed;
        // otherwise it stays null and the download runs with no progress UI.
        val progressDialog = currentActivity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
            DownloadProgressDialog(it).apply {
                setTitleText("美颜加载中...")
                show()
            }
        }

        // 在IO线程中执行下载
        val success = withContext(Dispatchers.IO) {
            downloader.download(
                file = entity,
                listener = object : OkHttpDownloader.ProgressListener {
                    override fun onProgress(
                        curler: DynamicFile,
                        progress: Int,
                        bytesRead: Long,
                        contentLength: Long
                    ) {
                        // 更新对话框
                        ThreadUtils.runOnUiThread{
                            // Progress arrives on the IO thread, so the update is posted to the UI
                            // thread.
                            updateProgressOnUi(currentActivity, progressDialog, progress)
                        }
                    }
                }
            )
        }

        // 关闭对话框
        withContext(Dispatchers.Main) {
            progressDialog?.takeIf {
                it.isShowing && currentActivity?.isFinishing == false && !currentActivity.isDestroyed
            }?.dismiss()
        }

        if (success) {
            Log.d(TAG, "${entity.fileName} 下载完成并验证通过")
        } else {
            Log.d(TAG, "${entity.fileName} 下载失败")
        }
        return success
    }

    private fun updateProgressOnUi(activity: Activity?, dialog: DownloadProgressDialog?, progress: Int) {
        // The activity can finish during a long download, so its state is checked again before
        // every update.
        if (dialog != null && dialog.isShowing
            && activity?.isFinishing == false && !activity.isDestroyed) {
            dialog.updateProgress(progress)
        }
    }

    /**
     * 验证本地文件是否存在且MD5正确
     */
    private fun isFileValid(entity: DynamicFile): Boolean {
        val file = entity.savePath
        if (!file.exists()) return false
        val actualMd5 = downloader.calcFileMd5(file)
        // Case is ignored, so upper- and lower-case hex digests of the same content still match.
        val isMd5Valid = actualMd5.equals(entity.md5, ignoreCase = true)
        if (!isMd5Valid) {
            Log.d(TAG, "文件 ${entity.fileName} MD5 不匹配，实际: $actualMd5，预期: ${entity.md5}")
        }
        return isMd5Valid
    }

    fun checkFile(entity: List<DynamicFile>, callback: ResultCallback){
        // The coroutine runs on the main thread, so the library load and the callback both happen
        // there.
        MainScope().launch{
            val result = ensureFilesReadyParallel(entity)
            if(result){
                // 更新美颜SDK
                NativeLibLoader.loadFaceUnityLib()
                BaseApplication.application.reportPoint("beauty_face_download_success")
            }else{
                BaseApplication.application.reportPoint("beauty_face_download_fall")
            }
            callback.onResult(result)
        }
    }

    /**
     * coroutineScope returns only after every async child finishes. An empty list gives true,
     * because all() on no elements is true.
     */
    private suspend fun ensureFilesReadyParallel(entity: List<DynamicFile>):Boolean = coroutineScope{
        entity.map { fileEntity ->
            async { ensureFileReady(fileEntity) }
        }.awaitAll().all {
            it == true
        }
    }

    interface ResultCallback {
        fun onResult(result:Boolean)
    }

}
