package com.zy.pelsatec.network

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.drake.net.Post
import com.drake.net.scope.NetCoroutineScope
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.zy.gamlib.base.ktx.launchOnMain
import com.zy.pelsatec.network.model.responseBean.BaseResponse
import kotlinx.coroutines.Dispatchers
import org.json.JSONArray
import org.json.JSONObject

/**
 * Requests to the common service: POST [HttpManager.buildCommonUrl] (code) with a JSON body built
 * by [HttpManager.buildJsonParams] (key + value, see [getJsonObject]), sent through Drake Net with
 * HttpManager's converter.
 *
 * The reply {"resultCode","resultInfo","data"} is parsed off the main thread into tClass: a
 * [BaseResponse] subclass is filled from the whole reply (data kept as text), any other class is
 * read from data alone. Results reach the callback on the main thread, and only while the owner is
 * alive (a Fragment also has to be added): resultCode 0 -> onSuccess, other codes ->
 * onFailure(code, resultInfo, data), a failed call (network, timeout, 5xx, unreadable reply) ->
 * onServerFailure(-1000, message). The call itself is cancelled when the owner is destroyed.
 */
object ApiClient {

    /** [key] names the object [value] is sent under; tClass is what the reply is parsed into. */
    @JvmStatic
    fun <T> request(
        owner: LifecycleOwner, code: Int, key: String?, value: Any?,
        tClass: Class<out T>, callback: ResponseCallback<T>?
    ) {
        send(owner, null, code, key, value, tClass, callback, null)
    }

    /** As above, the reply parsed into [BaseResponse]. */
    @JvmStatic
    fun <T> request(
        owner: LifecycleOwner, code: Int, key: String?, value: Any?, callback: ResponseCallback<T>?
    ) {
        send(owner, null, code, key, value, BaseResponse::class.java, callback, null)
    }

    /** [value] (a map / JSON object) is the whole body, not wrapped under a key. */
    @JvmStatic
    fun <T> loginRequest(
        owner: LifecycleOwner, code: Int, value: Any?, tClass: Class<out T>, callback: ResponseCallback<T>?
    ) {
        send(owner, null, code, null, value, tClass, callback, null)
    }

    @JvmStatic
    fun <T> loginRequest(owner: LifecycleOwner, code: Int, value: Any?, callback: ResponseCallback<T>?) {
        send(owner, null, code, null, value, BaseResponse::class.java, callback, null)
    }

    /** A request without parameters (empty JSON object body). */
    @JvmStatic
    fun <T> get(owner: LifecycleOwner, code: Int, tClass: Class<out T>, callback: ResponseCallback<T>?) {
        send(owner, null, code, null, null, tClass, callback, null)
    }

    @JvmStatic
    fun <T> get(owner: LifecycleOwner, code: Int, callback: ResponseCallback<T>?) {
        send(owner, null, code, null, null, BaseResponse::class.java, callback, null)
    }

    /**
     * Not bound to a screen (results are delivered while the process lives); [tag] marks the call
     * for [cancel].
     */
    @JvmStatic
    fun <T> requestTagged(
        tag: String, code: Int, key: String?, value: Any?,
        tClass: Class<out T>, callback: ResponseCallback<T>?
    ) {
        send(ProcessLifecycleOwner.get(), tag, code, key, value, tClass, callback, null)
    }

    @JvmStatic
    fun <T> requestTagged(tag: String, code: Int, key: String?, value: Any?, callback: ResponseCallback<T>?) {
        send(ProcessLifecycleOwner.get(), tag, code, key, value, BaseResponse::class.java, callback, null)
    }

    @JvmStatic
    fun <T> requestTagged(
        tag: String, code: Int, value: Any?, tClass: Class<out T>, callback: ResponseCallback<T>?
    ) {
        send(ProcessLifecycleOwner.get(), tag, code, null, value, tClass, callback, null)
    }

    /**
     * As [request], and the last successful reply to the same code and body is kept (SPUtils) and
     * handed to onCacheSuccess before the network result.
     */
    @JvmStatic
    fun <T> postWithCache(
        owner: LifecycleOwner, code: Int, key: String?, value: Any?,
        tClass: Class<out T>, callback: ResponseCallback<T>?
    ) {
        send(owner, null, code, key, value, tClass, callback, "")
    }

    /** As above, the reply kept under [cacheKey]. */
    @JvmStatic
    fun <T> postWithCache(
        owner: LifecycleOwner, code: Int, key: String?, value: Any?, cacheKey: String,
        tClass: Class<out T>, callback: ResponseCallback<T>?
    ) {
        send(owner, null, code, key, value, tClass, callback, cacheKey)
    }

