/*
 * Holds one user's live room together with its anchor and that user's fan relationship to the
 * anchor; every property is mutable.
 */
package com.zy.pelsatec.ui.live.bean

class UserLiveRoomInfo(
    //房主Id
    var anchorId: String?,
    //房主名称
    var anchorName: String?,
    //直播间Id
    var liveId: String?,
    //头像
    var anchorAvatar: String?,
    //关注状态
    var fansStatus: Int,
    //粉丝等级
    var fansLevel: Int,
    //关注的天数
    var fansJoinDays: Int
) {
    /**
     * Used by callers that have no fan-level data; fansLevel and fansJoinDays both become 0.
     */
    constructor(
        anchorId: String?,
        anchorName: String?,
        liveId: String?,
        anchorAvatar: String?,
        fansStatus: Int
    ) : this(anchorId, anchorName, liveId, anchorAvatar, fansStatus, 0, 0)
}
