/*
 * Fetches an anchor's room manager list and changes a user's manager status, using tagged
 * ApiClient requests. The list is parsed as a LiveRankResponse and passed to showManagers.
 * setManager sends its type as mangerType and reacts to success only when that type is 2, showing
 * a toast and calling onManagerRemoved. Its failures appear as toasts, except error code 2801,
 * which stays silent.
 */
package liveroom;

import android.util.ArrayMap;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.model.responseBean.LiveRankResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;

public class RoomManagerPresenter extends BasePresenter<RoomManagerView> {

    @Override
    public void handleApiError(Exception e) {}

    // 加载房管列表
    public void loadManagers(String anchorUserId) {
        ArrayMap<String, Object> p = new ArrayMap<>();
        p.put("anchorUserId", anchorUserId);
        // The list request reuses the rank response type, so showManagers receives a
        // LiveRankResponse rather than a manager-specific type.
        ApiClient.requestTagged("getRoomManagerList", 27, "liveReq", p,
                LiveRankResponse.class, new ResponseCallback<LiveRankResponse>() {
                    @Override
                    public void onSuccess(LiveRankResponse resp) {
                        mvpView.showManagers(resp.getResponseBean());
                    }

                    @Override
                    public void onFailure(int errCode, String errMessage) {
                        mvpView.showMessage(errMessage);
                    }
                });
    }

    // mangerType 为 2 时表示撤销房管；liveId 未使用
    public void setManager(String userId, String anchorId, String liveId, int type) {
        ArrayMap<String, Object> p = new ArrayMap<>();
        p.put("anchorUserId", anchorId);
        p.put("toUserId", userId);
        p.put("mangerType", type);
        ApiClient.requestTagged("setLiveRoomManager", 28, "liveReq", p, BaseResponse.class,
                new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // For any type other than 2, success does nothing visible: there is no
                        // toast and no view callback.
                        if (type == 2) {
                            ToastUtil.toastShortMessage("已撤销房管");
                            mvpView.onManagerRemoved();
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String errMessage) {
                        // Code 2801 shows no toast and every other code shows the server message;
                        // the view is not notified in either case.
                        if (errCode != 2801)
                            ToastUtil.toastShortMessage(errMessage);
                    }
                });
    }


}
