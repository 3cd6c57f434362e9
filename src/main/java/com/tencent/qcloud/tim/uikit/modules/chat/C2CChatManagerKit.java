package com.tencent.qcloud.tim.uikit.modules.chat;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The manager of the one-to-one chat currently open (setCurrentChatInfo): sends messages to its
 * peer and keeps the users the chat kit holds blacklisted.
 */
public class C2CChatManagerKit extends ChatManagerKit {

    private static final String MODULE = "C2CChatManagerKit";
    private static final int ERR_NO_CHAT = -1;

    private static C2CChatManagerKit instance;

    private final Set<String> blackList = Collections.synchronizedSet(new HashSet<String>());

    private C2CChatManagerKit() {
    }

    public static synchronized C2CChatManagerKit getInstance() {
        if (instance == null) {
            instance = new C2CChatManagerKit();
        }
        return instance;
    }

    /** Takes userId off the kit's blacklist. */
    /** The voice room reports here whether the user left a party seat (true) or took one (false); reason names the event. */
    private volatile boolean selfPartyStatus = true;

    public void setSelfPartyStatus(boolean status, String reason) {
        selfPartyStatus = status;
    }

    public void deleteBlack(String userId) {
        blackList.remove(userId);
    }

    /**
     * Sends message to the current chat's peer. A message built for local storage (status
     * V2TIM_MSG_STATUS_LOCAL_IMPORTED, see MessageInfoUtil) is only put into the user's own
     * history, as sent by the user when it is a self message and by the peer otherwise. The
     * message's status follows the result; callback (may be null) gets the message or the IM
     * error. retry and update concern the message list of a chat screen; this kit keeps none.
     */
    public void sendMessage(final MessageInfo message, boolean retry, boolean update,
                            final IUIKitCallback<Object> callback) {
        ChatInfo chat = currentChatInfo;
        V2TIMMessage timMessage = message == null ? null : message.getTimMessage();
        if (chat == null || TextUtils.isEmpty(chat.getId()) || timMessage == null) {
            if (callback != null) {
                callback.onError(MODULE, ERR_NO_CHAT, "no open chat or no message");
            }
            return;
        }
        String peer = chat.getId();
        if (message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_IMPORTED) {
            String sender = message.isSelf() ? V2TIMManager.getInstance().getLoginUser() : peer;
            V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(timMessage, peer, sender,
                    new V2TIMValueCallback<V2TIMMessage>() {
                        @Override
                        public void onSuccess(V2TIMMessage v2TIMMessage) {
                            message.setFromUser(v2TIMMessage.getSender());
                            if (callback != null) {
                                callback.onSuccess(message);
                            }
                        }

                        @Override
                        public void onError(int code, String desc) {
                            if (callback != null) {
                                callback.onError(MODULE, code, desc);
                            }
                        }
                    });
            return;
        }
        message.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SENDING);
        V2TIMManager.getMessageManager().sendMessage(timMessage, peer, null, 0, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        message.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC);
                        message.setFromUser(v2TIMMessage.getSender());
                        message.setSelf(true);
                        if (callback != null) {
                            callback.onSuccess(message);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        message.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL);
                        if (callback != null) {
                            callback.onError(MODULE, code, desc);
                        }
                    }
                });
    }
}
