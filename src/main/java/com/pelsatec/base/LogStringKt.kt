package com.pelsatec.base

import com.blankj.utilcode.util.GsonUtils

/**
 * The object's fields as JSON text for a log line; a null object logs as "null".
 */
fun Any?.toLogString(): String = if (this == null) "null" else GsonUtils.toJson(this)
