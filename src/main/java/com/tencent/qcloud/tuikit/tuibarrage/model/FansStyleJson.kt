package com.tencent.qcloud.tuikit.tuibarrage.model

/** A fan group's style, as the JSON in a message's fansStyle: the medal's and the message row's gradient colours and the medal's art. */
class FansStyleJson {
    var medalStartColor: String? = null
    var medalEndColor: String? = null
    var fansMedalUrl: String? = null
    var barrageStartColor: String? = null
    var barrageEndColor: String? = null
}
