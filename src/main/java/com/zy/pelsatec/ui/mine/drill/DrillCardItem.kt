package com.zy.pelsatec.ui.mine.drill

/**
 * A top card of DrillActivity: the card's exp figures with the user's record, under the names
 * DrillTopVpAdapter reads (type = record state, curLevel = user level, crystal = user exp).
 */
class DrillCardItem(
    val retainExp: Int,
    val previousExp: Int,
    val price: Int,
    val state: Int,
    val userExp: Int,
    val nextExpDistance: Int,
    val userLevel: Int,
    val expireDay: Int
) {
    val type get() = state
    val curLevel get() = userLevel
    val remainDays get() = expireDay
    val crystal get() = userExp
    val gapToNext get() = nextExpDistance
    val totalPoints get() = userExp + nextExpDistance
    val keepValue get() = retainExp
    val milestone get() = previousExp
}
