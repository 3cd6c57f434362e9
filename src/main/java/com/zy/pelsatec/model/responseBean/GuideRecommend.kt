package com.zy.pelsatec.model.responseBean

/** The family a new user's guide recommends joining. */
data class FamilyInfo(
    val familyId: Long = 0,
    val familyName: String? = null,
    val coverImage: String? = null,
    val declaration: String? = null,
    val memberNum: Int = 0,
    val province: String? = null,
    /** Share (0..1) of members from the user's province. */
    val samePorvMemberPercent: Float = 0f,
    /** Share (0..1) of members of the other gender. */
    val diffGenderPercent: Float = 0f
)

/** The live room a new user's guide recommends entering. */
data class LiveInfo(
    val userId: String? = null,
    val nickName: String? = null,
    val liveCoverUrl: String? = null,
    /** The anchor's avatar (home list recommendation cards). */
    val headImgUrl: String? = null,
    val declaration: String? = null,
    val age: Int = 0,
    val job: String? = null
)
