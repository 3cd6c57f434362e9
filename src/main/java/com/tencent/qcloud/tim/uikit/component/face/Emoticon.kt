package com.tencent.qcloud.tim.uikit.component.face

/**
 * Entries are matched by either id or md5 when added to the collection. Sorting (EmoticonActivity)
 * orders by selectIndex and is stable, so unselected entries keep their order.
 */
data class Emoticon(
    var emoticonId: Int,
    var gif: String,
    var id: Int,
    var updateTime: Long,
    var userId: Int,
    var selectIndex: Int,
    var md5: String
) : Comparable<Emoticon> {
    override fun compareTo(other: Emoticon): Int = selectIndex.compareTo(other.selectIndex)
}
