package com.tencent.qcloud.tim.uikit.modules.family

/**
 * A gift sent in a family group: the animation that plays it and the MD5 of that file, which also
 * names it in the gift animation cache; the gift, its count and value, who sent it to whom
 * (extInfo), and the sort key of the effect queues (comparability, see compareTo).
 */
data class FamilyGiftModel(
    var animationUrl: String? = null,
    var md5Key: String? = null,
    var giftId: String? = null,
    var giftName: String? = null,
    var imageUrl: String? = null,
    var giftNum: Int = 0,
    var giftDiamond: Int = 0,
    var groupDiamond: Int = 0,
    var effectType: Int = 0,
    var giftType: String? = null,
    var extLabel: String? = null,
    var isHideMyself: Boolean = false,
    var isToHideMyself: Boolean = false,
    var comparability: Int = 0,
    var extInfo: DataExtInfo = DataExtInfo(),
    private var timestamp: Long = 0
) : Comparable<FamilyGiftModel> {

    /** When the gift message was sent. */
    fun getTimestamp(): Long = timestamp

    override fun compareTo(other: FamilyGiftModel): Int = comparability.compareTo(other.comparability)

    /** The sender and the receiver of the gift. */
    data class DataExtInfo(
        var userId: String? = null,
        var nickName: String? = null,
        var headImgUrl: String? = null,
        var toUserId: String? = null,
        var toUserNickName: String? = null
    )
}
