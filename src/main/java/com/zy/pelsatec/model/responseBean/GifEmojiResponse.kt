package com.zy.pelsatec.model.responseBean

import java.io.Serializable

/**
 * Response data of the GIF emoticon search: the matching emoticons (the hot ones when no keyword
 * was sent).
 */
class GifEmojiResponse : Serializable {
    var list: List<GifEmoji>? = null

    /**
     * One GIF: dataId identifies it, gif is its URL, w and h its size in px.
     */
    class GifEmoji : Serializable {
        var dataId: String = ""
        var gif: String = ""
        var md5: String = ""
        var w: Int = 0
        var h: Int = 0
    }
}
