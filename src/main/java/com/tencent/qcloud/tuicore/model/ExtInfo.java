package com.tencent.qcloud.tuicore.model;

/** Extra data of a live room group message (app/live/room/LiveRoomView); nothing is read yet. */
public class ExtInfo {
}
