package com.tencent.liteav.showlive.ui.bean

/**
 * An anchor in the PK lists (PkSelectAdapter: on air now; PkHistoryAdapter: a past PK with its
 * result 1 draw / 2 won / 3 lost). time and enableFlag are the row's invitation countdown, kept
 * on the client only.
 */
class LivePkHistoryBean {
    var userId: String = ""
    var nickName: String? = null
    var headImgUrl: String? = null
    var viewerNum: Int = 0
    var conValue: Long = 0
    var expLevel: Int = 0
    var pkId: String? = null
    var createTime: Long = 0
    var result: Int = 0
    var time: Int = 0
    var enableFlag: Boolean = true
}
