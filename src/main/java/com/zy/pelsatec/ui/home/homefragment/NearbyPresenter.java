/*
 * Presenter for the home list screen. Each loader builds a request map from the signed-in user's
 * id, the page number, location and an optional filter, sends it through ApiClient, and reports
 * back to the HomeView in mvpView through refreshUI, preRecommendData or getDataFail. The
 * presenter also starts location only once permission is granted, and sends a paid greeting whose
 * failure codes choose different prompts. It shows two popups, kept in public fields so that a
 * repeat call returns while one is showing and other code can dismiss them. setCallListener and
 * clearCallListener attach and remove a listener on the shared TRTCCallHelper, which closes the
 * match dialog when a call ends.
 */
package com.zy.pelsatec.ui.home.homefragment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.config.YouMengtEventProvider;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.pelsatec.App;
import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.dialogs.DeleteDialog;
import com.zy.pelsatec.dialogs.PermissionTipDialog;
import com.zy.pelsatec.dialogs.VideoMatchDialog;
import com.zy.pelsatec.helper.TRTCCallHelper;
import com.zy.pelsatec.model.requestBean.HomeFilterBean;
import com.zy.pelsatec.model.responseBean.DeductionResponse;
import com.zy.pelsatec.model.responseBean.NearByResponse;
import com.zy.pelsatec.model.responseBean.PushCallResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;
import com.zy.pelsatec.ui.chat.chat.ChatActivity;
import com.zy.pelsatec.utils.AppLogger;
import com.zy.pelsatec.utils.CommonUtils;
import com.zy.pelsatec.utils.PermissionUtils2;
import com.zy.pelsatec.utils.PointReporter;

import location.LocationHelper;
import mj.EventTracker;
import callback.CallListener;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Extends BasePresenter typed on HomeView; every callback below reaches the view through the
 * inherited mvpView field.
 */
public class NearbyPresenter extends BasePresenter<HomeView> {

    public static final String TAG = "f0";
    /**
     * Sent as pageSize by the five loaders that post a nested userInfo map. It is a mutable
     * static, so a change applies to all instances and to every later request.
     */
    public static int PAGE_SIZE = 20;

    /**
     * Null until the first showVideoMatchDialog. It is kept so that a second show can be skipped
     * while one is up, and so that dismissVideoMatchDialog and the call listener can close it.
     */
    public VideoMatchDialog videoMatchDialog;
    /**
     * Same pattern for the unblock prompt: showRemoveBlackListDialog replaces it only when it is
     * not showing.
     */
    public DeleteDialog deleteDialog;


    /**
     * If the location permissions are already granted, it starts the shared LocationHelper and
     * tells the view at once. Otherwise it shows a tip popup whose click hands off to
     * requestLocationPermission, so the view is told only after a grant.
     */
    public void checkLocationPermission(AppCompatActivity activity) {
        if (PermissionUtils2.hasPermissions(activity, PermissionUtils2.LOCATION_PERMISSIONS)) {
            LocationHelper.getInstance(activity).startLocation();
            mvpView.locationPermissionSuccess();
        } else {
            PermissionTipDialog dialog = new PermissionTipDialog(activity);
            // The lambda captures the dialog so that the request step can dismiss it first.
            dialog.setClickCallBack(clickType -> requestLocationPermission(dialog, activity, clickType));
            new XPopup.Builder(activity)
                    .navigationBarColor(Color.BLACK)
                    .asCustom(dialog).show();
        }
    }

    /**
     * Dismisses the tip dialog, then requests the same location permission set that
     * checkLocationPermission tested.
     */
    private void requestLocationPermission(PermissionTipDialog dialog,AppCompatActivity activity, String
            clickType) {
        dialog.dismiss();
        PermissionUtils2.requestPermissions(activity, new PermissionUtils2.PermissionCallback() {
            @Override
            public void onRequestSuccess() {
                // Posts a MessageEvent with code 64 on the default EventBus so that subscribers
                // learn of the grant, then repeats the already-granted branch of
                // checkLocationPermission.
                EventBus.getDefault().post(new MessageEvent(64));
                LocationHelper.getInstance(activity).startLocation();
                mvpView.locationPermissionSuccess();
            }

            @Override
            public void onExplainResult(List<String> permissions) {

            }

            @Override
            public void onForwardToSettings(List<String> permissions) {
                // When the request is routed to settings, opens this app's system details page.
                // Nothing here checks the permission again on return.
                AppUtils.launchAppDetailsSettings();
            }

            @Override
            public void onRequestFail() {
                // Counts refusals under sp_refuse_click_num in a preferences file named by the
                // current user id, so each account keeps its own tally. For example, a stored 2
                // becomes 3, and a missing key starts from 0 and becomes 1.
                int num = SPUtils.getInstance(UserInfo.getInstance().getUserId()).getInt("sp_refuse_click_num", 0);
                num++;
                SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_refuse_click_num", num);
            }
        }, PermissionUtils2.LOCATION_PERMISSIONS);

    }


