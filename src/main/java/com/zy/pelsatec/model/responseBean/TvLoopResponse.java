package com.zy.pelsatec.model.responseBean;

import java.util.List;

/**
 * The gifts shown on the home TV loop, oldest first.
 */
public class TvLoopResponse {
    private List<GiftTvListBean> giftTvList;

    public List<GiftTvListBean> getGiftTvList() {
        return giftTvList;
    }

    /**
     * A TV loop line: type 2 is a live room entry (its click opens a chat with toUserId), lock
     * with lockTime seconds keeps it on screen, loopDes is its HTML text.
     */
    public static class GiftTvListBean {
        private int type;
        private String userHeadUrl;
        private boolean lock;
        private int lockTime;
        private String loopDes;
        private String toUserId;
        private String timestamp;

        public int getType() {
            return type;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public boolean isLock() {
            return lock;
        }

        public int getLockTime() {
            return lockTime;
        }

        public String getLoopDes() {
            return loopDes;
        }

        public String getToUserId() {
            return toUserId;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }
}
