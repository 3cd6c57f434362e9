/*
 * Pairs a text with its task categories.
 */
package com.zy.pelsatec.business

import com.zy.pelsatec.model.responseBean.SignInResponse

data class DailyTaskEntity(
        val text: String,
        val tasks: ArrayList<TaskCategory>
) {
        /**
         * Declared in the body rather than the constructor, so it starts null and equals, copy and
         * toString ignore it.
         */
        var signInResponse: SignInResponse? = null
}
