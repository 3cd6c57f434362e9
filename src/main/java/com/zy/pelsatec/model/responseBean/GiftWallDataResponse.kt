package com.zy.pelsatec.model.responseBean

import com.tencent.qcloud.tim.uikit.modules.bean.UserBase
import com.zy.pelsatec.network.model.responseBean.BaseResponse

/** One page of a user's gift wall (one tab), with the owner and the lit / total counts. */
class GiftWallDataResponse : BaseResponse<GiftWallDataResponse>() {
    val giftWallList: List<SuitGiftResponse.GiftWallTemplate>? = null
    val userBase: UserBase? = null
    val giftWallLightNum: Int? = null
    val giftWallAllNum: Int? = null
}
