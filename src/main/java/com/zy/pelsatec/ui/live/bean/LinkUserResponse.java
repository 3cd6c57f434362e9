package com.zy.pelsatec.ui.live.bean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

import java.util.List;

/**
 * A show's link-mic state (live request 47, app/link/LinkPresenter): the viewers who applied, the
 * viewers on mic, the viewers the anchor may invite, and the anchor's link settings.
 */
public class LinkUserResponse extends BaseResponse<LinkUserResponse> {
    /** The link style the anchor opened linking with; 0 while linking is not open. */
    public int linkStyle;
    public List<LinkUser> applyUserList;
    public List<LinkUser> micUserList;
    public List<LinkUser> inviteUserList;
    public UserAnchorInfo userAnchorInfo;
    /** The invitation the anchor just sent (request 49, action 2). */
    public String linkId;

    /** The anchor's link switches, 1 on: fans only, invitation only, viewers' pictures off. */
    public static class UserAnchorInfo {
        public int micOnlyFans;
        public int micOnlyInvite;
        public int micViewDisable;
    }
}
