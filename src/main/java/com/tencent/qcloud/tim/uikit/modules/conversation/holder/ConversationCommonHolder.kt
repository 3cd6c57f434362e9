package com.tencent.qcloud.tim.uikit.modules.conversation.holder

/** The conversation rows' shared state. */
object ConversationCommonHolder {
    /** Ids of users whose online state is hidden (they browse invisibly); their rows show no online badge. */
    val userInvisible = mutableSetOf<String>()
}
