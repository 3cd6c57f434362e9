package com.zentetec.trtc.talk.room.bean

/**
 *
 * @property decorateId Int 装饰ID
 * @property name String 装饰名称
 * @property url String 装饰下载链接
 * @property md5 String 装饰MD5唯一标识
 * @property type Int 装饰类型
 * @property userId Int 用户ID
 */
data class Resource(
    val decorateId: Int,
    val fontColor: String,
    val md5: String,
    val name: String,
    val type: Int,
    val url: String,
    val userId: Int
)
