/*
 * Plain mutable class: every string starts null, numbers start at zero, and equality is by
 * identity.
 */
package com.zentetec.trtc.talk.room.bean

class Request {
    var content: String? = null
    var avatarUrl: String? = null
    var userName: String? = null
    var requestAction: Int = 0
    var requestId: String? = null
    var userId: String? = null
    var nameCard: String? = null
    var timestamp: Long = 0
}
