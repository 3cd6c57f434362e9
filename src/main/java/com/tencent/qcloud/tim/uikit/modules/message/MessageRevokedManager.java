/*
 * Holds one shared listener that the constructor registers with the IM message manager, so it is
 * registered once, when getInstance first runs. Registered handlers each receive the id of every
 * recalled message.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its handlers the id of each message the IM reports recalled. It listens to the IM from its first
 * use on.
 */
public class MessageRevokedManager extends V2TIMAdvancedMsgListener {

    public interface MessageRevokeHandler {
        void handleInvoke(String msgID);
    }

    private static MessageRevokedManager instance;

    /**
     * A copy-on-write list lets the recall loop iterate over a snapshot while handlers are added
     * from another thread.
     */
    private final List<MessageRevokeHandler> handlers = new CopyOnWriteArrayList<>();

    private MessageRevokedManager() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(this);
    }

    /**
     * Synchronized so that two threads cannot both construct the listener and register it twice.
     */
    public static synchronized MessageRevokedManager getInstance() {
        if (instance == null) {
            instance = new MessageRevokedManager();
        }
        return instance;
    }

    public void addHandler(MessageRevokeHandler handler) {
        // Adding an equal handler again is ignored, so each handler runs once per recall.
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    @Override
    public void onRecvMessageRevoked(String msgID) {
        for (MessageRevokeHandler handler : handlers) {
            handler.handleInvoke(msgID);
        }
    }
}
