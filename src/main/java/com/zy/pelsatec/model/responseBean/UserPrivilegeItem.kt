package com.zy.pelsatec.model.responseBean

class UserPrivilegeItem {
    val id: Int? = null
    /**
     * Type codes are strings, so compare with "1", not 1.
     */
    val itemPropType : String? = null  //类型 1-规则 2-特权 6-入会礼物 7-入会特效
}
