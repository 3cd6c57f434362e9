/*
 * Reports a red packet operation's outcome: success, or an error code and message.
 */
package com.zy.pelsatec.redpackage

/**
 * 红包回调
 */
interface RedPacketCallback {

    fun onSuccess()

    fun onError(code: Int, msg: String)

}
