/*
 * Implements ILog by forwarding debug and info messages in all three forms, and plain-string error
 * messages, to LogUtils. The verbose and warning overloads, the lambda and format error overloads,
 * and logcatVisible do nothing. The class is open, so a subclass can override any level.
 */
package com.dallenix.glide.log

import com.opensource.svgaplayer.utils.log.LogUtils

open class DefaultLog : ILog {
    override fun logcatVisible(visible: Boolean) = Unit

    override fun d(tag: String, message: () -> Any) {
        // The lambda runs on every call, and its result is turned into text with toString before
        // it is forwarded.
        message().toString()?.let { LogUtils.debug(tag, it) }
    }

    /**
     * A format string that does not match the args throws from format before anything is logged.
     */
    override fun d(tag: String, format: String, vararg args: Any) {
        // the args are spread into the format call
        LogUtils.debug(tag, format.format(*args))
    }

    override fun d(tag: String, message: String) {
        LogUtils.debug(tag, message)
    }

    override fun e(tag: String, message: String, throwable: Throwable?) {
        // When the throwable is null, the two-argument error overload is used instead.
        throwable?.let { LogUtils.error(tag, message, it) } ?: LogUtils.error(tag, message)
    }

    override fun e(
        tag: String,
        message: () -> Any,
        throwable: Throwable?
    ) = Unit

    override fun e(
        tag: String,
        format: String,
        error: Throwable?,
        vararg args: Any
    ) = Unit

    override fun i(tag: String, message: () -> Any) {
        message().toString()?.let { LogUtils.info(tag, it) }
    }

    override fun i(tag: String, format: String, vararg args: Any) {
        // the args are spread into the format call
        LogUtils.info(tag, format.format(*args))
    }

    override fun i(tag: String, message: String) {
        LogUtils.info(tag, message)
    }

    override fun v(tag: String, message: () -> Any) = Unit

    override fun v(tag: String, format: String, vararg args: Any) = Unit

    override fun v(tag: String, message: String) = Unit

    override fun w(tag: String, message: () -> Any) = Unit

    override fun w(tag: String, format: String, vararg args: Any) = Unit

    override fun w(tag: String, message: String) = Unit
}
