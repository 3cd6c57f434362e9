package app.link;

import android.util.ArrayMap;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.XPopup;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSignalingListener;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tuicore.model.ExtInfo;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.zy.pelsatec.dialogs.BaseXpopup;
import com.zy.pelsatec.dialogs.LinkActionDialog;
import com.zy.pelsatec.dialogs.LinkInviteDialog;
import com.zy.pelsatec.dialogs.LinkOtherUserDialog;
import com.zy.pelsatec.dialogs.LinkStyleSelectDialog;
import com.zy.pelsatec.dialogs.LinkUserDialog;
import com.zy.pelsatec.dialogs.LiveLinkCallback;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.ui.live.bean.LinkUser;
import com.zy.pelsatec.ui.live.bean.LinkUserResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * A show's link-mic (body key "liveReq"; the codes are chosen here):
 * 45 a viewer applies to link or changes its mic / camera, 46 a viewer cancels its application or
 * ends its link, 47 the link lists, 48 the anchor's link settings (a style opens linking), 49 the
 * anchor acts on a viewer (1 accept, 2 invite, 3 disconnect, 4 mic), 51 a viewer accepts an
 * invitation. Each reply is the show's link state. The other side hears of a change by an IM
 * signaling invitation {cmd: linkApply | linkAccept | linkInvite | linkEnd, liveId}.
 */
public class LinkPresenter extends V2TIMSignalingListener {

    /** The viewers on mic, for the live screen. */
    public interface Listener {
        void onLinkUsers(List<LinkUser> micUsers);
    }

    private interface StateCallback {
        void onState(LinkUserResponse state);
    }

    /** 1: the last link was asked for with the mic, 2: with the camera. */
    public int linkType;

    private final FragmentActivity activity;
    private final boolean anchor;
    private final Listener listener;
    /** The anchor's user id and the show. */
    private String roomId;
    private String liveId;

    public LinkPresenter(FragmentActivity activity, boolean anchor, Listener listener) {
        this.activity = activity;
        this.anchor = anchor;
        this.listener = listener;
        V2TIMManager.getSignalingManager().addSignalingListener(this);
    }

    public void release() {
        V2TIMManager.getSignalingManager().removeSignalingListener(this);
    }

    /** The show this room is; its link state is loaded for the screen. */
    public void setRoom(String roomId, String liveId) {
        boolean changed = liveId != null && !liveId.equals(this.liveId);
        this.roomId = roomId;
        this.liveId = liveId;
        if (changed) request(activity, 47, new ArrayMap<>(), null);
    }

    /** 连线: the anchor's link panel (first the link style), a viewer's application or link controls. */
    public void showLinkPanel() {
        if (liveId == null) return;
        request(activity, 47, new ArrayMap<>(), state -> {
            if (anchor) showAnchorPanel(state);
            else showViewerPanel(state);
        });
    }

    private void showAnchorPanel(LinkUserResponse state) {
        if (state.linkStyle == 0) {
            LinkStyleSelectDialog dialog = new LinkStyleSelectDialog(activity);
            dialog.setClickCallBack(new SeatCallback(this, activity, roomId));
            new XPopup.Builder(activity).asCustom(dialog).show();
            return;
        }
        LinkUserDialog dialog = new LinkUserDialog(activity);
        dialog.setData(state);
        dialog.setClickCallBack(new LinkUserCallback(this, activity));
        dialog.setLinkClickCallBack(new LiveLinkCallback() {
            @Override
            public void onLinkUserChanged(boolean linkMic, LinkUser linkUser) {
                ArrayMap<String, Object> p = new ArrayMap<>();
                p.put("userId", linkUser.getUserId());
                p.put("action", 4);
                p.put("micState", linkUser.getMicState());
                request(activity, 49, p, null);
            }

            @Override
            public void onSeatUpdated(int micOnlyFans, int micOnlyInvite, int micViewDisable) {
                ArrayMap<String, Object> p = new ArrayMap<>();
                p.put("micOnlyFans", micOnlyFans);
                p.put("micOnlyInvite", micOnlyInvite);
                p.put("micViewDisable", micViewDisable);
                request(activity, 48, p, null);
            }
        });
        new XPopup.Builder(activity).asCustom(dialog).show();
    }

    private void showViewerPanel(LinkUserResponse state) {
        if (find(state.applyUserList) != null) {
            LinkOtherUserDialog dialog = new LinkOtherUserDialog(activity);
            dialog.setData(state.applyUserList);
            dialog.setClickCallBack(new LinkUserRemoveCallback(this, activity));
            new XPopup.Builder(activity).asCustom(dialog).show();
            return;
        }
        LinkActionDialog dialog = new LinkActionDialog(activity);
        dialog.setLinkingClickCallBack(new LinkCameraCallback(this, activity, roomId, liveId, dialog, activity));
        if (find(state.micUserList) != null) dialog.setClickCallBack(result -> confirmEnd());
        new XPopup.Builder(activity).asCustom(dialog).show();
    }

    private void confirmEnd() {
        BaseXpopup popup = new BaseXpopup(activity);
        popup.setTitle("提示");
        popup.setContent("确定结束连线吗？");
        popup.setCancelText("取消");
        popup.setConfirmText("确定");
        popup.setOnBtnClickListener(new CancelCallback(this));
        new XPopup.Builder(activity).asCustom(popup).show();
    }

