/*
 * Loads user lists for the home screen and handles the location permission. Each loader builds a
 * parameter map with a nested userInfo map (user id, page, city, coordinates) and posts it through
 * ApiClient. Cached and fresh replies go to refreshUI, except fetchRecommendedUsers, whose reply
 * goes to preRecommendData. The two recommend loaders also add filter fields from a HomeFilterBean
 * unless the bean asks for recommend mode. checkLocationPermission shows a tip dialog and
 * registers a PermissionGrantListener on it. Its onResult calls requestLocationPermission, which
 * asks the system for the permission and, when granted, posts an event, starts location and tells
 * the view.
 */
package com.zy.pelsatec.ui.home.homefragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.dialogs.PermissionTipDialog;
import com.zy.pelsatec.model.requestBean.HomeFilterBean;
import com.zy.pelsatec.model.responseBean.NearByResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.utils.PermissionUtils2;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import location.LocationHelper;

/**
 * 首页附近/推荐 Presenter：
 *  - 附近/同城/推荐按维度拉取
 *  - 推荐参数组装与加载
 *  - 定位授权
 */
public class HomeNearbyPresenter extends BasePresenter<HomeRecommendView> {
    public static final String  tag = "o0";

    public int page = 1;

    /**
     * 拉取“附近”列表
     *
     */

    public void loadNearbyByCity(LifecycleOwner owner,int pageIndex, String cityName,
                                 double mLatitude, double mLongitude) {

        // User fields are nested under userInfo. page is the pageIndex passed in, not the page
        // field of this presenter.
        ArrayMap<String, Object> params = new ArrayMap<>();
        ArrayMap<String, Object> userInfo = new ArrayMap<>();
        // The user id is read from the UserInfo singleton on every call, not stored in the
        // presenter.
        userInfo.put("userId", UserInfo.getInstance().getUserId());
        userInfo.put("page", pageIndex);
        userInfo.put("currentCity", cityName);
        userInfo.put("latitude", mLatitude);
        userInfo.put("longitude", mLongitude);
        params.put("userInfo", userInfo);

        // Posts with an empty path string. Both callbacks below pass true as the second refreshUI
        // argument, whatever the city or page.
        ApiClient.postWithCache(
                owner,
                90,
                "",
                params,
                NearByResponse.class,
                new ResponseCallback<NearByResponse>() {
                    @Override
                    public void onCacheSuccess(NearByResponse model) {
                        // Cached and network results reach refreshUI the same way, so if both
                        // arrive the view is refreshed twice with the same flags. The third
                        // argument is true only when pageIndex is 1.
                        mvpView.refreshUI(model.getResponseBean(), true, pageIndex == 1);
                    }

                    @Override
                    public void onSuccess(NearByResponse model) {
                        mvpView.refreshUI(model.getResponseBean(), true, pageIndex == 1);
                    }


                    @Override
                    public void onFailure(int code, String msg) {
                        // Client-side failures show the message text from the callback.
                        mvpView.showMessage(msg);
                    }

                    @Override
                    public void onServerFailure(int code, String msg) {
                        // Server failures first run the base handling and then also show the
                        // message. The two other nearby loaders skip the message step.
                        super.onServerFailure(code, msg);
                        mvpView.showMessage(msg);
                    }
                }
        );
    }

    /**
     * Builds the same userInfo map as loadNearbyByCity and differs only in the request number and
     * in failure handling.
     */
    public void loadNearbyByLocation(LifecycleOwner owner,int pageIndex, String cityName,
                                 double mLatitude, double mLongitude) {

        ArrayMap<String, Object> params = new ArrayMap<>();
        ArrayMap<String, Object> userInfo = new ArrayMap<>();
        userInfo.put("userId", UserInfo.getInstance().getUserId());
        userInfo.put("page", pageIndex);
        userInfo.put("currentCity", cityName);
        userInfo.put("latitude", mLatitude);
        userInfo.put("longitude", mLongitude);
        params.put("userInfo", userInfo);

        ApiClient.postWithCache(
                owner,
                66,
                "",
                params,
                NearByResponse.class,
                new ResponseCallback<NearByResponse>() {
                    @Override
                    public void onCacheSuccess(NearByResponse model) {
                        mvpView.refreshUI(model.getResponseBean(), true, pageIndex == 1);
                    }

                    @Override
                    public void onSuccess(NearByResponse model) {
                        mvpView.refreshUI(model.getResponseBean(), true, pageIndex == 1);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.showMessage(msg);
                    }

                    @Override
                    public void onServerFailure(int code, String msg) {
                        // Only the base handling runs, so a server failure here shows the view
                        // nothing.
                        super.onServerFailure(code, msg);

                    }
                }
        );
    }

    /*****************
    * 拉取“推荐”（可带筛选条件）
    *
    *****************/

