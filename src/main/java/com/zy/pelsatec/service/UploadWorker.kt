/*
 * Runs a background job that uploads a post's photos, or a single file, through CosUploader and
 * then publishes the post with the resulting URLs. doWork checks the input and shows one progress
 * notification, keyed by a random batch id. It starts a looping progress animation on that
 * notification, then starts one upload per file. uploadFileToCos registers each upload under its
 * own uuid and gives it the batch's notification id and animator. Every callback appends to
 * uploadedUrls; when the count reaches the batch size, the non-blank URLs go to postUserMoment and
 * the notification is set to success or failure. removeKey then opens the latch that doWork blocks
 * on after starting at least one upload.
 */
package com.zy.pelsatec.service

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.ArrayMap
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.GsonUtils
import com.drake.net.utils.runMain
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.pelsatec.R
import com.zy.pelsatec.network.ApiClient
import com.zy.pelsatec.network.ResponseCallback
import com.zy.pelsatec.network.model.responseBean.BaseResponse
import com.zy.pelsatec.proxy.UriTypeAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.util.Random
import java.util.UUID
import java.util.concurrent.CountDownLatch
import upload.CosUploader

/**
 * Instance state lasts for one doWork run and is shared by the worker thread, the upload callbacks
 * and the blocks posted to the main thread.
 */
