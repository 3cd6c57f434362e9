package com.tencent.qcloud.tim.uikit.component.face

import java.io.Serializable

/** One page of the face panel: its emojis, the recently used ones, its tag ("emoji", "gif", "game") and columns. */
class EmojiBean : Serializable {
    var emojiList: List<Emoji>? = null
    var recentEmojiList: List<Emoji>? = null
    var tag: String = ""
    var spanCount: Int = 4
}
