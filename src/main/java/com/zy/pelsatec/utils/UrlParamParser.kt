/*
 * Extracts query parameters from URL strings. Two methods split the text between the first "?" and
 * "#" by hand and URL-decode each pair, while the multimap method uses Android's Uri to keep
 * repeated names. getUrlQueryParam adds substring checks before calling getQueryParam.
 */
package com.zy.pelsatec.utils

import android.net.Uri
import java.net.URLDecoder

object UrlParamParser {

    /**
     * 返回参数判断 跳转地址是否存在这个key 存在 则返回value
     */
    fun getUrlQueryParam(url: String, key: String): String? {
        // Both checks are plain substring tests, so a key found only in the path still reaches
        // getQueryParam.
        if (!url.contains("http")) return null
        return if (url.contains(key)) {
            getQueryParam(url, key)
        } else
            null
    }


    fun getQueryParam(url: String, paramName: String): String? {
      // A repeated name keeps its last value: "?a=1&a=2" gives "2".
      return  url.substringAfter("?", "")
            .substringBefore("#")
            .split("&")
            .map {
                // Limit 2 keeps later "=" signs in the value: "t=a=b" gives "a=b".
                val parts = it.split("=", limit = 2)
                if (parts.size == 2) URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts[1], "UTF-8")
                else URLDecoder.decode(parts[0], "UTF-8") to "" // 如果没有值

            }
            .toMap()[paramName]
    }
    /**
     * 解析 URL 的参数（支持 ? 之前不需要提取 path）
     */
    fun parseQueryParams(url: String): Map<String, String>? {
        return url.substringAfter("?", "")
            .substringBefore("#")
            .split("&")
            .map {
                val parts = it.split("=", limit = 2)
                if (parts.size == 2) URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts[1], "UTF-8")
                else URLDecoder.decode(parts[0], "UTF-8") to "" // 如果没有值
            }
            .toMap()
    }

    fun getQueryParameterMultimap(url: String): Map<String, List<String>> {
            val result = mutableMapOf<String, List<String>>()
        val uri = Uri.parse(url)

        for (name in uri.queryParameterNames) {
            val values = mutableListOf<String>()
            // Each name maps to all of its values, in order.
            uri.getQueryParameters(name)?.let { values.addAll(it) }
            result[name] = values
        }

        return result
    }


}
