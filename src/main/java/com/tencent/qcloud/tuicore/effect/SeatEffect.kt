/*
 * Plays a seat entrance effect as a queued task. setup writes a caption from the nickname,
 * decorateName and type, then checkFile looks for the effect video in a cache file named by the
 * MD5 of its url. A cached file that passes EffectManager's checker plays at once; otherwise the
 * file is deleted, downloaded again to the same path with an MD5 comparison, and then played in
 * seatAnimView. The caption fades in when the video starts and fades out when the video completes,
 * fails or is destroyed, and unLockBlock runs 800 ms after that fade begins. Download errors and
 * exceptions call unLockBlock directly.
 */
package com.tencent.qcloud.tuicore.effect

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.download.library.DownloadException
import com.download.library.DownloadImpl
import com.download.library.DownloadListener
import com.download.library.Extra
import com.tencent.qcloud.tuicore.databinding.XuntaSeatAnimLayoutBinding
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.inter.OnResourceClickListener
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.qgame.animplayer.util.ScaleType
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.ktx.isOwnerDestroyed
import com.zy.gamlib.base.ktx.launchOnMain

import downloader.EffectManager

import java.io.File
import java.lang.ref.WeakReference

import task.BaseTask

/**
 * md5 is the expected checksum of the video at url; setup shortens nickName in place.
 */
