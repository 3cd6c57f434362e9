/*
 * Builds the memorial-day request for one target user and passes it, with the caller's lifecycle
 * owner, to ApiClient.request. The answer is parsed as MemorialResponse and reaches the attached
 * view through renderMemorial.
 */
package mvp;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.model.responseBean.MemorialResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;

/**
 * Loads a guard couple's memorial days: request 480 under "guardReq" {targetUserId}.
 */
public class MemorialDayPresenter extends BasePresenter<MemorialDayView> {
    public static final int CODE_MEMORIAL = 480;

    public void loadMemorial(LifecycleOwner owner, String targetUserId) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("targetUserId", targetUserId);
        ApiClient.request(owner, CODE_MEMORIAL, "guardReq", map, MemorialResponse.class,
                new ResponseCallback<MemorialResponse>() {
                    @Override
                    public void onSuccess(MemorialResponse response) {
                        MemorialResponse memorial = response.getResponseBean();
                        // Only onSuccess is overridden here. The view is rendered only when one is
                        // still attached (mvpView not null) and getResponseBean() returned a body;
                        // otherwise the answer is dropped.
                        if (mvpView != null && memorial != null) {
                            mvpView.renderMemorial(memorial);
                        }
                    }
                });
    }
}
