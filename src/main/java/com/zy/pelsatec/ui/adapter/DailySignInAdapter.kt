package com.zy.pelsatec.ui.adapter

import com.zy.pelsatec.model.responseBean.SignInResponse

/**
 * The sign-in cycle in the daily task screen's header. Besides days marked signed (status 5), the
 * first signDays days of the cycle (the days signed in a row) show as signed.
 */
class DailySignInAdapter : MineSignInAdapter() {

    private var signDays = 0

    fun setSignDays(signDays: Int) {
        this.signDays = signDays
    }

    override fun isSigned(index: Int, item: SignInResponse.DaySignTasksBean): Boolean {
        return index < signDays || super.isSigned(index, item)
    }
}