class SeatEffect(
    var url: String,
    val md5: String,
    private val seatAnimLayoutBinding: XuntaSeatAnimLayoutBinding,
    var nickName: String,
    private val decorateName: String,
    val headImg: String,
    val lifecycleOwner: LifecycleOwner
) : BaseTask() {
    //view 需要弱引用
    private val viewRef = WeakReference(seatAnimLayoutBinding)

    /**
     * 2是进入直播间, 3是进入广场, 4是加入派对, 其他是进入家族
     */
    var type: Int = 1

    private fun checkFile() {
        try {
            // The file name is the hex MD5 of url, so the same url always maps to the same cache
            // file.
            val path =
                APP_EFFECT_DIR + "/" + EncryptUtils.encryptMD5ToString(url) + ".mp4"
            val pathFile = File(path)
            if (pathFile.exists()) {
                // cmd5 is the checksum of the file on disk; the checker receives the url, the
                // file, the expected md5 and cmd5, and only a result of 1 counts as a pass, as the
                // log line shows.
                val cmd5 = EncryptUtils.encryptMD5File2String(pathFile)
                val state =
                    EffectManager.getInstance().getFileChecker()
                        .verify(
                            url,
                            pathFile,
                            md5,
                            cmd5
                        )
                LogUtils.i(
                    "checkFile isSuccessful:${state == 1}",
                    "md5:$md5, cmd5:$cmd5"
                )
                if (state == 1) {
                    loadEffect(pathFile)
                    return
                } else {
                    // A file that fails the check is removed, so the download below writes a fresh
                    // copy to the same path.
                    pathFile.delete()
                }
            }
            // The download targets the same path, so onResult plays pathFile, built before the
            // request, instead of using the path parameter it receives.
            DownloadImpl.getInstance(BaseApplication.appContext)
                .url(url)
                .closeAutoOpen()
                .setUniquePath(false)
                .target(path)
                .setTargetCompareMD5(md5)
                .enqueue(object : DownloadListener {
                    override fun onStart(
                        url: String?,
                        userAgent: String?,
                        contentDisposition: String?,
                        mimetype: String?,
                        contentLength: Long,
                        extra: Extra?
                    ) {

                    }

                    override fun onResult(
                        throwable: Throwable?,
                        path: Uri?,
                        url: String?,
                        extra: Extra?
                    ): Boolean {
                        // A null throwable means the download finished; any error calls
                        // unLockBlock without playing anything.
                        if (throwable == null) {
                            loadEffect(pathFile)
                        } else {
                            unLockBlock()
                            if (throwable is DownloadException) {
                                LogUtils.i("DownloadException-> onError", getSequence())
                                throwable.code
                            }
                        }
                        return true
                    }
                })
        } catch (notFound: Exception) {
            // Any exception thrown while checking the file or queuing the download, not only a
            // malformed URL, is logged here and unlocks the task.
            LogUtils.i("MalformedURLException-> onError", getSequence())
            notFound.printStackTrace()
            unLockBlock()
        }
    }

    private fun loadEffect(pathFile: File) {
        // CENTER_CROP fills the view and crops whatever part of the video overflows it.
        seatAnimLayoutBinding.seatAnimView.scaleType = ScaleType.CENTER_CROP
        seatAnimLayoutBinding.seatAnimView.setAnimListener(object : IAnimListener {
            override fun onFailed(errorType: Int, errorMsg: String?) {
                seatInfoGone()
                // For these two error codes the cached file is deleted, so the next checkFile
                // finds nothing and downloads the video again.
                if (errorType == 10005
                    || errorType == 10007
                ) {
                    pathFile.delete()
                }
            }

            override fun onVideoComplete() {
                seatInfoGone()
            }

            override fun onVideoStart() {
                // The caption is made visible and faded from 0 to 1 over 800 ms, run through
                // launchOnMain with the owner.
                launchOnMain(lifecycleOwner) {

                    seatAnimLayoutBinding.seatInfoLayout.visibility = View.VISIBLE
                    val animator = ObjectAnimator.ofFloat(
                        seatAnimLayoutBinding.seatInfoLayout,
                        "alpha",
                        0f, 1f
                    )
                    animator.duration = 800
                    animator.start()
                }
            }

            override fun onVideoDestroy() {
                seatInfoGone()
            }

            // The frame, image, text and click callbacks below are left empty; only the start, end
            // and failure events drive the caption.
            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {

            }

        })
        seatAnimLayoutBinding.seatAnimView.setFetchResource(object : IFetchResource {
            override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {

            }

            override fun fetchText(resource: Resource, result: (String?) -> Unit) {

            }

            override fun releaseResource(resources: List<Resource>) {

            }

        })
        seatAnimLayoutBinding.seatAnimView.setOnResourceClickListener(object :
            OnResourceClickListener {
            override fun onClick(resource: Resource) {

            }
        })
        seatAnimLayoutBinding.seatAnimView.startPlay(pathFile)
    }

    /**
     * Fades the caption out over 800 ms and, 800 ms later, unlocks and hides it; each call
     * schedules its own unLockBlock.
     */
    private fun seatInfoGone() {
        launchOnMain(lifecycleOwner) {
            val animator = ObjectAnimator.ofFloat(
                seatAnimLayoutBinding.seatInfoLayout,
                "alpha",
                1f, 0f
            )
            animator.duration = 800
            animator.start()
        }
        Handler(Looper.getMainLooper()).postDelayed({
            // unLockBlock comes before the destroyed check, so it runs even when the owner is gone
            // and the view is left untouched.
            unLockBlock()
            if (lifecycleOwner.isOwnerDestroyed) {
                return@postDelayed
            }
            // The delay equals the fade length, so the caption is set to GONE only once it is
            // fully transparent.
            seatAnimLayoutBinding.seatInfoLayout.visibility = View.GONE
        }, 800)
    }


    private fun setup() {
        // A name longer than six characters keeps its first six plus "...", so "ABCDEFGH" becomes
        // "ABCDEF..."; a six-character name stays as it is.
        if (nickName.length > 6) {
            nickName = nickName.substring(0, 6) + "..."
        }
        Glide.with(seatAnimLayoutBinding.root.context)
            .load(headImg)
            .into(seatAnimLayoutBinding.seatInfoAvatar)
        // Each setForegroundColor colours the segment appended just before it: the nickname and
        // decorateName in #FFCC4A, the connector and the action in white. The default type 1 takes
        // the else branch.
        val info =
            SpanUtils.with(null).append(nickName)
                .setForegroundColor(Color.parseColor("#FFCC4A"))
                .append("驾驶着")
                .setForegroundColor(Color.WHITE)
                .append(decorateName)
                .setForegroundColor(Color.parseColor("#FFCC4A"))
                .append(
                    when(type){
                        2 ->  "进入直播间"
                        3 ->  "进入广场"
                        4 ->  "加入派对"
                        else ->  "进入家族"
                    }

                ).setForegroundColor(Color.WHITE).create()
        seatAnimLayoutBinding.seatInfoTitle.text = info


    }

    override fun doTask(taskGroup: String) {
        super.doTask(taskGroup)
        LogUtils.i("doTask-> ${url}${getSequence()}")
        // setup runs before the viewRef check, so the caption and avatar are bound even on the
        // path that then unlocks without playing.
        setup()
        viewRef.get()?.run {
            checkFile()
        } ?: run {
            LogUtils.e("view already release", getSequence())
            unLockBlock()
        }
    }

    /**
     * Adds only an info log of the sequence to the base finishTask.
     */
    override fun finishTask(taskGroup: String) {
        super.finishTask(taskGroup)
        LogUtils.i("finishTask-> ${getSequence()}")
    }


}
