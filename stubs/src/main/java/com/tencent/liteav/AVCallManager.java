// Stand-in for the TRTC calling scene (com.tencent.liteav), not served by any registry: the entry that, once
// set up, hands the call invitations reaching the logged-in IM user (IM signaling) to the app's listener.
package com.tencent.liteav;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSignalingListener;

import java.util.List;

public class AVCallManager {

    /** Told of each call invitation that reaches the logged-in user. Called on the main thread. */
    public interface TRTCAVCallListener {
        void onInvited(String inviteID, String sponsor, String groupID, List<String> inviteeList, String data);
    }

    private static final AVCallManager INSTANCE = new AVCallManager();

    private TRTCAVCallListener listener;
    private boolean listening;

    private final V2TIMSignalingListener signalingListener = new V2TIMSignalingListener() {
        @Override
        public void onReceiveNewInvitation(String inviteID, String inviter, String groupID, List<String> inviteeList,
                                           String data) {
            TRTCAVCallListener current = listener;
            if (current != null) {
                current.onInvited(inviteID, inviter, groupID, inviteeList, data);
            }
        }
    };

    private AVCallManager() {
    }

    public static AVCallManager getInstance() {
        return INSTANCE;
    }

    /** The listener invitations go to from now on; null drops them. */
    public AVCallManager setTRTCAVCallListener(TRTCAVCallListener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts listening for invitations; later calls change nothing. */
    public void init(Context context) {
        if (!listening) {
            listening = true;
            V2TIMManager.getSignalingManager().addSignalingListener(signalingListener);
        }
    }
}
