/*
 * Uploads one local cover file through CosUploader, then submits its URL with the worker's input
 * key-values to the userCoverVideo request. doWork blocks on the one-count uploadDone latch. The
 * upload failure path or any PublishResultCallback outcome releases it, and uploadSucceeded, set
 * only on a successful response, picks the result. The notification helpers share notificationIds
 * and animators keyed by a uuid string, and startAnimation reads the stored id on the main thread
 * to keep reposting a sweeping progress bar.
 */
package com.zy.pelsatec.service

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.ArrayMap
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.drake.net.utils.runMain
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.pelsatec.R
import com.zy.pelsatec.network.ApiClient
import com.zy.pelsatec.network.ResponseCallback
import com.zy.pelsatec.network.model.responseBean.BaseResponse
import upload.CosUploader
import java.io.File
import java.util.Random
import java.util.UUID
import java.util.concurrent.CountDownLatch

class UploadCoverWorker(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {
    val TAG: String = "UploadCoverWorker"
    private var uploadedUrl: String? = null
    /**
     * Filled from the input data in doWork; the upload callback adds videoUrl before it becomes
     * the request body.
     */
    var requestParams: ArrayMap<String, Any> = ArrayMap<String, Any>()

    //自定义动态通知栏的map,key为通知栏ID，value为动态的数字
    var notificationIds: HashMap<String, Int> = HashMap()

    //动画
    var animators: HashMap<String, Any> = HashMap()

    // 记录已使用的数字，避免重复
    private val usedNumbers: HashSet<Int> = HashSet()

    // 上传及提交结束时计数
    private val uploadDone = CountDownLatch(1)

    /**
     * Written on the response callback thread and read by doWork after the latch opens.
     */
    @Volatile
    private var uploadSucceeded = false

    /**
     * Fails on empty input data, a blank path, a path that is not an existing file, a drawn number
     * already in notificationIds, a failed upload or submission, or any throwable; succeeds only
     * after the submission reports success.
     */
    override fun doWork(): Result {
        return try {
            val filePath = inputData.getString("filePath")
            val requestParams = inputData.keyValueMap
            if (requestParams == null || requestParams.isEmpty()) {
                return Result.failure()
            }
            if (filePath.isNullOrBlank()) {
                return Result.failure()
            }

            val id = UUID.randomUUID()
            if (requestParams!=null){
                this.requestParams.putAll(requestParams)
            }

            if (filePath != null) {
                val file = File(filePath)
                // The upload starts here and runs asynchronously while the steps below execute.
                if (file.exists() && file.isFile) {
                    //上传文件
                    uploadCoverFile(file, "", "", 1, UUID.randomUUID())
                } else {
                    return Result.failure()
                }
            }
            ToastUtil.toastShortMessage("正在发布封面视频...")
            //生成一个1-100随机数==随机数重复报错处理
            val randomInt: Int = randomUnusedNumber(1, 100)
            if (notificationIds.containsValue(randomInt)) {
                ToastUtil.toastShortMessage("上传重复，请重新修改上传")
                return Result.failure()
            }
            // await has no timeout, so the worker thread waits here until cosUploadFail, an empty
            // upload URL, or a PublishResultCallback method counts down.
            uploadDone.await()
            if (!uploadSucceeded) {
                return Result.failure()
            }
            Result.success()
        } catch (e: Throwable) {
            Result.failure()
        }
    }

    /**
     * 生成[min, max]内的随机数（不重复）
     * @param min 最小值（包含）
     * @param max 最大值（包含）
     * @return 随机数
     */
    private fun randomUnusedNumber(min: Int, max: Int): Int {
        // Redraws until the number is not in usedNumbers, then records it. Example: min 1, max 100
        // gives nextInt(100) in 0..99, plus 1, so 1..100; drawing an already used 37 triggers
        // another draw.
        var number: Int
        do {
            // 生成[min, max]内的随机数（包含min和max）
            number = Random().nextInt(max - min + 1) + min
        } while (usedNumbers.contains(number))
        usedNumbers.add(number)
        return number
    }


    /**
     * Stores notificationId under uuid, posts the custom-layout notification with the bar at 0,
     * then starts the repeating animation that keeps reposting it.
     */
    fun showPublishNotification(context: Context, title: String, content: String, notificationId: Int,uuid:String) {
        //handle开启定时器动画
        try {
            // Must come before startAnimation, whose update listener looks the id up by uuid and
            // posts nothing while the entry is missing.
            notificationIds[uuid] = notificationId
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // 创建通道（Android 8.0+必须）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    "status_channel",
                    "StatusChannel",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                channel.description = content
                notificationManager.createNotificationChannel(channel)
            }

            val remoteViews =
                RemoteViews(context.packageName, R.layout.notification_dynamic_publish)
            remoteViews.setProgressBar(R.id.progressBar, 100, 0, false)//setProgressBar方法的完整签名
            if (content == null || content.isEmpty()) {
                remoteViews.setViewVisibility(R.id.tvDescription, View.GONE)
            }
            remoteViews.setTextViewText(R.id.tvDescription, content)

            val builder = NotificationCompat.Builder(context, "status_channel")
                .setSmallIcon(R.drawable.app_launcher)
                .setCustomContentView(remoteViews)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentTitle(title)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)

            notificationManager.notify(notificationId, builder.build())

            // 开始色带动画
            startAnimation(uuid, content)
        } catch (e: Exception) {

        }
    }


    /**
     * 封面视频接口
     */
    fun submitCoverVideo(requestParams: ArrayMap<String, Any>) {
        // Writes into the map passed in, so when it is called with this.requestParams the worker's
        // own map also gains original = true.
        requestParams["original"] = true
        // The outcome arrives in PublishResultCallback, which releases the latch that doWork is
        // waiting on.
        ApiClient.request<BaseResponse<*>?>(
            ProcessLifecycleOwner.get(),
            77,
            "userCoverVideo",
            requestParams,
            PublishResultCallback()
        )
    }


