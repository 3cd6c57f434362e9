package com.zy.pelsatec.ui.chat.conversation;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.UnreadDeleteCallback;

/**
 * The conversations that have unread messages, by title; a long press deletes one (UnreadDeleteCallback
 * tells the screen when the deletion went through, and the row goes).
 */
public class UnreadMessageActivity extends AppCompatActivity {
    private final List<ConversationInfo> conversations = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            ConversationInfo info = conversations.get(position);
            ConversationManagerKit.getInstance().deleteMarkConversation(info, true, new UnreadDeleteCallback(this, info));
            return true;
        });
        setContentView(list);
        conversations.addAll(ConversationManagerKit.getInstance().getUnReadMessageList());
        showConversations();
    }

    private void showConversations() {
        adapter.clear();
        for (ConversationInfo info : conversations) {
            adapter.add(info.getTitle());
        }
    }

    /** A deletion of this screen succeeded: the conversation leaves the list. */
    public static void onConversationDeleted(UnreadMessageActivity activity, ConversationInfo conversation) {
        activity.conversations.remove(conversation);
        activity.showConversations();
    }
}
