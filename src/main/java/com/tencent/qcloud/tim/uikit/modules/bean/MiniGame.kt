package com.tencent.qcloud.tim.uikit.modules.bean

/**
 * A mini game invitation (cloudCustomData.miniGame): the game, its picture and title; state 0 waits for
 * an answer until inviteExpireTime (ms), 1 playing, 2 over, 3 expired; winner/loser are avatars once over.
 */
class MiniGame {
    var name: String? = null
    var description: String? = null
    var title: String? = null
    var gameIconUrl: String? = null
    var bgUrl: String? = null
    var winner: String? = null
    var loser: String? = null
    var state: Int = 0
    var inviteExpireTime: Long? = null
}
