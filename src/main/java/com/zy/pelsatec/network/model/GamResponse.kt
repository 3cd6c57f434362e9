/*
 * Models a response with resultCode, resultInfo and data, where resultCode 0 means success. Before
 * Gson builds the target type, parse turns a data field that holds JSON text into a real nested
 * array or object.
 */
package com.zy.pelsatec.network.model

import com.blankj.utilcode.util.GsonUtils
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable
import java.lang.reflect.Type

open class GamResponse<T> : Serializable {
    var resultCode = 0

    var resultInfo: String? = null
    var data: T? = null

    fun isSuccessful(): Boolean {
        return resultCode == 0
    }

    fun parse(json: String): GamResponse<T>? {
        // javaClass is the raw runtime class, so no type argument for T reaches Gson.
        return parse(json, javaClass)
    }
    companion object {
        fun <T> parse(json: String, clazz: Type): T {
            var headerData: String
            try {
                val jsonObject = JSONObject(json)

                // optString turns a nested object or array into its JSON text. For example,
                // {"data":[1,2]} gives "[1,2]", and a string value "[1,2]" gives the same.
                headerData = jsonObject.optString("data") ?: ""

                // When data is missing, blank or neither array nor object text, the JSON is parsed as it is.
                if (headerData.isBlank() || !(headerData.startsWith("[") || headerData.startsWith("{"))) {
                    return GsonUtils.fromJson(json, clazz)
                } else if (headerData.startsWith("[")) {
                    val dataList = JSONArray(headerData)

                    jsonObject.remove("data")
                    jsonObject.put("data", dataList)
                    return GsonUtils.fromJson(jsonObject.toString(), clazz)
                } else {
                    // Otherwise data is object text.
                    val dataObj = JSONObject(headerData)

                    jsonObject.remove("data")
                    jsonObject.put("data", dataObj)

                    return GsonUtils.fromJson(jsonObject.toString(), clazz)
                }
            } catch (e : Throwable) {
                e.printStackTrace()
                // Parse errors are printed and then rethrown to the caller.
                throw e
            }
        }
    }
}
