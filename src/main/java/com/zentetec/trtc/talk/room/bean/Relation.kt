/*
 * Immutable pair of two strings; equality compares both.
 */
package com.zentetec.trtc.talk.room.bean

data class Relation(
    val beforeRelation: String,
    val beforeRelationMd5: String
)
