/*
 * Parses responses whose status sits under errorCode and errorMsg, and deserializes the data field
 * with a Gson that serializes nulls.
 */
package com.zy.pelsatec.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.json.JSONObject
import parser.BaseResponseParser
import java.lang.reflect.Type

class ResponseParser : BaseResponseParser(codeKey = "errorCode", msgKey = "errorMsg") {

    override fun <R> String.parseData(succeed: Type): R? {
        var dataJsonStr = ""
        try {
            val jsonObject = JSONObject(this)
            dataJsonStr = jsonObject.getString("data")
        } catch (e: Exception) {
            //如果解析失败 不再尝试解析 不做判断 把json赋值给dataJsonStr
            dataJsonStr = this
        }
        return gson.fromJson(dataJsonStr, succeed)
    }
    companion object {
        val gson: Gson =
            GsonBuilder().serializeNulls().create()
    }
}
