/*
 * Concrete Pref types, one per SharedPreferences value kind, each mapping read and write to the
 * matching getter and putter. Pref calls read only after contains(key) is true, so the fallback
 * arguments here (false, 0, null) are not what a missing key gives; a missing key reads as null
 * through Pref.
 */
package preftypes

import android.content.SharedPreferences
import prefcore.Pref

class BooleanPref(key: String?) : Pref<Boolean>(key) {
    override fun read(prefs: SharedPreferences, key: String) = prefs.getBoolean(key, false)
    override fun write(editor: SharedPreferences.Editor, key: String, value: Boolean) { editor.putBoolean(key, value) }
}

class FloatPref(key: String?) : Pref<Float>(key) {
    override fun read(prefs: SharedPreferences, key: String) = prefs.getFloat(key, 0f)
    override fun write(editor: SharedPreferences.Editor, key: String, value: Float) { editor.putFloat(key, value) }
}

class IntPref(key: String?) : Pref<Int>(key) {
    override fun read(prefs: SharedPreferences, key: String) = prefs.getInt(key, 0)
    override fun write(editor: SharedPreferences.Editor, key: String, value: Int) { editor.putInt(key, value) }
}

class LongPref(key: String?) : Pref<Long>(key) {
    override fun read(prefs: SharedPreferences, key: String) = prefs.getLong(key, 0L)
    override fun write(editor: SharedPreferences.Editor, key: String, value: Long) { editor.putLong(key, value) }
}

class StringPref(key: String?) : Pref<String>(key) {
    override fun read(prefs: SharedPreferences, key: String) = prefs.getString(key, null)
    override fun write(editor: SharedPreferences.Editor, key: String, value: String) { editor.putString(key, value) }
}

class StringSetPref(key: String?) : Pref<MutableSet<String>>(key) {
    override fun read(prefs: SharedPreferences, key: String) = prefs.getStringSet(key, null)
    override fun write(editor: SharedPreferences.Editor, key: String, value: MutableSet<String>) { editor.putStringSet(key, value) }
}

/** A preference whose stored type follows the value written (Boolean, Int, Long, Float or String). */
class AnyPref<T : Any>(key: String?) : Pref<T>(key) {
    /**
     * Reads the raw stored object from prefs.all with an unchecked cast, so a type mismatch shows
     * up later, where the value is used. For example, an Int written as 5 and read through
     * AnyPref<Long> yields an Integer typed as Long.
     */
    @Suppress("UNCHECKED_CAST")
    override fun read(prefs: SharedPreferences, key: String) = prefs.all[key] as T?
    override fun write(editor: SharedPreferences.Editor, key: String, value: T) {
        // Any type outside these four falls back to toString(). A Double 1.5 is stored as the
        // String "1.5" and later reads back as a String.
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
    }
}
