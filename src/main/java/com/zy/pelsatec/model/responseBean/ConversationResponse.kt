package com.zy.pelsatec.model.responseBean

import com.zy.pelsatec.network.model.responseBean.BaseResponse

/**
 * The users, out of those sent, whose one-to-one conversations the server picks (to mark or to delete).
 */
class ConversationResponse : BaseResponse<ConversationResponse>() {
    val userIdList: List<String>? = null
}
