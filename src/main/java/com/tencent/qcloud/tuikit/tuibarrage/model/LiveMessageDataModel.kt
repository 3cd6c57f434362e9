package com.tencent.qcloud.tuikit.tuibarrage.model

/**
 * A tap on a row of the room's message list, posted on the EventBus to the room screen: the
 * row's type (e.g. 15 an admin seat invite, 16 a seat request), its sender and, when the tap hit a
 * mention, the mentioned user.
 */
open class LiveMessageDataModel {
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

    /** The sender's rich level as text (the level badge); null shows none. */
    var richValue: String? = null

    /** The sender's fan group: its name, the sender's level in it, "0" when the medal is off, and its style JSON (FansStyleJson). */
    var fansName: String? = null
    var fansLevel: String? = null
    var fansStatus: String? = null
    var fansStyle: String? = null

    /** The message as HTML (links and images); empty for a message built from its parts. */
    var htmlContent: String = ""

    /** The art of the row's stretchable background, kept in the app's files folder by its file name. */
    var msgBgUrl: String? = null

    companion object {
        /** A plain chat message; also the extInfo "type" of a message shown on the public screen. */
        const val TYPE_MESSAGE = 0

        /** Row types no sender names yet (chosen here): a wish came true, a fan lit the group's badge, a room's popularity notice. */
        const val TYPE_WISH_SUCCESS = 101
        const val TYPE_LIGHT_FANS_GROUP = 102
        const val TYPE_POPULARITY = 103
    }
}
