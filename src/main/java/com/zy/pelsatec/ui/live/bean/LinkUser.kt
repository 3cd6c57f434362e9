package com.zy.pelsatec.ui.live.bean

/**
 * A viewer in a show's link-mic lists (live request 47, see app/link/LinkPresenter). [type] is set
 * by the link dialogs for their rows (1 header, 2 applied, 3 invitable, 4 on mic); micState and
 * videoState are 1 on, 2 off (3: muted by the anchor).
 */
class LinkUser {
    var userId: String? = null
    var nickName: String? = null
    var headImg: String? = null
    var contValue: String? = null
    var richLevelUri: String? = null
    var micState: Int = 0
    var videoState: Int = 0
    var type: Int = 0
    var showContent: String? = null

    val isMicEnabled: Boolean
        get() = micState == 1
}
