/*
 * Immutable record of one decoration resource, holding its ids, level, type, URLs, resource
 * strings and md5 value.
 */
package com.zy.pelsatec.family

data class DecorateResource(
    val category: String,
    val decorateId: Int,
    val deleted: Boolean,
    val displayUrl: String, //缩略图url
    val dynamicResource: String,
    val fontColor: String,
    val iconUrl: String,
    val id: Int,
    val json: String,
    val level: Int,
    val md5: String,
    val name: String,
    val scene: String,
    val staticResource: String,    //静态图片
    val type: Int
)
