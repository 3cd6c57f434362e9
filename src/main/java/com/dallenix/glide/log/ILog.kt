/*
 * Declares a logging contract with verbose, debug, info, warning and error levels, plus a switch
 * for logcat visibility. Each level takes a lazily built lambda message, a format string with
 * varargs, or a plain string. Only the error overloads take a throwable, which defaults to null.
 */
package com.dallenix.glide.log

interface ILog {
    fun logcatVisible(visible: Boolean)
    fun v(
        tag: String,
        message: () -> Any
    )
    fun v(
        tag: String,
        format: String,
        vararg args: Any
    )
    fun v(
        tag: String,
        message: String
    )
    fun d(
        tag: String,
        message: () -> Any
    )
    fun d(
        tag: String,
        format: String,
        vararg args: Any
    )
    fun d(
        tag: String,
        message: String
    )
    fun i(
        tag: String,
        message: () -> Any
    )
    fun i(
        tag: String,
        format: String,
        vararg args: Any
    )
    fun i(
        tag: String,
        message: String
    )
    fun w(
        tag: String,
        message: () -> Any
    )
    fun w(
        tag: String,
        format: String,
        vararg args: Any
    )
    fun w(
        tag: String,
        message: String
    )
    fun e(
        tag: String,
        message: () -> Any,
        throwable: Throwable? = null
    )
    /**
     * The throwable comes before the varargs, so positional format arguments need the throwable
     * passed first, even as null, or the args must be given by name.
     */
    fun e(
        tag: String,
        format: String,
        error: Throwable? = null,
        vararg args: Any
    )
    fun e(
        tag: String,
        message: String,
        throwable: Throwable? = null
    )
}