    public void fetchRecommendedUsers(LifecycleOwner owner, int pageIndex, String cityName,
                                      double mLatitude, double mLongitude, HomeFilterBean bean) {

        ArrayMap<String, Object> params = new ArrayMap<>();
        ArrayMap<String, Object> userInfo = new ArrayMap<>();
        userInfo.put("userId", UserInfo.getInstance().getUserId());
        userInfo.put("page", pageIndex);
        // Only this method sends pageSize, fixed at 50. The paged variant leaves it to the server.
        userInfo.put("pageSize", 50);
        userInfo.put("currentCity", cityName);
        userInfo.put("latitude", mLatitude);
        userInfo.put("longitude", mLongitude);

        // When bean is null, isRecommend is false. Every filter check below also fails on bean ==
        // null, so only the base fields and isRecommend = false are sent.
        boolean isRecommend = (bean != null) && bean.isRecommend();

        // Filters go out only outside recommend mode. When bean.isRecommend() is true, any home
        // address, job, height or age values in the bean are dropped.
        if (!isRecommend) {
            // 只设置非空的字段
            if (bean != null && !TextUtils.isEmpty(bean.getHomeAddress())) {
                userInfo.put("homeAddress", bean.getHomeAddress());
            }
            // An empty or null string is treated as "no filter", so the key is left out rather
            // than sent blank.
            if (bean != null && !TextUtils.isEmpty(bean.getJob())) {
                userInfo.put("job", bean.getJob());
            }
            if (bean != null && !TextUtils.isEmpty(bean.getStartHighly())) {
                userInfo.put("startHighly", bean.getStartHighly());
            }
            if (bean != null && !TextUtils.isEmpty(bean.getEndHighly())) {
                userInfo.put("endHighly", bean.getEndHighly());
            }
            // 年龄筛选在根级，不在userInfo内
            if (bean != null && bean.getAgeRange() != null) {
                // Any non-null ageRange is sent as-is, with no range checks.
                params.put("ageRange", bean.getAgeRange());
            }
        }

        // This is written after the filters and in every case, so the server always gets the mode
        // explicitly, even when it is false.
        userInfo.put("isRecommend", isRecommend);
        params.put("userInfo", userInfo);

        // Uses loginRequest, which has no path argument and no cache callback. The result goes to
        // preRecommendData instead of refreshUI.
        ApiClient.loginRequest(
                owner,
                16,
                params,
                NearByResponse.class,
                new ResponseCallback<NearByResponse>() {
                    @Override
                    public void onSuccess(NearByResponse model) {
                        mvpView.preRecommendData(model.getResponseBean());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Both failure paths call showRecommendError without the message, so the
                        // view cannot show the server text.
                        mvpView.showRecommendError();
                    }

                    @Override
                    public void onServerFailure(int code, String msg) {
                        super.onServerFailure(code, msg);
                        mvpView.showRecommendError();
                    }
                }
        );
    }


    /**
     * Same request body as the other nearby loaders. A server failure runs only the base handling
     * and shows no message.
     */
    public void loadNearbyUsers(LifecycleOwner owner,int pageIndex, String cityName,
                                          double mLatitude, double mLongitude) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        ArrayMap<String, Object> userInfo = new ArrayMap<>();
        userInfo.put("userId", UserInfo.getInstance().getUserId());
        userInfo.put("page", pageIndex);
        userInfo.put("currentCity", cityName);
        userInfo.put("latitude", mLatitude);
        userInfo.put("longitude", mLongitude);
        params.put("userInfo", userInfo);

