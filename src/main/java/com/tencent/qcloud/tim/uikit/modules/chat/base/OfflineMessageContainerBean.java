package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;

/** The JSON object sent as an offline push's ext: the message description under "entity". */
public class OfflineMessageContainerBean implements Serializable {
    public OfflineMessageBean entity;
}
