/*
 * Holds one audience member's profile and room state as an immutable data class; hideMyself
 * defaults to false and decorateResources to null, so callers may omit both.
 */
package com.zy.pelsatec.ui.voiceroom.bean

import com.zy.pelsatec.model.responseBean.DressUp
import java.util.ArrayList

data class AudienceInfo(
    val gender: Int,
    val headImg: String,
    // 是否隐藏
    val hideMyself: Boolean = false,
    val micIndex: Int,
    val nickName: String,
    val userId: Int,
    val nobleCardLevel: Int, // 贵族等级
    val richLevel: Int, // 财富值等级
    val age: Int,
    val decorateResources: ArrayList<DressUp>? = null, //用户拥有的装饰list
)
