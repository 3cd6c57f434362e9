/*
 * Drives the matching screen. Each fetch or update method sends one request through ApiClient,
 * tied to the LifecycleOwner it is given, and sends the reply to the FateView held in mvpView. A
 * success goes to a display callback, and most failures go to showMessage. updateOpenFace takes
 * the current openFace state and asks for its inverse. fetchFateMatch handles failure code 9
 * separately. showMatchDialog opens a modal dialog: its cancel button closes the activity, and its
 * confirm button hands off to FateMatchHelper.
 */
package com.zy.pelsatec.ui.home.homefragment;

import android.app.Activity;
import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.XPopup;
import com.zy.pelsatec.R;
import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.dialogs.BaseXpopup;
import com.zy.pelsatec.helper.FateMatchHelper;
import com.zy.pelsatec.model.responseBean.BlanceResponse;
import com.zy.pelsatec.model.responseBean.FateMatchResponse;
import com.zy.pelsatec.model.responseBean.FateOpenFaceResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;

/**
 * 首页匹配 Presenter：
 *  - 匹配列表
 *  - 匹配
 *  - 余额查询
 */
public class FatePresenter extends BasePresenter<FateView> {

    /**
     * 拉取匹配列表
     *
     */
    public void fetchMatchList(LifecycleOwner owner) {
        // This request sends no parameters. The unwrapped response bean goes straight to
        // showMatchList, and any failure shows the server message.
        ApiClient.get(owner, 57,
                FateMatchResponse.class, new ResponseCallback<FateMatchResponse>() {
                    @Override
                    public void onSuccess(FateMatchResponse model) {
                        mvpView.showMatchList(model.getResponseBean());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.showMessage(msg);
                    }
                });
    }

    /**
     * 切换 openFace 状态
     *
     */

    public void updateOpenFace(LifecycleOwner owner,boolean b) {

        ArrayMap<String, Object> params = new ArrayMap<>();
        // b is the current state, not the wanted one, and the request carries its inverse. For
        // example, b = true sends openFace = false.
        params.put("openFace", !b);

        ApiClient.request(
                owner,
                61,
                "sendIM",
                params,
                FateOpenFaceResponse.class,
                new ResponseCallback<FateOpenFaceResponse>() {
                    @Override
                    public void onSuccess(FateOpenFaceResponse model) {
                        // The view gets the new value only once the server accepts the change. On
                        // failure it gets only the message and no state change.
                        mvpView.onOpenFaceChanged(!b);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.showMessage(msg);
                    }
                }
        );

    }
    public void fetchFateMatch(LifecycleOwner owner) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // The type is sent as the string "1", not as a number. fetchMatchStatus sends the same
        // map.
        params.put("type", "1");

        ApiClient.request(
                owner,
                60,
                "sendIM",
                params,
                FateMatchResponse.class,
                new ResponseCallback<FateMatchResponse>() {
                    @Override
                    public void onSuccess(FateMatchResponse model) {
                        mvpView.showMatchResult(model.getResponseBean());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Code 9 is split from other failures. The view gets onMatchDenied and no
                        // message text, while every other code shows msg.
                        if (code == 9) {
                            mvpView.onMatchDenied();
                            return;
                        }
                        mvpView.showMessage(msg);
                    }
                }
        );
    }

    /**
     * 检查匹配状态
     */

    public void fetchMatchStatus(LifecycleOwner owner) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("type", "1");

        ApiClient.request(
                owner,
                58,
                "sendIM",
                params,
                FateMatchResponse.class,
                new ResponseCallback<FateMatchResponse>() {
                    @Override
                    public void onSuccess(FateMatchResponse model) {
                        // The reply body is not read here. Success only signals the view, so the
                        // status itself is left to the view.
                        mvpView.onMatchStatusSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.showMessage(msg);
                    }
                }
        );
    }

    //余额查询
    public void fetchBalance(LifecycleOwner owner) {
        ApiClient.get(
                owner,
                234,
                BlanceResponse.class,
                new ResponseCallback<BlanceResponse>() {
                    @Override
                    public void onSuccess(BlanceResponse model) {
                        BlanceResponse response = model.getResponseBean();
                        // Only diamondBalance is passed on. Failures go to showBalanceError
                        // instead of showMessage, which gives balance errors their own path in the
                        // view.
                        mvpView.showBalance(response.diamondBalance);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.showBalanceError(msg);
                    }
                }
        );
    }



    /**
     * 展示匹配提示弹窗
     *
     *
     */
    public void showMatchDialog(final Activity activity, String currentLoveRate) {
        // activity 为空时不弹窗
        if (activity == null) return;

        // The dialog body shows currentLoveRate exactly as the caller passes it, with no
        // formatting.
        BaseXpopup contentView = new BaseXpopup(activity);
        contentView.setContent(currentLoveRate);
        contentView.setCancelText("退出");
        contentView.setConfirmText("开启匹配");
        contentView.setOnBtnClickListener(new BaseXpopup.OnBtnClickListener() {
            @Override
            public void cancel() {
                // Cancel closes the whole hosting activity, not only the dialog.
                activity.finish();
            }

            @Override
            public void onConfirm() {
               // Confirm only registers the token listener on the FateMatchHelper singleton. This
               // presenter sends no match request from here.
               FateMatchHelper.getInstance().registerTokenListener();
            }
        });

        // Outside taps and the back key cannot close the popup, so the user has to pick one of the
        // two buttons.
        new XPopup.Builder(activity)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .navigationBarColor(activity.getResources().getColor(R.color.black))
                .asCustom(contentView)
                .show();
    }

    /**
     * Empty: each request handles its own failures in its callback.
     */
    @Override
    public void handleApiError(Exception e) {
    }
}
