/*
 * Copies plain text to the system clipboard using the application context, so it works from code
 * that holds no Context of its own.
 */
package com.zy.gamlib.base.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.zy.gamlib.base.BaseApplication

object ClipboardUtils2 {

    fun copyText(text: String, label: String = "") {
        val clipboard = BaseApplication.appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)
    }
}