class UploadWorker(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {
    private val TAG = "UploadWorker"
    /**
     * Holds one entry per finished upload, in completion order: the tagged URL on success or an
     * empty string on failure. Its size therefore counts callbacks, not successes.
     */
    private val uploadedUrls = ArrayList<String>()
    /**
     * Starts as a copy of the input data; the upload callbacks add "urls" and postUserMoment adds
     * "original" before it is sent.
     */
    private var params = ArrayMap<String, Any>()
    /**
     * Maps the batch id and each upload uuid to a notification id; uploads copy the batch's id, so
     * every callback updates the same notification.
     */
    private var notificationIds = HashMap<String, Int>()

    /**
     * Holds ValueAnimator instances typed as Any, keyed like notificationIds; it is read and
     * written only inside runMain blocks.
     */
    private var animators = HashMap<String, Any>()
    /**
     * Records the ids already handed out by generateUniqueId in this worker instance.
     */
    private val usedIds = HashSet<Int>()
    /** Opened by removeKey, which ends every way the batch's last upload callback can go. */
    private val batchDone = CountDownLatch(1)
    /**
     * A value of zero means no upload started, and doWork returns success without waiting on the
     * latch.
     */
    private var uploadsStarted = 0
    
    /**
     * Validates the input, shows the notification, starts the uploads, then blocks the worker
     * thread until a callback path reaches removeKey; any throwable yields failure.
     */
    override fun doWork(): ListenableWorker.Result {
        return try {
            val filePath = inputData.getString("filePath")
            val photosJson = inputData.getString("photosJson")

            val keyValueMap = inputData.keyValueMap
            if (keyValueMap == null || keyValueMap.isEmpty()) {
                return Result.failure()
            }

            // A photo list or a file path must be present; when both are, both are uploaded.
            if (filePath.isNullOrBlank() && photosJson.isNullOrBlank()) {
                return Result.failure()
            }

            // Serves as a random key for the batch notification and its animator, separate from
            // the WorkManager work id.
            val workerId = UUID.randomUUID()
            keyValueMap?.let { params.putAll(it) }
            // Throws if description is absent or not a String; the catch below turns that into
            // failure.
            val momentContent = keyValueMap["description"] as String
            val momentTitle = "发布动态："+ momentContent

            // Draws from 1 to 100 inclusive; for example, nextInt(100) returning 41 gives id 42.
            val notificationId = generateUniqueId(1,100)
            // Compares the new id against the ids recorded so far in this worker instance.
            if (notificationIds.containsValue(notificationId)) {
                ToastUtil.toastShortMessage("上传重复动态，请重新修改上传")
                return Result.failure()
            }
            // Stores notificationIds[workerId] before any upload starts; uploadFileToCos copies
            // the first entry of that map, so this call must come first.
            showProgressNotification(applicationContext, "发布动态", momentTitle, notificationId, workerId.toString())

            photosJson?.let {
                val gson: Gson = GsonBuilder()
                    .registerTypeAdapter(Uri::class.java, UriTypeAdapter())
                    .create()
                // 使用 Gson 将 JSON 字符串反序列化回 List<Photo>
                val photoTypeToken: TypeToken<ArrayList<Photo>> = object : TypeToken<ArrayList<Photo>>() {}
                // Deserializes the photos with a Gson that uses UriTypeAdapter for Uri fields; if
                // parsing throws, the catch below returns failure.
                val photosObj: ArrayList<Photo> = GsonUtils.fromJson(gson, it, photoTypeToken.type)
                if (photosObj.isNotEmpty()) {
                    for (photo in photosObj) {
                        // Missing or zero dimensions fall back to 300, so a 0x0 photo gets the
                        // suffix #300_300.
                        val width = if (photo.width > 0) photo.width else 300
                        val height = if (photo.height > 0) photo.height else 300
                        val fileSuffix = "#${width}_${height}";
                        val uuid = UUID.randomUUID()
                        val uploadFile = File(photo.path)
                        // Each photo upload is given the full list size; with 3 photos, the batch
                        // completes on the third callback.
                        val photoSize = photosObj.size
                        uploadFileToCos(uploadFile, fileSuffix, momentTitle, photoSize, uuid)
                        uploadsStarted++
                    }
                }

            }
            // 处理文件路径
            if (filePath != null) {
                val uploadFile = File(filePath)
                // A path that does not exist or names a directory is skipped without an error.
                if (uploadFile.exists() && uploadFile.isFile) {
                    // uploadFile 是可上传的文件
                    // 在这里进行上传操作
                    val uuid = UUID.randomUUID()
                    val filePhotoSize = 1
                    // This empty string is passed as the suffix, so this file's URL is stored
                    // without a size tag.
                    val url = ""
                    // Tells this upload's callbacks that the batch size is 1.
                    uploadFileToCos(uploadFile, url, momentTitle, filePhotoSize, uuid)
                    uploadsStarted++
                }
            }
            ToastUtil.toastShortMessage("正在发布动态...")
            // The work is done once the uploads have ended and the post has gone out.
            if (uploadsStarted > 0) batchDone.await()
            // 返回成功
            Result.success()
        } catch (e: Throwable) {
            Result.failure()
        }
    }

    /**
     * Retries random draws until one is not in usedIds, then records it; both ends of the range
     * are inclusive.
     */
    private fun generateUniqueId(min: Int, max: Int): Int {
        var newId: Int
        do {
            newId = Random().nextInt(max - min + 1) + min
        } while (usedIds.contains(newId))

        usedIds.add(newId)
        return newId
    }

    /**
     * Stores the id under uuid, posts the first notification at progress 0, then starts the
     * animator that keeps reposting it. Exceptions are swallowed, so a failure here leaves no
     * notification while the uploads still go ahead.
     */
    @SuppressLint("MissingPermission")
    private fun showProgressNotification(
        context: Context,
        title: String,
        content: String,
        notificationId: Int,
        uuid: String
    ) {
        try {
            // 存储通知 ID
            notificationIds[uuid] = notificationId
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // 创建通知渠道（仅在 Android 8.0 及以上版本需要）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    "status_channel", // 渠道 ID
                    "StatusChannel", // 渠道名称
                    NotificationManager.IMPORTANCE_DEFAULT // 渠道重要性
                )
                channel.description = content // 渠道描述
                // Creating a channel whose ID already exists does not add a second one; this runs
                // on every call here and in updateStatusNotification.
                notificationManager.createNotificationChannel(channel)
            }

            // 构建自定义通知布局
            val remoteViews = RemoteViews(
                context.packageName,
                R.layout.notification_dynamic_publish
            )
            remoteViews.setProgressBar(R.id.progressBar, 100, 0, false)

            // 处理 content 为空或空字符串的情况
            if (content.isNullOrEmpty()) {
                remoteViews.setViewVisibility(
                    R.id.tvDescription,
                    View.GONE
                ) // 或者 View.INVISIBLE，根据需求选择
            }
            remoteViews.setTextViewText(R.id.tvDescription, content) // 绑定设置自定义内容

            // 构建通知
            val builder = NotificationCompat.Builder(
                context,
                "status_channel"
            )
                .setSmallIcon(R.drawable.app_launcher) // 设置小图标（必需）
                .setCustomContentView(remoteViews) // 使用自定义布局
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC) // 确保通知在锁屏界面可见
                .setContentTitle(title) // 设置通知标题
                .setContentText(content) // 设置通知文本
                .setPriority(NotificationCompat.PRIORITY_DEFAULT) // 设置通知优先级

            // 显示通知
            builder.build().also { notification ->
                notificationManager.notify(notificationId, notification)
            }

            // 使用属性动画更新进度
            startAnimation(uuid, content)
        } catch (e: Exception) {
        }
    }

    /**
     * Sets original to true and sends params to the userMoment endpoint with request type 11,
     * scoped to the process lifecycle. The result only produces a toast and touches neither the
     * notification nor the latch.
     */
    fun postUserMoment(arrayMap: ArrayMap<String, Any>) {
        val type = 11
        val suffixUrls = "userMoment"
        arrayMap["original"] = true
        ApiClient.request(
            ProcessLifecycleOwner.get(),
            type, suffixUrls, arrayMap, PublishResultCallback()
        )
    }

    /**
     * Drops the empty strings recorded for failed uploads and keeps the order; for example, [a,
     * "", b] becomes [a, b].
     */
    private fun removeBlankUrls(urls: List<String>): List<String> {
        val filteredUrls = ArrayList<String>()
        for (url in urls) {
            if (!url.isNullOrBlank()) {
                filteredUrls.add(url)
            }
        }
        return filteredUrls
    }

    /**
     * Is attached to each progress animator; its end handler only defers to the adapter.
     */
    inner class ProgressAnimatorListener: AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
        }
    }

    /**
     * Rebuilds the whole custom view and reposts it under the same id, which replaces the shown
     * notification. State 0 hides the status line; states 1 and 2 show the success or failure
     * text. It runs on every animation frame and once more for the final state.
     */
    private fun updateStatusNotification(
        context: Context,
        title: String,
        content: String?,
        notificationId: Int,
        progress: Int,
        state: Int //0 进行中设置进度 1上传成功 2上传失败
    ) {
        try {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // 创建通知渠道（仅在 Android 8.0 及以上版本需要）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    "status_channel",
                    "StatusChannel",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                channel.description = content
                notificationManager.createNotificationChannel(channel)
            }

            // 构建自定义通知布局
            val remoteViews = RemoteViews(
                context.packageName,
                R.layout.notification_dynamic_publish
            )
            // progress is on the 0 to 100 scale set by max; the final updates pass 100.
            remoteViews.setProgressBar(R.id.progressBar, 100, progress, false)

            when (state) {
                1 -> {
                    remoteViews.setViewVisibility(R.id.tvStatus, View.VISIBLE)
                    remoteViews.setTextViewText(R.id.tvStatus, "发布成功")
                }

                2 -> {
                    remoteViews.setViewVisibility(R.id.tvStatus, View.VISIBLE)
                    remoteViews.setTextViewText(R.id.tvStatus, "发布失败")
                }

                else -> {
                    remoteViews.setViewVisibility(R.id.tvStatus, View.GONE)
                }
            }

            // 构建通知
            val builder = NotificationCompat.Builder(
                context,
                "status_channel"
            )
                .setSmallIcon(R.drawable.app_launcher)
                .setCustomContentView(remoteViews)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentTitle(title)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)

            // 显示通知
            builder.build().also { notification ->
                notificationManager.notify(notificationId, notification)
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Only shows a toast; a publish error leaves the notification at the success state it already
     * reached once a URL existed.
     */
    private class PublishResultCallback : ResponseCallback<BaseResponse<*>>() {
        override fun onSuccess(response: BaseResponse<*>?) {
            ToastUtil.toastShortMessage("发布成功")
        }

        override fun onFailure(code: Int, error: String) {
            ToastUtil.toastShortMessage("发布失败：$error")
        }
    }

    /**
     * Registers the upload under its uuid and starts it. The listener runs later and compares the
     * shared uploadedUrls size with photoSize to decide when the batch is done.
     */
    private fun uploadFileToCos(
        uploadFile: File,
        fileSuffix: String,
        description: String,
        photoSize: Int,
        uuid: UUID
    ) {
        // Shares the batch notification and its animation with this upload's callbacks.
        notificationIds.entries.firstOrNull()?.let { (firstKey, firstId) ->
            notificationIds[uuid.toString()] = firstId
            // This block and startAnimation's block are both posted from the worker thread, with
            // startAnimation's first, so the batch animator is stored by the time this copies it.
            runMain { animators[firstKey]?.let { animators[uuid.toString()] = it } }
        }
        CosUploader.getInstance().uploadFile(
            uploadFile,
            uuid,
            object : CosUploader.UploadListener {

                // A failure records an empty string so the batch still reaches its size; the
                // callback's uuid string shadows the method's uuid and is used for every lookup
                // below.
                override fun cosUploadFail(uuid: String) {
                    uploadedUrls.add("")
                    // 检查是否所有文件都已经上传完成
                    if (uploadedUrls.size == photoSize) {
                        val realUrls = removeBlankUrls(uploadedUrls)
                        // When every upload failed there is no post; the notification shows failure.
                        if (realUrls.isEmpty()) {
                            ToastUtil.toastShortMessage("上传失败: 文件上传失败")
                            stopAnimation(uuid)
                            CoroutineScope(Dispatchers.Main).launch {
                                delay(100)
                                notificationIds[uuid]?.let {
                                    updateStatusNotification(applicationContext, "发布动态", description, it, 100, 2)
                                }
                                removeKey(uuid)
                            }
                            return
                        }
                        // Only successful URLs go into urls, in completion order.
                        params["urls"] = realUrls
                        postUserMoment(params)
                        stopAnimation(uuid)
                        // The 100 ms delay lets the cancel queued by stopAnimation run first, so a
                        // late progress frame does not overwrite the final state.
                        CoroutineScope(Dispatchers.Main).launch {
                            delay(100)
                            val notificationId = notificationIds[uuid]
                            notificationId?.let {
                                updateStatusNotification(
                                    applicationContext,
                                    "发布动态",
                                    description,
                                    it,
                                    100,
                                    1
                                )
                            }
                            removeKey(uuid)
                        }
                    }
                }

                override fun cosUploadProgress(progress: Long, max: Long) {

                }

                override fun cosUploadSuccess(accessUrl: String, uuid: String) {
                    // The size tag follows the URL; a 1080x720 photo gives accessUrl#1080_720.
                    val urlSuffix = accessUrl+fileSuffix
                    uploadedUrls.add(urlSuffix)
                    // 检查是否所有文件都已经上传完成
                    if (uploadedUrls.size == photoSize) {
                        val realUrls = removeBlankUrls(uploadedUrls)
                        // Reached only when accessUrl is blank and the suffix is empty, since this
                        // callback's own entry is otherwise non-blank.
                        if (realUrls.isEmpty()) {
                            stopAnimation(uuid)
                            CoroutineScope(Dispatchers.Main).launch {
                                delay(100)
                                val notificationId = notificationIds[uuid]
                                notificationId?.let {
                                    updateStatusNotification(
                                        applicationContext,
                                        "发布动态",
                                        description,
                                        it,
                                        100,
                                        2
                                    )
                                }
                                removeKey(uuid)
                            }
                            ToastUtil.toastShortMessage("上传失败: 文件上传失败")
                            return
                        }
                        params["urls"] = realUrls
                        postUserMoment(params)
                        stopAnimation(uuid)
                        CoroutineScope(Dispatchers.Main).launch {
                            delay(100)
                            val notificationId = notificationIds[uuid]
                            notificationId?.let {
                                updateStatusNotification(
                                    applicationContext,
                                    "发布动态",
                                    description,
                                    it,
                                    100,
                                    1
                                )
                            }
                            removeKey(uuid)
                        }
                    }
                }
            }
        )
    }

    /**
     * Runs on the main thread after the final notification update in the same coroutine and
     * releases doWork; once the latch is at zero, further countDown calls have no effect.
     */
    private fun removeKey(key: String) {
        runMain {
            notificationIds.remove(key)
            animators.remove(key)
            batchDone.countDown()
        }
    }

    /**
     * Loops from 0 to 100 every 2 seconds until cancelled and reposts the notification on each
     * frame. The id is looked up per frame, so removing the key stops the updates even if the
     * animator keeps running.
     */
    private fun startAnimation(uuid: String, message: String) {
        runMain {
            val animator = ValueAnimator.ofInt(0, 100).apply {
                addUpdateListener { animation ->
                    val progress = animation.animatedValue as Int
                    val notificationId = notificationIds[uuid]
                    notificationId?.let {
                        updateStatusNotification(
                            applicationContext,
                            "发布动态",
                            message,
                            notificationId,
                            progress,
                            0
                        )
                    }
                }
                addListener(ProgressAnimatorListener())
            }

            // 设置动画时长
            animator.duration = 2000 // 2 秒
            animator.repeatCount = ValueAnimator.INFINITE // 无限循环
            animator.repeatMode = ValueAnimator.RESTART // 重复时从头开始

            // 启动动画
            animator.start()
            // 存储动画
            animators[uuid] = animator
        }

    }

    /**
     * Cancels the animator stored under key, which for an upload is the batch animator copied in
     * uploadFileToCos; a missing key does nothing.
     */
    private fun stopAnimation(key: String) {
        runMain {
            if (animators[key] != null) {
                (animators[key] as ValueAnimator).cancel()
            }
        }
    }
}
