package com.zy.pelsatec.model.responseBean

import java.io.Serializable

/**
 * The chat square's tabs, each a named group chat, and how many families are recruiting.
 */
class ChatSquareResponse : Serializable {
    var squareTabs: List<SquareTab>? = null

    var familyRecruitNum = 0

    class SquareTab : Serializable {
        var tab: String? = null

        var groupId: String? = null
    }
}
