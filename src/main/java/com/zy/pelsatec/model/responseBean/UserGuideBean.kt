/*
 * Holds a guide scene plus either a family or a live-room recommendation.
 */
package com.zy.pelsatec.model.responseBean

data class UserGuideBean(
    val scene: String? = null,
    /**
     * 情况一：推荐进入家族，live为空，family有实体数据或是family=null
     * 情况二：推荐进入轰趴房，family为空，live有实体数据
     */
    val family: FamilyInfo? = null,
    val live: LiveInfo? = null
)