    /** Cancels the queued and running calls made with [tag]. */
    @JvmStatic
    fun cancel(tag: String) {
        HttpManager.cancelByTag(tag)
    }

    /**
     * Request body for [key] + [value]: {key: value} when key is set, otherwise value itself when it
     * is an object (else {}). Maps, lists and beans go through Gson; org.json objects/arrays are
     * taken as their JSON text. [level] (the request code) is not part of the body.
     */
    @JvmStatic
    fun getJsonObject(key: String?, value: Any?, level: Int): JsonObject {
        val element = toJsonElement(value)
        if (key.isNullOrEmpty()) {
            return if (element.isJsonObject) element.asJsonObject else JsonObject()
        }
        return JsonObject().apply { add(key, element) }
    }

    /** The map itself as the body. */
    @JvmStatic
    fun getJsonObject(map: Map<String, Any>?, level: Int): JsonObject {
        return getJsonObject(null, map, level)
    }

    private fun toJsonElement(value: Any?): JsonElement = when (value) {
        null -> JsonNull.INSTANCE
        is JsonElement -> value
        is JSONObject, is JSONArray -> JsonParser.parseString(value.toString())
        is String -> JsonPrimitive(value)
        else -> GsonUtils.getGson().toJsonTree(value)
    }

    /** [cacheKey]: null = no cache, "" = key derived from code and body. */
    private fun <T> send(
        owner: LifecycleOwner, tag: String?, code: Int, key: String?, value: Any?,
        tClass: Class<*>, callback: ResponseCallback<T>?, cacheKey: String?
    ) {
        val body = HttpManager.buildJsonParams(key, value, code).toString()
        val storeKey = when {
            cacheKey == null -> null
            cacheKey.isEmpty() -> "sp_api_cache_${code}_" + EncryptUtils.encryptMD5ToString(body)
            else -> cacheKey
        }
        // ProcessLifecycleOwner never reaches ON_DESTROY, so it is not bound (as in HttpManager).
        val boundOwner = if (owner is ProcessLifecycleOwner) null else owner
        @Suppress("UNCHECKED_CAST")
        val anyCallback = callback as ResponseCallback<Any?>?
        NetCoroutineScope(boundOwner, Lifecycle.Event.ON_DESTROY, Dispatchers.IO).launch {
            if (storeKey != null) {
                val cached = SPUtils.getInstance().getString(storeKey, "")
                if (cached.isNotEmpty()) {
                    try {
                        deliver(owner, cached, tClass, anyCallback, true)
                    } catch (e: Exception) {
                        // A stored reply that no longer parses is dropped; the network result follows.
                        SPUtils.getInstance().remove(storeKey)
                    }
                }
            }
            val reply = Post<String>(HttpManager.buildCommonUrl(code), tag) {
                json(body)
            }.await()
            val success = deliver(owner, reply, tClass, anyCallback, false)
            if (success && storeKey != null) {
                SPUtils.getInstance().put(storeKey, reply)
            }
        }.catch(PostErrorHandler(owner, anyCallback))
    }

    /** Parses [json] and posts the result to the main thread; returns whether resultCode was 0. */
    private fun deliver(
        owner: LifecycleOwner, json: String, tClass: Class<*>,
        callback: ResponseCallback<Any?>?, fromCache: Boolean
    ): Boolean {
        val envelope = JSONObject(json)
        val resultCode = envelope.optInt("resultCode")
        val resultInfo = envelope.optString("resultInfo")
        // data may come as JSON text or as an object/array; both are kept as text.
        val dataText: String? = if (envelope.isNull("data")) null else envelope.optString("data")
        val result: Any? = if (BaseResponse::class.java.isAssignableFrom(tClass)) {
            envelope.put("data", dataText)
            val response = GsonUtils.fromJson(envelope.toString(), tClass) as BaseResponse<*>
            // Parsed here, off the main thread, so the callback reads it ready.
            if (resultCode == 0) response.responseBean
            response
        } else if (resultCode == 0 && !dataText.isNullOrEmpty()) {
            GsonUtils.fromJson(dataText, tClass)
        } else {
            null
        }
        if (resultCode == 0) {
            launchOnMain(owner) {
                if (fromCache) callback?.onCacheSuccess(result) else callback?.onSuccess(result)
            }
        } else if (!fromCache) {
            launchOnMain(owner) { callback?.onFailure(resultCode, resultInfo, dataText) }
        }
        return resultCode == 0
    }
}
