/*
 * Configures one shared Net/OkHttp client and wraps it for JSON POST calls to several services,
 * each addressed by an integer request id placed in a relative URL. initialize must run first: it
 * sets the timeouts, GamResponseConverter and interceptors, and the lazily built
 * shortTimeOkHttpClient is derived from that client. Requests come in two styles. The inline
 * request and requestWithClient execute on the calling thread and return the reified type through
 * the converter. The callback methods launch in a NetCoroutineScope tied to a lifecycle owner,
 * build the body through buildJsonParams, parse replies with GamResponse.parse and report failures
 * as fixed strings from toErrorMessage.
 */
package com.zy.pelsatec.network

import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.drake.net.Get
import com.drake.net.Net
import com.drake.net.NetConfig
import com.drake.net.Post
import com.drake.net.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetConnectException
import com.drake.net.exception.NetException
import com.drake.net.exception.NetSocketTimeoutException
import com.drake.net.exception.ServerResponseException
import com.drake.net.okhttp.setConverter
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.drake.net.response.file
import com.drake.net.scope.NetCoroutineScope
import com.drake.net.utils.scopeNetLife
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zy.pelsatec.network.model.GamResponse
import com.zy.gamlib.base.BaseApplication
import java.io.File
import java.io.IOException
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.platform.Platform
import okhttp3.logging.HttpLoggingInterceptor
import okio.ByteString
import org.json.JSONException
import org.json.JSONObject

/**
 * The opt-in covers KType.javaType, which the synchronous request methods use to hand the
 * converter a java.lang.reflect.Type.
 */
@OptIn(ExperimentalStdlibApi::class)
object HttpManager {

    /**
     * Picks how to read a response from the requested target type, testing cases in a fixed order
     * and returning from the first match. A 5xx status is rejected before any type is checked, so
     * even a Response target never receives one. Other unsuccessful statuses skip every
     * success-only case: a 404 with target String ends in the ConvertException at the bottom,
     * while the same 404 with target Response is handed back.
     */
    object GamResponseConverter : NetConverter {
        @Throws(IOException::class, JSONException::class)
        override fun <R> onConvert(succeed: Type, response: Response): R? {
            val code = response.code
            if (code in 500..599) {
                throw ServerResponseException(response, response.message)
            }
            if (succeed == String::class.java && response.isSuccessful) {
                // A missing body yields null rather than an empty string; string() reads and
                // closes the body, so it can be consumed only once.
                val body = response.body?.string() ?: return null
                @Suppress("UNCHECKED_CAST")
                return body as R
            }
            if (succeed == ByteString::class.java && response.isSuccessful) {
                @Suppress("UNCHECKED_CAST")
                return response.body?.byteString() as R?
            }
            // A byte array is taken when the target type is byte[] or a generic array whose
            // component is the primitive byte.
            if (succeed == ByteArray::class.java && response.isSuccessful) {
                @Suppress("UNCHECKED_CAST")
                return response.body?.bytes() as R?
            }
            if (succeed is GenericArrayType) {
                val componentType = succeed.genericComponentType
                if (componentType == Byte::class.javaPrimitiveType && response.isSuccessful) {
                    @Suppress("UNCHECKED_CAST")
                    return response.body?.bytes() as R?
                }
            }
            // A target such as GamResponse<User>, as typeOf gives it from a reified T, arrives as
            // a ParameterizedType; the whole type is passed on so GamResponse.parse can see the
            // type argument. A missing body is parsed as the empty string.
            if (succeed is ParameterizedType && succeed.rawType == GamResponse::class.java) {
                if (response.isSuccessful) {
                    val json = response.body?.string() ?: ""
                    @Suppress("UNCHECKED_CAST")
                    return parseGamResponse(json, succeed) as R
                }
            }
            // Covers GamResponse itself or a class extending it, which reach the converter as a
            // plain Class rather than a ParameterizedType.
            if (succeed is Class<*> && GamResponse::class.java.isAssignableFrom(succeed)) {
                if (response.isSuccessful) {
                    val json = response.body?.string() ?: ""
                    @Suppress("UNCHECKED_CAST")
                    return parseGamResponse(json, succeed) as R
                }
            }
            // Get<File> requests in downloadFile and download are converted here, since this
            // converter is set on the shared client.
            if (succeed == File::class.java && response.isSuccessful) {
                @Suppress("UNCHECKED_CAST")
                return response.file() as R
            }
            // The response is returned open and unread, so the caller then owns closing it.
            if (succeed == Response::class.java) {
                @Suppress("UNCHECKED_CAST")
                return response as R
            }
            // Reached for any type not matched above, and for an unsuccessful non-5xx status with
            // any target except Response.
            throw ConvertException(response, "An exception occurred while converting the NetConverter.DEFAULT")
        }

