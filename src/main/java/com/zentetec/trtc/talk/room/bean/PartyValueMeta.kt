/*
 * Mutable holder of an integer total and an optional list of PartyMeta entries.
 */
package com.zentetec.trtc.talk.room.bean

class PartyValueMeta {
    var partyValue: Int = 0
    /**
     * Starts null, so readers must handle both null and an empty list.
     */
    var onMicScoreMap: ArrayList<PartyMeta>? = null
}
