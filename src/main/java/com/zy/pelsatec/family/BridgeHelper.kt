package com.zy.pelsatec.family

import com.tencent.qcloud.tim.uikit.component.face.Emoji
import com.zy.pelsatec.model.responseBean.GifEmojiResponse

/**
 * Every mapped emoji gets the same desc, and "url" as its path source, so it loads from the GIF
 * link.
 */
fun GifEmojiResponse.GifEmoji.toEmoji(): Emoji {
    val emoji = Emoji()
    emoji.height = h
    emoji.width = w
    emoji.desc = "动图"
    emoji.imageUrl = gif
    emoji.pathSource = "url"
    emoji.id = dataId
    emoji.md5 = md5
    return emoji
}

/**
 * Confirm entry of [BridgeConfirmListener]: inviting a family member to a CP relation runs the
 * invitation once the user confirms.
 */
object BridgeHelper {
    @JvmStatic
    fun bridgeConfirm(host: actions.ActionCallback) {
        host.invoke()
    }
}
