package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/** Reply to request 71 (call records of one page): the calls the user made or took. */
public class CallRecordResponse extends BaseResponse<CallRecordResponse> {
    private List<CallRecord> callRecordList;

    public List<CallRecord> getCallRecordList() {
        return callRecordList;
    }

    /** One call: the room it ran in, the other user, and whether that user is blacklisted. */
    public static class CallRecord implements Serializable {
        private String roomId;
        private long userId;
        private String nickName;
        private String callTime;
        private int isBlack;

        public String getRoomId() {
            return roomId;
        }

        public long getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getCallTime() {
            return callTime;
        }

        public int getIsBlack() {
            return isBlack;
        }

        public void setIsBlack(int isBlack) {
            this.isBlack = isBlack;
        }
    }
}
