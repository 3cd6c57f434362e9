/*
 * Lets Room store an ArrayMap<String, Any?> column as JSON text through Gson, and reads empty text
 * back as an empty map.
 */
package app.storage

import android.util.ArrayMap
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * MapConverter — 对象转换器
 */
class MapConverter {
    @TypeConverter
    fun stringToMap(value: String): ArrayMap<String, Any?> {
        return if (value.isNotEmpty()) {
            Gson().fromJson(value, MapTypeToken().type)
        } else {
            ArrayMap()
        }
    }

    @TypeConverter
    fun mapToString(value: ArrayMap<String, Any?>): String {
        return Gson().toJson(value)
    }

    /**
     * Subclassing TypeToken keeps the generic map type at runtime, so Gson can build an ArrayMap.
     */
    class MapTypeToken : TypeToken<ArrayMap<String, Any?>>()
}
