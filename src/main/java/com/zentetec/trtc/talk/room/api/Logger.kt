package com.zentetec.trtc.talk.room.api

import android.util.Log
import com.blankj.utilcode.util.LogUtils

/**
 * 日志管理工具类，用于统一管理和记录应用程序的日志信息
 * 提供不同级别的日志记录方法，便于**调试**和问题排查
 */
object Logger {
    // 日志标签前缀
    const val TAG_PREFIX = "Room-"

    /**
     * Runs once, on the first access to Logger, so this configuration is in place before any log
     * call.
     */
    init {
        // 初始化日志配置：关闭控制台输出，开启写入文件
        LogUtils.getConfig()
            .setConsoleSwitch(false)
            .setLog2FileSwitch(true)
        LogUtils.getConfig().setLogHeadSwitch(false)

    }

    /**
     * 通用**日志记录方法**
     *
     * @param message 要记录的日志消息
     * @param level 日志级别
     * @param tag 日志标签
     */
    private fun log(message: String, level: Int, tag: String) {
        // Any Exception from the log call is printed and swallowed, so logging never throws an
        // Exception to callers.
        try {
            // TAG_PREFIX already ends in "-", so tag "Seat" becomes "Room--Seat".
            LogUtils.log(level, "$TAG_PREFIX-$tag", message)
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 记录信息级别日志
     *
     * @param message 信息内容
     * @param tag 日志标签标识
     */
    @JvmStatic
    fun info(tag: String, message: String) {
        log(message, Log.INFO, tag)
    }

    /**
     * 记录调试级别日志
     *
     * @param message 调试信息内容
     * @param tag 日志标签标识
     */
    @JvmStatic
    fun d(tag: String, message: String) {
        log(message, Log.DEBUG, tag)
    }

    /**
     * 记录信息级别日志
     *
     * @param message 信息内容
     * @param tag 日志标签标识
     */
    @JvmStatic
    fun i(tag: String, message: String) {
        // Behaves the same as info().
        log(message, Log.INFO, tag)
    }

    /**
     * 记录警告级别日志
     *
     * @param message 警告信息内容
     * @param tag 日志标签标识
     */
    @JvmStatic
    fun warn(tag: String, message: String) {
        log(message, Log.WARN, tag)
    }

    /**
     * 记录错误日志（以调试级别输出）
     *
     * @param message 错误信息内容
     * @param tag 日志标签标识
     */
    @JvmStatic
    fun error(tag: String, message: String) {
        // Unlike e(), this writes at DEBUG level.
        log(message, Log.DEBUG, tag)
    }

    /**
     * 记录错误级别日志，错误，需要注明错误的来源
     *
     * @param message 错误信息内容
     * @param tag 日志标签标识
     */
    @JvmStatic
    fun e(tag: String, message: String) {
        log(message, Log.ERROR, tag)
    }





}
