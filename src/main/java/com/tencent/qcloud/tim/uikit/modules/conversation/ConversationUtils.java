/*
 * Converts IM SDK conversations into the rows the conversation list shows, using static methods
 * only. The list method walks the input and passes each entry to the single-conversation method.
 * That method copies the type, ids, title, pin state, unread count and order key, and builds a
 * slim MessageInfo for the last message when there is one.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns IM conversations into conversation-list rows.
 */
public class ConversationUtils {

    private ConversationUtils() {
    }

    /** Keeps the order; a null list gives an empty one. */
    public static List<ConversationInfo> convertV2TIMConversationList(List<V2TIMConversation> conversations) {
        List<ConversationInfo> infos = new ArrayList<>();
        if (conversations != null) {
            for (V2TIMConversation conversation : conversations) {
                // Null entries are skipped, so the result can be shorter than the input: [a, null,
                // b] gives two rows.
                if (conversation != null) {
                    infos.add(convertV2TIMConversation(conversation));
                }
            }
        }
        return infos;
    }

    /**
     * The conversation must not be null; only the list method filters out nulls before calling
     * here.
     */
    public static ConversationInfo convertV2TIMConversation(V2TIMConversation conversation) {
        ConversationInfo info = new ConversationInfo();
        boolean group = conversation.getType() == V2TIMConversation.V2TIM_GROUP;
        info.setConversation(conversation);
        info.setType(conversation.getType());
        info.setGroup(group);
        // The id is the group id for a group conversation and the peer user id otherwise, so the
        // row's group checks all read the same choice.
        info.setId(group ? conversation.getGroupID() : conversation.getUserID());
        info.setConversationId(conversation.getConversationID());
        // An empty or null show name falls back to the id: show name "" with user id "1001" gives
        // the title "1001".
        info.setTitle(TextUtils.isEmpty(conversation.getShowName()) ? info.getId() : conversation.getShowName());
        info.setTop(conversation.isPinned());
        info.setUnRead(conversation.getUnreadCount());
        info.setOrderKey(conversation.getOrderKey());
        V2TIMMessage last = conversation.getLastMessage();
        if (last != null) {
            info.setLastMessage(lastMessageInfo(last));
        }
        return info;
    }

    /** The last message as far as the row needs it: who sent it, its state and the IM message itself. */
    private static MessageInfo lastMessageInfo(V2TIMMessage message) {
        // Unlike MessageInfoUtil.createMessageInfo, no body, extra or cloudCustomData is parsed
        // here, and msgType keeps its default of 0.
        MessageInfo info = new MessageInfo();
        info.setId(message.getMsgID());
        info.setFromUser(message.getSender());
        info.setSelf(message.isSelf());
        info.setStatus(message.getStatus());
        info.setTimMessage(message);
        return info;
    }
}
