/*
 * Holds one airdrop gift bag with its price, count, status and timing values, a nested UserBase
 * and a list of TemplateDetail entries.
 */
package com.tencent.qcloud.tim.uikit.modules.message

import com.tencent.qcloud.tim.uikit.modules.bean.UserBase

import java.util.ArrayList

/**
 * Only select is a var, so it can be toggled in place; because this is a data class, select also
 * takes part in equals and hashCode.
 */
data class Airdrop (
    val templateDetails: ArrayList<TemplateDetail>,
    val name: String,
    val salePrice: String,
    val hint: String,
    var select: Boolean,
    val id: String,
    val icon: String,
    val iconTimeOut: String,
    val userBase: UserBase,
    val originalPrice: Int,
    val balance: Int,
    val giftBalanceCount: Int,
    val giftCount: Int,
    val status: Int,
    val remainingSec: Int,
    val displayMd5: String,
    val displayUrl: String,
    val giftName: String
)
