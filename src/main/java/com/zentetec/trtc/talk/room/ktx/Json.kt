package com.zentetec.trtc.talk.room.ktx

import com.blankj.utilcode.util.GsonUtils

/**
 * The value as JSON text (Gson), in the call form toJson(value).
 */
fun toJson(value: Any?): String = GsonUtils.toJson(value)
