// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served at a fitting version and needing native code:
// receives the signaling (invitation) events that concern the logged-in user. Called on the main thread.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMSignalingListener {
    /** An invitation naming the logged-in user arrived. */
    public void onReceiveNewInvitation(String inviteID, String inviter, String groupID, List<String> inviteeList, String data) {
    }

    /** An invitee accepted an invitation the logged-in user sent. */
    public void onInviteeAccepted(String inviteID, String invitee, String data) {
    }

    /** An invitee refused an invitation the logged-in user sent. */
    public void onInviteeRejected(String inviteID, String invitee, String data) {
    }

    /** An invitation the logged-in user sent or received ran out of time unanswered. */
    public void onInvitationTimeout(String inviteID, List<String> inviteeList) {
    }
}
