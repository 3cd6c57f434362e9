/*
 * Holds the family list together with a reassignable list of app banners.
 */
package com.zy.pelsatec.family

import com.zy.pelsatec.model.responseBean.BannerBean
import java.util.ArrayList

data class Families(val families: ArrayList<Family>,    //家族列表
                    var appBannerList: ArrayList<BannerBean>
)
