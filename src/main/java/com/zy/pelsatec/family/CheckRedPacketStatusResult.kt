/*
 * Pairs a RedPacket0 with the isGet flag and a requiredDiamond count.
 */
package com.zy.pelsatec.family

data class CheckRedPacketStatusResult(
    val redPacket: RedPacket0,
    val isGet:Boolean,
    val requiredDiamond:Int,
)
