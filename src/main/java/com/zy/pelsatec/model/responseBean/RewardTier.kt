package com.zy.pelsatec.model.responseBean

import java.io.Serializable

/**
 * One reward tier of [UserSusilyConfig]. No caller reads its fields, so none are declared.
 */
class RewardTier : Serializable
