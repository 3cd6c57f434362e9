package com.tencent.liteav.showlive.ui.bean;

/** PK settings of a live room, handed to the live room view (app/live/room/LiveRoomView); nothing is read yet. */
public class PkGroupAttributeBean {

    public static class LivePKPlayConfig {
    }
}
