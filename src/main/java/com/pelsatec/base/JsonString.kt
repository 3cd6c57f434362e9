package com.pelsatec.base

import com.blankj.utilcode.util.GsonUtils

/** value as JSON text (Gson), e.g. to pass a bean to another screen as an intent extra. */
fun toJsonString(value: Any?): String = GsonUtils.toJson(value)

/** This object as JSON text. */
fun Any.toJson(): String = GsonUtils.toJson(this)
