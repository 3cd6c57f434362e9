package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

/**
 * Reply to the dial request (request 10, "sendIM"): the call room and the key that admits the
 * caller to it.
 */
public class DiallingResponse extends BaseResponse<DiallingResponse> {
    private int roomId;
    private String privateMapKey;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getPrivateMapKey() {
        return privateMapKey;
    }

    public void setPrivateMapKey(String privateMapKey) {
        this.privateMapKey = privateMapKey;
    }
}
