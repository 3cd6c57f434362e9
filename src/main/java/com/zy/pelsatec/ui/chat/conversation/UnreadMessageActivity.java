package com.zy.pelsatec.ui.chat.conversation;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen of unread conversations. No file opens it or shows its layout; only its deletion result
 * (app/callbacks/UnreadDeleteCallback) is part of this code base.
 */
public class UnreadMessageActivity extends AppCompatActivity {
    private final List<ConversationInfo> conversations = new ArrayList<>();

    /** A deletion of this screen succeeded: the conversation leaves its list. */
    public static void onConversationDeleted(UnreadMessageActivity activity, ConversationInfo conversation) {
        activity.conversations.remove(conversation);
    }
}
