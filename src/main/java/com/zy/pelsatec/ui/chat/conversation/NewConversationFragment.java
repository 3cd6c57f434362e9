/*
 * Builds the message list in code and keeps it in step with the IM SDK. Once the view exists, the
 * fragment registers an SDK conversation listener and an EventBus subscriber and stores itself in
 * the static shown; onDestroyView undoes all three. Every trigger ends in loadConversations: a
 * new, changed or deleted conversation, a sort event, or a delete notice through shown.
 * loadConversations fetches up to PAGE_SIZE conversations, filters them by sortType according to
 * whether the last message is the user's own, and redraws. emptyView also marks a live view, so
 * results that arrive after onDestroyView are dropped.
 */
package com.zy.pelsatec.ui.chat.conversation;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.zy.pelsatec.dialogs.BaseXpopup;
import com.zy.pelsatec.ui.chat.chat.ChatActivity;
import com.zy.pelsatec.ui.chat.chat.ChatSquareActivity;

import app.callbacks.ConversationDeleteCallback;
import app.callbacks.ConversationPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The message page of the conversation tab: the logged-in user's IM conversations (pinned first,
 * then the most recent), each with its name, last message and unread count. A tap opens the chat,
 * a long press offers to pin (or unpin) or delete it; the entry above the list opens the chat square;
 * event 45 marks every conversation read, event 90 (the manage dialog's sort chips) picks the order:
 * 3 keeps the conversations waiting for the other's reply (last message mine), 4 those waiting for
 * mine; the other orders (intimacy, online, close friends) need data the conversations do not
 * carry and keep the time order.
 */
public class NewConversationFragment extends Fragment {
    /** The most conversations one load shows. */
    private static final int PAGE_SIZE = 100;

    /**
     * Holds the filtered rows the adapter shows; each load rebuilds it in full.
     */
    private final List<ConversationInfo> conversations = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    private final ConversationPresenter conversationPresenter = new ConversationPresenter();
    /**
     * Also serves as the liveness flag: null means the view has been destroyed.
     */
    private TextView emptyView;
    /** The sort chip picked last (ConversationManageDialog); 1 is the time order. */
    private int sortType = 1;
    /** The page on screen, told when a conversation was deleted. */
    private static NewConversationFragment shown;

    /**
     * Every SDK conversation change reloads the whole page instead of patching single rows, so
     * ordering and filtering stay in one code path.
     */
    private final V2TIMConversationListener conversationListener = new V2TIMConversationListener() {
        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            loadConversations();
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            loadConversations();
        }

        @Override
        public void onConversationDeleted(List<String> conversationIDList) {
            loadConversations();
        }
    };

    public static NewConversationFragment newInstance() {
        return new NewConversationFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(requireContext());
        page.setOrientation(LinearLayout.VERTICAL);
        TextView square = new TextView(requireContext());
        square.setText("聊天广场");
        square.setTextSize(16);
        // dp converts density-independent units to pixels; for example, 16 becomes 32 px at
        // density 2.
        square.setPadding(dp(16), dp(12), dp(16), dp(12));
        square.setOnClickListener(v -> ChatSquareActivity.Companion.startActivity(v.getContext()));
        page.addView(square);
        // The frame stacks the empty text over the list, both filling it, so visibility alone
        // decides which one is seen.
        android.widget.FrameLayout root = new android.widget.FrameLayout(requireContext());
        page.addView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        root.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = new TextView(requireContext());
        emptyView.setText("暂无消息");
        emptyView.setTextColor(Color.GRAY);
        emptyView.setGravity(Gravity.CENTER);
        root.addView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pairs with the removal in onDestroyView, so a recreated view does not stack a second
        // listener.
        V2TIMManager.getConversationManager().addConversationListener(conversationListener);
        EventBus.getDefault().register(this);
        // Makes this page the one that the static onConversationDeleted reloads.
        shown = this;
        loadConversations();
    }

    @Override
    public void onDestroyView() {
        V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
        EventBus.getDefault().unregister(this);
        // Nulling this field is what makes a late load callback return early.
        emptyView = null;
        // Clears shown only if it still points here, so a newer page that stored itself in the
        // meantime stays reachable.
        if (shown == this) {
            shown = null;
        }
        super.onDestroyView();
    }

    /**
     * MAIN thread mode delivers the event on the main thread, the same thread as the view code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getType() == 45) {
            markAllRead();
        } else if (event.getType() == 90) {
            // The chosen order is kept in sortType and applied by the reload. For example, a value
            // of 3 then keeps only rows whose last message is the user's own.
            sortType = event.getIntValue();
            loadConversations();
        }
    }

    public void loadConversations() {
        ConversationManagerKit.getInstance().getRoomConversationList(PAGE_SIZE, result -> {
            // The fetch is asynchronous. A null emptyView means onDestroyView has already run, so
            // the stale result is dropped.
            if (emptyView == null) {
                return;
            }
            conversations.clear();
            for (ConversationInfo info : result) {
                V2TIMConversation c = info.getConversation();
                // A conversation with no SDK object or no last message counts as not the user's,
                // so it passes sort 4 but not sort 3.
                boolean mineLast = c != null && c.getLastMessage() != null && c.getLastMessage().isSelf();
                // Sort 3 keeps rows where mineLast is true, sort 4 keeps rows where it is false,
                // and any other value keeps every row. For example, with sortType 1 both halves
                // are true for all rows.
                if ((sortType != 3 || mineLast) && (sortType != 4 || !mineLast)) {
                    conversations.add(info);
                }
            }
            // The row list is rebuilt wholesale, so a full redraw is used instead of per-row
            // change notices.
            adapter.notifyDataSetChanged();
            // The empty text covers the list only when the filter or the fetch left no rows.
            emptyView.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    /** A conversation was deleted (ConversationDeleteCallback): the page on screen reloads. */
    public static void onConversationDeleted() {
        // With no page on screen the call does nothing; the next onViewCreated loads in any case.
        if (shown != null) {
            shown.loadConversations();
        }
    }

    /** Entry of the shared delete callbacks (ConversationRefreshCallback). */
    public static final class Callbacks {
        private Callbacks() {
        }

        /**
         * A static entry point that only forwards to the outer class.
         */
        public static void onConversationDeleted() {
            NewConversationFragment.onConversationDeleted();
        }
    }

    /** The long-press choice: cancel pins (or unpins) the conversation (ConversationPresenter), confirm deletes it. */
    private void showActions(View anchor, ConversationInfo info) {
        BaseXpopup popup = new BaseXpopup(anchor.getContext());
        popup.setTitle(info.getTitle());
        popup.setContent("选择对该会话的操作");
        // The cancel button carries the pin action, and its label follows the current pin state.
        popup.setCancelText(info.isTop() ? "取消置顶" : "置顶聊天");
        popup.setConfirmText("删除聊天");
        popup.setOnBtnClickListener(new BaseXpopup.OnBtnClickListener() {
            @Override
            public void onConfirm() {
                // Deletes only this one conversation, with the result going to the shared
                // ConversationDeleteCallback instead of a local handler.
                ConversationManagerKit.getInstance().deleteConversationList(
                        java.util.Collections.singletonList(info.getConversationId()), ConversationDeleteCallback.INSTANCE);
            }

            @Override
            public void cancel() {
                // The list reloads when the pin changes the conversation.
                conversationPresenter.toggleConversationTop(requireActivity(), info);
            }
        });
        new XPopup.Builder(anchor.getContext()).asCustom(popup).show();
    }

    /** Clears the unread count of every conversation that has one. */
    public void markAllRead() {
        // Fetches afresh instead of reading conversations, so rows hidden by the current sort
        // filter are also marked read.
        ConversationManagerKit.getInstance().getRoomConversationList(PAGE_SIZE, result -> {
            for (ConversationInfo info : result) {
                if (info.getUnRead() > 0) {
                    // Each unread conversation is marked on its own call with a null callback, so
                    // no result is awaited.
                    ConversationManagerKit.getInstance().markConversationAsRead(info.getConversationId(), null);
                }
            }
        });
    }

    private static String lastMessageText(ConversationInfo info) {
        V2TIMConversation conversation = info.getConversation();
        // No SDK conversation or no last message gives an empty preview line.
        if (conversation == null || conversation.getLastMessage() == null) {
            return "";
        }
        V2TIMTextElem textElem = conversation.getLastMessage().getTextElem();
        // A last message with no text element, or with null text, shows [消息].
        return textElem != null && textElem.getText() != null ? textElem.getText() : "[消息]";
    }

    private int dp(float value) {
        // The result is truncated to a whole pixel count by the int cast.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Keeps the row's three text views so that binding needs no view lookups.
     */
    private final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView message;
        final TextView unread;

        Holder(LinearLayout row, TextView name, TextView message, TextView unread) {
            super(row);
            this.name = name;
            this.message = message;
            this.unread = unread;
        }
    }

    private final class Adapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(16), dp(12), dp(16), dp(12));
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout texts = new LinearLayout(parent.getContext());
            texts.setOrientation(LinearLayout.VERTICAL);
            TextView name = new TextView(parent.getContext());
            name.setTextColor(Color.BLACK);
            name.setTextSize(16);
            TextView message = new TextView(parent.getContext());
            message.setTextColor(Color.GRAY);
            message.setSingleLine(true);
            message.setEllipsize(TextUtils.TruncateAt.END);
            texts.addView(name);
            texts.addView(message);
            // A width of 0 with weight 1 lets the texts take the leftover width, which pushes the
            // unread badge to the right edge.
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            TextView unread = new TextView(parent.getContext());
            unread.setTextColor(Color.WHITE);
            unread.setBackgroundColor(Color.RED);
            unread.setGravity(Gravity.CENTER);
            unread.setPadding(dp(6), 0, dp(6), 0);
            row.addView(unread, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new Holder(row, name, message, unread);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ConversationInfo info = conversations.get(position);
            holder.name.setText(info.getTitle());
            holder.message.setText(lastMessageText(info));
            holder.unread.setText(String.valueOf(info.getUnRead()));
            // The count is always written, but the badge is hidden at zero. For example, 5 shows a
            // red 5, and 0 shows nothing.
            holder.unread.setVisibility(info.getUnRead() > 0 ? View.VISIBLE : View.GONE);
            // Listeners are set again on every bind, because a recycled holder may now show a
            // different conversation.
            holder.itemView.setOnClickListener(v ->
                    ChatActivity.startChat(v.getContext(), info.getType(), info.getId(), info.getTitle()));
            holder.itemView.setOnLongClickListener(v -> {
                showActions(v, info);
                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }
    }
}
