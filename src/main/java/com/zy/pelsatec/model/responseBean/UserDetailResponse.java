package com.zy.pelsatec.model.responseBean;

import java.io.Serializable;

/**
 * A user's detail reply. Only the guard slot is read so far (GuardBidDialog): who holds the guard
 * of the user (toUserId, toUserBase) and its price in diamonds.
 */
public class UserDetailResponse implements Serializable {
    private Guardian guardian;

    public Guardian getGuardian() {
        return guardian;
    }

    public static class Guardian implements Serializable {
        private String toUserId;
        private int diamond;
        private UserBaseInfoBean toUserBase;

        public String getToUserId() {
            return toUserId;
        }

        public int getDiamond() {
            return diamond;
        }

        public UserBaseInfoBean getToUserBase() {
            return toUserBase;
        }
    }
}
