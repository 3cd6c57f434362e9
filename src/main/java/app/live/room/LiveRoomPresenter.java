package app.live.room;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.pelsatec.base.BasePresenter;
import com.tencent.imsdk.v2.V2TIMFollowOperationResult;
import com.tencent.imsdk.v2.V2TIMFollowTypeCheckResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.model.ExtInfo;
import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarrageCallBack;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;
import com.zy.pelsatec.ui.live.bean.LiveInfoResponse;
import com.zy.pelsatec.ui.live.bean.LiveOverResponse;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/**
 * The live room's requests (body key "liveReq"): the anchor starts (11) and ends (14) the show,
 * a viewer enters (12) and leaves (13) it and joins the anchor's fans group (16); a show is shared (19);
 * a viewer sends the anchor a gift (35): the help of a wish gift (ui/live/dialog/LiveWishGiftDialog) or a gift for a
 * programme of the playbill (LivePlaybillDialog, programId).
 * The show's IM group ("live_" + liveId) carries its messages ({userId, userName, message}) and the
 * anchor's end of the show ({cmd: "liveOver", liveWatchNum}); a viewer follows the anchor in IM.
 */
public class LiveRoomPresenter extends BasePresenter<LiveRoomView> {

    private String group;

    private final V2TIMSimpleMsgListener groupListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            if (mvpView == null || !groupID.equals(group)) return;
            String text = new String(customData, StandardCharsets.UTF_8);
            JSONObject json;
            try {
                json = new JSONObject(text);
            } catch (Exception e) {
                return;
            }
            if ("liveOver".equals(json.optString("cmd"))) {
                mvpView.showLiveOver(GsonUtils.fromJson(text, LiveOverResponse.class), false);
                return;
            }
            ExtInfo extInfo = new ExtInfo();
            extInfo.nickName = json.optString("userName");
            mvpView.showGroupMessage(json.optString("message"), extInfo, false);
        }
    };

    /** The user joins the show's group (the anchor on air, a viewer entering) and hears it. */
    public void joinGroup(String liveId) {
        if (group != null) return;
        group = "live_" + liveId;
        V2TIMManager.getInstance().joinGroup(group, "", null);
        V2TIMManager.getInstance().addSimpleMsgListener(groupListener);
    }

    /** The user's barrage message to the show's group; callBack gets it named by the user once sent. */
    public void sendMessage(TUIBarrageModel model, boolean isAnchor, TUIBarrageCallBack.ActionCallback callBack) {
        TUIBarrageModel.parseBarrageModel(model, isAnchor ? "1" : "0");
        JSONObject json = new JSONObject(model.getExtInfo());
        try {
            json.put("message", model.getMessage());
        } catch (Exception ignored) {
        }
        sendToGroup(json, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(V2TIMMessage message) {
                callBack.onSuccess(model);
            }

            @Override
            public void onError(int code, String desc) {
                if (mvpView != null) mvpView.showMessage(desc);
                callBack.onCallback(code, model);
            }
        });
    }

    private void sendToGroup(JSONObject json, V2TIMSendCallback<V2TIMMessage> callback) {
        if (group == null) return;
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(json.toString().getBytes(StandardCharsets.UTF_8));
        V2TIMManager.getMessageManager().sendMessage(message, null, group, 0, true, null, callback);
    }

    /** The view's follow state of the anchor: whether the user follows them (IM's follow list). */
    public void checkFollow(String anchorUserId) {
        V2TIMManager.getFriendshipManager().checkFollowType(Collections.singletonList(anchorUserId), new V2TIMValueCallback<List<V2TIMFollowTypeCheckResult>>() {
            @Override
            public void onSuccess(List<V2TIMFollowTypeCheckResult> results) {
                int type = results.isEmpty() ? 0 : results.get(0).getFollowType();
                if (mvpView != null) mvpView.setFollowState(type == V2TIMFollowTypeCheckResult.V2TIM_FOLLOW_TYPE_IN_MY_FOLLOWING_LIST
                        || type == V2TIMFollowTypeCheckResult.V2TIM_FOLLOW_TYPE_IN_BOTH_FOLLOWERS_LIST);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /** The user follows (or unfollows) the anchor; the view gets the new follow state. */
    public void follow(String anchorUserId, boolean follow) {
        V2TIMValueCallback<List<V2TIMFollowOperationResult>> callback = new V2TIMValueCallback<List<V2TIMFollowOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFollowOperationResult> results) {
                if (mvpView != null) mvpView.setFollowState(follow);
            }

            @Override
            public void onError(int code, String desc) {
                if (mvpView != null) mvpView.showMessage(desc);
            }
        };
        if (follow) V2TIMManager.getFriendshipManager().followUser(Collections.singletonList(anchorUserId), callback);
        else V2TIMManager.getFriendshipManager().unfollowUser(Collections.singletonList(anchorUserId), callback);
    }

    @Override
    public void onDetach() {
        V2TIMManager.getInstance().removeSimpleMsgListener(groupListener);
        if (group != null) V2TIMManager.getInstance().quitGroup(group, null);
        super.onDetach();
    }

    /** The anchor goes on air; the view gets the show. */
    public void startLive(LifecycleOwner owner) {
        ApiClient.request(owner, 11, "liveReq", new ArrayMap<String, Object>(), LiveInfoResponse.class, roomCallback());
    }

    /** The user watches anchorUserId's show; the view gets the show. */
    public void enterRoom(LifecycleOwner owner, String anchorUserId) {
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("anchorUserId", anchorUserId);
        ApiClient.request(owner, 12, "liveReq", param, LiveInfoResponse.class, roomCallback());
    }

    /** The viewer leaves the show (sent while the screen closes, so not bound to it). */
    public void exitRoom(String liveId) {
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("liveId", liveId);
        ApiClient.requestTagged("exitRoom", 13, "liveReq", param, BaseResponse.class, null);
    }

    /** The viewer joins the anchor's fans group; the view gets the show with the new fans level. */
    public void joinFansGroup(LifecycleOwner owner, String anchorUserId) {
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("anchorUserId", anchorUserId);
        ApiClient.request(owner, 16, "liveReq", param, LiveInfoResponse.class, new ResponseCallback<LiveInfoResponse>() {
            @Override
            public void onSuccess(LiveInfoResponse data) {
                if (mvpView != null) mvpView.updateLiveInfo(data.getResponseBean());
            }

            @Override
            public void onFailure(int code, String desc) {
                if (mvpView != null) mvpView.showMessage(desc);
            }
        });
    }

    /** The anchor ends the show; the view gets the summary. */
    public void endLive(LifecycleOwner owner, String liveId) {
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("liveId", liveId);
        ApiClient.request(owner, 14, "liveReq", param, LiveOverResponse.class, new ResponseCallback<LiveOverResponse>() {
            @Override
            public void onSuccess(LiveOverResponse data) {
                try {
                    sendToGroup(new JSONObject(GsonUtils.toJson(data.getResponseBean())).put("cmd", "liveOver"), null);
                } catch (Exception ignored) {
                }
                if (mvpView != null) mvpView.showLiveOver(data.getResponseBean(), true);
            }

            @Override
            public void onFailure(int code, String desc) {
                if (mvpView != null) {
                    mvpView.showMessage(desc);
                    mvpView.finishLive();
                }
            }
        });
    }

    /** The show is shared (shareType 1: to toUserIdList, 2: to familyId). */
    public void shareLive(LifecycleOwner owner, String liveId, ArrayMap<?, ?> share) {
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("liveId", liveId);
        param.put("shareType", share.get("shareType"));
        if (share.get("toUserIdList") != null) param.put("toUserIdList", share.get("toUserIdList"));
        if (share.get("familyId") != null) param.put("familyId", share.get("familyId"));
        ApiClient.request(owner, 19, "liveReq", param, BaseResponse.class, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                if (mvpView != null) mvpView.showMessage("分享成功");
            }

            @Override
            public void onFailure(int code, String desc) {
                if (mvpView != null) mvpView.showMessage(desc);
            }
        });
    }

    /** A gift to the show's anchor (for programId, when not null), paid in diamonds; too few diamonds is result code 9. */
    public void sendGift(LifecycleOwner owner, String liveId, int giftId, int giftNum, Long programId) {
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("liveId", liveId);
        param.put("giftId", giftId);
        param.put("giftNum", giftNum);
        if (programId != null) param.put("programId", programId);
        ApiClient.request(owner, 35, "liveReq", param, BaseResponse.class, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                if (mvpView != null) mvpView.showMessage("赠送成功");
            }

            @Override
            public void onFailure(int code, String desc) {
                if (mvpView == null) return;
                if (code == 9) mvpView.moneyNotEnough();
                else mvpView.showMessage(desc);
            }
        });
    }

    private ResponseCallback<LiveInfoResponse> roomCallback() {
        return new ResponseCallback<LiveInfoResponse>() {
            @Override
            public void onSuccess(LiveInfoResponse data) {
                if (mvpView != null) mvpView.updateLiveInfo(data.getResponseBean());
            }

            @Override
            public void onFailure(int code, String desc) {
                if (mvpView != null) {
                    mvpView.showMessage(desc);
                    mvpView.finishLive();
                }
            }
        };
    }
}
