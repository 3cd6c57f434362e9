/*
 * Maps an Emoticon to an Emoji and turns the numeric id into a string; getDefaultEmotion builds an
 * Emoticon from empty JSON.
 */
@file:JvmName("EmoticonKt")

package com.tencent.qcloud.tim.uikit.component.face

import com.blankj.utilcode.util.GsonUtils

fun Emoticon.toEmoji(): Emoji {
    val emoji = Emoji()
    emoji.id = id.toString()
    emoji.imageUrl = gif
    emoji.emoticonId = emoticonId
    emoji.updateTime = updateTime
    emoji.md5 = md5
    emoji.selectIndex = selectIndex
    return emoji
}

fun getDefaultEmotion(): Emoticon {
    // !! throws if fromJson returns null.
    return GsonUtils.fromJson("{}", Emoticon::class.java)!!
}
