/*
 * Stateless singleton callback for conversation deletion that, on success, calls the static
 * NewConversationFragment.Callbacks.onConversationDeleted.
 */
package app.callbacks;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.zy.pelsatec.ui.chat.conversation.NewConversationFragment;

public final class ConversationRefreshCallback implements ConversationManagerKit.DeleteConversationCallBack {
    public static final ConversationRefreshCallback INSTANCE = new ConversationRefreshCallback();

    @Override
    public final void success() {
NewConversationFragment.Callbacks.onConversationDeleted();
    }
}
