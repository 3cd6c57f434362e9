/*
 * Gates and starts a matching flow. tryStartFateMatch runs a chain of checks and, only when all
 * pass, opens FateMatchActivity on the top activity. A token obtained through
 * registerTokenListener goes to requestFateMatch, which sends request 60. The outcome is relayed
 * over EventBus as a MessageEvent with code 138, carrying the response on success or -2 or -1 on
 * failure. A recharge dialog helper is also provided.
 */
package com.zy.pelsatec.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.showlive.ui.common.LiveConstants;
import com.tencent.qcloud.tim.uikit.config.CallConfig;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.pelsatec.R;
import com.zy.pelsatec.dialogs.RechargeBottomDialog;
import com.zy.pelsatec.family.Router;
import com.zy.pelsatec.model.responseBean.FateMatchResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.ui.home.homefragment.FateMatchActivity;
import com.zy.pelsatec.utils.CommonUtils;

import finisher.ActivityFinisher;

import diamond.DiamondConfig;

import mj.ButtonAnimator;

import org.greenrobot.eventbus.EventBus;

public class FateMatchHelper {
    public static FateMatchHelper instance = new FateMatchHelper();


    public void tryStartFateMatch(Context context) {
        // 未通过认证检查则直接返回
        if (!CommonUtils.checkCertification(context)) {
            return;
        }
        // 是否在 语音通话 中
        if (CallConfig.isSmallCalling) {
            ToastUtil.toastShortMessage("您正在通话中，请稍后再尝试");
            return;
        }
        // 是否在 直播间 中
        if (LiveConstants.isInLive) {
            ToastUtil.toastShortMessage("正在观看直播中，请稍后再尝试");
            return;
        }
        // 是否在 通话直播间 中
        if (Router.INSTANCE.isInTalkLiveRoom()) {
            return;
        }
        // A blocked state ends the attempt silently, like the certification and talk-live-room
        // checks, whereas the call and live checks show a toast first.
        if(ActivityFinisher.isBlocked()){
            return;
        }

        // The activity is taken from the top of the stack rather than from the passed context, so
        // the context only serves the certification check.
        Activity curActivity = ActivityUtils.getTopActivity();
        openFateMatchActivity(curActivity);

    }

    public void requestFateMatch(Context context, String antiCheatToken) {
        ArrayMap<String, String> sendIM = new ArrayMap<>();
        sendIM.put("type", "1");
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("sendIM", sendIM);
        params.put("ydAntiCheatToken", antiCheatToken);
        // The context is cast to LifecycleOwner, so callers must pass something that implements
        // it, such as an activity; otherwise a ClassCastException is thrown before the request is
        // sent.
        ApiClient.loginRequest((LifecycleOwner) context, 60, params, FateMatchResponse.class, new ResponseCallback<FateMatchResponse>() {
            @Override
            public void onSuccess(FateMatchResponse response) {
                FateMatchResponse fateMatchResponse = response.getResponseBean();
                postMatchResponse(context, fateMatchResponse);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Code 9 is shown as insufficient diamonds and posted as -2, so subscribers can
                // tell it apart from any other failure, which shows the server message and posts
                // -1.
                if (code == 9) {
                    // 钻石不足
                    ToastUtil.toastShortMessage("钻石不足");
                    EventBus.getDefault().post(new MessageEvent(138, -2));
                } else {
                    ToastUtil.toastShortMessage(msg);
                    EventBus.getDefault().post(new MessageEvent(138, -1));
                }
            }
        });

    }

    public final void showRechargeDialog(Context context) {

        RechargeBottomDialog rechargeBottomDialog = new RechargeBottomDialog(context);

        rechargeBottomDialog.setScene("CHAT");
        rechargeBottomDialog.setRequireDiamond(DiamondConfig.INSTANCE.getRequiredDiamond());
        new XPopup.Builder(context)
                .navigationBarColor(context.getResources().getColor(R.color.black))
                .asCustom(rechargeBottomDialog)
                .show();
    }

    public final void openFateMatchActivity(Activity activity) {
        Intent intent = new Intent(activity, FateMatchActivity.class);
        activity.startActivity(intent);
    }

    public static FateMatchHelper getInstance() {
        return instance;
    }

    /**
     * 使用 token 对当前 Activity 触发匹配请求
     */
    private void requestFateMatchWithToken(String token) {
        // The token callback carries no context, so the top activity is used; requestFateMatch
        // then casts it to LifecycleOwner.
        requestFateMatch(ActivityUtils.getTopActivity(), token);
    }

    /**
     * 注册 token 监听器，收到 token 后触发匹配请求
     */
    public void registerTokenListener() {
        // Passes requestFateMatchWithToken as the callback, so a delivered token starts a match
        // request.
        ButtonAnimator.getAntiCheatToken(FateMatchHelper.this::requestFateMatchWithToken);
    }

    public final void postMatchResponse(Context context, FateMatchResponse response) {
        EventBus.getDefault().post(new MessageEvent(138, response));
    }
}
