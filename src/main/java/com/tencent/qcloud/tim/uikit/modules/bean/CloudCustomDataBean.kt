package com.tencent.qcloud.tim.uikit.modules.bean

/** The JSON a message carries in cloudCustomData: intimacy shown with it, the reward state and the question key. */
class CloudCustomDataBean {
    var showCloseNum: String? = null
    var msgKey: String = ""
    var msgTime: String = ""
    var msgState: Int = 0
    var msgFromType: Int = 0
    /** The affinity relation record of a relation-apply message. */
    var irRecord: AffinityRelationRecord? = null
    /** The mini game of a game-invite message. */
    var miniGame: MiniGame? = null
    // The sender's profile as sent along with the message (shown next to the name).
    var age: Int = 0
    var gender: Int = 0
    var richLevel: String = ""
    var positionLevel: Int = 0
    var charmLevel: String = ""
    var fullCardLevel: Int = 0
    var hideLevel: Boolean = false
    var decorateResources: List<com.zy.gamlib.base.core.Decorate>? = null
    var newFamilyMemberMark: Int = 0
    var hideMyself: Boolean = false
    var city: String? = null
    var familyId: Int = 0
    var familyName: String? = null
    private val crystalLevel: Int? = null

    /** The sender's noble level, 0 when none was sent. */
    fun getCrystalLevel(): Int = crystalLevel ?: 0
}
