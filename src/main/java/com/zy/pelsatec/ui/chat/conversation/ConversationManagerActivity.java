package com.zy.pelsatec.ui.chat.conversation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Conversation management (batch clean-up), opened from the conversation tab with a start page.
 */
public class ConversationManagerActivity extends AppCompatActivity {
    public static final String KEY_TYPE = "type";

    public static void start(Context context, int type) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ConversationManagerActivity.class);
        intent.putExtra(KEY_TYPE, type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
