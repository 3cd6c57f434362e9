/*
 * Holds string keys for passing the group id, red packet id, red packet info and sender flag as
 * parameters.
 */
package com.zy.pelsatec.redpackage

/**
 * 红包组 ACTION 传递参数
 */
object RedPacketParams {
    const val PARAM_GID_KEY = "param_gid"
    const val GROUP_ID_KEY = "groupid"
    const val RED_PACKET_ID_KEY = "redpacketid"
    const val RED_PACKET_INFO_KEY = "redpacketinfo"
    const val IS_SENDER_KEY = "issender"
}
