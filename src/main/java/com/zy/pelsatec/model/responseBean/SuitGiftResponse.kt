/*
 * Carries a gift wall reply: the wall's gift templates, the owner's user base, and counts of lit
 * versus total gifts, each nullable.
 */
package com.zy.pelsatec.model.responseBean

import com.tencent.qcloud.tim.uikit.modules.bean.UserBase
import com.zy.pelsatec.network.model.responseBean.BaseResponse

/**
 * BaseResponse is parameterized with this class itself.
 */
class SuitGiftResponse : BaseResponse<SuitGiftResponse>() {
    val giftWallTemplateList: List<GiftWallTemplate>? = null
    val userBase: UserBase? = null
    /**
     * Count of lit gifts, read against giftWallAllNum; for example 3 and 10 mean 3 of 10 gifts are
     * lit.
     */
    val giftWallLightNum: Int? = null
    val giftWallAllNum: Int? = null

    /**
     * One gift slot on the wall; every field is mutable and defaults to null, so an entry can be
     * built with only some fields.
     */
    data class GiftWallTemplate(
        var id: Long? = null,//礼物id
        var type: String? =null, //礼物集合主类型
        var typeSub: String? = null,//礼物子类型
        var title: String? = null,//礼物名字
        var staticUrl: String? = null,//礼物图像
        var effectUrl: String? = null,//礼物特效
        var md5Key: String? = null,//md5签名
        var bgUrl: String? = null,//背景图像
        var defaultState: Int? = null,//0-隐藏（后期可以点亮），1-显示（后期可以点亮），2-显示（不可点亮）
        var state: Int? = null,//点亮状态，0-未点亮，1-已点亮
        var serial: Int? = null,//礼物排序字段
        var refs: String? = null,//效果展示
        var remark: String? = null,//礼物说明
        var num: Int? = null, //本人未点亮数量
        var lightNum: Int? = null, //本人点亮数量
        var lightState: Boolean? = null, //点亮状态 false-未点亮，true-已点亮
    )
}
