/*
 * Maps one page of close friends to a list of small records with an id, a nickname and an online
 * state; the list has only a getter.
 */
package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/** Reply to request 50 "netizen": one page of the user's close friends. */
public class CloseFriendsResponse extends BaseResponse<CloseFriendsResponse> {
    /**
     * Null when the reply omits userNetizen.
     */
    private List<UserNetizen> userNetizen;

    public List<UserNetizen> getUserNetizen() {
        return userNetizen;
    }

    /** One close friend. */
    public static class UserNetizen implements Serializable {
        private long userId;
        private String nickName;
        /**
         * Defaults to false, so a missing field reads as offline.
         */
        private boolean onLine;

        public long getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public boolean isOnLine() {
            return onLine;
        }
    }
}
