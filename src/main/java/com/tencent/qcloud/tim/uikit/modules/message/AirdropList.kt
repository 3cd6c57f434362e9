/*
 * Wraps a mutable ArrayList of Airdrop entries in a single list field.
 */
package com.tencent.qcloud.tim.uikit.modules.message

import java.util.ArrayList

data class AirdropList(
    val list: ArrayList<Airdrop>
)
