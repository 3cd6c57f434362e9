// Stand-in for the TRTC calling scene (com.tencent.liteav.model), not served by any registry (the real one carries
// a native audio/video engine): the logged-in user's one-to-one call, signaled as an IM invitation
// (V2TIMSignalingManager) that the called user accepts or lets run out. No audio or video is carried; the call's
// states reach the delegates on the main thread.
package com.tencent.liteav.model;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSignalingListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TRTCAVCallImpl {
    public static final int TYPE_AUDIO_CALL = 1;
    public static final int TYPE_VIDEO_CALL = 2;

    /** Seconds an invitation waits for the called user's answer. */
    private static final int INVITE_TIMEOUT_SECONDS = 30;

    private static TRTCAVCallImpl instance;

    private final List<TRTCAVCallListener> delegates = new CopyOnWriteArrayList<>();
    private boolean listening;
    /** The invitation of the call running now, or null. */
    private String inviteId;
    private String peer;

    private final V2TIMSignalingListener signalingListener = new V2TIMSignalingListener() {
        @Override
        public void onInviteeAccepted(String inviteID, String invitee, String data) {
            if (inviteID != null && inviteID.equals(inviteId)) {
                for (TRTCAVCallListener delegate : delegates) {
                    delegate.onUserEnter(invitee);
                }
            }
        }

        @Override
        public void onInvitationTimeout(String inviteID, List<String> inviteeList) {
            if (inviteID != null && inviteID.equals(inviteId)) {
                String called = peer;
                clear();
                for (TRTCAVCallListener delegate : delegates) {
                    delegate.onNoResp(called);
                }
            }
        }
    };

    private TRTCAVCallImpl() {
    }

    public static synchronized TRTCAVCallImpl sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCAVCallImpl();
        }
        return instance;
    }

    public void addDelegate(TRTCAVCallListener delegate) {
        if (delegate != null && !delegates.contains(delegate)) {
            delegates.add(delegate);
        }
    }

    public void removeDelegate(TRTCAVCallListener delegate) {
        delegates.remove(delegate);
    }

    /**
     * Calls userId (type TYPE_AUDIO_CALL or TYPE_VIDEO_CALL): invites the user, who has
     * INVITE_TIMEOUT_SECONDS to accept. A call already running is hung up first.
     */
    public void call(String userId, int type) {
        if (inviteId != null) {
            hangup();
        }
        if (!listening) {
            listening = true;
            V2TIMManager.getSignalingManager().addSignalingListener(signalingListener);
        }
        JSONObject data = new JSONObject();
        try {
            data.put("call_type", type);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        InviteCallback callback = new InviteCallback();
        peer = userId;
        inviteId = V2TIMManager.getSignalingManager().invite(userId, data.toString(), false, null,
                INVITE_TIMEOUT_SECONDS, callback);
        callback.id = inviteId;
    }

    /**
     * Answers the invitation inviteID that sponsor sent to the logged-in user: once the IM
     * signaling took the answer the call is connected (onUserEnter(sponsor)). A call already
     * running is hung up first.
     */
    public void accept(String inviteID, String sponsor) {
        if (inviteId != null) {
            hangup();
        }
        InviteCallback callback = new InviteCallback();
        callback.id = inviteID;
        callback.answered = sponsor;
        inviteId = inviteID;
        peer = sponsor;
        V2TIMManager.getSignalingManager().accept(inviteID, null, callback);
    }

    /**
     * Ends the call running now on this side; nothing happens without one. The invitation is not withdrawn
     * (the IM signaling has no cancel): one still unanswered runs out on its own.
     */
    public void hangup() {
        if (inviteId == null) {
            return;
        }
        clear();
        for (TRTCAVCallListener delegate : delegates) {
            delegate.onCallEnd();
        }
    }

    private void clear() {
        inviteId = null;
        peer = null;
    }

    /**
     * The answer to sending one invitation or one acceptance; a failure ends that call if it is still the one
     * running. An acceptance taken connects the call with the user answered.
     */
    private final class InviteCallback implements V2TIMCallback {
        String id;
        String answered;

        @Override
        public void onSuccess() {
            if (answered != null && id != null && id.equals(inviteId)) {
                for (TRTCAVCallListener delegate : delegates) {
                    delegate.onUserEnter(answered);
                }
            }
        }

        @Override
        public void onError(int code, String desc) {
            if (id != null && id.equals(inviteId)) {
                clear();
                for (TRTCAVCallListener delegate : delegates) {
                    delegate.onError(code, desc);
                }
            }
        }
    }
}
