package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

import java.util.List;

/**
 * The memorial days of a guard couple (MemorialDayPresenter): both avatars, the days since they
 * became lovers with its date, and their anniversaries.
 */
public class MemorialResponse extends BaseResponse<MemorialResponse> {
    private String userHeadImg;
    private String toUserHeadImg;
    private int loversDay;
    private String loversDate;
    private List<AnniversaryBean> guardLoversAnniversary;

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public String getToUserHeadImg() {
        return toUserHeadImg;
    }

    public int getLoversDay() {
        return loversDay;
    }

    public String getLoversDate() {
        return loversDate;
    }

    public List<AnniversaryBean> getGuardLoversAnniversary() {
        return guardLoversAnniversary;
    }

    /** One anniversary: its name and date. */
    public static class AnniversaryBean {
        private String name;
        private String date;

        public String getName() {
            return name;
        }

        public String getDate() {
            return date;
        }
    }
}
