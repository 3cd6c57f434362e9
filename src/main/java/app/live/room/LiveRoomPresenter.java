package app.live.room;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;
import com.zy.pelsatec.ui.live.bean.LiveInfoResponse;
import com.zy.pelsatec.ui.live.bean.LiveOverResponse;

/**
 * The live room's requests (body key "liveReq"): the anchor starts (11) and ends (14) the show,
 * a viewer enters (12) and leaves (13) it and joins the anchor's fans group (16); a show is shared (19);
 * a viewer sends the anchor a gift (35): the help of a wish gift (ui/live/dialog/LiveWishGiftDialog) or a gift for a
 * programme of the playbill (LivePlaybillDialog, programId).
 */
public class LiveRoomPresenter extends BasePresenter<LiveRoomView> {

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
