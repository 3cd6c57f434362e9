package com.zy.pelsatec.model.responseBean

import com.zy.pelsatec.network.model.responseBean.BaseResponse

/** A popularity list (live request 18): the places in order and the asking room's own place. */
class RankMemberResponse : BaseResponse<RankMemberResponse>() {
    var rankMembers: List<RankMember>? = null
    var pointedMember: RankMember? = null
}
