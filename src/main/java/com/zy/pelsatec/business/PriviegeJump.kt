/*
 * Carries the display colours, icon and per-platform jump targets for one privilege entry, tied to
 * a taskId.
 */
package com.zy.pelsatec.business

data class PriviegeJump(
    val bgColor: String,
    val blockAuditing: Int,
    val gender: Int,
    val hosJumpUrl: String,
    val iconUrl: String,
    val iosJumpUrl: String,
    val jumpType: Int,
    val jumpUrl: String,
    val taskId: String,
    val textColor: String
){
    /**
     * Returns taskId, or an empty string when it holds null.
     */
    fun getTaskId0(): String {
        return taskId ?: ""
    }
}
