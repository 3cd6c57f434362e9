package com.zy.pelsatec.model.responseBean

import com.zy.pelsatec.network.model.responseBean.BaseResponse

/**
 * The crystal drill page: the level cards, each level's privileges and the user's gifts (keyed by
 * the 1-based level as a string), the user's record, and whether the pay group shows (1).
 */
class DrillDataResponse : BaseResponse<DrillDataResponse>() {
    val rechargeFlag: Int? = null
    val cardItemMap: Map<String, List<PrivilegeCardItem>>? = null
    val itemMap: Map<String, UserPrivilegeItem>? = null
    val privilegeCardList: List<PrivilegeCard>? = null
    val privilegeRecord: PrivilegeRecord? = null

    /** A level card: the exp that keeps it, the exp before it, its price. */
    class PrivilegeCard {
        val retainExp: Int? = null
        val previousExp: Int? = null
        val price: Int? = null
    }

    /** The user's record: state 1 = holds a level, level, exp, exp to the next level, days left. */
    class PrivilegeRecord {
        val state: Int? = null
        val expInt: Int? = null
        val nextExpDistance: Int? = null
        val level: Int? = null
        val expireDay: Int? = null
    }
}
