package com.zy.pelsatec.model.responseBean

import com.zy.pelsatec.network.model.responseBean.BaseResponse

/** The privileges of an anchor's fans group by level (common 54 under "requestParam"). */
class FansGroupPrivilegeResponse : BaseResponse<FansGroupPrivilegeResponse>() {
    var list: List<PrivilegeBean>? = null

    class PrivilegeBean {
        var name: String? = null
        var desc: String? = null
        var level: Int = 0
    }
}
