/*
 * Carries the list of shows parsed from the reply; getLives returns that field as it is.
 */
package com.zy.pelsatec.ui.live.bean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

import java.util.List;

/** The shows on air (live request 15). */
public class LiveListResponse extends BaseResponse<LiveListResponse> {
    private List<LiveInfoResponse> lives;

    public List<LiveInfoResponse> getLives() {
        return lives;
    }
}
