/*
 * Bundles config string, record and tips; only subsidyConfig0 is optional and reassignable.
 */
package com.zy.pelsatec.model.responseBean

data class UserSubsidyRecord(
    val subsidyConfig: String,
    val subsidyRecord: SubsidyRecord,
    val rewardTips: List<String>,
    var subsidyConfig0: UserSusilyConfig?=null
)
