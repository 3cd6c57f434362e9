package com.zentetec.trtc.talk.room.bean

/**
 * decorateResources has no default, so every caller must pass it, even as null.
 */
data class PartyMeta(
    var score: Int = 0,
    var gender: Int = 0,
    var userId: String = "",
    var relation: Relation? = null,
    val decorateResources: ArrayList<Resource>?
) {
    // First decoration resource of type 2, or null if there is none.
    fun getAvatarDecorate(): Resource? = decorateResources?.firstOrNull { it.type == 2 }
}
