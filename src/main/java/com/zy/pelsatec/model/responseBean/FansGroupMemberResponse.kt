package com.zy.pelsatec.model.responseBean

import com.zy.pelsatec.network.model.responseBean.BaseResponse

/** An anchor's fans group and one page of its members (common 53 under "requestParam"). */
class FansGroupMemberResponse : BaseResponse<FansGroupMemberResponse>() {
    var anchorNickName: String = ""
    var fansName: String? = null
    /** 1 while a new group name waits for review. */
    var fansNameStatus: Int = 0
    var memberNum: Int = 0
    /** Members who lit their badge (are watching the show now). */
    var lightNum: Int = 0
    var list: List<MemberBean>? = null
    /** The asking user's own place, null when not a member. */
    var mine: MemberBean? = null

    class MemberBean {
        var userId: String? = null
        var nickName: String? = null
        var headImg: String? = null
        var gender: Int = 0
        var age: Int = 0
        var joinDays: Int = 0
        var romantic: Int = 0
        var rankNo: Int = 0
    }
}