    /**
     * Sends a greeting to userId. It first logs a tracker event with an empty result, shows a
     * loading message, then posts formUserId, toUserId and isSayHello=1 under request code 3.
     * context is cast to LifecycleOwner, so it must also be one or a ClassCastException is thrown.
     * traceId links this start event to the outcome event logged later; source is reported only
     * with the outcome.
     */
    public void sendHeartbeat(Context context, String userId,String traceId,String source) {
        EventTracker.getInstance().trackEvent(App.getAppContext(), YouMengtEventProvider.HOMEPAGE_TAB,
                UserInfo.getInstance().getUserId(), userId,
                "send_heartbeat", "", traceId);
        // The loading message is hidden again on both the success and the failure path.
        mvpView.showLoading("\u642d\u8baa\u4e2d");
        ArrayMap<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("formUserId", UserInfo.getInstance().getUserId());
        paramsMap.put("toUserId", userId);
        paramsMap.put("isSayHello", 1);
        ApiClient.request((LifecycleOwner) context, 3, "sendIM", paramsMap,
                DeductionResponse.class, new ResponseCallback<DeductionResponse>() {
                    @Override
                    public void onSuccess(DeductionResponse response) {
                        AppLogger.e(TAG + "\u6263\u8d39\u6210\u529f\uff0c\u53d1\u9001\u6d88\u606f");
                        // Only a male current user with a non-empty target id is taken into
                        // ChatActivity. Either way the loading state is cleared and hookUpSuccess
                        // receives -1.
                        if (UserInfo.getInstance().isMan() && !StringUtils.isEmpty(userId)) {
                            ChatActivity.startChat(context, 1, userId, "");
                        }
                        mvpView.hideLoading();
                        mvpView.hookUpSuccess(-1);
                        // A non-empty getFreeMsgTips both shows the tip and calls freeTimesOver;
                        // an empty or null tip skips both. getResponseBean must be non-null here.
                        if (!TextUtils.isEmpty(response.getResponseBean().getFreeMsgTips())) {
                            mvpView.showNoFreeDialog(response.getResponseBean().getFreeMsgTips());
                            mvpView.freeTimesOver();
                        }

                        EventTracker.getInstance().trackEvent(App.getAppContext(), YouMengtEventProvider.HOMEPAGE_TAB,
                                UserInfo.getInstance().getUserId(), userId,
                                "send_heartbeat", "success", traceId);

                        // Reports home_heart_click with result success. The failure path sends the
                        // same event with result fail and the server message as result_detail.
                        ArrayMap<String, Object> properties = new ArrayMap<>();
                        properties.put("toUserId", userId);
                        properties.put("source", source);
                        properties.put("result", "success");
                        PointReporter.INSTANCE.trackEvent("home_heart_click", properties);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.hideLoading();
                        // Failure codes choose the prompt. 1001 toasts the server message, 11
                        // shows a fixed toast, 9 calls moneyNotEnough, 102001 shows msg in the
                        // no-free dialog, 100 offers to unblock the target, and any other code
                        // toasts msg. For example, code 100 with userId "42" opens
                        // showRemoveBlackListDialog with 42L.
                        if (code == 1001) {
                            ToastUtils.showShort(msg);
                        } else if (code == 11) {
                            ToastUtil.toastShortMessage("\u60a8\u5df2\u88ab\u62c9\u9ed1");
                        } else if (code == 9) {
                            mvpView.moneyNotEnough();
                        } else if (code == 102001) {
                            mvpView.showNoFreeDialog(msg);
                        } else if(code == 100){
                            // safeParseLong is used here; the tracking code passes the id as text.
                            showRemoveBlackListDialog(context,CommonUtils.safeParseLong(userId));
                        }else {
                            ToastUtil.toastShortMessage(msg);
                        }
                        // Records the failure as code=<code>, for example code=9, under the same
                        // traceId as the start event.
                        EventTracker.getInstance().trackEvent(App.getAppContext(), YouMengtEventProvider.HOMEPAGE_TAB,
                                UserInfo.getInstance().getUserId(), userId,
                                "send_heartbeat", "code=" + code, traceId);

                        ArrayMap<String, Object> properties = new ArrayMap<>();
                        properties.put("toUserId", userId);
                        properties.put("source", source);
                        properties.put("result", "fail");
                        properties.put("result_detail", msg);
                        PointReporter.INSTANCE.trackEvent("home_heart_click", properties);
                    }
                });
    }

