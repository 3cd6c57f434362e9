package com.zentetec.trtc.talk.room.ktx

import com.blankj.utilcode.util.GsonUtils

/**
 * The object as JSON text (Gson), e.g. for logs or for handing a value on as a string.
 */
fun Any.toJson(): String = GsonUtils.toJson(this)
