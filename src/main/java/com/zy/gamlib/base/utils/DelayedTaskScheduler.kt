/*
 * Drives per-second countdowns on the main thread. schedule keys each callback by its end
 * timestamp and starts a single ticker. The ticker passes every callback its remaining
 * milliseconds, then passes 0 and removes the task once time is up. It reposts itself while tasks
 * remain and clears running when none are left.
 */
package com.zy.gamlib.base.utils

import android.os.Handler
import android.os.Looper

object DelayedTaskScheduler {
    private val handler = Handler(Looper.getMainLooper())
    private val tasks = mutableMapOf<String, (userId:String,remainTime: Long) -> Unit>()

    private var running = false

    private val ticker = object : Runnable {
        override fun run() {
            val now = System.currentTimeMillis()
            // Loops over a copy so callbacks can schedule or cancel tasks without disturbing the
            // iteration.
            val iterator = tasks.entries.toList().iterator()

            while (iterator.hasNext()) {
                val entry = iterator.next()
                val userId = entry.key
                val callback = entry.value

                val end = userId.toLongOrNull() ?: continue
                val remain = end - now
                // Skips tasks cancelled by an earlier callback during this same pass.
                if (!tasks.containsKey(userId)) continue
                if (remain > 0) {
                    callback.invoke(userId,remain)
                } else {
                    callback.invoke(userId,0L)
                    // Removes the task only if its callback is unchanged, so a callback
                    // rescheduled under the same end during invocation survives.
                    if (tasks[userId] === callback) tasks.remove(userId)
                }
            }

            if (tasks.isNotEmpty()) {
                handler.postDelayed(this, 1000)
            } else {
                running = false
            }
        }
    }

    fun schedule(end: Long, callback: (userId:String, remainTime: Long) -> Unit) {
        tasks[end.toString()] = callback

        if (!running) {
            running = true
            handler.post(ticker)
        }
    }

    /**
     * 取消指定的倒计时任务
     * @param end 任务结束时间戳，同时作为任务唯一标识
     */
    fun cancel(end: Long) {
        tasks.remove(end.toString())
    }

    /**
     * 清除并停止所有倒计时任务
     */
    fun cancelAll() {
        tasks.clear()
        handler.removeCallbacks(ticker)
        running = false
    }
}
