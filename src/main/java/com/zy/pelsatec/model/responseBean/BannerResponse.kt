package com.zy.pelsatec.model.responseBean

import com.zy.pelsatec.network.model.responseBean.BaseResponse
import java.io.Serializable

/**
 * Banners of one placement (request 93, "appBanner" with its type).
 */
class BannerResponse : BaseResponse<BannerResponse>(), Serializable {
    var appBannerList: List<BannerBean>? = null
}
