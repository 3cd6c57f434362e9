/*
 * Response carrying relation records, a user base and a new-apply flag, each defaulting to null.
 */
package com.zy.pelsatec.model.responseBean

import com.zy.pelsatec.network.model.responseBean.BaseResponse

class AllRelationsResponse : BaseResponse<AllRelationsResponse>() {
    val recordList: List<FamilyRelationRecord>? = null
    val userBase: UserBasesBean? = null
    val haveNewApply: Boolean? = null
}
