package app.lifecycle

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject

/**
 * 行为上报
 */
interface ReportTracker {
    fun init(context: Context, key: String, channel: String)
    fun logout()
    fun userInfo(): Any
    /**
     * params defaults to null, so events may be reported with no extra data.
     */
    fun reportExposure(name: String, params: Map<String, Any>? = null)
    fun reportClick(name: String, params: Map<String, Any>? = null)
    fun pageName(): String
    fun startLogin(activity: FragmentActivity)
    fun isLoggedIn(): Boolean
    fun share(activity: FragmentActivity, path: String)
    fun requestPermissions(
        context: Context?,
        permissions: Array<String>?,
        title: String,
        content: String
    )

    fun isPrivacyAgreed(): Boolean
    fun setUserId(id: String)
    /**
     * Both JSON builders take a code with the payload, and map, key and value may be null.
     */
    fun createJson(map: Map<String, Any?>?, code: Int): JsonObject
    fun createKeyValueJson(key: String?, value: Any?, code: Int): JsonObject
    fun clearCache()
    fun reportLocation(latitude: Double, longitude: Double, type: Int, address: String)
    fun showAgreement(activity: FragmentActivity)
    /**
     * The chosen file comes back as a String through callback, not as a return value.
     */
    fun pickFile(activity: FragmentActivity, mimeType: String, callback: (String) -> Unit)
    fun reportDuration(duration: Long, type: String, text: String)
    fun showTip(activity: AppCompatActivity, type: String?, text: String, checkKey: String)
    /**
     * The privacy status is passed to callback, not returned.
     */
    fun requestPrivacyStatus(callback: (Boolean) -> Unit)
    fun showConfirm(
        activity: AppCompatActivity,
        message: CharSequence,
        text: CharSequence,
        listener: () -> Unit
    )

    fun showDialog(
        activity: AppCompatActivity,
        title: Any,
        content: Any,
        type: Int,
        listener: () -> Unit
    )

    fun checkLogin(activity: AppCompatActivity, listener: () -> Unit)
}
