/*
 * Gson uses this adapter once it is registered for Uri: write emits toString() and read passes the
 * JSON string to Uri.parse.
 */
package com.zy.pelsatec.proxy

import android.net.Uri
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/** Gson form of a Uri: its string (null stays null). */
class UriTypeAdapter : TypeAdapter<Uri>() {
    override fun write(out: JsonWriter, value: Uri?) {
        if (value == null) out.nullValue() else out.value(value.toString())
    }

    override fun read(reader: JsonReader): Uri? {
        // A JSON null must be consumed with nextNull before returning, or the reader stays on that
        // token.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        return Uri.parse(reader.nextString())
    }
}
