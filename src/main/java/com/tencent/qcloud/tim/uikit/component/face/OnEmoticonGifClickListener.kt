package com.tencent.qcloud.tim.uikit.component.face

/** Taps on the collected / recent emoticon pages of the face panel. */
interface OnEmoticonGifClickListener {
    fun onClose()
    fun onCustomFaceClick(code: Int, emoji: Emoji?)
    fun onSearchOnClick(list: List<Emoji>?)
}
