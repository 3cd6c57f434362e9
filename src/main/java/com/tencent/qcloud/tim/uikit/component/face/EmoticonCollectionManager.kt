/*
 * Holds one process-wide list of collected emoticons, newest first, plus a loaded flag that
 * callers set with flag and clear with flagReset. addEmoticon replaces duplicates and posts event
 * 147 so views refresh. addAllEmoticons and the remove and clear methods post nothing, so callers
 * use update for that.
 */
package com.tencent.qcloud.tim.uikit.component.face

import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import org.greenrobot.eventbus.EventBus

object EmoticonCollectionManager {
    private val emoticonCollection = mutableListOf<Emoticon>()
    private var loaded = false

    fun addEmoticon(emoticon: Emoticon) {
        // Example: an entry with id 5 and md5 "a" is present; adding id 9 with md5 "a" removes it.
        // Only the first match is removed.
        emoticonCollection.find {
            it.id == emoticon.id || it.md5 == emoticon.md5
        }?.let {
            emoticonCollection.remove(it)
        }
        emoticonCollection.add(0, emoticon)
        // 通知更新
        EventBus.getDefault().post(MessageEvent(147))
    }

    fun addAllEmoticons(emoticons: List<Emoticon>) {
        emoticonCollection.clear()
        emoticonCollection.addAll(emoticons)
    }

    fun list() = emoticonCollection.map {
        it.toEmoji()
    }

    /**
     * Returns the removed entry, or null when no id matches.
     */
    fun removeEmoticon(id: Int): Emoticon? {
        return emoticonCollection.find {
            it.id == id
        }?.also {
            emoticonCollection.remove(it)
        }

    }

    fun clear() {
        emoticonCollection.clear()
    }

    fun update() {
        EventBus.getDefault().post(MessageEvent(147))
    }

    fun flag() {
        loaded = true
    }

    fun flagReset() {
        loaded = false
    }

    fun isLoaded() = loaded

    /**
     * Returns the backing list itself, so changes made through it change the manager's contents.
     */
    fun origin() = emoticonCollection


    fun clearEmoticons() {
        emoticonCollection.clear()
    }


    fun getEmoticon(id: Int) = emoticonCollection.find {
        it.id == id
    }
}
