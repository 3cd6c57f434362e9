package com.zy.pelsatec.ui.live.bean

/** A friend offered in a share sheet (from a one-to-one conversation). */
data class ShareFriendBean(
    val userId: String,
    val name: String?,
    val iconUrlList: List<Any>?,
    var isSelect: Boolean
)
