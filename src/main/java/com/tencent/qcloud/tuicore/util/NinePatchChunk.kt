package com.tencent.qcloud.tuicore.util

import android.graphics.Rect
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Reads a nine-patch image's chunk (as a decoded bitmap gives it) for a NinePatchDrawable. */
object NinePatchChunk {

    /** The content padding the chunk holds: left, right, top, bottom after the two offsets (bytes 12-27). */
    @JvmStatic
    fun getPaddingRect(chunk: ByteArray): Rect {
        val buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder())
        val left = buffer.getInt(12)
        val right = buffer.getInt(16)
        val top = buffer.getInt(20)
        val bottom = buffer.getInt(24)
        return Rect(left, top, right, bottom)
    }
}
