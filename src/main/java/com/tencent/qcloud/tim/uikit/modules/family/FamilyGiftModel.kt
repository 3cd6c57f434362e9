package com.tencent.qcloud.tim.uikit.modules.family

/**
 * A gift sent in a family group: the animation that plays it and the MD5 of that file, which also
 * names it in the gift animation cache.
 */
data class FamilyGiftModel(
    var animationUrl: String? = null,
    var md5Key: String? = null
)
