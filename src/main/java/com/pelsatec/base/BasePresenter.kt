package com.pelsatec.base

/**
 * Holds the attached view between [onAttach] and [onDetach]; presenters call the view through [mvpView].
 */
abstract class BasePresenter<V : MvpView> {
    @JvmField
    var mvpView: V? = null

    open fun onAttach(view: V) {
        mvpView = view
    }

    open fun onDetach() {
        mvpView = null
    }

    val isViewAttached: Boolean
        get() = mvpView != null

    /** Called by a presenter's request callbacks when a request throws. */
    open fun handleApiError(e: Exception?) {
    }
}
