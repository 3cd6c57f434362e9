package com.tencent.liteav.showlive.model.services.room.bean;

import java.io.Serializable;

/**
 * The live room a floating window stands for (live/floatwindow/FloatWindowManager hands it to the
 * window's view). The voice party room fills it in when it goes to its floating window.
 */
public class RoomInfo implements Serializable {
    public String roomId;
    public String roomName;
    public String coverUrl;
    public String ownerAvatar;
    public String ownerId;
    public String liveId;
    public long startWatchTime;
    public int channel;
}
