package com.tencent.qcloud.tim.uikit.modules.bean

/**
 * The chat partner's card shown at the top of a one-to-one chat: the partner (toUserUB), their distance or
 * city, their photos and whether they like the user.
 */
class ChatDetailResponse {
    val toUserUB: UserBase? = null
    val isLikeMy: Boolean = false
    val distance: String? = null
    val city: String? = null
    val pictures: List<String>? = null
}
