/*
 * Loads the app banner list and passes it to the attached view, sending the request again on
 * failure. retryCount lives on the presenter across calls, is cleared only by a success that
 * carries a non-null list, and limits how many failures lead to a retry.
 */
package app.moment2;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.model.responseBean.BannerResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;

public class BannerPresenter extends BasePresenter<BannerView2> {

    public void loadBanners(final LifecycleOwner owner) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("type", 8);
        ApiClient.request(owner, 93, "appBanner", params,
                BannerResponse.class, new ResponseCallback<BannerResponse>() {
                    @Override
                    public void onSuccess(BannerResponse response) {
                        if (response.getResponseBean() != null && response.getResponseBean().getAppBannerList() != null) {
                            mvpView.showBanners(response.getResponseBean().getAppBannerList());
                            retryCount = 0;
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        // From 0 the count climbs to 3, so at most three retries follow a failed
                        // request; later failures are dropped silently.
                        if (retryCount < 3) {
                            retryCount++;
                            loadBanners(owner);
                        }
                    }
                });
    }

    public int retryCount = 0;

    @Override
    public void handleApiError(Exception e) {

    }
}
