package com.zy.gamlib.base.utils

/**
 * Marks a screen that receives EventBus events: the base screen registers it while it exists
 * (see BaseFrameActivity).
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class BindEventBus
