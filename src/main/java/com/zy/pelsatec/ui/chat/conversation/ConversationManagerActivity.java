/*
 * Builds a code-only screen that lists conversations as check boxes and deletes the ticked ones in
 * one call. start packs the type extra and launches the screen. onCreate lays out a scrolling list
 * above a red delete bar and then calls load. load fetches the list asynchronously and rebuilds
 * every box, taking each tick from the checked set of conversation ids. deleteChecked sends a copy
 * of that set for deletion; in the deletion's callback it clears the set, reports to the shared
 * delete callback and reloads.
 */
package com.zy.pelsatec.ui.chat.conversation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.callbacks.ConversationDeleteCallback;

/**
 * Conversation management (批量清理消息), opened from the conversation tab with a start page: the
 * user's conversations, each with a check box; 删除 deletes the checked ones.
 */
public class ConversationManagerActivity extends AppCompatActivity {
    public static final String KEY_TYPE = "type";
    /** The most conversations one load shows (as the message page). */
    private static final int PAGE_SIZE = 100;

    private final List<ConversationInfo> conversations = new ArrayList<>();
    /**
     * Holds the ids of the ticked conversations. Because it is a set, ticking the same id twice
     * counts once. Because it is linked, the ids keep the order in which they were ticked.
     */
    private final Set<String> checked = new LinkedHashSet<>();
    private LinearLayout list;
    private TextView delete;

    public static void start(Context context, int type) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ConversationManagerActivity.class);
        intent.putExtra(KEY_TYPE, type);
        // A context that is not an Activity, such as the application, has no task to start into,
        // so Android requires FLAG_ACTIVITY_NEW_TASK in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("批量清理消息");
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        // A height of 0 with weight 1 lets the scroll area take all the height that the delete bar
        // leaves.
        page.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        delete = new TextView(this);
        delete.setGravity(Gravity.CENTER);
        delete.setTextColor(Color.WHITE);
        delete.setBackgroundColor(Color.RED);
        delete.setPadding(0, 36, 0, 36);
        delete.setOnClickListener(v -> deleteChecked());
        page.addView(delete);
        setContentView(page);
        load();
    }

    private void load() {
        ConversationManagerKit.getInstance().getRoomConversationList(PAGE_SIZE, result -> {
            // The result arrives asynchronously, so if the screen was destroyed in the meantime
            // the views are left alone.
            if (isDestroyed()) {
                return;
            }
            conversations.clear();
            conversations.addAll(result);
            list.removeAllViews();
            for (ConversationInfo info : conversations) {
                CheckBox box = new CheckBox(this);
                box.setText(info.getTitle());
                box.setPadding(24, 24, 24, 24);
                // The tick is set before the listener is attached, so restoring it does not fire
                // the listener. A reload with the same conversations keeps what was chosen.
                box.setChecked(checked.contains(info.getConversationId()));
                box.setOnCheckedChangeListener((view, isChecked) -> {
                    if (isChecked) {
                        checked.add(info.getConversationId());
                    } else {
                        checked.remove(info.getConversationId());
                    }
                    showCount();
                });
                list.addView(box);
            }
            // Sets the button label once after the rebuild, because restoring ticks never triggers
            // showCount.
            showCount();
        });
    }

    private void showCount() {
        // For example, three ticked ids give 删除(3), and none gives plain 删除.
        delete.setText(checked.isEmpty() ? "删除" : "删除(" + checked.size() + ")");
    }

    private void deleteChecked() {
        if (checked.isEmpty()) {
            return;
        }
        // Hands over a copy, so clearing checked in the callback cannot change the list passed to
        // the deletion. An empty set returns early above, so an empty deletion is never sent.
        ConversationManagerKit.getInstance().deleteConversationList(new ArrayList<>(checked), () -> {
            // The selection is emptied before load rebuilds the boxes; otherwise the deleted ids
            // would still be counted in the label.
            checked.clear();
            ConversationDeleteCallback.INSTANCE.success();
            load();
        });
    }
}
