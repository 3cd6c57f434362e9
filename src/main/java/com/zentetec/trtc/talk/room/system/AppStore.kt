package com.zentetec.trtc.talk.room.system

import com.zy.gamlib.base.BaseApplication

object AppStore {
    /**
     * Every read returns the logged-in user's id, whatever was last assigned to userId.
     */
    var userId: String = ""
        get() = BaseApplication.application.getCurrentUserId()
}