        /**
         * Both GamResponse branches reach GamResponse.parse through here, with the Type exactly as
         * the converter received it.
         */
        @Throws(JSONException::class)
        fun parseGamResponse(json: String, succeed: Type): Any? {
            return GamResponse.parse(json, succeed)
        }
    }

    /** 公共网络 */
    object CommonRequests {
        /**
         * Each helper in these objects joins one URL builder to request or requestWithClient, and
         * T must be the full reply type: requestCommon<GamResponse<Foo>>(12, body) posts to
         * /interface/v2/sdkData?requestId=12&a=1&b=2&action=custom and takes the ParameterizedType
         * branch of the converter.
         */
        @JvmStatic
        inline fun <reified T> requestCommon(path: Int, json: JSONObject): T {
            return request(path.buildCommonUrl(), json)
        }
    }
    /** 聊天服务 */
    object ChatRequests {
        inline fun <reified T> requestChat(path: Int, json: JSONObject): T {
            return request(path.buildChatUrl(), json)
        }

        /**
         * The WithClient variants run on shortTimeOkHttpClient, which has 60-second timeouts
         * instead of the 3- and 5-second ones set in initialize.
         */
        inline fun <reified T> requestChatWithClient(path: Int, json: JSONObject): T {
            return requestWithClient(path.buildChatUrl(), json)
        }

    }

    /** IM 服务 */
    object ImRequests {
        inline fun <reified T> requestIm(path: Int, json: JSONObject): T {
            return request(path.buildImUrl(), json)
        }

        inline fun <reified T> requestImWithClient(path: Int, json: JSONObject): T {
            return requestWithClient(path.buildImUrl(), json)
        }
    }

    /** 直播 */
    object LiveRequests {
        inline fun <reified T> requestLive(path: Int, json: JSONObject): T {
            return request(path.buildLiveUrl(), json)
        }

        inline fun <reified T> requestLiveWithClient(path: Int, json: JSONObject): T {
            return requestWithClient(path.buildLiveUrl(), json)
        }
    }

    /** AC服务 */
    object AcRequests {
        inline fun <reified T> requestAc(path: Int, json: JSONObject): T {
            return request(path.buildAcUrl(), json)
        }
    }

    /** 语音服务 */
    object VoiceRequests {
        @JvmStatic
        inline fun <reified T> requestVoice(path: Int, json: JSONObject): T {
            return request(path.buildVoiceUrl(), json)
        }

        @JvmStatic
        inline fun <reified T> requestVoiceWithClient(path: Int, json: JSONObject): T {
            return requestWithClient(path.buildVoiceUrl(), json)
        }

        /** A voice service request by code, its reply as GamResponse<T> (blocks the calling thread). */
        inline fun <reified T> request(code: Int, json: JSONObject): GamResponse<T> {
            // requestVoice is called with GamResponse<T> as its type argument, inferred from this
            // function's return type.
            return requestVoice(code, json)
        }
    }

    /** The voice service's requests (VoicePartyRepository: HttpManager.instance.request<T>(code, body)). */
    val instance: VoiceRequests get() = VoiceRequests

