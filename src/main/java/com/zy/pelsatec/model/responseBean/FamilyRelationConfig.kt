package com.zy.pelsatec.model.responseBean

/**
 * A relation type of the family (CP): its token gift's picture, name and price in crystals.
 */
data class FamilyRelationConfig(
    val id: Long? = null,
    val title: String? = null,
    val staticImgUrl: String? = null,
    val quartz: Int? = null
)
