/*
 * A count limit, a message limit and a reward tier list, none of them nullable.
 */
package com.zy.pelsatec.model.responseBean

data class UserSusilyConfig(
    val countLimit: Int,
    val msgLimit: Int,
    val rewardTiers: List<RewardTier>
)
