/*
 * Wraps the list of mic applications, each an ApplicationRequest.
 */
package com.zentetec.trtc.talk.room.bean

import java.util.ArrayList

data class Applies(val applyOnMicList: ArrayList<ApplicationRequest>)
