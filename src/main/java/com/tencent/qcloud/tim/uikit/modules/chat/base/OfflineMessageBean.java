package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;

/**
 * What an offline push carries about its message: the kind of chat (1 one-to-one, 2 group), who
 * it comes from (the user, or the group for a group chat), the text shown and the sender's name
 * and face.
 */
public class OfflineMessageBean implements Serializable {
    public int chatType = 1;
    public String sender = "";
    public String nickname = "";
    public String faceUrl = "";
    public String content = "";
}
