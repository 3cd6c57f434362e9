package com.zentetec.trtc.talk.room.system

import com.zy.gamlib.base.BaseApplication

object AppStore {
    /**
     * Every read returns getBuildFlavor(), whatever was last assigned to userId.
     */
    var userId: String = ""
        get() = BaseApplication.instance.getBuildFlavor()
}
