/*
 * Pairs a red packet view with a presenter bound through BasePresenter2. The view shows tips,
 * errors and a claim list, and hides loading.
 */
package com.zy.pelsatec.redpackage

import android.content.Context

/**
 * 红包组 Contract
 */
interface RedPacketContract {

    interface View2 {

        fun getContext(): Context

        fun showTip(msg: String?)

        fun showError(msg: String)

        fun showList(list: List<GetRedPacketSnatchedListResult>?)

        fun hideLoading()
    }

    interface Presenter : BasePresenter2<View2>

}
