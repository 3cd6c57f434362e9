/*
 * Loads pages of an anchor's live rooms and lifts a talk ban, passing each outcome to the attached
 * LiveRoomView. loadLiveRooms uses ApiClient.request bound to the given lifecycle owner.
 * removeBanTalk instead sends a request tagged "removeBanTalk" and takes no lifecycle owner. Both
 * methods report a failure only through showMessage.
 */
package liveroom;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.model.responseBean.LiveRoomResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;

public class LiveRoomPresenter extends BasePresenter<LiveRoomView> {
    @Override
    public void handleApiError(Exception e) {}

    public void loadLiveRooms(LifecycleOwner lifecycleOwner, String anchorUserId, int curPage) {
        final ArrayMap<String, Object> requestParam = new ArrayMap<>();
        // Page size is fixed at 10, so callers choose only the page number.
        requestParam.put("pageSize", 10);
        requestParam.put("curPage", curPage);
        requestParam.put("anchorUserId", anchorUserId);
        ApiClient.request(lifecycleOwner, 17, "requestParam", requestParam, LiveRoomResponse.class, new ResponseCallback<LiveRoomResponse>() {
            public void onSuccess(LiveRoomResponse liveRoomResponse) {
                mvpView.showLiveRooms(liveRoomResponse.getResponseBean());
            }
            public void onFailure(int code, String msg) {
                mvpView.showMessage(msg);
            }
        });
    }

    public void removeBanTalk(String userId, String anchorUserId) {
        final ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("toUserId", userId);
        param.put("anchorUserId", anchorUserId);
        // The type field is always 2 for this call.
        param.put("type", 2);
        // No response class is passed here, so success is signalled only by onSuccess being
        // called, and the returned data is not read.
        ApiClient.requestTagged("removeBanTalk", 16,
                "requestParam",
                param, new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        mvpView.onBanRemoved();
                    }

                    @Override
                    public void onFailure(int errCode, String errMessage) {
                        mvpView.showMessage(errMessage);
                    }
                });
    }

}
