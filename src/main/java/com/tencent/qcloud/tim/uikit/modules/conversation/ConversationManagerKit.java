package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallback;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The logged-in user's conversation list as the screens use it: the total unread count (with watchers told
 * of every change), the conversations that have unread messages, reading and deleting conversations.
 * Follows the IM conversation listener; results come on the main thread.
 */
public class ConversationManagerKit {

    private static final String TAG = "ConversationManagerKit";

    /** Told the total unread count when added and whenever it changes. */
    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    public interface DeleteConversationCallBack {
        void success();

        default void fail(int code) {
            LogUtils.e("ConversationManagerKit", "delete conversation failed: " + code);
        }
    }

    /** Gets the conversation list; an error gives an empty list. */
    public interface RoomConversationCallback {
        void onResult(List<ConversationInfo> conversations);
    }

    private static ConversationManagerKit instance;

    private final List<MessageUnreadWatcher> unreadWatchers = new CopyOnWriteArrayList<>();
    private volatile List<ConversationInfo> unreadConversations = Collections.emptyList();
    private volatile int allUnReadNumber;

    private ConversationManagerKit() {
        V2TIMManager.getConversationManager().addConversationListener(new V2TIMConversationListener() {
            @Override
            public void onNewConversation(List<V2TIMConversation> conversationList) {
                refresh();
            }

            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                refresh();
            }

            @Override
            public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
                setAllUnReadNumber((int) totalUnreadCount);
                refresh();
            }
        });
        refresh();
    }

    public static synchronized ConversationManagerKit getInstance() {
        if (instance == null) {
            instance = new ConversationManagerKit();
        }
        return instance;
    }

    public int getAllUnReadNumber() {
        return allUnReadNumber;
    }

    /** The conversations with unread messages, most recent first (pinned ones first). */
    public ArrayList<ConversationInfo> getUnReadMessageList() {
        return new ArrayList<>(unreadConversations);
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (watcher == null || unreadWatchers.contains(watcher)) {
            return;
        }
        unreadWatchers.add(watcher);
        watcher.updateUnread(allUnReadNumber);
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        unreadWatchers.remove(watcher);
    }

    private void setAllUnReadNumber(int count) {
        if (count == allUnReadNumber) {
            return;
        }
        allUnReadNumber = count;
        for (MessageUnreadWatcher watcher : unreadWatchers) {
            watcher.updateUnread(count);
        }
    }

    /** Re-reads the whole list to keep the unread list and total current. */
    private void refresh() {
        V2TIMManager.getConversationManager().getConversationList(0, Integer.MAX_VALUE,
                new V2TIMValueCallback<V2TIMConversationResult>() {
                    @Override
                    public void onSuccess(V2TIMConversationResult result) {
                        List<ConversationInfo> unread = new ArrayList<>();
                        int total = 0;
                        for (ConversationInfo info : ConversationUtils.convertV2TIMConversationList(result.getConversationList())) {
                            if (info.getUnRead() > 0) {
                                unread.add(info);
                                total += info.getUnRead();
                            }
                        }
                        unreadConversations = unread;
                        setAllUnReadNumber(total);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // Not logged in: nothing is unread.
                        unreadConversations = Collections.emptyList();
                        setAllUnReadNumber(0);
                    }
                });
    }

    /** The first count conversations of the list (pinned first, then most recent). */
    public void getRoomConversationList(int count, final IUIKitCallback<List<ConversationInfo>> callback) {
        V2TIMManager.getConversationManager().getConversationList(0, count,
                new V2TIMValueCallback<V2TIMConversationResult>() {
                    @Override
                    public void onSuccess(V2TIMConversationResult result) {
                        if (callback != null) {
                            callback.onSuccess(ConversationUtils.convertV2TIMConversationList(result.getConversationList()));
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.e(TAG, "getRoomConversationList failed: " + code + " " + desc);
                        if (callback != null) {
                            callback.onError(TAG, code, desc);
                        }
                    }
                });
    }

    public void getRoomConversationList(int count, final RoomConversationCallback callback) {
        getRoomConversationList(count, new IUIKitCallback<List<ConversationInfo>>() {
            @Override
            public void onSuccess(List<ConversationInfo> data) {
                callback.onResult(data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                callback.onResult(new ArrayList<ConversationInfo>());
            }
        });
    }

    /** Clears the unread count of a "c2c_…" or "group_…" conversation. */
    public void markConversationAsRead(String conversationId, final IUIKitCallback<Void> callback) {
        V2TIMCallback imCallback = new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.e(TAG, "markConversationAsRead failed: " + code + " " + desc);
                if (callback != null) {
                    callback.onError(TAG, code, desc);
                }
            }
        };
        if (conversationId != null && conversationId.startsWith("c2c_")) {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(conversationId.substring(4), imCallback);
        } else if (conversationId != null && conversationId.startsWith("group_")) {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(conversationId.substring(6), imCallback);
        } else {
            imCallback.onError(-1, "not a conversation id: " + conversationId);
        }
    }

    /** Deletes the conversations (with their messages) one after another; stops at the first failure. */
    public void deleteConversationList(List<String> conversationIds, DeleteConversationCallBack callBack) {
        deleteFrom(new ArrayList<>(conversationIds), 0, callBack);
    }

    private void deleteFrom(final List<String> conversationIds, final int index, final DeleteConversationCallBack callBack) {
        if (index >= conversationIds.size()) {
            refresh();
            if (callBack != null) {
                callBack.success();
            }
            return;
        }
        V2TIMManager.getConversationManager().deleteConversation(conversationIds.get(index), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                deleteFrom(conversationIds, index + 1, callBack);
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.e(TAG, "deleteConversation " + conversationIds.get(index) + " failed: " + code + " " + desc);
                refresh();
                if (callBack != null) {
                    callBack.fail(code);
                }
            }
        });
    }

    /**
     * Deletes one conversation (with its messages). What isMark chose in the original is not known from the
     * callers (the one caller passes true); it does not change the deletion.
     */
    public void deleteMarkConversation(ConversationInfo conversation, boolean isMark, DeleteConversationCallBack callBack) {
        if (conversation == null || conversation.getConversationId() == null) {
            if (callBack != null) {
                callBack.fail(-1);
            }
            return;
        }
        deleteConversationList(Collections.singletonList(conversation.getConversationId()), callBack);
    }
}
