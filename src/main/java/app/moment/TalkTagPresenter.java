/*
 * Supports the screen for publishing a moment by loading topics, finding a city name to show, and
 * submitting the post. Topics are fetched as page 1 of 20 rows with request code 117 on "topic".
 * locateAndLoadCity registers a callback on LocationHelper and then starts location. If reverse
 * lookup gives no city, it falls back to loadCachedLocation, which reads a JSON string saved in
 * SPUtils under "sp_ip_location". publishMoment adds original=true to the caller's map and posts
 * it with code 11 on "userMoment".
 */
package app.moment;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zy.pelsatec.App;
import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.model.responseBean.LocationResponse;
import com.zy.pelsatec.model.responseBean.TalkTagResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;
import com.zy.pelsatec.utils.AppLogger;
import location.LocationHelper;
import location.LocationCallback;

public class TalkTagPresenter extends BasePresenter<TalkTagView> {

    public static final String TAG = "TalkTagPresenter";

    @Override
    public void handleApiError(Exception e) {
    }

    public void loadTags(LifecycleOwner lifecycleOwner) {
        ArrayMap<String, Object> params = new ArrayMap();
        // Only the first page is ever requested, so the view receives at most 20 topics from this
        // call.
        params.put("page", 1);
        params.put("rows", 20);
        ApiClient.request(
                lifecycleOwner,
                117,
                "topic",
                params,
                TalkTagResponse.class,
                new ResponseCallback<TalkTagResponse>() {

                    @Override
                    public void onSuccess(TalkTagResponse response) {
                        mvpView.showTags(response.getResponseBean());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.showMessage(msg);
                    }
                }
        );
    }

    public void loadCachedLocation() {

        // The city starts empty, so showCity is still called with "" when nothing is cached or
        // parsing fails.
        String city = "";
        String locationJson = SPUtils.getInstance().getString("sp_ip_location");

        // The catch covers malformed JSON and also a null at any step of the
        // getResult().getAd_info().getCity() chain.
        try {
            if (!TextUtils.isEmpty(locationJson)) {
                LocationResponse locationRsp = GsonUtils.fromJson(locationJson, LocationResponse.class);
                city = locationRsp.getResult().getAd_info().getCity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mvpView.showCity(city);
    }


    public void publishMoment(LifecycleOwner lifecycleOwner, ArrayMap<String, Object> params) {
        // The flag is written into the caller's own map, so the caller sees the extra "original"
        // entry afterwards.
        params.put("original", true);
        ApiClient.request(
                lifecycleOwner,
                11,
                "userMoment",
                params,
                new ResponseCallback<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse response) {
                        AppLogger.e("发布动态成功，data：" + response.getData());
                        // Loading is hidden on success and on failure alike, each time before the
                        // result callback.
                        mvpView.hideLoading();
                        mvpView.onPublishSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        AppLogger.e("发布动态失败，error：" + msg);
                        mvpView.hideLoading();
                        mvpView.onError(msg);
                    }

                    @Override
                    public void onServerFailure(int code, String msg) {
                        super.onServerFailure(code, msg);
                    }
                }
        );
    }


    /**
     * 获取经纬度，根据经纬度获取当前城市
     */
    public void locateAndLoadCity() {

        // The callback is registered before startLocation so that a result from the location
        // request has a receiver.
        LocationHelper.getInstance(App.getAppContext()).setLocationCallback(new LocationCallback() {

            @Override
            public void onLocation(double lat, double lng) {
                String city = LocationHelper.getCityByLocation(lat, lng);
                // An empty reverse-lookup result falls back to the cached city.
                if (TextUtils.isEmpty(city)) {
                    loadCachedLocation();

                } else {
                    mvpView.showCity(city);
                }
            }
        });

        LocationHelper.getInstance(App.getAppContext()).startLocation();

    }
}
