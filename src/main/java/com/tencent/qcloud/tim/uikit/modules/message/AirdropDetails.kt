/*
 * Bundles a list of AirdropRecord entries with two Airdrop values; remainingSec is a String here,
 * unlike the Int in Airdrop.
 */
package com.tencent.qcloud.tim.uikit.modules.message

import java.util.ArrayList

data class AirdropDetails(
    val records: ArrayList<AirdropRecord>,
    val giftBag: Airdrop,
    val familyGiftBagReceive: Airdrop,
    val remainingSec: String
)
