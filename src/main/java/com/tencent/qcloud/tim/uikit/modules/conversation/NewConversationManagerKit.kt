/*
 * Builds a shared instance that registers itself with MessageRevokedManager on construction, so
 * revoke notices reach handleInvoke.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation

import com.tencent.qcloud.tim.uikit.modules.message.MessageRevokedManager

class NewConversationManagerKit : MessageRevokedManager.MessageRevokeHandler {

    companion object {
        /**
         * Created when the companion is first loaded, which is when the registration happens.
         */
        val instance = NewConversationManagerKit()
    }

    /**
     * Runs on every construction, so each new instance adds another handler.
     */
    init {
        init()
    }


    private fun init() {
        MessageRevokedManager.getInstance().addHandler(this)
    }

    override fun handleInvoke(notify: String?) {
    }
}
