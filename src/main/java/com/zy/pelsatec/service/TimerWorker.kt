/*
 * Reads roomId and startTime from the work input, then starts a timer that, from one second on,
 * calls uploadPartyOnlineTime(roomId, 60) every second. doWork returns success once the timer is
 * scheduled, and the ticks continue on the Timer's own thread.
 */
package com.zy.pelsatec.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zy.pelsatec.GlobalState
import com.zy.pelsatec.m.GlobalGamRepository
import java.util.Timer
import java.util.TimerTask

/**
 * 作用：上传在线时长
 */

class TimerWorker(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {
    var roomId:String?=null
    var startTime:Long = 0

    companion object {
        private var activeTimer: Timer? = null
    }

    private fun startTimer() {
        //在这里处理你的“每秒”任务
        val timer = Timer()
        // The companion slot is shared by all instances, so each new run cancels the previous
        // timer under a class lock.
        synchronized(TimerWorker::class.java) {
            activeTimer?.cancel()
            activeTimer = timer
        }
        timer.schedule(object : TimerTask() {
            override fun run() {
                // A disabled flag skips one tick without stopping the timer.
                if (!GlobalState.isTimerEnabled) {
                    return
                }
                roomId?.let { GlobalGamRepository.getInstance().uploadPartyOnlineTime(it,60) }
            }
        }, 1000, 1000) // 1秒后首次执行，每1000毫秒（1秒）执行一次
    }

    override fun doWork(): Result {
        return try {
            roomId = inputData.getString("roomId")
            startTime = inputData.getLong("startTime",0)
            //在这里处理你的“每秒”任务
            startTimer()
            Result.success()
        } catch (e: Throwable) {
            Result.failure()
        }
    }

}
