/*
 * Read-only values: trial text, muteUserCount, muteMsg and a hideMyself flag.
 */
package com.zy.pelsatec.business

data class NobleSetting(
        val leftTrialInfo: String,
        val muteUserCount: Int,
        val hideMyself: Boolean,
        val muteMsg: Int
)