    /**
     * Fetches a PushCallResponse under request code 135 and passes its bean to
     * refreshVideoPushData. A failure leaves the view unchanged.
     */
    public void subscribeVideoPush(LifecycleOwner owner) {

        ApiClient.get(owner, 135, PushCallResponse.class,
                new ResponseCallback<PushCallResponse>() {
                    @Override
                    public void onSuccess(PushCallResponse response) {
                        mvpView.refreshVideoPushData(response.getResponseBean());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });


    }

    /**
     * Null-guarded, so it does nothing before the first showVideoMatchDialog.
     */
    public void dismissVideoMatchDialog() {
        if (videoMatchDialog != null) {
            videoMatchDialog.dismiss();
        }
    }

    /**
     * Overrides the BasePresenter hook with an empty body, so exceptions routed here cause no view
     * update.
     */
    @Override
    public void handleApiError(Exception e) {
    }

    /**
     * Requests page pageNum under request code 133 with key userInfo. The refresh flag passed to
     * refreshUI is pageNum == 1: page 1 gives true and page 3 gives false. Both client and server
     * failures call getDataFail and showMessage.
     */
    public void loadUserInfoPage(LifecycleOwner owner, int pageNum) {
        ArrayMap<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("page", pageNum);
        ApiClient.request(owner, 133, "userInfo", paramsMap,
                NearByResponse.class, new ResponseCallback<NearByResponse>() {
                    @Override
                    public void onSuccess(NearByResponse response) {
                        mvpView.refreshUI(response.getResponseBean(), true, pageNum == 1);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getDataFail();
                        mvpView.showMessage(msg);
                    }

                    @Override
                    public void onServerFailure(int code, String msg) {
                        // Runs the base class handling first, then the same view updates as
                        // onFailure.
                        super.onServerFailure(code, msg);
                        mvpView.getDataFail();
                        mvpView.showMessage(msg);
                    }
                });
    }

    /**
     * Same shape as loadUserInfoPage, but under request code 134 with key requestParam.
     */
    public void loadNearbyByPage(LifecycleOwner owner, int pageNum) {
        ArrayMap<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("page", pageNum);
        ApiClient.request(owner, 134, "requestParam", paramsMap,
                NearByResponse.class, new ResponseCallback<NearByResponse>() {
                    @Override
                    public void onSuccess(NearByResponse response) {
                        mvpView.refreshUI(response.getResponseBean(), true, pageNum == 1);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getDataFail();
                        mvpView.showMessage(msg);
                    }

                    @Override
                    public void onServerFailure(int code, String msg) {
                        super.onServerFailure(code, msg);
                        mvpView.getDataFail();
                        mvpView.showMessage(msg);
                    }
                });
    }


    /**
     * Builds the recommend request. The user id, paging, city, coordinates and isShowGuide go into
     * a userInfo map, which is nested under key userInfo in an outer map. The caller's refresh
     * flag is passed through to the view and selects the tracked event.
     */
    public void loadRecommendList(LifecycleOwner owner, int pageNum, String province, double lat, double lng, HomeFilterBean bean, boolean refresh) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        ArrayMap<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("userId", UserInfo.getInstance().getUserId());
        paramsMap.put("page", pageNum);
        paramsMap.put("pageSize", PAGE_SIZE);
        paramsMap.put("currentCity", province);
        paramsMap.put("isShowGuide", true);
        paramsMap.put("latitude", lat);
        paramsMap.put("longitude", lng);
        // A null bean, or one whose isRecommend is true, sends isRecommend=true and no filters.
        // For example, a bean with isRecommend false, job set and homeAddress empty adds only job,
        // and isRecommend is sent as false.
        boolean isRecommend = bean == null || bean.isRecommend();
        if (!isRecommend) {
            // Reaching this branch already implies that bean is non-null. Each text filter is
            // added only when non-empty.
            if (bean != null && !TextUtils.isEmpty(bean.getHomeAddress())) {
                paramsMap.put("homeAddress", bean.getHomeAddress());
            }
            if (bean != null && !TextUtils.isEmpty(bean.getJob())) {
                paramsMap.put("job", bean.getJob());
            }
            if (bean != null && !TextUtils.isEmpty(bean.getStartHighly())) {
                paramsMap.put("startHighly", bean.getStartHighly());
            }
            if (bean != null && !TextUtils.isEmpty(bean.getEndHighly())) {
                paramsMap.put("endHighly", bean.getEndHighly());
            }
            if (bean != null && bean.getAgeRange() != null) {
                // ageRange goes on the outer map beside userInfo, not inside it like the other
                // filters.
                map.put("ageRange", bean.getAgeRange());
            }
        }
        paramsMap.put("isRecommend", isRecommend);
        map.put("userInfo", paramsMap);
        // Both onSuccess and onCacheSuccess are handled and call refreshUI with the same
        // arguments; only the onSuccess path reports a tracking event.
        ApiClient.postWithCache(owner, 16, "", map, NearByResponse.class, new ResponseCallback<NearByResponse>() {
            @Override
            public void onSuccess(NearByResponse response) {
                // Network and cached results pass the bean's recommend flag to the view.
                mvpView.refreshUI(response.getResponseBean(), bean == null || bean.isRecommend(), refresh);

                ArrayMap<String, Object> properties = new ArrayMap<>();
                properties.put("source", "recommend");
                // refresh selects the event: home_list_fetch for a reload, home_list_more_fetch
                // for a further page. The other loaders do the same with source new, good or
                // nearby.
                if (refresh) {
                    PointReporter.INSTANCE.trackEvent("home_list_fetch", properties);
                } else {
                    PointReporter.INSTANCE.trackEvent("home_list_more_fetch", properties);
                }
            }

            @Override
            public void onCacheSuccess(NearByResponse response) {
                mvpView.refreshUI(response.getResponseBean(), bean == null || bean.isRecommend(), refresh);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure only calls getDataFail and shows no message, unlike loadNearbyList.
                mvpView.getDataFail();
            }

            @Override
            public void onServerFailure(int code, String msg) {
                super.onServerFailure(code, msg);
                mvpView.getDataFail();
            }
        });

    }

