package com.zy.pelsatec.ui.voiceroom.fragment

import android.os.Looper

/** Checks for the voice room's observers, which touch views. */
object VoiceUtil {
    fun assertMainThread() {
        check(Looper.myLooper() == Looper.getMainLooper()) { "not on the main thread" }
    }
}