    /** A viewer asks to link (or, on mic, changes its mic / camera); states are 1 on, 2 off. */
    public void startLink(LifecycleOwner owner, String roomId, String liveId, String userId, int micState, int videoState) {
        ArrayMap<String, Object> p = new ArrayMap<>();
        p.put("userId", userId);
        p.put("micState", micState);
        p.put("videoState", videoState);
        request(owner, 45, p, state -> {
            if (find(state.micUserList) == null) {
                ToastUtil.toastShortMessage("已申请连线，等待主播接通");
                signal(roomId, "linkApply", null);
            }
        });
    }

    /** The viewer confirmed ending its link. */
    static void handleConfirm(LinkPresenter presenter) {
        presenter.request(presenter.activity, 46, new ArrayMap<>(), state -> {
            ToastUtil.toastShortMessage("连线已结束");
            presenter.signal(presenter.roomId, "linkEnd", null);
        });
    }

    /** The viewer cancels its own application. */
    static void handleLinkUserRemove(LinkPresenter presenter, LifecycleOwner owner, LinkUser user) {
        presenter.request(owner, 46, new ArrayMap<>(), state -> ToastUtil.toastShortMessage("已取消申请"));
    }

    /** The anchor's button on a viewer's row: 接通 (applied), 邀请 (invitable), 断开连接 (on mic). */
    static void handleLinkUser(LinkPresenter presenter, LifecycleOwner owner, LinkUser user) {
        if (user == null || user.getType() < 2) return;
        int action = user.getType() - 1;
        ArrayMap<String, Object> p = new ArrayMap<>();
        p.put("userId", user.getUserId());
        p.put("action", action);
        presenter.request(owner, 49, p, state -> {
            ToastUtil.toastShortMessage(action == 1 ? "已接通" : action == 2 ? "已发送连线邀请" : "已断开连接");
            presenter.signal(user.getUserId(), action == 1 ? "linkAccept" : action == 2 ? "linkInvite" : "linkEnd", state.linkId);
        });
    }

    /** The viewer accepted the anchor's invitation linkId. */
    static void handleRoomId(LinkPresenter presenter, LifecycleOwner owner, String roomId, String linkId) {
        ArrayMap<String, Object> p = new ArrayMap<>();
        p.put("linkId", linkId);
        presenter.request(owner, 51, p, state -> {
            ToastUtil.toastShortMessage("连线成功");
            presenter.signal(roomId, "linkAccept", null);
        });
    }

    /** The anchor picked a link style: linking opens, then the link panel shows. */
    static void handleSeat(LinkPresenter presenter, LifecycleOwner owner, String roomId, Integer style) {
        ArrayMap<String, Object> p = new ArrayMap<>();
        p.put("linkStyle", style);
        presenter.request(owner, 48, p, presenter::showAnchorPanel);
    }

    @Override
    public void onReceiveNewInvitation(String inviteID, String inviter, String groupID, List<String> inviteeList, String data) {
        JSONObject json;
        try {
            json = new JSONObject(data == null ? "" : data);
        } catch (JSONException e) {
            return;
        }
        String cmd = json.optString("cmd");
        if (!cmd.startsWith("link") || liveId == null || !liveId.equals(json.optString("liveId")) || activity.isFinishing()) return;
        if ("linkInvite".equals(cmd)) {
            ExtInfo info = new ExtInfo();
            info.nickName = json.optString("nickName");
            info.headImgUrl = json.optString("headImgUrl");
            info.linkId = json.optString("linkId");
            LinkInviteDialog dialog = new LinkInviteDialog(activity);
            dialog.setLinkData(info);
            dialog.setClickCallBack(new RoomIdCallback(this, activity, roomId));
            new XPopup.Builder(activity).asCustom(dialog).show();
            return;
        }
        if ("linkApply".equals(cmd)) ToastUtil.toastShortMessage(json.optString("nickName") + "申请连线");
        if ("linkAccept".equals(cmd) && !anchor) ToastUtil.toastShortMessage("主播已接通你的连线");
        request(activity, 47, new ArrayMap<>(), null);
    }

    /** Tells userId of a link change in this show (an invitation nobody answers runs out in 5 s). */
    private void signal(String userId, String cmd, String linkId) {
        if (userId == null) return;
        JSONObject data = new JSONObject();
        try {
            data.put("cmd", cmd).put("liveId", liveId).put("linkId", linkId)
                    .put("nickName", UserInfo.getInstance().getName()).put("headImgUrl", UserInfo.getInstance().getAvatar());
        } catch (JSONException e) {
            return;
        }
        V2TIMManager.getSignalingManager().invite(userId, data.toString(), true, null, 5, null);
    }

    private void request(LifecycleOwner owner, int code, ArrayMap<String, Object> param, StateCallback done) {
        param.put("liveId", liveId);
        ApiClient.request(owner, code, "liveReq", param, LinkUserResponse.class, new ResponseCallback<LinkUserResponse>() {
            @Override
            public void onSuccess(LinkUserResponse data) {
                LinkUserResponse state = data.getResponseBean() != null ? data.getResponseBean() : data;
                listener.onLinkUsers(state.micUserList != null ? state.micUserList : Collections.emptyList());
                if (done != null) done.onState(state);
            }

            @Override
            public void onFailure(int code, String desc) {
                ToastUtil.toastShortMessage(desc);
            }
        });
    }

    /** The session user in users, or null. */
    private static LinkUser find(List<LinkUser> users) {
        if (users == null) return null;
        String me = UserInfo.getInstance().getUserId();
        for (LinkUser user : users) {
            if (me != null && me.equals(user.getUserId())) return user;
        }
        return null;
    }
}
