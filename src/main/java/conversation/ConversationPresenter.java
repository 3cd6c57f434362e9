package conversation;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.model.responseBean.BannerResponse;
import com.zy.pelsatec.model.responseBean.FlirtResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;

/**
 * Presenter of the conversation tab: its banners and the greeting (flirt) list.
 */
public class ConversationPresenter extends BasePresenter<ConversationView> {
    /** The banner placement of the conversation tab. */
    public static final int PAGE_CONVERSATION = 41;

    /** Loads the tab's data: its banners. */
    public void requestData(LifecycleOwner owner) {
        requestPageConfig(owner, PAGE_CONVERSATION);
    }

    /** Reloads the tab's data when it is shown again. */
    public void refresh(LifecycleOwner owner) {
        requestData(owner);
    }

    /** Banners of one placement (request 93 "appBanner" {type}); failures leave the banner as is. */
    public void requestPageConfig(LifecycleOwner owner, int type) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("type", type);
        ApiClient.request(owner, 93, "appBanner", params, BannerResponse.class, new ResponseCallback<BannerResponse>() {
            @Override
            public void onSuccess(BannerResponse response) {
                if (mvpView != null && response != null) {
                    mvpView.showBanner(response.getAppBannerList());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
            }
        });
    }

    /** The users to greet (request 55); a failure shows the server's message. */
    public void requestFlirt(LifecycleOwner owner) {
        ApiClient.get(owner, 55, FlirtResponse.class, new ResponseCallback<FlirtResponse>() {
            @Override
            public void onSuccess(FlirtResponse response) {
                if (mvpView != null && response != null && response.getResponseBean() != null) {
                    mvpView.showFlirtResponse(response.getResponseBean());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (mvpView != null) {
                    mvpView.onToastMessage(errorMessage);
                }
            }
        });
    }
}
