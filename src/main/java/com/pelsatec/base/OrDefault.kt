package com.pelsatec.base

/** This value, or the one [default] gives when it is null. */
inline fun <T> T?.orDefault(default: () -> T): T = this ?: default()
