package com.zy.pelsatec.model.responseBean;

import com.tencent.qcloud.tim.uikit.modules.bean.FateUserBase;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;

/**
 * Fate match data of the home top entry "video_match"; video tells whether matching is by video.
 * A match (60 sendIM) also carries the user met (userBase).
 */
public class FateMatchResponse extends BaseResponse<FateMatchResponse> {
    private boolean video;
    private FateUserBase userBase;

    public FateUserBase getUserBase() {
        return userBase;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }
}
