/*
 * Wraps a single Record value; the empty class body adds no members.
 */
package com.zy.pelsatec.family

data class OpenRedPacket(
    val redPacketRecord: Record
) {

}
