/*
 * Conversation-delete callback built with an UnreadMessageActivity and the ConversationInfo being
 * deleted; on success it hands both to the static UnreadMessageActivity.onConversationDeleted.
 */
package app.callbacks;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.zy.pelsatec.ui.chat.conversation.UnreadMessageActivity;

/**
 * 删除会话回调
 * 只 override success()，fail(int) 使用接口默认实现
 */
public final class UnreadDeleteCallback implements ConversationManagerKit.DeleteConversationCallBack {
    /**
     * Both fields are fixed at construction so the success handler knows which activity and which
     * conversation the deletion was for.
     */
    private final UnreadMessageActivity activity;
    private final ConversationInfo conversation;

    public UnreadDeleteCallback(UnreadMessageActivity activity, ConversationInfo conversation) {
        this.activity = activity;
        this.conversation = conversation;
    }

    @Override
    public final void success() {
UnreadMessageActivity.onConversationDeleted(activity, conversation);
    }
}
