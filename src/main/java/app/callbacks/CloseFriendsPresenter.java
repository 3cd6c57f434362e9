/*
 * Presenter for a paged list of close friends and for changing one target user's state on the
 * server, with results going to the attached CloseFriendsView through mvpView. Paging state lives
 * in currentPage, which every loadCloseFriends call reads and only a successful load advances. A
 * refresh resets it first, so the view gets page 1 again along with the isRefresh flag it needs to
 * replace rather than append.
 */
package app.callbacks;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.model.responseBean.CloseFriendsResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;

public class CloseFriendsPresenter extends BasePresenter<CloseFriendsView> {
    /**
     * Next page number to request; starts at 1, is reset by a refresh and is raised after each
     * successful load.
     */
    public int currentPage = 1;

    public void sendTargetUserRequest(LifecycleOwner owner, final String targetUserId, final int currentState) {
        ApiClient.request(owner,
                83,
                "targetUserId", targetUserId,
                new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The view gets back the currentState the caller passed in; the response
                        // body is not read.
                        mvpView.onTargetUserStateChanged(currentState);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        mvpView.showMessage(errorMessage);
                    }
                });
    }

    public void loadCloseFriends(LifecycleOwner owner, final boolean isRefresh, int sortType, int onLineStatus) {
        if (isRefresh) {
            currentPage = 1;
        }
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("pageNum", currentPage);
        param.put("sortType", sortType);
        param.put("onLine", onLineStatus);
        ApiClient.request(owner, 50, "netizen", param, CloseFriendsResponse.class, new ResponseCallback<CloseFriendsResponse>() {
            @Override
            public void onSuccess(CloseFriendsResponse response) {
                // Advancing only on success means a failed load asks for the same page again: a
                // refresh sends page 1 and success moves to 2, while a failure at page 2 leaves it
                // at 2.
                currentPage++;
                mvpView.showCloseFriends(response.getResponseBean().getUserNetizen(), isRefresh);
            }

            @Override
            public void onServerFailure(int code, String msg) {
                super.onServerFailure(code, msg);
                mvpView.showLoadFailed();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                mvpView.showLoadFailed();
            }
        });
    }

    @Override
    public void handleApiError(Exception e) {

    }
}
