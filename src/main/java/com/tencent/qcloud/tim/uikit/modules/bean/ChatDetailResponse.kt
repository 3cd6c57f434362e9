package com.tencent.qcloud.tim.uikit.modules.bean

/**
 * The chat partner's card shown at the top of a one-to-one chat: the partner (toUserUB), their distance or
 * city, their photos, whether they like the user, whether
 * the user likes them and whether the follow button shows.
 */
class ChatDetailResponse {
    val toUserUB: UserBase? = null
    val isLikeMy: Boolean = false
    val isMyLike: Boolean = false
    val isShowLike: Boolean = false
    val distance: String? = null
    val city: String = ""
    val pictures: List<String>? = null
}
