/*
 * Describes one entry for the top of a conversation list, identified by its conversation ID.
 * Equality and hashing use only conversationId, so a set or map holds one entry per conversation.
 */
package com.tencent.qcloud.tim.uikit.modules.bean

class ConversationTopMsgBean : Comparable<ConversationTopMsgBean> {
    var userAvatar: String? = null
    var msgUserId: String? = null
    var msgUserName: String = ""
    var type = 0
    var msgTime: Long = 0
    var conversationId: String? = null
    var bannerBean: Any? = null
    var online : Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (ConversationTopMsgBean::class.java != other?.javaClass) return false
        other as ConversationTopMsgBean
        return conversationId == other.conversationId
    }

    override fun hashCode(): Int {
        return conversationId?.hashCode() ?: 0
    }

    /**
     * Sorts ascending by type and then by msgTime: type 0 comes before type 1 whatever the times,
     * and equal types put the smaller msgTime first.
     */
    override fun compareTo(other: ConversationTopMsgBean): Int {
        return compareValuesBy(this, other,
            { it.type},{it.msgTime})
    }
}
