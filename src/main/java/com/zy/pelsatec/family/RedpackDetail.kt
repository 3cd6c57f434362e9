/*
 * Wraps exactly one RedPacket0, held in its redPacketDetail property.
 */
package com.zy.pelsatec.family

data class RedpackDetail(
    val redPacketDetail: RedPacket0
)
