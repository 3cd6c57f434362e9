/*
 * Wraps one optional UserGuideBean in a response typed by itself.
 */
package com.zy.pelsatec.model.responseBean

import com.zy.pelsatec.network.model.responseBean.BaseResponse

class UserGuideRecommendResponse : BaseResponse<UserGuideRecommendResponse>() {
    val userGuide: UserGuideBean? = null
}