// 可以添加过滤方法
    fun filterNonBlank(list: MutableList<String>): MutableList<String> {
        // Builds a new list of the items that are not empty or whitespace-only and leaves the
        // input untouched. Example: ["a", " ", ""] gives ["a"].
        val result: MutableList<String> = ArrayList()
        for (item in list) {
            if (!item.isBlank()) {
                result.add(item)
            }
        }
        return result
    }

    /**
     * Reposts the notification under notificationId with the bar at progress out of 100. Status 1
     * shows the success label, 2 shows the failure label, and any other value hides it. Posting
     * the same id replaces the earlier notification.
     */
    fun showPublishStatus(
        context: Context,
        title: String,
        content: String?,
        notificationId: Int,
        progress: Int,
        status: Int
    ) {
        try {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // 创建通道（Android 8.0+必须）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    "status_channel",
                    "StatusChannel",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                channel.description = content
                notificationManager.createNotificationChannel(channel)
            }

            val remoteViews =
                RemoteViews(context.packageName, R.layout.notification_dynamic_publish)
            remoteViews.setProgressBar(R.id.progressBar, 100, progress, false)//setProgressBar方法的完整签名


            //tvStatus 发布成功或者失败
            if (status == 1) {
                remoteViews.setViewVisibility(R.id.tvStatus, View.VISIBLE)
                remoteViews.setTextViewText(R.id.tvStatus, "发布成功")
            } else if (status == 2) {
                remoteViews.setViewVisibility(R.id.tvStatus, View.VISIBLE)
                remoteViews.setTextViewText(R.id.tvStatus, "发布失败")
            } else {
                remoteViews.setViewVisibility(R.id.tvStatus, View.GONE)
            }
            val builder = NotificationCompat.Builder(context, "status_channel")
                .setSmallIcon(R.drawable.app_launcher)
                .setCustomContentView(remoteViews)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentTitle(title)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)

            notificationManager.notify(notificationId, builder.build())
        } catch (e: Exception) {

        }
    }


    //挨个上传文件待用
    fun uploadCoverFile(
        fileToUpload: File?,
        mimeType: String?,
        ext: String?,
        fileType: Int,
        fileLength: UUID
    ) {
        // 调用文件上传接口，并在回调中处理视频URL
        CosUploader.getInstance().uploadFile(fileToUpload, fileLength, object : CosUploader.UploadListener {
            override fun cosUploadProgress(progress: Long, total: Long) {
            }

            override fun cosUploadSuccess(accessUrl: String, uuid: String) {
                // doWork passes an empty mimeType, so this equals accessUrl and is empty only when
                // accessUrl is empty.
                uploadedUrl = accessUrl + mimeType

                if (uploadedUrl.isNullOrEmpty()) {
                    // 视频上传失败
                    ToastUtil.toastShortMessage("上传失败: 文件上传失败")
                    uploadDone.countDown()
                    return
                }

                // The raw accessUrl is sent as videoUrl; this path does not count down, and the
                // submission callback does.
                requestParams["videoUrl"] = accessUrl
                submitCoverVideo(requestParams)
            }

            // Releases the latch with uploadSucceeded still false, so doWork fails.
            override fun cosUploadFail(uuid: String) {
                ToastUtil.toastShortMessage("上传失败: 文件上传失败")
                uploadDone.countDown()
            }
        })
    }

    /**
     * Each outcome counts down uploadDone once; only onSuccess sets uploadSucceeded, and it does
     * so before counting down.
     */
    private inner class PublishResultCallback :
        ResponseCallback<BaseResponse<*>?>() {
        override fun onSuccess(data: BaseResponse<*>?) {
            ToastUtil.toastShortMessage("发布成功")
            uploadSucceeded = true
            uploadDone.countDown()
        }

        override fun onFailure(code: Int, error: String) {
            ToastUtil.toastShortMessage("发布失败：" + error)
            uploadDone.countDown()
        }

        override fun onServerFailure(code: Int, desc: String) {
            super.onServerFailure(code, desc)
            uploadDone.countDown()
        }
    }

    private fun removeEntry(key: String) {
        runMain{
            notificationIds.remove(key)
            animators.remove(key)
        }
    }


    /**
     * 开始色带动画
     */
    private fun startAnimation(uuid: String, content: String) {
        // Posted to the main thread because ValueAnimator must run on a Looper thread.
        runMain{
            val animator = ValueAnimator.ofInt(0, 100)
            // Every frame reposts the notification with the animated value as progress and status
            // 0, so the bar fills from 0 to 100 over 2000 ms and then restarts, until it is
            // cancelled.
            animator.addUpdateListener { animation: ValueAnimator ->
                val value = animation.animatedValue as Int
                val notificationId = notificationIds[uuid]
                if (notificationId != null) {
                    showPublishStatus(
                        applicationContext,
                        "发布动态",
                        content,
                        notificationId,
                        value,
                        0
                    )
                }
            }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                }
            })
            animator.setDuration(2000)
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.RESTART
            animator.start()
            // Saved under uuid so stopAnimation can cancel it later.
            animators[uuid] = animator
        }
    }


    /**
     * Cancels the animator saved under key, on the main thread; a missing key does nothing. The
     * entry stays in animators, and the last posted notification stays shown.
     */
    fun stopAnimation(key: String) {
        runMain{
            if (animators[key] != null) {
                (animators[key] as ValueAnimator).cancel()
            }
        }
    }

}
