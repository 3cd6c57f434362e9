/*
 * Immutable user display data plus one mutable flag.
 */
package com.zentetec.trtc.talk.room.bean

data class OnlineUser(
    val headImgUrl: String,
    val nickName: String,
    val userId: Int
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy leave it out, and a copy starts
     * at false.
     */
    var hideMyself = false
}
