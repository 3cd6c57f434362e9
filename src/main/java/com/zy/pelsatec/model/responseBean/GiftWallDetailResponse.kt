package com.zy.pelsatec.model.responseBean

import com.zy.pelsatec.network.model.responseBean.BaseResponse

/** A gift wall gift's detail: picture, name, price in diamonds, where it comes from and its effect. */
class GiftWallDetailResponse : BaseResponse<GiftWallDetailResponse>() {
    val giftWallDetail: Detail? = null

    class Detail {
        val staticImgUrl: String? = null
        val title: String? = null
        val diamond: Int? = null
        val source: String? = null
        val effectUrl: String? = null
        val md5Key: String? = null
    }
}