        ApiClient.postWithCache(
                owner,
                65,
                "",
                params,
                NearByResponse.class,
                new ResponseCallback<NearByResponse>() {
                    @Override
                    public void onCacheSuccess(NearByResponse model) {
                        mvpView.refreshUI(model.getResponseBean(), true, pageIndex == 1);
                    }

                    @Override
                    public void onSuccess(NearByResponse model) {
                        mvpView.refreshUI(model.getResponseBean(), true, pageIndex == 1);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.showMessage(msg);
                    }

                    @Override
                    public void onServerFailure(int code, String msg) {
                        super.onServerFailure(code, msg);
                    }
                }
        );
    }


    /**
     * Builds the same filtered userInfo as fetchRecommendedUsers but without pageSize. It uses the
     * cached post and returns results through refreshUI instead of preRecommendData.
     */
    public void fetchRecommendedUsersPaged(LifecycleOwner owner, int pageIndex, String cityName,
                                           double mLatitude, double mLongitude, HomeFilterBean bean,
                                           boolean isRefresh) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        ArrayMap<String, Object> userInfo = new ArrayMap<>();
        userInfo.put("userId", UserInfo.getInstance().getUserId());
        userInfo.put("page", pageIndex);
        userInfo.put("currentCity", cityName);
        userInfo.put("latitude", mLatitude);
        userInfo.put("longitude", mLongitude);

        // Same rule as in fetchRecommendedUsers: with a null bean, no filters are sent and
        // isRecommend is false.
        boolean isRecommend = (bean != null) && bean.isRecommend();

        if (!isRecommend) {
            // 只设置非空的字段
            if (bean != null && !TextUtils.isEmpty(bean.getHomeAddress())) {
                userInfo.put("homeAddress", bean.getHomeAddress());
            }
            if (bean != null && !TextUtils.isEmpty(bean.getJob())) {
                userInfo.put("job", bean.getJob());
            }
            if (bean != null && !TextUtils.isEmpty(bean.getStartHighly())) {
                userInfo.put("startHighly", bean.getStartHighly());
            }
            if (bean != null && !TextUtils.isEmpty(bean.getEndHighly())) {
                userInfo.put("endHighly", bean.getEndHighly());
            }
            // 年龄筛选在根级，不在userInfo内
            if (bean != null && bean.getAgeRange() != null) {
                params.put("ageRange", bean.getAgeRange());
            }
        }

        userInfo.put("isRecommend", isRecommend);
        params.put("userInfo", userInfo);

        // Uses the same request number as fetchRecommendedUsers, but the call goes through
        // postWithCache with an empty path.
        ApiClient.postWithCache(
                owner,
                16,
                "",
                params,
                NearByResponse.class,
                new ResponseCallback<NearByResponse>() {
                    @Override
                    public void onSuccess(NearByResponse model) {
                        // Fresh results pass the bean's own recommend flag, or true when bean is
                        // null. Cached results pass the same flag. The third argument is isRefresh,
                        // not a page-1 test as in the nearby loaders.
                        mvpView.refreshUI(model.getResponseBean(),
                                bean == null ? true : bean.isRecommend(), isRefresh);
                    }

                    @Override
                    public void onCacheSuccess(NearByResponse model) {
                        mvpView.refreshUI(model.getResponseBean(),
                                bean == null ? true : bean.isRecommend(), isRefresh);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        // Both failure paths end in showRecommendError, as in
                        // fetchRecommendedUsers.
                        mvpView.showRecommendError();
                    }

                    @Override
                    public void onServerFailure(int code, String msg) {
                        super.onServerFailure(code, msg);
                        mvpView.showRecommendError();
                    }
                }
        );
    }

    /**
     *定位权限请求（附带引导弹窗）
     *
     */
    public void checkLocationPermission(AppCompatActivity activity) {
        // If every permission in LOCATION_PERMISSIONS is already granted, the method returns
        // without calling locationPermissionSuccess. The caller cannot rely on that callback in
        // this case.
        if (PermissionUtils2.hasPermissions(activity,PermissionUtils2.LOCATION_PERMISSIONS)) {
            // 已授权则不再弹窗
            return;
        }

        PermissionTipDialog dialog = new PermissionTipDialog(activity);
        // The listener keeps this presenter, the dialog and the activity, so the dialog's result
        // can reach requestLocationPermission with the same objects.
        dialog.setClickCallBack(new PermissionGrantListener(this, dialog, activity));

        // No dismiss options are set, so XPopup's default dismiss behaviour applies, unlike the
        // match dialog in FatePresenter.
        new XPopup.Builder(activity)
            .navigationBarColor(Color.BLACK)
            .asCustom(dialog)
            .show();
    }
    /**
     *请求定位权限
     *
     */
    void requestLocationPermission(PermissionTipDialog dialog,
                                           AppCompatActivity activity,
                                           String type) {
        // The tip dialog is dismissed before the system prompt appears, so it does not stay on
        // screen during the request.
        dialog.dismiss();

        PermissionUtils2.requestPermissions(activity, new PermissionUtils2.PermissionCallback() {
            @Override public void onRequestSuccess() {
                // 发送事件通知外层
                EventBus.getDefault().post(new MessageEvent(64));
                // 授权通过后启动定位
                LocationHelper.getInstance(activity).startLocation();
                // This runs after the event post and the start of location, so the view is told
                // last.
                mvpView.locationPermissionSuccess();
            }

            @Override public void onRequestFail() {
                // 累计拒绝次数
                int reFuseNum = SPUtils.getInstance(UserInfo.getInstance().getUserId())
                        .getInt("sp_refuse_click_num", 0) + 1;
                SPUtils.getInstance(UserInfo.getInstance().getUserId())
                        .put("sp_refuse_click_num", reFuseNum);

            }

            // The explanation step is left empty, so no rationale is shown for the denied
            // permissions.
            @Override public void onExplainResult(List<String> deniedList) {
            }

            // Opens this app's system details page. The denied list is not read.
            @Override public void onForwardToSettings(List<String> deniedList) {
                // 引导前往系统设置页
                AppUtils.launchAppDetailsSettings();
            }
        }, PermissionUtils2.LOCATION_PERMISSIONS);
    }

    /**
     * Empty: each request's callback handles its own errors.
     */
    @Override
    public void handleApiError(Exception e) {
    }
}
