/*
 * Holds a process-wide Context, taken from BaseApplication.appContext when App is first used.
 */
package com.zentetec.trtc.talk.room.system

import android.annotation.SuppressLint
import android.content.Context

import com.zy.gamlib.base.BaseApplication

object App {

    @SuppressLint("StaticFieldLeak")
    var context: Context = BaseApplication.appContext
}
