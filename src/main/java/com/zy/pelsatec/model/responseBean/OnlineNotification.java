package com.zy.pelsatec.model.responseBean;

import java.io.Serializable;

/** The online notices cached on the device (key "sp_online_list" + user id). */
public class OnlineNotification implements Serializable {
    /** One cached user who came online. */
    public static class OnlineUserBean implements Serializable {
        private String userId;
        private String nickName;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
