/*
 * Card info and trial text are fixed; both nullable cards and crystalLevel can be reassigned.
 */
package com.zy.pelsatec.business

data class NobleRightCard(
        val cardInfo: CardInfo,
        val leftTrialInfo: String,
        var userPrivilegeCard: UserNobleCard?,
        var crystalLevel: Int,
        var trialCard: UserNobleCard?
)
