/*
 * Loads native libraries by name: libfuai and libCNamaSDK are checked through DynamicFilesInfo and
 * handed to faceunity.d, while every other name goes to System.loadLibrary. A missing file or an
 * UnsatisfiedLinkError shows a prompt on the top activity's UI thread. With no top activity, or if
 * the prompt fails, the app finishes and kills its process. All exit paths end in finishAndKill,
 * which finishes the activity's affinity and then posts a delayed process kill.
 */
package com.zy.gamlib.base.download

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.util.Log
import com.blankj.utilcode.util.ActivityUtils
import com.faceunity.wrapper.faceunity
import com.lxj.xpopup.XPopup
import com.zy.pelsatec.dialogs.BaseXpopup

/**
 * 动态库加载器：美颜相关的库从下载目录加载，其余库使用System.loadLibrary加载。
 * 美颜库缺失或加载失败时弹窗提示，确认后退出app。
 */
object NativeLibLoader {

    const val TAG = "OkHttpDownloaderTag"

    // region 缺失提示与退出

    /**
     * 弹窗提示美颜组件缺失，让玩家联网后重新打开app
     */
    private fun showMissingFileDialog(activity: Activity, libName: String) {
        // Any throwable while building or showing the prompt ends in finishAndKill(null), so a
        // failed prompt still exits the app instead of leaving it running without the library.
        try {
            val xPopup = BaseXpopup(activity)
            xPopup.setContent("美颜组件${libName}缺失，请联网后重新打开app。")
            xPopup.setTitle("温馨提示")
            xPopup.setCancelText("")
            xPopup.setConfirmText("好的")
            xPopup.setOnBtnClickListener(ConfirmClickListener(activity))

            // Touch-outside and back-press dismissal are both disabled.
            XPopup.Builder(activity).navigationBarColor(Color.BLACK).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(xPopup).show()
        } catch (e: Throwable) {
            finishAndKill(null)
        }
    }

    /**
     * 退出并完全杀掉当前进程
     *
     * @param activity activity
     */
    fun finishAndKill(activity: Activity?) {
        try {
            activity?.finishAffinity()
        } catch (e: Throwable) {
        }
        // The kill is posted 50 ms later on the main looper, so finishAffinity's work can start
        // first; a throw from finishAffinity is swallowed, so the kill is still scheduled.
        Handler(Looper.getMainLooper()).postDelayed({ killAppProcess() }, 50)
    }

    /**
     * 退出app
     */
    fun exitAppStatic(activity: Activity?) {
        exitApp(activity)
    }

    /**
     * 退出app
     */
    fun exitApp(activity: Activity?) {
        finishAndKill(activity)
    }

    /**
     * 关闭当前应用程序进程
     */
    private fun killAppProcess() {
        // Each exit call has its own try, so a throw from killProcess still lets System.exit run.
        try {
            Process.killProcess(Process.myPid())
        } catch (e: Throwable) {
        }
        try {
            System.exit(0)
        } catch (e: Throwable) {
        }
    }
    // endregion

    /**
     * 加载动态库：libfuai和libCNamaSDK从下载目录加载，文件不存在或加载失败时弹窗提示；
     * 其余库使用System.loadLibrary加载。
     *
     * @param libName 动态库名
     */
    fun loadNativeLibrary(libName: String) {
        when (libName) {
            "libfuai", "libCNamaSDK" -> {
                val libraryFile = DynamicFilesInfo.getNativeLibFile(libName)
                if (libraryFile.exists()) {
                    try {
                        // Only UnsatisfiedLinkError is caught here; any other throwable from
                        // faceunity.d propagates to the caller.
                        faceunity.d(DynamicFilesInfo.getAbiLibDir())
                        Log.d(TAG, "$libName 加载成功: ${libraryFile.absolutePath}")
                    } catch (e: UnsatisfiedLinkError) {
                        Log.e(TAG, "$libName 加载失败: ${e.message}", e)
                        showLoadErrorDialog(libName)
                    }
                } else {
                    Log.e(TAG, "$libName 文件不存在: ${libraryFile.absolutePath}")
                    showLoadErrorDialog(libName)
                }
            }
            else -> System.loadLibrary(libName)
        }

    }

    fun showLoadErrorDialog(libName: String) {
        // The prompt is built on the top activity's UI thread; with no top activity the process is
        // killed without any prompt.
        ActivityUtils.getTopActivity()?.let {
            it.runOnUiThread { showMissingFileDialog(it, libName) }
        } ?: finishAndKill(null)
    }

    fun loadFaceUnityLib() {
        // Only libfuai is requested here; libCNamaSDK is handled only if a caller passes that name
        // to loadNativeLibrary.
        loadNativeLibrary("libfuai")
    }
}
