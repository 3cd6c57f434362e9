/*
 * Adds a "redPacketType" value of 1 to a conversation's draft. It first fetches the conversation
 * from the IM SDK. If the current draft parses as a JSON object, that object is reused; otherwise
 * a fresh one is built. The result is written back as the new draft text.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation

import com.blankj.utilcode.util.LogUtils
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog
import org.json.JSONObject

object ConversationDraft {

    private const val TAG = "ConversationDraft"

    private fun clearNewMemberApplyNotice(conversationId: String) {
        // Local helper that only logs the outcome of the draft write. A failure is reported and
        // not retried.
        fun setDraft(conversationId: String, draft: String) {
            V2TIMManager.getConversationManager().setConversationDraft(conversationId, draft, object : V2TIMCallback {
                override fun onSuccess() {
                    TUIKitLog.i(TAG, "set draft success ")
                }

                override fun onError(code: Int, desc: String) {
                    TUIKitLog.e(TAG, "set draft error : " + code + " " + desc)
                }
            })
        }

        V2TIMManager.getConversationManager().getConversation(conversationId,
                object : V2TIMValueCallback<V2TIMConversation?> {
                    override fun onSuccess(conversation: V2TIMConversation?) {
                        // A null conversation ends the callback, so no draft is written.
                        conversation?.let {
                            var draftJson: JSONObject? = null
                            val draftText = conversation.draftText
                            // Null or blank drafts skip parsing and start from an empty object.
                            if (!draftText.isNullOrBlank()) {
                                // Reuse an existing JSON draft so its other fields are kept
                                if (draftText.startsWith("{")) {
                                    // Malformed JSON becomes null here instead of throwing. The
                                    // old draft text is then dropped in favour of a fresh object.
                                    draftJson = runCatching { JSONObject(draftText) }.getOrNull()
                                }
                            }

                            if (draftJson == null) {
                                draftJson = JSONObject()
                            }
                            // put replaces any existing redPacketType. For example, draft {"a":2}
                            // becomes {"a":2,"redPacketType":1}, while the plain-text draft hello
                            // becomes {"redPacketType":1}.
                            draftJson!!.put("redPacketType", 1)
                            val draft = draftJson.toString()
                            setDraft(conversationId, draft)
                        }
                    }

                    override fun onError(code: Int, desc: String?) {
                        // A failed lookup is only logged, and the draft stays unchanged.
                        LogUtils.e("getConversation error : " + code + " " + desc + " conversationId:" + conversationId)
                    }
                })
    }
}
