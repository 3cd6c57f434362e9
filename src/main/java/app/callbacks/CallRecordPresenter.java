/*
 * Presenter for the call record screen: it loads a page of records, deletes a record's room, and
 * takes a user off the blacklist, reporting request results through mvpView. Each request goes
 * through ApiClient.request tied to the given LifecycleOwner. The blacklist path runs from
 * showBlackDialog through the dialog's confirm callback and confirmRemoveBlack to removeBlack,
 * whose success clears the record's isBlack flag and the chat SDK's blacklist entry. The
 * deleteDialog field is kept between calls so a second dialog does not open while one is showing.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Color;
import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.dialogs.DeleteDialog;
import com.zy.pelsatec.model.responseBean.CallRecordResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;

/**
 * ============================================
 * 通话记录 Presenter
 * ============================================
 */
public class CallRecordPresenter extends BasePresenter<CallRecordView> {

    /**
     * 加载通话记录列表。
     *
     * @param owner   生命周期持有者，请求结束后的结果回调将依附此生命周期
     * @param pageNum 页码
     */
    public void loadCallRecords(LifecycleOwner owner, int pageNum) {
        // [API] -- 获取通话记录列表 - 71 pageNum
        ApiClient.request(owner, 71, "pageNum", pageNum, CallRecordResponse.class, new ResponseCallback<CallRecordResponse>() {
            @Override
            public void onSuccess(CallRecordResponse response) {
                // 通话记录列表数据回调成功，通知 View 渲染列表
                mvpView.showCallRecords(response.getResponseBean());
            }

            // The code and msg are dropped, so the view learns of the failure only from the null
            // argument.
            @Override
            public void onFailure(int code, String msg) {
                // 通话记录列表数据回调失败，传入 null
                mvpView.showCallRecords(null);
            }
        });
    }

    /**
     * 删除房间
     */
    public void deleteRoom(LifecycleOwner owner, CallRecordResponse.CallRecord record) {
        ArrayMap<String,Object> params = new ArrayMap<>();
        // roomId is added only when it is non-empty; an empty or missing id still sends the
        // request, with no roomId parameter.
        if(!StringUtils.isEmpty(record.getRoomId())){
            params.put("roomId", record.getRoomId());
        }
        // [API] -- 删除房间 - 99 room
        ApiClient.request(owner, 99, "room", params, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                mvpView.showMessage("删除成功");
                // The view gets the same record object that was passed in, so it can find and
                // remove that entry from its list.
                mvpView.onRoomDeleted(record);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showMessage(msg);
            }
        });
    }

    // ==================== 黑名单 ====================

    public DeleteDialog deleteDialog;

    /**
     * 显示移出黑名单确认弹窗
     */
    public void showBlackDialog(Context context, long targetUserId,
                                CallRecordResponse.CallRecord record) {
        // While a dialog is still showing, a repeated call does nothing; once it has been
        // dismissed, a new dialog replaces it.
        if (deleteDialog != null && deleteDialog.isShow()) {
            return;
        }
        deleteDialog = new DeleteDialog(context);
        deleteDialog.setTitle("温馨提示");
        deleteDialog.setContent("您已将对方拉入黑名单，是否将对方移出黑名单");
        deleteDialog.setCancelTxt("否");
        deleteDialog.setSureTxt("是");
        // The lambda captures the context, the target id and the record, so confirming runs
        // removeBlack with those exact values.
        deleteDialog.setCallBack(() -> confirmRemoveBlack(context, targetUserId, record));

        new XPopup.Builder(context)
                .navigationBarColor(Color.BLACK)
                .asCustom(deleteDialog)
                .show();
    }

    /**
     * 调用取消拉黑接口 & 更新本地黑名单状态
     */
    public void removeBlack(LifecycleOwner owner, long targetUserId,
                             CallRecordResponse.CallRecord record) {
        ArrayMap<String,Object> params = new ArrayMap<>();
        // The request names the logged-in user from UserInfo as the actor and targetUserId as the
        // user being acted on.
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("targetUserId", targetUserId);
        params.put("likeType", 4);

        ApiClient.request(owner, 19, "userLike", params, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                mvpView.onBlackRemoved();
                record.setIsBlack(0); //更新本地黑名单状态
                // The chat SDK's blacklist is keyed by the user id as a string, so the long id is
                // converted before deleting it there.
                C2CChatManagerKit.getInstance().deleteBlack(String.valueOf(targetUserId));
            }

            @Override
            public void onFailure(int reason, String msg) {
                mvpView.showMessage(msg);
            }
        });
    }

    private void confirmRemoveBlack(Context context, long targetUserId, CallRecordResponse.CallRecord record) {
        // The context is cast to LifecycleOwner, so showBlackDialog must be given a context that
        // is also a LifecycleOwner; any other context fails here with a ClassCastException when
        // the user confirms.
        removeBlack((LifecycleOwner) context, targetUserId, record);
    }

    @Override
    public void handleApiError(Exception e) {
        // 不做处理
    }
}
