/*
 * Forwards posting, registration and sticky-event lookup to the default EventBus instance, so
 * callers share one bus without referencing EventBus directly.
 */
package com.zy.gamlib.base.utils

import org.greenrobot.eventbus.EventBus

/**
 * 使用EventBus的简单封装工具类
 */
object StickyEventBus {

    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }

    /**
     * Sticky events are retained, so subscribers that register later still receive the latest
     * event of each type.
     */
    fun postSticky(stickyEvent: Any) {
        EventBus.getDefault().postSticky(stickyEvent)
    }

    fun register(subscriber: Any) {
        EventBus.getDefault().register(subscriber)
    }

    fun unregister(subscriber: Any) {
        EventBus.getDefault().unregister(subscriber)
    }


    fun <T> removeStickyEvent(stickyEventType: Class<T>) : T {
        return EventBus.getDefault().removeStickyEvent(stickyEventType)
    }

    fun <T> getStickyEvent(stickyEventType: Class<T>) : T {
        return EventBus.getDefault().getStickyEvent(stickyEventType)

    }

}
