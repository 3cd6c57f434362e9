package com.tencent.qcloud.tuicore.model;

/**
 * Extra data of a live room message (app/live/room/LiveRoomView); the link-mic invitation
 * (dialogs/LinkInviteDialog) reads the inviter and the link id.
 */
public class ExtInfo {
    public String nickName;
    public String headImgUrl;
    public String linkId;

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getLinkId() {
        return linkId;
    }
}
