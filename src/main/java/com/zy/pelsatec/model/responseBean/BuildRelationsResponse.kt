/*
 * Response for setting up relations: gifts, user base, relation configs and disabled-invite
 * integers, each null by default.
 */
package com.zy.pelsatec.model.responseBean

import com.zy.pelsatec.network.model.responseBean.BaseResponse

class BuildRelationsResponse : BaseResponse<BuildRelationsResponse>() {
    val giftList: List<GiftListBean>? = null
    val userBase: UserBasesBean? = null
    val configList: List<FamilyRelationConfig>? = null
    val disableInviteList: List<Int>? = null
}
