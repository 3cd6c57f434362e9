package com.zy.pelsatec.utils

/** The string as an Int, 0 when it is not a number (see [CommonUtils.safeParseInt]). */
fun String?.safeParseInt(): Int = CommonUtils.safeParseInt(this)
