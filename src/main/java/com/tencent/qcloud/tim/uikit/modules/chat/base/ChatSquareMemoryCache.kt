/*
 * Singleton shared across the app that keeps chat square state and classifies group IDs made of
 * "@TGS#_" followed by a number.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base

// 全局缓存对象
object ChatSquareMemoryCache {


    val WROLD_GROUP = "@TGS#_-100"//世界群

    val CPDD_GROUP = "@TGS#_-101"

    var groupList: MutableList<String> = arrayListOf() //分组列表

    var isInChatSquare: Boolean = false // 标记当前是否处于聊天广场页面

    fun extractTgsNumber(tgsId: String?): Int {
        val regex = Regex("@TGS#_(-?\\d+)") // 正则表达式，匹配带 - 的数字
        // find searches anywhere in the string, so "@TGS#_-100" gives -100; null, no match or an
        // Int overflow gives 0.
        val result = regex.find(tgsId ?: "")?.groupValues?.get(1)?.toIntOrNull()
        return result ?: 0 // 如果匹配不到，返回 0
    }

    // 判断 TGS ID 是否符合 "@TGS#_-数字" 格式
    fun isNegativeTgsId(tgsId: String?): Boolean {
        val regex = Regex("@TGS#_-(\\d+)") // 正则表达式，匹配带减号的数字
        // matches needs the whole string to fit, unlike the find above.
        return tgsId?.matches(regex) ?: false
    }

    // 检查是否是省份群组
    fun isProvinceGroup(tgsId: String?): Boolean {
        return isNegativeTgsId(tgsId) && tgsId != ChatSquareMemoryCache.WROLD_GROUP && tgsId != ChatSquareMemoryCache.CPDD_GROUP
    }
}
