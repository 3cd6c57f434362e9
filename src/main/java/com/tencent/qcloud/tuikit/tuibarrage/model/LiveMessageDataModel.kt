package com.tencent.qcloud.tuikit.tuibarrage.model

/**
 * A tap on a row of the room's message list, posted on the EventBus to the room screen: the
 * row's type (e.g. 15 an admin seat invite, 16 a seat request), its sender and, when the tap hit a
 * mention, the mentioned user.
 */
class LiveMessageDataModel {
    var type: Int = TYPE_MESSAGE
    var userId: String? = null
    var name: String? = null
    var atUserId: String? = null
    var atUserValue: String? = null

    /** The tap hit the mention (@atUserValue) rather than the sender. */
    var clickAt: Boolean = false

    /** The sender's anchor level; non-null for an anchor (the badge strategies). */
    var anchorValue: String? = null

    /** Non-zero when the sender guards the room. */
    var guard: Int = 0

    /** The thumbnail of the gift a gift message names. */
    var giftThumbUrl: String? = null

    companion object {
        /** A plain chat message; also the extInfo "type" of a message shown on the public screen. */
        const val TYPE_MESSAGE = 0
    }
}
