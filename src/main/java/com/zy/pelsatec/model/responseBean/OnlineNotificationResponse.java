package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/** Reply to request 84 "userInfo": one page of online notices (users who came online). */
public class OnlineNotificationResponse extends BaseResponse<OnlineNotificationResponse> {
    private List<OnlineNotification> baseData;

    public List<OnlineNotification> getBaseData() {
        return baseData;
    }

    /** One notice: who came online. */
    public static class OnlineNotification implements Serializable {
        private long userId;
        private String nickName;

        public long getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
