package com.zy.pelsatec.model.responseBean

/**
 * A live room's place in a popularity list (ui/live/fragment/PopularityFragment): its anchor, the
 * score, the rank (from 1) and the score missing to the place above.
 */
class RankMember {
    var userId: Long = 0
    var liveId: Long = 0
    var nick: String? = null
    var avatar: String? = null
    var rank: Int = 0
    var score: Double = 0.0
    var distanceScore: Double = 0.0
}
