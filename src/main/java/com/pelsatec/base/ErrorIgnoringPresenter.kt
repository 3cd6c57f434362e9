/*
 * Presenter variant whose API error handler silently discards every error.
 */
package com.pelsatec.base

/**
 * 忽略接口错误的 Presenter
 */
class ErrorIgnoringPresenter<V : MvpView> : BasePresenter<V>() {
    override fun handleApiError(e: Exception?) {

    }
}
