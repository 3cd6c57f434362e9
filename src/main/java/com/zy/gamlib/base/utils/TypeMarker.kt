package com.zy.gamlib.base.utils

/**
 * 运行时可见的类标记注解
 * */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class TypeMarker
