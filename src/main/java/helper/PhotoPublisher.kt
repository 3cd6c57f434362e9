package helper

import android.util.ArrayMap
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.zy.pelsatec.service.UploadWorker
import java.util.UUID

/**
 * Publishes a moment with photos in the background: the photos and the moment's fields go to
 * [UploadWorker], which uploads the photos and posts the moment.
 */
class PhotoPublisher private constructor() {

    /** The work of the last publish, null after [reset]. */
    private var workId: UUID? = null

    fun reset() {
        workId = null
    }

    fun publish(photos: List<Photo>, data: ArrayMap<String, Any>) {
        val input = workDataOf(*data.map { it.key to it.value }.toTypedArray(), "photosJson" to GsonUtils.toJson(photos))
        val request = OneTimeWorkRequestBuilder<UploadWorker>().setInputData(input).build()
        workId = request.id
        workManager().enqueue(request)
    }

    private fun workManager(): WorkManager = try {
        WorkManager.getInstance(Utils.getApp())
    } catch (e: IllegalStateException) {
        WorkManager.initialize(Utils.getApp(), Configuration.Builder().setDefaultProcessName(Utils.getApp().packageName).build())
        WorkManager.getInstance(Utils.getApp())
    }

    companion object {
        private val publisher by lazy { PhotoPublisher() }

        @JvmStatic
        fun getInstance(): PhotoPublisher = publisher
    }
}