    /**
     * Builds the same request as loadRecommendList, with isShowGuide put after isRecommend. It
     * sends the request through loginRequest instead of the cached post, and passes the bean to
     * preRecommendData rather than refreshUI, with no tracking.
     */
    public void preloadRecommendData(LifecycleOwner owner, int pageNum, String province, double lat, double lng, HomeFilterBean bean) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        ArrayMap<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("userId", UserInfo.getInstance().getUserId());
        paramsMap.put("page", pageNum);
        paramsMap.put("pageSize", PAGE_SIZE);
        paramsMap.put("currentCity", province);
        paramsMap.put("latitude", lat);
        paramsMap.put("longitude", lng);
        boolean isRecommend = bean == null || bean.isRecommend();
        if (!isRecommend) {
            if (bean != null && !TextUtils.isEmpty(bean.getHomeAddress())) {
                paramsMap.put("homeAddress", bean.getHomeAddress());
            }
            if (bean != null && !TextUtils.isEmpty(bean.getJob())) {
                paramsMap.put("job", bean.getJob());
            }
            if (bean != null && !TextUtils.isEmpty(bean.getStartHighly())) {
                paramsMap.put("startHighly", bean.getStartHighly());
            }
            if (bean != null && !TextUtils.isEmpty(bean.getEndHighly())) {
                paramsMap.put("endHighly", bean.getEndHighly());
            }
            if (bean != null && bean.getAgeRange() != null) {
                map.put("ageRange", bean.getAgeRange());
            }
        }
        paramsMap.put("isRecommend", isRecommend);
        paramsMap.put("isShowGuide", true);
        map.put("userInfo", paramsMap);
        // Uses request code 16, the same code as loadRecommendList.
        ApiClient.loginRequest(owner, 16, map, NearByResponse.class, new ResponseCallback<NearByResponse>() {
            @Override
            public void onSuccess(NearByResponse response) {
                mvpView.preRecommendData(response.getResponseBean());
            }


            @Override
            public void onFailure(int code, String msg) {
                // Failures still call getDataFail, the same signal the list loaders use.
                mvpView.getDataFail();
            }

            @Override
            public void onServerFailure(int code, String msg) {
                super.onServerFailure(code, msg);
                mvpView.getDataFail();
            }
        });

    }

    /**
     * Unfiltered list under request code 66. It sends the same userInfo fields as the recommend
     * request, minus isShowGuide and isRecommend, and refreshUI always gets true as its second
     * argument.
     */
    public void loadNewUserList(LifecycleOwner owner, int pageNum, String province, double lat, double lng,
                                boolean refresh) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        ArrayMap<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("userId", UserInfo.getInstance().getUserId());
        paramsMap.put("page", pageNum);
        paramsMap.put("pageSize", PAGE_SIZE);
        paramsMap.put("currentCity", province);
        paramsMap.put("latitude", lat);
        paramsMap.put("longitude", lng);
        map.put("userInfo", paramsMap);
        ApiClient.postWithCache(owner, 66, "", map, NearByResponse.class,
                new ResponseCallback<NearByResponse>() {
                    @Override
                    public void onSuccess(NearByResponse response) {
                        mvpView.refreshUI(response.getResponseBean(), true, refresh);
                        ArrayMap<String, Object> properties = new ArrayMap<>();
                        properties.put("source", "new");
                        if (refresh) {
                            PointReporter.INSTANCE.trackEvent("home_list_fetch", properties);
                        } else {
                            PointReporter.INSTANCE.trackEvent("home_list_more_fetch", properties);
                        }
                    }

                    @Override
                    public void onCacheSuccess(NearByResponse response) {
                        mvpView.refreshUI(response.getResponseBean(), true, refresh);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getDataFail();
                    }

                    @Override
                    public void onServerFailure(int code, String msg) {
                        super.onServerFailure(code, msg);
                        mvpView.getDataFail();
                    }
                });
    }

    /**
     * Same as loadNewUserList, but under request code 65 and tracked with source good.
     */
    public void loadGoodUserList(LifecycleOwner owner, int pageNum, String province, double lat, double lng,
                                 boolean refresh) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        ArrayMap<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("userId", UserInfo.getInstance().getUserId());
        paramsMap.put("page", pageNum);
        paramsMap.put("pageSize", PAGE_SIZE);
        paramsMap.put("currentCity", province);
        paramsMap.put("latitude", lat);
        paramsMap.put("longitude", lng);
        map.put("userInfo", paramsMap);
        ApiClient.postWithCache(owner, 65, "", map, NearByResponse.class, new ResponseCallback<NearByResponse>() {
            @Override
            public void onSuccess(NearByResponse response) {
                mvpView.refreshUI(response.getResponseBean(), true, refresh);
                ArrayMap<String, Object> properties = new ArrayMap<>();
                properties.put("source", "good");
                if (refresh) {
                    PointReporter.INSTANCE.trackEvent("home_list_fetch", properties);
                } else {
                    PointReporter.INSTANCE.trackEvent("home_list_more_fetch", properties);
                }
            }

            @Override
            public void onCacheSuccess(NearByResponse response) {
                mvpView.refreshUI(response.getResponseBean(), true, refresh);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail();
            }

            @Override
            public void onServerFailure(int code, String msg) {
                super.onServerFailure(code, msg);
                mvpView.getDataFail();
            }
        });
    }

    /**
     * Same as loadNewUserList, but under request code 90 with source nearby. Its failures also
     * show the server message.
     */
    public void loadNearbyList(LifecycleOwner owner, int pageNum, String province, double lat, double lng,
                               boolean refresh) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        ArrayMap<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("userId", UserInfo.getInstance().getUserId());
        paramsMap.put("page", pageNum);
        paramsMap.put("pageSize", PAGE_SIZE);
        paramsMap.put("currentCity", province);
        paramsMap.put("latitude", lat);
        paramsMap.put("longitude", lng);
        map.put("userInfo", paramsMap);
        ApiClient.postWithCache(owner, 90, "", map, NearByResponse.class, new ResponseCallback<NearByResponse>() {
            @Override
            public void onSuccess(NearByResponse response) {
                mvpView.refreshUI(response.getResponseBean(), true, refresh);
                ArrayMap<String, Object> properties = new ArrayMap<>();
                properties.put("source", "nearby");
                if(refresh){
                    PointReporter.INSTANCE.trackEvent("home_list_fetch", properties);
                }else{
                    PointReporter.INSTANCE.trackEvent("home_list_more_fetch", properties);
                }

            }

            @Override
            public void onCacheSuccess(NearByResponse response) {
                mvpView.refreshUI(response.getResponseBean(), true, refresh);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail();
                mvpView.showMessage(msg);
            }

            @Override
            public void onServerFailure(int code, String msg) {
                super.onServerFailure(code, msg);
                mvpView.getDataFail();
                mvpView.showMessage(msg);

            }
        });

    }

    /**
     * Sends likeType 4 for targetUserId under request code 19 on behalf of the current user. Only
     * after success does it call C2CChatManagerKit.deleteBlack, passing the id as a string, for
     * example 42L becomes "42". A failure skips that call and shows msg.
     */
    public void deleteBlacklist(LifecycleOwner owner, long targetUserId) {
        ArrayMap<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("userId", UserInfo.getInstance().getUserId());
        paramsMap.put("targetUserId", targetUserId);
        paramsMap.put("likeType", 4);
        ApiClient.request(owner, 19, "userLike", paramsMap,
                new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        C2CChatManagerKit.getInstance().deleteBlack(String.valueOf(targetUserId));
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.showMessage(msg);
                    }
                });
    }

    public void showVideoMatchDialog(LifecycleOwner owner, FragmentActivity activity, PushCallResponse
            response) {
        // Returns while a match dialog is still showing, so repeated pushes do not stack popups.
        // Otherwise it builds a new dialog, replaces the field, fills it from the push response
        // and shows it.
        if (videoMatchDialog != null && videoMatchDialog.isShow()) {
            return;
        }
        videoMatchDialog = new VideoMatchDialog(activity);
        videoMatchDialog.setUserInfo(response);
        videoMatchDialog.setLifecycleOwner(owner);
        videoMatchDialog.setCallback(new VideoMatchDialog.MatchCallback() {
            @Override
            public void onDial(String anchorId, int price) {
                // Dials through the shared TRTCCallHelper with the anchor id and price chosen in
                // the dialog; the arguments 1, false and 5 are passed as fixed values.
                TRTCCallHelper.getInstance().dialWithOptions(activity, anchorId, 1, false, 5,
                        price);
            }
        });
        new XPopup.Builder(activity)
                .navigationBarColor(Color.BLACK)
                .asCustom(videoMatchDialog).show();

    }

    public void showRemoveBlackListDialog(Context context, long targetUserId) {
        // Guarded like showVideoMatchDialog, so a second prompt is not opened over a visible one.
        if (deleteDialog != null && deleteDialog.isShow()) {
            return;
        }
        deleteDialog = new DeleteDialog(context);
        deleteDialog.setTitle("\u6e29\u99a8\u63d0\u793a");
        deleteDialog.setContent("\u60a8\u5df2\u5c06\u5bf9\u65b9\u62c9\u5165\u9ed1\u540d\u5355\uff0c\u662f\u5426\u5c06\u5bf9\u65b9\u79fb\u51fa\u9ed1\u540d\u5355");
        deleteDialog.setCancelTxt("\u5426");
        deleteDialog.setSureTxt("\u662f");
        // On confirm, context is cast to LifecycleOwner for deleteBlacklist, so the context passed
        // in must be one, as the context given to sendHeartbeat already is.
        deleteDialog.setCallBack(() -> deleteBlacklist((LifecycleOwner) context, targetUserId));
        new XPopup.Builder(context)
                .navigationBarColor(Color.BLACK)
                .asCustom(deleteDialog).show();
    }

    /**
     * Removes the listener installed by setCallListener. Because that listener is an anonymous
     * inner class, it holds this presenter until this null is set.
     */
    public void clearCallListener() {
        TRTCCallHelper.getInstance().setCallListener(null);
    }


    /**
     * Installs a listener on the shared helper that closes the match dialog when a call ends and
     * ignores cancellation. Pair it with clearCallListener.
     */
    public void setCallListener() {
        TRTCCallHelper.getInstance().setCallListener(new CallListener() {
            @Override
            public void onCallEnd() {
                // Reads the field when the call ends, so it dismisses whichever dialog
                // showVideoMatchDialog created last.
                if (videoMatchDialog != null) {
                    videoMatchDialog.dismiss();
                }
            }

            @Override
            public void onCallCancel() {
            }
        });

    }
}