    /**
     * Built on first access from NetConfig.okHttpClient, so initialize must have run before.
     * newBuilder keeps that client's interceptors and shares its dispatcher and connection pool;
     * only the three timeouts change, to 60 seconds.
     */
    val shortTimeOkHttpClient: OkHttpClient by lazy {
        NetConfig.okHttpClient
            .newBuilder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    /**
     * 使用 shortTimeOkHttpClient 的同步请求方法
     */
    inline fun <reified T> requestWithClient(path: String, json: JSONObject): T {
        // 1. Create base request
        val netRequest = Net.post(path)
        // The client is set before the interceptor and buildRequest run, so both see
        // shortTimeOkHttpClient and the call below executes on it.
        netRequest.okHttpClient = shortTimeOkHttpClient
        // 2. Set request body
        netRequest.body = json.jsonToRequestBody()

        // 3. Apply interceptor
        NetConfig.requestInterceptor?.interceptor(netRequest)

        // 4. Final request construction
        val builder = netRequest.okHttpRequest
        // The KType tag is set before buildRequest so it is part of the built request; typeOf<T>()
        // is the caller's reified type.
        builder.setKType(typeOf<T>())
        val request = netRequest.buildRequest()

        // execute() blocks the calling thread until the reply arrives, and Android rejects it on
        // the main thread with NetworkOnMainThreadException. Connection and timeout failures
        // thrown here happen before the try, so no response exists to close.
        val response = netRequest.okHttpClient.newCall(request).execute()
        try {
            val converter = response.request.converter()
            return converter.onConvert<T>(typeOf<T>().javaType, response) as T
        } catch (e: CancellationException) {
            // Cancellation is rethrown as is, without closing the response.
            throw e
        } catch (e: NetException) {
            // Net's own exceptions, such as the ServerResponseException and ConvertException the
            // converter throws, close the response and keep their type, so toErrorMessage can
            // still tell them apart.
            response.close()
            throw e
        } catch (throwable: Throwable) { // 捕获错误
            response.close()
            // Any other failure, for instance a JSONException from GamResponse.parse, is wrapped
            // so callers see a ConvertException carrying the original cause.
            throw ConvertException(response, "An unexpected error occurred in the converter", throwable)
        }
    }


    /**
     * 通用请求方法
     */
    inline fun <reified T> request(path: String, json: JSONObject): T {
        // Same steps as requestWithClient, but the call runs on the client Net.post gives the
        // request from NetConfig, with the timeouts set in initialize.
        val netRequest = Net.post(path)
        netRequest.body = json.jsonToRequestBody()
        NetConfig.requestInterceptor?.interceptor(netRequest)

        val builder = netRequest.okHttpRequest
        builder.setKType(typeOf<T>())
        val request = netRequest.buildRequest()

        val response = netRequest.okHttpClient.newCall(request).execute()
        try {
            val converter = response.request.converter()
            return converter.onConvert<T>(typeOf<T>().javaType, response) as T
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            response.close()
            throw e
        } catch (throwable: Throwable) {
            response.close()
            throw ConvertException(response, "An unexpected error occurred in the converter", throwable)
        }
    }

    /**
     * Each builder gives a relative path resolved against the base URL passed to initialize:
     * 7.buildAcUrl() gives /ac/interface/v2/sdkData?requestId=7&a=1&b=2&action=custom.
     */
    fun Int.buildAcUrl():String{
        return "/ac/interface/v2/sdkData?requestId=${this}&a=1&b=2&action=custom"
    }
    /**
     * Same query without the leading slash; buildPath uses this form for the "ac" type.
     */
    fun Int.buildAcPath():String{
        return "ac/interface/v2/sdkData?requestId=${this}&a=1&b=2&action=custom"
    }

    fun Int.buildChatUrl():String{
        return "/chat/interface/v2/sdkData?requestId=${this}&a=1&b=2&action=custom"
    }

    fun Int.buildCommonUrl():String{
        // The common service has no path prefix before /interface.
        return "/interface/v2/sdkData?requestId=${this}&a=1&b=2&action=custom"
    }

    fun Int.buildImUrl():String{
        return "/im/interface/v2/sdkData?requestId=${this}&a=1&b=2&action=custom"
    }

    fun Int.buildLiveUrl():String{
        return "/live/interface/v2/sdkData?requestId=${this}&a=1&b=2&action=custom"
    }
    fun Int.buildVoiceUrl():String{
        return "/voice/interface/v2/sdkData?requestId=${this}&a=1&b=2&action=custom"
    }

    // Extension functions for request body conversion
    fun JsonObject.gsonToRequestBody(): RequestBody {
        // Used for the Gson objects that buildJsonParams returns; jsonToRequestBody below does the
        // same for org.json objects.
        return toString().toRequestBody("application/json;charset=utf-8".toMediaType())
    }

    fun JSONObject.jsonToRequestBody(): RequestBody {
        return toString().toRequestBody("application/json;charset=utf-8".toMediaType())
    }

    fun String.stringToRequestBody(): RequestBody {
        return toRequestBody("application/json;charset=utf-8".toMediaType())
    }

    /**
     * Logs a message starting with "{" as JSON, replacing a string-valued "data" field with the
     * object parsed from it so that it prints as nested structure. Any parse failure, including a
     * missing or non-string "data" or data text that is not a JSON object, falls back to logging
     * the raw message.
     */
    class JsonLogger : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            try {
                // 如果不是 JSON 格式直接输出
                if (!message.trim().startsWith("{")) {
                    // Header, status and other lines the logging interceptor emits do not start
                    // with "{" and go out unchanged through OkHttp's platform logger.
                    Platform.get().log(message)
                    return
                }

                // 解析外层 JSON
                val jsonObject = JsonParser.parseString(message).asJsonObject

                // 提取并解析 data 字段
                val dataString = jsonObject.get("data").asString
                // data is removed and added back, so in the printed JSON it moves to the last
                // position.
                jsonObject.remove("data")

                // 将 data 字段转换为 JSON 对象并重新添加
                jsonObject.apply {
                    add("data", JsonParser.parseString(dataString).asJsonObject)
                }

                // 格式化输出
                val formattedJson = GsonUtils.toJson(jsonObject)
                Platform.get().log(formattedJson)
            } catch (e: Throwable) {
                // 解析失败时输出原始消息
                Platform.get().log(message)
            }
        }
    }


    /**
     * Must run before any request method and before shortTimeOkHttpClient is first read.
     */
    fun initialize(context: Context) {
        // The converter applies to every request on this client. BODY-level logging, which writes
        // full request and response bodies, is enabled only in debuggable builds.
        val debuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        NetConfig.initialize(NetworkSettings.baseUrl, context) {
            connectTimeout(3, TimeUnit.SECONDS)
            readTimeout(5, TimeUnit.SECONDS)
            writeTimeout(5, TimeUnit.SECONDS)
            setConverter(GamResponseConverter)
            // Interceptors run in the order added, so the logger records a request as
            // CommonHeaderInterceptor leaves it, before EncryptInterceptor handles it, and records
            // the response after EncryptInterceptor has returned it.
            addInterceptor(CommonHeaderInterceptor())
            addInterceptor(
                HttpLoggingInterceptor(JsonLogger()).apply {
                    level = if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
                }
            )
            addInterceptor(EncryptInterceptor())
        }
    }

    /**
     * Known Net exceptions map to fixed user-facing messages; every other Throwable, including a
     * cancellation, gets the generic network-error text.
     */
    fun Throwable.toErrorMessage() = when (this) {
        is ServerResponseException -> "服务器异常错误"
        is NetSocketTimeoutException -> "服务器连接超时"
        is NetConnectException -> "请检查您的网络连接是否正常"
        is ConvertException -> "数据解析异常"
        else -> "网络错误"
    }

    /**
     * GET 请求方法
     * @param url 请求地址
     * @param successful 请求成功后回调
     * @param failure 请求失败后回调错误码和错误信息
     */
    fun get(
        lifecycleOwner: LifecycleOwner,
        url: String,
        successful: (String) -> Unit,
        failure: (Int, String) -> Unit) {
       // A ProcessLifecycleOwner is passed on as null, so only other owners tie the scope to their
       // ON_DESTROY; the other callback methods repeat this mapping.
       val activity = if(lifecycleOwner !is ProcessLifecycleOwner){
           lifecycleOwner
       }else{
           null
       }

        // The scope runs on Main, so both callbacks are invoked on the main thread; every failure
        // reports code -103.
        NetCoroutineScope(activity, Lifecycle.Event.ON_DESTROY, Dispatchers.Main).launch {
            val data = Get<String>(url).await()
            successful.invoke(data)
        }.catch {
            failure.invoke(-103, it.toErrorMessage())
        }
    }

    /**
     * 下载文件
     * @param url 下载地址
     * @param filePath 保存目录
     * @param fileName 保存文件名
     * @param block 下载完成后回调
     */
    fun downloadFile(
        lifecycleOwner: LifecycleOwner,
        url: String,
        filePath:String = BaseApplication.application.filesDir.path,
        fileName: String,
        block: (File) -> Unit) {

        val activity = if(lifecycleOwner !is ProcessLifecycleOwner){
            lifecycleOwner
        }else{
            null
        }

        // The scope uses Dispatchers.IO, so block runs on a background thread; a failure is only
        // logged and block is never called.
        val scope = NetCoroutineScope(activity,
            Lifecycle.Event.ON_DESTROY, Dispatchers.IO)
        scope.launch {
            val file = Get<File>(url) {
                setDownloadFileName(fileName)
                setDownloadDir(filePath)
            }.await()
            block.invoke(file)
        }.catch {
            LogUtils.e("下载1:${it.message}")
        }
    }

    /**
     * POST 请求方法，服务类型为 common
     * @param code path 动态路径 如 /ac/interface/v2/sdkData?requestId=${code}&a=1&b=2&action=custom
     * @param key 实体类 或 参数1
     * @param value null 或 参数2
     * @param tClass 实体类的class
     */
    inline fun <T> post(lifecycleOwner: LifecycleOwner,
                        tag:String,
                        code:Int,
                        key:String?,
                        value:Any?,
                        tClass: Class<T>,
                        callback: ResponseCallback<T>?) {
        // Forwards with type "common"; note that postWithType takes callback before type, unlike
        // postBlocking.
        postWithType(lifecycleOwner, tag, code, key, value, tClass, callback, "common")
    }

    fun postJson(
        lifecycleOwner: LifecycleOwner,
        url: String,
        value: JSONObject,
        netWorkCallBackListener: ResponseCallback<String>
    ) {
        val activity = if(lifecycleOwner !is ProcessLifecycleOwner){
            lifecycleOwner
        }else{
            null
        }

        val scope = NetCoroutineScope(activity,
            Lifecycle.Event.ON_DESTROY, Dispatchers.Main)
        // json(value) sends the JSONObject as the body; the reply goes to onSuccess as raw text,
        // not through GamResponse.parse.
        scope.launch {
            val data = Post<String>(url) {
                json(value)
            }.await()
            netWorkCallBackListener.onSuccess(data)
        }.catch {
            netWorkCallBackListener.onServerFailure(-1000, it.toErrorMessage())
            LogUtils.e("Error:" + it.message)
        }
    }

    /**
     * 阻塞当前线程的 post Json请求方法
     * @param code path 动态路径 如 /ac/interface/v2/sdkData?requestId=${code}&a=1&b=2&action=custom
     * @param key 实体类 或 参数1
     * @param value null 或 参数2
     * @param tClass 实体类的class
     * @param type 服务类型
     */
    @Throws(InterruptedException::class)
    fun <T> postBlocking(
        lifecycleOwner: LifecycleOwner,
        code:Int,
        key:String?,
        value:Any?,
        tClass: Class<T>,
        type:String = "common",
        netWorkCallBackListener: ResponseCallback<T>
    ) {
        // runBlocking holds the calling thread until the POST and the callback have finished, so
        // both callbacks run on that thread.
        runBlocking {
            // buildPath falls back to the IM path for any type it does not list, so "voice" gives
            // an /im/ URL.
            val path = buildPath(code, type)
            // Errors from buildJsonParams, the request, GamResponse.parse and onSuccess itself all
            // lead to onServerFailure, unless the owner is already DESTROYED, in which case no
            // callback is made.
            try {
                val jsonString = buildJsonParams(key, value, code)
                // 发送 POST 请求
                val result = Post<String>(path) {
                    body = jsonString.gsonToRequestBody()
                }.await()
                @Suppress("UNCHECKED_CAST")
                netWorkCallBackListener.onSuccess(GamResponse.parse(result, tClass) as T)
            } catch (e: Exception) {
                // 页面已销毁则不再回调
                if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    LogUtils.e("1111Error:23444444" + lifecycleOwner.lifecycle.currentState.name)
                    return@runBlocking
                }
                netWorkCallBackListener.onServerFailure(-1000, e.toErrorMessage())
                LogUtils.e("Error:23" + e.message)
            }
        }
    }

    /**
     * post Json请求方法
     * @param tag 请求标签
     * @param code path 动态路径 如 /ac/interface/v2/sdkData?requestId=${code}&a=1&b=2&action=custom
     * @param key 实体类 或 参数1
     * @param value null 或 参数2
     * @param tClass 实体类的class
     * @param type 服务类型
     */
    fun <T> postWithType(
        lifecycleOwner: LifecycleOwner,
        tag:String,
        code:Int,
        key:String?,
        value:Any?,
        tClass: Class<T>,
        callback: ResponseCallback<T>?,
        type:String = "common"
    ) {
        // An empty path makes postRequest build the URL from code and type.
        postRequest(lifecycleOwner, tag, "", code, key, value, tClass, callback, type)
    }

    // 根据服务类型拼接请求路径
    fun buildPath(code:Int,type:String):String =
        when(type){
            "chat" -> code.buildChatUrl()
            "ac" -> code.buildAcPath()
            "live" -> code.buildLiveUrl()
            "common" -> code.buildCommonUrl()
            else -> code.buildImUrl()
        }



    /**
     * A call is cancelled when its request().tag() equals the given string; postRequest passes its
     * tag to Post. Clients made with newBuilder, such as shortTimeOkHttpClient, share this
     * dispatcher, so their queued and running calls are checked too.
     */
    fun cancelByTag(tag: String) {
        NetConfig.okHttpClient.dispatcher.queuedCalls().forEach { call ->
            if (call.request().tag() == tag) {
                call.cancel()
            }
        }
        NetConfig.okHttpClient.dispatcher.runningCalls().forEach { call ->
            if (call.request().tag() == tag) {
                call.cancel()
            }
        }
    }

    /**
     * post Json请求方法
     * @param tag 请求标签
     * @param path 完整请求路径，为空时按服务类型拼接
     * @param code path 动态路径 如 /ac/interface/v2/sdkData?requestId=${code}&a=1&b=2&action=custom
     * @param key 实体类 或 参数1
     * @param value null 或 参数2
     * @param tClass 实体类的class
     * @param type 服务类型
     */
    fun <T> postRequest(
        lifecycleOwner: LifecycleOwner,
        tag:String,
        path:String,
        code:Int,
        key:String?,
        value:Any?,
        tClass: Class<T>,
        callback: ResponseCallback<T>?,
        type:String = "common") {

        val activity = if(lifecycleOwner !is ProcessLifecycleOwner){
            lifecycleOwner
        }else{
            LogUtils.e("传了ProcessLifecycleOwner:" + null)
            null
        }

        val scope = NetCoroutineScope(activity,
            Lifecycle.Event.ON_DESTROY, Dispatchers.Main)
        // URL choice, body building, parsing and both callbacks run on the main thread; only the
        // wait in await() is suspended.
        scope.launch {
                val service = if (path.isEmpty()) buildPath(code, type) else path
                val jsonString = buildJsonParams(key, value, code)
                // 发送 POST 请求
                val result = Post<String>(service, tag) {
                    body = jsonString.gsonToRequestBody()
                }.await()
                // result is the raw reply text; a failure in this parse does not pass through the
                // converter, so unless it is one of the mapped exception types it is reported with
                // the generic network-error text.
                val data = GamResponse.parse<T>(result, tClass)
                @Suppress("UNCHECKED_CAST")
                callback?.onSuccess(data as T)
        }.catch {
            callback?.onServerFailure(-1000, it.toErrorMessage())
        }
    }

    /**
     * 下载文件，完成后回调是否完成、进度和文件
     */
    fun download(
        lifecycleOwner: AppCompatActivity,
        url: String,
        filePath:String = lifecycleOwner.filesDir.path,
        fileName: String,
        progress: (Boolean, Int, File) -> Unit) {

        // scopeNetLife binds the job to the activity's lifecycle; progress is called once, with
        // true and 100, after the whole file is saved, and never on failure.
        lifecycleOwner.scopeNetLife(dispatcher = Dispatchers.Main) {
            val file = Get<File>(url) {
                setDownloadFileName(fileName)
                setDownloadDir(filePath)
            }.await()
            progress.invoke(true, 100, file)
        }.catch {
            LogUtils.e("下载1:${it.message}")
        }
    }
    /**
     * POST form-data请求方法
     * @param url 请求地址
     * @param netWorkCallBackListener 逻辑接口接收回调
     */
    fun postForm(
        lifecycleOwner: LifecycleOwner,
        url: String,
        value: Map<String, String>,
        netWorkCallBackListener: ResponseCallback<String>
    ) {
        val activity = if(lifecycleOwner !is ProcessLifecycleOwner){
            lifecycleOwner
        }else{
            LogUtils.e("传了ProcessLifecycleOwner:" + null)
            null
        }

        val scope = NetCoroutineScope(activity,
            Lifecycle.Event.ON_DESTROY, Dispatchers.Main)
        scope.launch {
            // param() adds each entry as a request parameter; postFormBody below sends the same
            // map as an explicit FormBody on IO, so its callbacks run off the main thread.
            val data = Post<String>(url) {
                value.forEach { (name, paramValue) -> param(name, paramValue) }
            }.await()
            netWorkCallBackListener.onSuccess(data)
        }.catch {
            netWorkCallBackListener.onServerFailure(-1000, it.toErrorMessage())
            LogUtils.e("Error:" + it.message)
        }
    }

    /**
     * 以表单请求体发送的 POST 请求方法，在 IO 线程执行
     * @param url 请求地址
     * @param netWorkCallBackListener 逻辑接口接收回调
     */
    fun postFormBody(
        lifecycleOwner: LifecycleOwner,
        url: String,
        value: Map<String, String>,
        netWorkCallBackListener: ResponseCallback<String>
    ) {

        val activity = if(lifecycleOwner !is ProcessLifecycleOwner){
            lifecycleOwner
        }else{
            LogUtils.e("传了ProcessLifecycleOwner:" + null)
            null
        }

        val scope = NetCoroutineScope(activity,
            Lifecycle.Event.ON_DESTROY, Dispatchers.IO)
        scope.launch {
            val data = Post<String>(url) {
                // Entries go into the form in map iteration order; an empty map gives an empty
                // form body.
                body = FormBody.Builder().apply {
                    value.forEach { (name, paramValue) -> add(name, paramValue) }
                }.build()
            }.await()
            netWorkCallBackListener.onSuccess(data)
        }.catch {
            netWorkCallBackListener.onServerFailure(-1000, it.toErrorMessage())
            LogUtils.e("Error:" + it.message)
        }
    }

   fun buildJsonParams(
        key: String?,
        value: Any?,
        code: Int
    ): JsonObject {
        // A null or empty key with a Map value takes the map branch, as with (null, mapOf("a" to
        // 1)); a Map with a non-empty key, or any other value, goes to buildJsonObject with key,
        // value and code. The cast is unchecked, so map keys are not verified to be Strings.
        return if (key.isNullOrEmpty() && value is Map<*, *>) {
            @Suppress("UNCHECKED_CAST")
            val map = value as Map<String, Any>
            BaseApplication.application.getModuleRegistry().buildJsonObjectFromMap(map, code)
        } else {
            BaseApplication.application.getModuleRegistry().buildJsonObject(key, value, code)
        }
    }

    // Plain-call forms of the Int/JSONObject/Throwable extensions above, for callers outside this
    // object (e.g. HttpManager.buildVoiceUrl(45)); each gives the same result as its extension.
    @JvmName("commonUrlOf")
    fun buildCommonUrl(code: Int): String = code.buildCommonUrl()

    /**
     * Each JvmName gives the wrapper its own JVM name, because an Int extension of the same name
     * compiles to the same signature, such as buildAcUrl(int), and the two would clash.
     */
    @JvmName("acUrlOf")
    fun buildAcUrl(code: Int): String = code.buildAcUrl()

    @JvmName("chatUrlOf")
    fun buildChatUrl(code: Int): String = code.buildChatUrl()

    @JvmName("imUrlOf")
    fun buildImUrl(code: Int): String = code.buildImUrl()

    @JvmName("liveUrlOf")
    fun buildLiveUrl(code: Int): String = code.buildLiveUrl()

    @JvmName("voiceUrlOf")
    fun buildVoiceUrl(code: Int): String = code.buildVoiceUrl()

    /** A null object gives an empty JSON-typed body, as BodyRequest.json(null) does. */
    @JvmName("jsonRequestBodyOf")
    fun jsonToRequestBody(json: JSONObject?): RequestBody = (json?.toString() ?: "").stringToRequestBody()

    /**
     * Same reason: Throwable.toErrorMessage() compiles to toErrorMessage(Throwable).
     */
    @JvmName("errorMessageOf")
    fun toErrorMessage(e: Throwable): String = e.toErrorMessage()

    /** JSON text of a request body, for BodyRequest.json(String). */
    fun generateBody(json: JSONObject): String = json.toString()

    /**
     * Headers a caller sets on a request itself. There are none: requestId and Authorization are
     * added to every request by CommonHeaderInterceptor.
     */
    fun getHeaders(): Headers = Headers.Builder().build()
}
