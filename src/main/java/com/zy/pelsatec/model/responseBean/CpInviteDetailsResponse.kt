package com.zy.pelsatec.model.responseBean

import com.zy.pelsatec.network.model.responseBean.BaseResponse

/**
 * One CP invitation: the record, its two members (inviter first) and the relation types.
 */
class CpInviteDetailsResponse : BaseResponse<CpInviteDetailsResponse>() {
    val relationRecord: FamilyRelationRecord? = null
    val memberList: List<UserBasesBean>? = null
    val configList: List<FamilyRelationConfig>? = null
}
