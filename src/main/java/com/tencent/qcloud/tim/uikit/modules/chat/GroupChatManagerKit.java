package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;

/**
 * The manager of the group chat currently open.
 */
public class GroupChatManagerKit extends ChatManagerKit {

    private static GroupChatManagerKit instance;

    private GroupChatManagerKit() {
    }

    public static synchronized GroupChatManagerKit getInstance() {
        if (instance == null) {
            instance = new GroupChatManagerKit();
        }
        return instance;
    }
}
