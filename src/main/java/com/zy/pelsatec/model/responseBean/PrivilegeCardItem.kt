package com.zy.pelsatec.model.responseBean

/** One privilege of a crystal drill level (the list of a level in DrillDataResponse.cardItemMap). */
class PrivilegeCardItem {
    var cardLevel: Int? = null
    var extJson: String? = null
    var itemIcon: String? = null
    var itemPic: String? = null
    var itemName: String? = null
    var remark: String? = null
}
