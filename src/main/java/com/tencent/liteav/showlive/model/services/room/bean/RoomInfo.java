package com.tencent.liteav.showlive.model.services.room.bean;

import java.io.Serializable;

/**
 * The live room a floating window stands for (live/floatwindow/FloatWindowManager hands it to the
 * window's view). No field of it is read yet.
 */
public class RoomInfo implements Serializable {
}
