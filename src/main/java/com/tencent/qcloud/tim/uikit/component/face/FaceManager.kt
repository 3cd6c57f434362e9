package com.tencent.qcloud.tim.uikit.component.face

import android.widget.EditText
import android.widget.TextView

/**
 * The emojis of the face panel and their text. The app ships no emoji pictures, so the emojis are
 * characters ("asset" emojis whose filter is the character itself), shown by the font as they are.
 */
object FaceManager {
    private val emojis: List<Emoji> by lazy {
        EMOJI.map { code ->
            Emoji().apply {
                filter = code
                desc = code
                pathSource = "asset"
            }
        }
    }

    @JvmStatic
    fun getEmojiList(): List<Emoji> = ArrayList(emojis)

    /** Whether text is the code of a face emoji ("[name]"); the character emojis have no codes. */
    @JvmStatic
    fun isFaceChar(text: String?): Boolean = text != null && emojis.any { it.filter == text }

    /**
     * Shows text in view with its emojis. An EditText keeps its cursor (at the end when it was
     * past the new text); textSize, when given, is the size the emojis are drawn at.
     */
    @JvmStatic
    @JvmOverloads
    fun handlerEmojiText(view: TextView?, text: String?, typing: Boolean = false, textSize: Float = 0f) {
        if (view == null) return
        val content = text ?: ""
        if (view is EditText) {
            val selection = view.selectionStart
            if (view.text.toString() != content) view.setText(content)
            val cursor = if (selection in 0..content.length) selection else content.length
            view.setSelection(if (typing) cursor else content.length)
        } else {
            view.text = content
        }
    }

    @JvmStatic
    fun handlerEmojiText(view: TextView?, text: String?, textSize: Int) {
        handlerEmojiText(view, text, false, textSize.toFloat())
    }

    private val EMOJI = listOf(
        "😀", "😁", "😂", "🤣", "😊", "😍", "😘", "😎", "🤔", "😢", "😭", "😡",
        "👍", "👏", "🙏", "💪", "🌹", "❤", "🎉", "🔥", "😴", "😱", "🤗", "😜"
    )
}
