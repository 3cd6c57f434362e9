/*
 * Defines a presenter that attaches a view, reports activity, and releases.
 */
package com.zy.pelsatec.redpackage

/**
 * Presenter基类
 */
interface BasePresenter2<View> {

    fun attachView(loadView: View?)

    fun isActive(): Boolean

    fun release()
}
