/*
 * Declares two callbacks: one passes a link user with a link-mic flag, the other passes three
 * integer seat settings.
 */
package com.zy.pelsatec.dialogs

import com.zy.pelsatec.ui.live.bean.LinkUser

interface LiveLinkCallback {
        fun onLinkUserChanged(linkMic:Boolean, linkUser: LinkUser)
        fun onSeatUpdated(micOnlyFans: Int, micOnlyInvite: Int, micViewDisable: Int)
    }
