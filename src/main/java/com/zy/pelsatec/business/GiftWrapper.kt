/*
 * Wraps a single GiftListBean in its own data class.
 */
package com.zy.pelsatec.business

import com.zy.pelsatec.model.responseBean.GiftListBean

data class GiftWrapper(
        val gift: GiftListBean
)
