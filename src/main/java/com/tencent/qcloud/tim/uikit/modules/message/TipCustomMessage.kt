package com.tencent.qcloud.tim.uikit.modules.message

/**
 * The custom element of a question message: the question, its options (expand, JSON) and the asked questions.
 * Tip messages (lover/CP notices, link tips) use it as well: title (extra), link (url, tipMessage = the linked
 * part of content) and the stages of a grown tree (expands).
 */
class TipCustomMessage {
    var content: String? = null
    var expand: String? = null
    var describe: String = ""
    var extra: String? = null
    var url: String? = null
    var tipMessage: String? = null
    val expands: List<Expand>? = null

    /** One stage: its picture (uri) and name (uriContent). */
    class Expand {
        val uri: String? = null
        val uriContent: String = ""
    }
}
