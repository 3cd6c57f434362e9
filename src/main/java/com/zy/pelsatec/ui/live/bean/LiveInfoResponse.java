package com.zy.pelsatec.ui.live.bean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

/** A live show: the one started (live request 11), entered (12), listed (15) or whose fans group was joined (16). */
public class LiveInfoResponse extends BaseResponse<LiveInfoResponse> {
    private String liveId;
    private String anchorUserId;
    private String anchorName;
    private String anchorAvatar;
    private String liveTitle;
    private String liveWatchNum;
    private int fansLevel;

    public String getLiveId() {
        return liveId;
    }

    public String getAnchorUserId() {
        return anchorUserId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getLiveWatchNum() {
        return liveWatchNum;
    }

    /** The user's level in the anchor's fans group; 0 when not in it. */
    public int getFansLevel() {
        return fansLevel;
    }
}
