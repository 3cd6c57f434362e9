package com.zy.pelsatec.model.responseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Sign-in state of the daily sign-in activity (activityType 78): the days of the cycle, how many
 * days in a row are signed, whether today is signed, and the rewards of the sign-in just made.
 */
public class SignInResponse implements Serializable {
    private List<DaySignTasksBean> daySignTasks;
    private int signDays;
    private boolean todaySign;
    private List<SignInRewardBean> rewardList;

    public List<DaySignTasksBean> getDaySignTasks() {
        return daySignTasks;
    }

    public int getSignDays() {
        return signDays;
    }

    public boolean isTodaySign() {
        return todaySign;
    }

    public List<SignInRewardBean> getRewardList() {
        return rewardList;
    }

    /**
     * One day of the sign-in cycle. status 4 is the day that can be signed now, 5 a day already
     * signed; status may be missing (null).
     */
    public static class DaySignTasksBean implements Serializable {
        private Integer status;
        private String seq;
        private String rewardName;
        private String taskIcon;
        private String userNote;
        private String taskName;

        public Integer getStatus() {
            return status;
        }

        public String getSeq() {
            return seq;
        }

        public String getRewardName() {
            return rewardName;
        }

        public String getTaskIcon() {
            return taskIcon;
        }

        public String getUserNote() {
            return userNote;
        }

        public String getTaskName() {
            return taskName;
        }
    }

    /**
     * One reward of a sign-in: its picture and name.
     */
    public static class SignInRewardBean implements Serializable {
        private String imgUrl;
        private String name;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }
    }
}
