package com.zy.pelsatec.model.responseBean

import java.io.Serializable

/**
 * Banners of one placement (request 93, "appBanner" with its type).
 */
class BannerResponse : Serializable {
    var appBannerList: List<BannerBean>? = null
}
