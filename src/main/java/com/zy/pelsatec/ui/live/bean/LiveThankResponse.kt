package com.zy.pelsatec.ui.live.bean

/** The viewers an anchor may thank after a show: thankCnt thanks at most, over list. */
class LiveThankResponse {
    var thankCnt: Int = 0
    var list: List<ThankAudience>? = null

    /** A viewer; isSend: already thanked today; isHideMyself: watched as an anonymous viewer. */
    class ThankAudience {
        var userId: String = ""
        var nickName: String? = null
        var headImgUrl: String? = null
        var isCheck: Boolean = false
        var isSend: Boolean = false
        var isHideMyself: Boolean = false
    }
}
