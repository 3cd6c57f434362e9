package com.tencent.qcloud.tim.uikit.component.face

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken

/** The recently used emojis, kept per key in the app's preferences (as JSON). */
class RecentEmojiManager private constructor() {
    private val prefs = SPUtils.getInstance("recent_emoji")

    /** The stored list of key as an ArrayList<Emoji>, or null when none is stored. */
    fun getCollection(key: String): Any? {
        val json = prefs.getString(key, null) ?: return null
        return GsonUtils.fromJson<ArrayList<Emoji>>(json, object : TypeToken<ArrayList<Emoji>>() {}.type)
    }

    fun putCollection(key: String, collection: Collection<Emoji>) {
        prefs.put(key, GsonUtils.toJson(collection))
    }

    fun clearAllEmoji() {
        prefs.clear()
    }

    companion object {
        private val INSTANCE by lazy { RecentEmojiManager() }

        @JvmStatic
        fun getInstance(): RecentEmojiManager = INSTANCE
    }
}
