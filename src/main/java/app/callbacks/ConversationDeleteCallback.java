/*
 * Shared stateless callback for conversation deletion. Success notifies NewConversationFragment
 * through its static hook, and failure falls back to the interface's default fail handling, so
 * INSTANCE can be reused for every deletion.
 */
package app.callbacks;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.zy.pelsatec.ui.chat.conversation.NewConversationFragment;

public final class ConversationDeleteCallback implements ConversationManagerKit.DeleteConversationCallBack {

    public static final ConversationDeleteCallback INSTANCE = new ConversationDeleteCallback();

    @Override
    public void fail(int code) {
        ConversationManagerKit.DeleteConversationCallBack.super.fail(code);
    }

    @Override
    public final void success() {
        NewConversationFragment.onConversationDeleted();
    }
}
