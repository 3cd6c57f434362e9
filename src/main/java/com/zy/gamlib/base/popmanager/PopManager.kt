/*
 * Shows popups one at a time. addPop shows a popup at once when idle and otherwise queues it by
 * priority. showNext, called from a dismissed popup, then displays the next queued popup or
 * returns to idle. popNames and currentPopName stop the same name from being queued twice.
 */
package com.zy.gamlib.base.popmanager

import android.util.Log
import java.util.ArrayList
import java.util.PriorityQueue

class PopManager {

    // 待处理队列
    private val pendingPops = PriorityQueue<PopItem>()

    // 当前弹窗
    private var currentPop: PopItem? = null

    // 当前组
    private var currentGroup: String? = null

    // 显示的名称
    private var currentPopName: String? = null

    // 弹窗名称列表
    private val popNames = ArrayList<String>()

    companion object {
        private var instance: PopManager? = null

        // Creates the manager on the first call and returns the stored one after that.
        fun getOrCreateInstance(): PopManager? {
            if (null == instance) {
                synchronized(PopManager::class.java) { instance = PopManager() }
            }
            return instance
        }
    }


    // 添加弹窗：空闲时直接显示，否则加入待处理队列
    fun addPop(groupName: String, iPop: PopItem) {
        Log.d("PopManager", "addPop: groupName=$groupName,popName=${iPop.getPopName()}")

        // 组名与当前组不同时清空待处理队列
        if (!currentGroup.equals(groupName)) {
            pendingPops.clear()
            popNames.clear()
            state = 1
        }

        // A popup is dropped when its name is already queued or is the one currently shown.
        if (popNames.contains(iPop.getPopName()) || iPop.getPopName() == currentPopName) {
            return
        }

        currentGroup = groupName

        if (state == 1) {
            currentPop = iPop
            state = 0
            currentPopName = iPop.getPopName()
            iPop.showPop()
        } else {
            popNames.add(iPop.getPopName())
            pendingPops.add(iPop)
        }

    }

    fun clear() {
        currentPop = null
        currentPopName = null
        currentGroup = null
        pendingPops.clear()
        popNames.clear()
        state = 1
    }

    fun removePop(popName: String) {
        // Only forgets the popup and its queued entries; state is left as it was.
        if (currentPopName == popName) {
            currentPop = null
            currentPopName = null
        }
        popNames.remove(popName)
        pendingPops.removeAll {
            it.getPopName() == popName
        }
    }

    // 1 表示空闲，0 表示有弹窗正在显示
    var state: Int = 1

    fun showNext() {
        val next = pollNext()
        if (next != null) {
            popNames.remove(next.getPopName())
            next.showPop()
            currentPop = next
            currentPopName = next.getPopName()
        } else {
            currentPop = null
            currentPopName = null
            state = 1
        }
    }

    fun pollNext(): PopItem? {
        return pendingPops.poll()
    }

}
