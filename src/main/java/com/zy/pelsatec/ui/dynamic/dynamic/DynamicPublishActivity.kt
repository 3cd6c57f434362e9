/*
 * Collects a moment's text and an optional photo picked from the gallery, then publishes it. A
 * picked photo is first copied into the app's cache, and publish() then takes one of two paths.
 * With a photo, it queues an UploadWorker job carrying the user id, the text and the photo as
 * JSON, and closes at once. With text only, it sends request 11 "userMoment" and closes only when
 * that succeeds.
 */
package com.zy.pelsatec.ui.dynamic.dynamic

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.ArrayMap
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.pelsatec.R
import com.zy.pelsatec.network.ApiClient
import com.zy.pelsatec.network.ResponseCallback
import com.zy.pelsatec.network.model.responseBean.BaseResponse
import com.zy.pelsatec.service.UploadWorker
import java.io.File

/**
 * 发布动态: text and at most one photo. With a photo the moment goes out through [UploadWorker]
 * (upload, then 11 userMoment); text alone is posted directly. An empty moment is refused.
 */
class DynamicPublishActivity : AppCompatActivity() {

    /**
     * The cached copy of the last picked picture, or null before any pick. A new pick replaces it,
     * and the earlier file stays in the cache.
     */
    private var photo: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic_publish)
        findViewById<ImageView>(R.id.addPhotoIv).setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PHOTO)
        }
        findViewById<android.view.View>(R.id.publishBtn).setOnClickListener { publish() }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with no data returns before the request code is checked. A cancelled pick
        // therefore keeps the photo chosen before.
        val uri: Uri = data?.data ?: return
        if (requestCode != REQUEST_PHOTO || resultCode != RESULT_OK) return
        // The millisecond timestamp gives each pick its own file name, such as
        // moment_<millis>.jpg, so a second pick does not write over the first.
        val file = File(cacheDir, "moment_${System.currentTimeMillis()}.jpg")
        // Copies the picked content into a file of the app's own, whose path can go into the
        // worker's input.
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        photo = file
        Glide.with(this).load(file).into(findViewById<ImageView>(R.id.addPhotoIv))
    }

    private fun publish() {
        val content = findViewById<EditText>(R.id.contentEt).text.toString().trim()
        val file = photo
        if (content.isEmpty() && file == null) {
            ToastUtil.toastShortMessage(getString(R.string.moment_empty_refused))
            return
        }
        // Both paths send userId and description. The text may be empty when a photo is present.
        val params = ArrayMap<String, Any>()
        params["userId"] = UserInfo.getInstance().userId
        params["description"] = content
        if (file != null) {
            // The one photo is wrapped as a Photo holding only its path and sent as a one-element
            // JSON list under "photosJson".
            val picked = Photo().apply { path = file.absolutePath }
            // workDataOf takes key-value pairs, so each entry of params is turned into a pair and
            // spread into it.
            val input = workDataOf(*params.map { it.key to it.value }.toTypedArray(),
                "photosJson" to GsonUtils.toJson(listOf(picked)))
            workManager().enqueue(OneTimeWorkRequestBuilder<UploadWorker>().setInputData(input).build())
            // The screen closes as soon as the job is queued, so this screen never reports how the
            // upload turns out.
            finish()
        } else {
            // "original" is set only on the text-only path.
            params["original"] = true
            ApiClient.request(this, 11, "userMoment", params, object : ResponseCallback<BaseResponse<*>>() {
                override fun onSuccess(data: BaseResponse<*>) {
                    ToastUtil.toastShortMessage("发布成功")
                    finish()
                }

                // On failure the server's message is shown and the screen stays open, so the user
                // can press publish again.
                override fun onFailure(code: Int, desc: String) {
                    ToastUtil.toastShortMessage(desc)
                }
            })
        }
    }

    /** WorkManager, set up on first use when nothing initialised it at start (no start-up provider). */
    private fun workManager(): WorkManager = try {
        // WorkManager.getInstance throws IllegalStateException when WorkManager has not been
        // initialised. The catch then initialises it once, with the package name as the default
        // process, and fetches it again.
        WorkManager.getInstance(applicationContext)
    } catch (e: IllegalStateException) {
        WorkManager.initialize(applicationContext, Configuration.Builder().setDefaultProcessName(packageName).build())
        WorkManager.getInstance(applicationContext)
    }

    companion object {
        /**
         * Matches the code used for the gallery pick in onCreate.
         */
        private const val REQUEST_PHOTO = 1
    }
}
