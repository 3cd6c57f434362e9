/*
 * Runs the outgoing voice/video dial flow from a tap to an open call screen, through one shared
 * singleton. The public dial entry points check certification and any call, live view, talk-live
 * room or ActivityFinisher block, then request camera/microphone permissions. When permission is
 * granted they hang up a fate call and dial in one of two ways. One way is sendDialRequest, a
 * pre-dial request carrying the anti-cheat token; its CallBeforeCallback then calls
 * requestDialParams. The other calls requestDialParams directly, which fetches a room id and
 * private map key and hands them to startCallActivity. The loadingDialog and
 * PointReporter.defaultValue are shared between steps, and each failure code is turned into a
 * toast, dialog, local chat message or EventBus event.
 */
package com.zy.pelsatec.helper;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.XPopup;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.liteav.showlive.ui.common.LiveConstants;
import com.tencent.qcloud.tim.uikit.config.CallConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.pelsatec.R;
import com.zy.pelsatec.dialogs.BaseXpopup;
import com.zy.pelsatec.dialogs.DeleteDialog;
import com.zy.pelsatec.family.Router;
import com.zy.pelsatec.model.responseBean.CallBeforeResponse;
import com.zy.pelsatec.model.responseBean.DiallingResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;
import com.zy.pelsatec.ui.chat.videocall.TCAudioCallActivity;
import com.zy.pelsatec.ui.chat.videocall.TCVideoCallActivity;
import com.zy.pelsatec.utils.CommonUtils;
import com.zy.pelsatec.utils.PointReporter;
import com.zy.pelsatec.utils.PermissionUtils2;
import com.zy.pelsatec.utils.ThreadUtils;
import com.zy.gamlib.base.BaseApplication;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import callback.CallListener;
import diamond.DiamondConfig;
import finisher.ActivityFinisher;
import dialog.LoadingDialog;

/**
 * 语音/视频通话管理类
 * 统一管理通话的权限检查、拨打请求、参数传递、参数请求等功能
 */
public class TRTCCallHelper {
    // 呼叫类型
    public static final int TYPE_VIDEO_CALL = 1;    // 视频通话
    /**
     * These values go to the server as the request "type"; startCallActivity opens the audio
     * screen only for 0 and the video screen only for TYPE_VIDEO_CALL, so a dial with 2 or 3
     * reaches the server but starts no screen there.
     */
    public static final int TYPE_AUDIO_ANON = 2;
    public static final int TYPE_REPLY = 3;

    // 呼叫来源
    public static final int SOURCE_VIDEO_RECOMMEND = 5;        // 视频推荐弹窗
    /**
     * Negative sources are local entry-point markers: requestDialParams sends 3 to the server for
     * the two special ones and 1 for the two pretty ones, while reportDialSuccess and
     * reportDialFailure map each of these to its own analytics event.
     */
    public static final int SOURCE_PRETTY_INSIDE = -1;
    public static final int SOURCE_PRETTY_OUTSIDE = -2;
    public static final int SOURCE_SPECIAL_INSIDE = -3;
    public static final int SOURCE_SPECIAL_OUTSIDE = -4;

    /**
     * Created lazily by getInstance; because all callers share this one object, its dialog fields
     * are shared too.
     */
    public static TRTCCallHelper instance;
    /**
     * Created by showLoading and set back to null by dismissLoadingDialog, so at most one loading
     * dialog is held at a time across all dials.
     */
    public LoadingDialog loadingDialog;
    /**
     * Kept after showing so that showBlacklistDialog can tell whether one is still on screen and
     * avoid opening a second.
     */
    public DeleteDialog blacklistDialog;
    public CallListener callListener;

    /**
     * Double-checked locking: the outer check skips the lock once the helper exists, and the inner
     * check stops two threads that both passed the outer check from each creating an instance.
     */
    public static TRTCCallHelper getInstance() {
        if (instance == null) {
            synchronized (TRTCCallHelper.class) {
                if (instance == null) {
                    instance = new TRTCCallHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 权限检查后执行拨打流程
     *
     * @param activity     上下文
     * @param toUserId     接收者用户ID
     * @param callType     呼叫类型
     */
    public void dialAfterPermission(FragmentActivity activity, String toUserId, int callType) {
        // Returns without a toast when certification fails; any prompt comes from
        // checkCertification itself.
        if (!CommonUtils.checkCertification(activity)) {
            return;
        }

        // 检查通话状态
        if (CallConfig.isSmallCalling || CallConfig.isCalling) {
            // Unlike dialWithKnapsack and dialWithOptions, the early returns in this method leave
            // PointReporter.defaultValue as it is; only onRequestFail below reports and clears it.
            ToastUtil.toastShortMessage("您正在通话中，请稍后再尝试");
            return;
        }

        // 检查直播状态
        if (LiveConstants.isInLive) {
            ToastUtil.toastShortMessage("正在观看直播中，请稍后再尝试");
            return;
        }

        // 检查是否在TalkLive房间
        if (Router.INSTANCE.isInTalkLiveRoom()) {
            return;
        }

        // Another silent gate: when ActivityFinisher reports blocked, no dialog or permission
        // request is shown.
        if (ActivityFinisher.isBlocked()) {
            return;
        }

        // 显示权限说明弹窗
        DialogHelper.getInstance().showPermissionDesDialog(activity, "麦克风,相机权限说明", "需要开启麦克风和相机权限，以保证正常的语音和视频通话等功能。", PermissionUtils2.VIDEO_CALL_PERMISSIONS);

        // 请求权限
        PermissionUtils2.requestPermissions(activity, new PermissionUtils2.PermissionCallback() {
            // No action on the explanation step; the explanation dialog is shown before the
            // request instead.
            @Override
            public void onExplainResult(@NonNull List<String> deniedList) {
            }

            // Runs once the needed permissions are held; this path has no fast-double-click guard,
            // unlike the other two entry points.
            @Override
            public void onRequestSuccess() {
                // 如果是宿命关系，先挂断当前通话
                if (CallConfig.isFate) {
                    // The shared call engine is hung up and CallConfig is reset so that the
                    // in-call flags checked at entry are cleared before the new dial starts.
                    TRTCAVCallImpl mCall = TRTCAVCallImpl.sharedInstance(activity);
                    mCall.hangup();
                    CallConfig.reSet();
                }
                // -1 means no knapsack item, so sendDialRequest leaves the knapsackId key out of
                // the request.
                sendDialRequest(activity, toUserId, callType, -1);
            }

            @Override
            public void onRequestFail() {
                // A denial is reported only when an event name is pending in
                // PointReporter.defaultValue; clearing it afterwards makes sure the same event is
                // not reported again by a later step.
                if (!TextUtils.isEmpty(PointReporter.defaultValue)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("result", "fail");
                    params.put("result_detail", "permission deny");
                    params.put("toUserId", toUserId + "");
                    PointReporter.INSTANCE.trackEvent(PointReporter.defaultValue, params);
                    PointReporter.defaultValue = "";
                }
            }

            @Override
            public void onForwardToSettings(@NonNull List<String> deniedList) {
                // Builds a label list from the denied permissions. Example: [CAMERA, RECORD_AUDIO]
                // gives " 相机 麦克风 ", which trims to "相机 麦克风" and becomes "相机、麦克风"; [CAMERA] alone
                // gives "相机" with no replacement. If neither permission is in the list, the result
                // trims to an empty string.
                String perMessage = " ";
                for (String s : deniedList) {
                    if (s.equals(Manifest.permission.CAMERA)) {
                        perMessage += "相机 ";
                    }
                    if (s.equals(Manifest.permission.RECORD_AUDIO)) {
                        perMessage += "麦克风 ";
                    }
                }
                perMessage = perMessage.trim();
                if (perMessage.contains(" ")) {
                    perMessage = perMessage.replaceAll(" ", "、");
                }
                DialogHelper.getInstance().showPermissionDialog(activity, perMessage);
            }
        }, callType == TYPE_VIDEO_CALL ? PermissionUtils2.VIDEO_CALL_PERMISSIONS : PermissionUtils2.AUDIO_CALL_PERMISSIONS);
    }

    /**
     * 处理背包拨打
     *
     * @param activity     上下文
     * @param toUserId     接收者用户ID
     * @param callType     呼叫类型
     * @param knapsackId   背包ID
     */
    public void dialWithKnapsack(FragmentActivity activity, String toUserId, int callType,  long knapsackId) {
        // Same gates as dialAfterPermission, but each early return also clears
        // PointReporter.defaultValue so a pending event name is not reported by a later, unrelated
        // dial.
        if (!CommonUtils.checkCertification(activity)) {
            return;
        }

        // 检查通话状态
        if (CallConfig.isSmallCalling || CallConfig.isCalling) {
            ToastUtil.toastShortMessage("您正在通话中，请稍后再尝试");
            PointReporter.defaultValue="";
            return;
        }

        // 检查直播状态
        if (LiveConstants.isInLive) {
            ToastUtil.toastShortMessage("正在观看直播中，请稍后再尝试");
            PointReporter.defaultValue="";
            return;
        }

        // 检查是否在TalkLive房间
        if (Router.INSTANCE.isInTalkLiveRoom()) {
            PointReporter.defaultValue="";
            return;
        }

        if (ActivityFinisher.isBlocked()) {
            PointReporter.defaultValue="";
            return;
        }

        // 显示权限说明弹窗
        DialogHelper.getInstance().showPermissionDesDialog(activity, "麦克风,相机权限说明", "需要开启麦克风和相机权限，以保证正常的语音和视频通话等功能。", PermissionUtils2.VIDEO_CALL_PERMISSIONS);

        // 请求权限
        PermissionUtils2.requestPermissions(activity, new PermissionUtils2.PermissionCallback() {
            @Override
            public void onExplainResult(@NonNull List<String> deniedList) {
            }

            @Override
            public void onRequestSuccess() {
                // Drops a grant callback that arrives within the fast-click window, so rapid
                // repeated taps send only one pre-dial request.
                if (DoubleClickUtils.isFastDoubleClick()) {
                    return;
                }
                // 如果是宿命关系，先挂断当前通话
                if (CallConfig.isFate) {
                    TRTCAVCallImpl mCall = TRTCAVCallImpl.sharedInstance(activity);
                    mCall.hangup();
                    CallConfig.reSet();
                }
                // The knapsack id is passed on and sent to the server unless it is -1.
                sendDialRequest(activity, toUserId, callType, knapsackId);
            }

            // A denial on this path sends no analytics and leaves PointReporter.defaultValue
            // unchanged.
            @Override
            public void onRequestFail() {
            }

            @Override
            public void onForwardToSettings(@NonNull List<String> deniedList) {
                // Same label building as in dialAfterPermission: denied camera and microphone
                // become "相机、麦克风".
                String perMessage = " ";
                for (String s : deniedList) {
                    if (s.equals(Manifest.permission.CAMERA)) {
                        perMessage += "相机 ";
                    }
                    if (s.equals(Manifest.permission.RECORD_AUDIO)) {
                        perMessage += "麦克风 ";
                    }
                }
                perMessage = perMessage.trim();
                if (perMessage.contains(" ")) {
                    perMessage = perMessage.replaceAll(" ", "、");
                }
                DialogHelper.getInstance().showPermissionDialog(activity, perMessage);
            }
        }, callType == TYPE_VIDEO_CALL ? PermissionUtils2.VIDEO_CALL_PERMISSIONS : PermissionUtils2.AUDIO_CALL_PERMISSIONS);
    }

    /** Dials from a list card: as {@link #dialWithOptions} with from 0. */
    public void startCall(FragmentActivity activity, String toUserId, int callType, boolean isNormal, int source) {
        // from 0 becomes stealth 0 in requestDialParams and faceOpen true in startCallActivity.
        dialWithOptions(activity, toUserId, callType, isNormal, source, 0);
    }

    /**
     * 按选项拨打：isNormal 为 true 时走普通拨打请求，否则直接请求拨打参数
     *
     * @param activity     上下文
     * @param toUserId     接收者用户ID
     * @param callType     呼叫类型
     */
    public void dialWithOptions(FragmentActivity activity, String toUserId, int callType, boolean isNormal, int source, int from) {
        // Same gates and defaultValue clearing as dialWithKnapsack; source and from only matter on
        // the direct-parameters branch below.
        if (!CommonUtils.checkCertification(activity)) {
            return;
        }

        // 检查通话状态
        if (CallConfig.isSmallCalling || CallConfig.isCalling) {
            ToastUtil.toastShortMessage("您正在通话中，请稍后再尝试");
            PointReporter.defaultValue="";
            return;
        }

        // 检查直播状态
        if (LiveConstants.isInLive) {
            ToastUtil.toastShortMessage("正在观看直播中，请稍后再尝试");
            PointReporter.defaultValue="";
            return;
        }

        // 检查是否在TalkLive房间
        if (Router.INSTANCE.isInTalkLiveRoom()) {
            PointReporter.defaultValue="";
            return;
        }

        if (ActivityFinisher.isBlocked()) {
            PointReporter.defaultValue="";
            return;
        }

        // 显示权限说明弹窗
        DialogHelper.getInstance().showPermissionDesDialog(activity, "麦克风,相机权限说明", "需要开启麦克风和相机权限，以保证正常的语音和视频通话等功能。", PermissionUtils2.VIDEO_CALL_PERMISSIONS);

        // 请求权限
        PermissionUtils2.requestPermissions(activity, new PermissionUtils2.PermissionCallback() {
            @Override
            public void onExplainResult(@NonNull List<String> deniedList) {
            }

            @Override
            public void onRequestSuccess() {
                // Guards against a repeated grant within the fast-click window, as in
                // dialWithKnapsack.
                if (DoubleClickUtils.isFastDoubleClick()) {
                    return;
                }
                // 如果是宿命关系，先挂断当前通话
                if (CallConfig.isFate) {
                    TRTCAVCallImpl mCall = TRTCAVCallImpl.sharedInstance(activity);
                    mCall.hangup();
                    CallConfig.reSet();
                }

                // The normal branch goes through sendDialRequest, whose callback later calls
                // requestDialParams with source -1 and from 0, so the caller's source and from are
                // not carried along. The other branch requests dial parameters at once with the
                // caller's values.
                if (isNormal) {
                    sendDialRequest(activity, toUserId, callType, -1);
                } else {
                    requestDialParams(activity, toUserId, callType, -1, source, from);
                }
            }

            @Override
            public void onRequestFail() {
                // Reports the denial once under the pending event name and then clears it, as in
                // dialAfterPermission.
                if (!TextUtils.isEmpty(PointReporter.defaultValue)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("result", "fail");
                    params.put("result_detail", "permission deny");
                    params.put("toUserId", toUserId + "");
                    PointReporter.INSTANCE.trackEvent(PointReporter.defaultValue, params);
                    PointReporter.defaultValue = "";
                }
            }

            @Override
            public void onForwardToSettings(@NonNull List<String> deniedList) {
                // Builds the same "相机、麦克风" style label from the denied permissions for the
                // settings dialog.
                String perMessage = " ";
                for (String s : deniedList) {
                    if (s.equals(Manifest.permission.CAMERA)) {
                        perMessage += "相机 ";
                    }
                    if (s.equals(Manifest.permission.RECORD_AUDIO)) {
                        perMessage += "麦克风 ";
                    }
                }
                perMessage = perMessage.trim();
                if (perMessage.contains(" ")) {
                    perMessage = perMessage.replaceAll(" ", "、");
                }
                DialogHelper.getInstance().showPermissionDialog(activity, perMessage);
            }
        }, callType == TYPE_VIDEO_CALL ? PermissionUtils2.VIDEO_CALL_PERMISSIONS : PermissionUtils2.AUDIO_CALL_PERMISSIONS);
    }

    /**
     * 解除黑名单
     */
    public void unblockUser(LifecycleOwner lifecycleOwner, long userId) {
        // Sends a userLike request (request id 19) from the current user to the target. Only after
        // the server accepts it is the user removed from the local IM blacklist.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("targetUserId", userId);
        params.put("likeType", 4); // 4 表示解除拉黑

        ApiClient.request(lifecycleOwner, 19, "userLike", params, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The local blacklist entry is removed only on server success, so a failed request
                // leaves both sides unchanged and only shows the server message.
                C2CChatManagerKit.getInstance().deleteBlack(String.valueOf(userId));
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ToastUtil.toastShortMessage(errorMessage);
            }
        });
    }

    /**
     * Pre-dial step: the dial fields are nested under "sendIM", and the anti-cheat token sits
     * beside them at the top level. MessageInfoUtil.ydToken is read at call time, which is why
     * CallTask.startCall stores a fresh token before calling this method. The response goes to
     * CallBeforeCallback, which continues with requestDialParams on success.
     */
    public final void sendDialRequest(FragmentActivity activity, String toUserId, int callType, long knapsackId) {
        // 创建请求参数
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("formUserId", UserInfo.getInstance().getUserId());
        params.put("toUserId", toUserId);
        params.put("type", callType);
        // -1 is the "no knapsack item" sentinel used by every caller that has none.
        if (knapsackId != -1) {
            params.put("knapsackId", knapsackId);
        }
        params.put("sdkAppId", 1400430558); // 固定值

        // 将参数放入sendIM对象中
        ArrayMap<String, Object> requestBody = new ArrayMap<>();
        requestBody.put("sendIM", params);

        // 添加ydAntiCheatToken字段
        requestBody.put("ydAntiCheatToken", MessageInfoUtil.ydToken);

        // 发送请求
        CallBeforeCallback callBack = new CallBeforeCallback(toUserId, activity, callType, knapsackId);


        // The callback holds a reference to the activity until the response arrives, and uses it
        // to finish the activity or show dialogs on failure.
        ApiClient.loginRequest(activity, 93, requestBody, CallBeforeResponse.class, callBack);
    }

    /**
     * Builds a one-to-one chat target for toUserId with an empty display name. It is set as the
     * current chat before local call-record or tip messages are sent, so those messages are stored
     * in that user's conversation.
     */
    public ChatInfo buildChatInfo(String toUserId) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(toUserId);
        chatInfo.setChatName("");
        return chatInfo;
    }

    /**
     * Carries the dial arguments across the asynchronous pre-dial request, so that its success
     * handler can go on to requestDialParams and its failure handler can show the right UI.
     */
    private class CallBeforeCallback extends ResponseCallback<CallBeforeResponse> {
        private final FragmentActivity activity;
        private final String toUserId;
        private final int callType;
        private final long knapsackId;

        public CallBeforeCallback(String toUserId, FragmentActivity activity, int callType, long knapsackId) {
            this.toUserId = toUserId;
            this.activity = activity;
            this.callType = callType;
            this.knapsackId = knapsackId;
        }

        @Override
        public void onSuccess(CallBeforeResponse response) {
            // Continues with source -1, which equals SOURCE_PRETTY_INSIDE. The request therefore
            // sends source 1, and reportDialSuccess or reportDialFailure records the result under
            // the pretty_inside event.
            dismissLoadingDialog();
            // 调用成功后继续获取拨打参数
            requestDialParams(activity, toUserId, callType, knapsackId, -1, 0);
        }

        @Override
        public void onFailure(int errorCode, String errorMessage) {
            // First reports the failure once through PointReporter.defaultValue, with the server
            // message as detail and no toUserId. It then branches on the code: 1001, 9, 13, 15/16,
            // 100, 120210–120217, 20, or a long toast for anything else.
            dismissLoadingDialog();
            if (!TextUtils.isEmpty(PointReporter.defaultValue)) {
                Map<String, Object> params = new HashMap<>();
                params.put("result", "fail");
                params.put("result_detail", errorMessage + "");
                PointReporter.INSTANCE.trackEvent(PointReporter.defaultValue, params);
                PointReporter.defaultValue = "";
            }
            // For 1001, event 38 is posted with a "c2c_"-prefixed user id, and the current
            // activity is finished unless its class simple name contains "HomeActivity".
            if (errorCode == 1001) {
                ToastUtil.toastShortMessage(errorMessage);
                EventBus.getDefault().post(new MessageEvent(38, "c2c_" + toUserId));
                if (!activity.getClass().getSimpleName().contains("HomeActivity")) {
                    activity.finish();
                }
            } else if (errorCode == 9) {
                // 钻石不足相关返回码
                ToastUtil.toastShortMessage("钻石不足");
                DialogHelper.getInstance().showRechargeDialog(activity, "CHAT", DiamondConfig.INSTANCE.getRequiredDiamond());
            } else if (errorCode == 13) {
                // Code 13 shows the server message in a popup with only a confirm button, which
                // cannot be dismissed by touching outside or by pressing back.
                BaseXpopup dialog = new BaseXpopup(activity);
                dialog.setContent(errorMessage);
                dialog.setTitle("");
                dialog.setCancelText("");
                dialog.setConfirmText("确认");

                new XPopup.Builder(activity)
                        .navigationBarColor(R.color.black)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(dialog)
                        .show();

            } else if (errorCode == 15 || errorCode == 16) {
                // Codes 15 and 16 both store a local "未接通" call record whose type is callType + 1;
                // for example, a video dial with callType 1 stores type 2.
                ToastUtil.toastShortMessage(errorMessage);
                C2CChatManagerKit.getInstance().setCurrentChatInfo(buildChatInfo(toUserId));
                MessageInfo messageInfo = MessageInfoUtil.buildC2CMessageToLocalStorage("未接通", callType + 1);
                C2CChatManagerKit.getInstance().sendMessage(messageInfo, false, true, null);
                // Code 15 posts event 55 with 0. Code 16 instead sends the server message as a tip
                // 200 ms later, after the call record, re-targeting the chat first and skipping
                // the tip when the message is empty. Both codes then post event 164.
                if (errorCode == 15) {
                    EventBus.getDefault().post(new MessageEvent(55, 0));
                } else {
                    ThreadUtils.runDelayed(() -> {
                        if (!TextUtils.isEmpty(errorMessage)) {
                            MessageInfo h = MessageInfoUtil.buildTipMessageToLocalStorage(errorMessage, false);
                            C2CChatManagerKit.getInstance().setCurrentChatInfo(buildChatInfo(toUserId));
                            C2CChatManagerKit.getInstance().sendMessage(h, false, true, null);
                        }
                    }, 200, TimeUnit.MILLISECONDS);
                }
                EventBus.getDefault().post(new MessageEvent(164, errorMessage));
            } else if (errorCode == 100) {
                // Code 100 offers to unblacklist the target. safeParseLong turns the string id
                // into the long that unblockUser sends.
                showBlacklistDialog(activity, CommonUtils.safeParseLong(toUserId));
            } else if (errorCode >= 120210 && errorCode <= 120217) {
                // The inclusive range covers eight codes, from 120210 to 120217, and all of them
                // show the server message in a tip dialog.
                DialogHelper.getInstance().showTipMessageDialog(activity, errorMessage);
            } else if (errorCode == 20) {
                // The map posted with event 159 uses the keys "error" and "toUserid", the latter
                // with a lower-case "id".
                Map<String, Object> warningBean = new ArrayMap<>();
                warningBean.put("error", errorMessage);
                warningBean.put("toUserid", toUserId);
                EventBus.getDefault().post(new MessageEvent(159, warningBean));
            } else {
                ToastUtil.toastLongMessage(errorMessage);
            }
        }
    }

    /**
     * Setting the field to null makes the next showLoading build a new dialog for the activity it
     * is given, instead of reusing one tied to an earlier activity.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Second dial step, reached from CallBeforeCallback, from dialWithOptions, or directly through
     * requestDialParamsBySource. It shows the loading dialog, sends the dial fields, and on
     * success opens the call screen with the room id and private map key from the response. Source
     * mapping example: 5 is sent as 5, -3 or -4 as 3, and -1, -2 or 0 as 1.
     */
    public final void requestDialParams(FragmentActivity activity, String toUserId, int callType, long knapsackId, final int source, int from) {
        showLoading(activity);
        // Cancels any earlier request tagged "getDialParams" that is still in flight, so only the
        // latest dial's response opens a call screen; the same tag is reused below.
        ApiClient.cancel("getDialParams");
        // 创建请求参数
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("formUserId", UserInfo.getInstance().getUserId());
        params.put("toUserId", toUserId);
        params.put("type", callType);

        if (knapsackId != -1) {
            params.put("knapsackId", knapsackId);
        }
        if (source > 0) {
            params.put("source", source);
        } else if (source == SOURCE_SPECIAL_INSIDE || source == SOURCE_SPECIAL_OUTSIDE) {
            params.put("source", 3);
        } else {
            params.put("source", 1);
        }
        // The caller's from value is sent as "stealth"; startCallActivity also uses it, where 0
        // means faceOpen.
        params.put("stealth", from);

        params.put("sdkAppId", 1400430558); // 固定值

        // 发送请求
        ApiClient.requestTagged("getDialParams", 10, "sendIM", params, DiallingResponse.class,
                new ResponseCallback<DiallingResponse>() {
                    @Override
                    public void onSuccess(DiallingResponse response) {
                        // On success the call screen is started first, then events 55 (with 1) and
                        // 163 are posted, then the per-source analytics and the pending
                        // PointReporter event are reported.
                        dismissLoadingDialog();
                        // 跳转至音视频通话界面
                        startCallActivity(activity, toUserId, response.getResponseBean().getRoomId(),
                                response.getResponseBean().getPrivateMapKey(), callType, from);

                        EventBus.getDefault().post(new MessageEvent(55, 1));
                        EventBus.getDefault().post(new MessageEvent(163));
                        reportDialSuccess(source, from);
                        if (!TextUtils.isEmpty(PointReporter.defaultValue)) {
                            // The double-brace initializer creates an anonymous HashMap subclass
                            // holding the single "result" entry.
                            PointReporter.INSTANCE.trackEvent(PointReporter.defaultValue, new HashMap<String, Object>() {
                                {
                                    put("result", "success");
                                }
                            });
                            PointReporter.defaultValue = "";
                        }

                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        dismissLoadingDialog();
                        // The pending event is reported and cleared before the code is handled, so
                        // the dialogs below cannot leave a stale name behind.
                        if (!TextUtils.isEmpty(PointReporter.defaultValue)) {
                            PointReporter.INSTANCE.trackEvent(PointReporter.defaultValue, new HashMap<String, Object>() {
                                {
                                    put("result", "fail");
                                    put("result_detail", errorMessage + "");
                                }
                            });
                            PointReporter.defaultValue = "";
                        }
                        // Same code handling as CallBeforeCallback, except that 15 and 16 are
                        // separate branches here; 15 posts event 55 with 0 and then event 164
                        // itself.
                        if (errorCode == 1001) {
                            ToastUtil.toastShortMessage(errorMessage);
                            EventBus.getDefault().post(new MessageEvent(38, "c2c_" + toUserId));
                            if (!activity.getClass().getSimpleName().contains("HomeActivity")) {
                                activity.finish();
                            }
                        } else if (errorCode == 9) {
                            ToastUtil.toastShortMessage("钻石不足");
                            DialogHelper.getInstance().showRechargeDialog(activity, "CHAT", DiamondConfig.INSTANCE.getRequiredDiamond());
                        } else if (errorCode == 13) {
                            BaseXpopup dialog = new BaseXpopup(activity);
                            dialog.setContent(errorMessage);
                            dialog.setTitle("");
                            dialog.setCancelText("");
                            dialog.setConfirmText("确认");

                            new XPopup.Builder(activity)
                                    .navigationBarColor(R.color.black)
                                    .dismissOnTouchOutside(false)
                                    .dismissOnBackPressed(false)
                                    .asCustom(dialog)
                                    .show();

                        } else if (errorCode == 15) {
                            // 没接通
                            ToastUtil.toastShortMessage(errorMessage);
                            // The call record type is again callType + 1; for example, an audio
                            // dial with callType 0 stores type 1.
                            MessageInfo messageInfo = MessageInfoUtil.buildC2CMessageToLocalStorage("未接通", callType + 1);
                            C2CChatManagerKit.getInstance().setCurrentChatInfo(buildChatInfo(toUserId));
                            C2CChatManagerKit.getInstance().sendMessage(messageInfo, false, true, null);
                            EventBus.getDefault().post(new MessageEvent(55, 0));
                            EventBus.getDefault().post(new MessageEvent(164, errorMessage));
                        } else if (errorCode == 16) {
                            ToastUtil.toastShortMessage(errorMessage);
                            C2CChatManagerKit.getInstance().setCurrentChatInfo(buildChatInfo(toUserId));
                            MessageInfo h = MessageInfoUtil.buildC2CMessageToLocalStorage("未接通", callType + 1);
                            C2CChatManagerKit.getInstance().sendMessage(h, false, true, null);
                            // The tip follows the call record 200 ms later and is skipped when the
                            // server message is empty.
                            ThreadUtils.runDelayed(() -> {
                                if (!TextUtils.isEmpty(errorMessage)) {
                                    MessageInfo hs = MessageInfoUtil.buildTipMessageToLocalStorage(errorMessage, false);
                                    C2CChatManagerKit.getInstance().setCurrentChatInfo(buildChatInfo(toUserId));
                                    C2CChatManagerKit.getInstance().sendMessage(hs, false, true, null);
                                }
                            }, 200, TimeUnit.MILLISECONDS);
                            EventBus.getDefault().post(new MessageEvent(164, errorMessage));
                        } else if (errorCode == 100) {
                            showBlacklistDialog(activity, CommonUtils.safeParseLong(toUserId));
                        } else if (errorCode >= 120210 && errorCode <= 120217) {
                            DialogHelper.getInstance().showTipMessageDialog(activity, errorMessage);
                        } else if (errorCode == 20) {
                            Map<String, Object> warningBean = new ArrayMap<>();
                            warningBean.put("error", errorMessage);
                            warningBean.put("toUserid", toUserId);
                            EventBus.getDefault().post(new MessageEvent(159, warningBean));
                        } else {
                            ToastUtil.toastLongMessage(errorMessage);
                        }
                        // The per-source analytics run after the UI handling for every failure
                        // code.
                        reportDialFailure(source, from, errorMessage);
                    }

                    // Transport or server-level failures get no per-code UI here beyond what the
                    // superclass does. The loading dialog is closed and both kinds of analytics
                    // are still reported.
                    @Override
                    public void onServerFailure(int errorCode, String errorMessage) {
                        super.onServerFailure(errorCode, errorMessage);
                        dismissLoadingDialog();
                        reportDialFailure(source, from, errorMessage);
                        if (!TextUtils.isEmpty(PointReporter.defaultValue)) {
                            PointReporter.INSTANCE.trackEvent(PointReporter.defaultValue, new HashMap<String, Object>() {
                                {
                                    put("result", "fail");
                                    put("result_detail", errorMessage + "");
                                }
                            });
                            PointReporter.defaultValue = "";
                        }
                    }
                });
    }

    /**
     * Builds a one-element list describing the other user, with the user signature taken from the
     * local TUIKit general config. faceOpen is true only when from is 0, so a dial with any other
     * from value opens with it false. callType 0 opens the audio screen and TYPE_VIDEO_CALL the
     * video screen; any other type opens nothing.
     */
    public final void startCallActivity(FragmentActivity activity, String toUserId, int roomId, String privateMapKey, int callType, int from) {
        List<UserModel> list = new ArrayList<>();
        UserModel toUser = new UserModel();
        toUser.userId = toUserId;
        toUser.userSig = TUIKitConfigs.getConfigs().getGeneralConfig().getUserSig();
        toUser.roomId = roomId;
        toUser.privateMapKey = privateMapKey;
        toUser.faceOpen = from == 0;
        list.add(toUser);
        if (callType == 0) {
            TCAudioCallActivity.startCall(activity, list);
        } else if (callType == TYPE_VIDEO_CALL) {
            TCVideoCallActivity.startCall(activity, list);
        }
    }

    /**
     * Maps the source to one analytics event carrying "fail" and the server message. For
     * SOURCE_VIDEO_RECOMMEND, from 0 selects the call event and any other value the anon-call
     * event. Sources outside the five constants, such as 0, 1 or 3, report nothing; for example,
     * source -4 reports special_outside_dial_cilck.
     */
    public final void reportDialFailure(int source, int from, String errorMessage) {
        if (source == SOURCE_VIDEO_RECOMMEND) {
            Map<String, Object> params = new HashMap<>();
            params.put("result", "fail");
            params.put("result_detail", errorMessage);
            if (from == 0) {
                BaseApplication.application.getModuleRegistry().trackEvent("videotuijian_popup_call_click", params);
            } else {
                BaseApplication.application.getModuleRegistry().trackEvent("videotuijian_popup_anoncall_click", params);
            }
        } else if (source == SOURCE_PRETTY_INSIDE) {
            Map<String, Object> p = new HashMap<>();
            p.put("result", "fail");
            p.put("result_detail", errorMessage);
            BaseApplication.application.getModuleRegistry().trackEvent("pretty_inside_dial_cilck", p);
        } else if (source == SOURCE_PRETTY_OUTSIDE) {
            Map<String, Object> p = new HashMap<>();
            p.put("result", "fail");
            p.put("result_detail", errorMessage);
            BaseApplication.application.getModuleRegistry().trackEvent("pretty_outside_dial_cilck", p);
        } else if (source == SOURCE_SPECIAL_INSIDE) {
            Map<String, Object> p = new HashMap<>();
            p.put("result", "fail");
            p.put("result_detail", errorMessage);
            BaseApplication.application.getModuleRegistry().trackEvent("special_inside_dial_cilck", p);
        } else if (source == SOURCE_SPECIAL_OUTSIDE) {
            Map<String, Object> p = new HashMap<>();
            p.put("result", "fail");
            p.put("result_detail", errorMessage);
            BaseApplication.application.getModuleRegistry().trackEvent("special_outside_dial_cilck", p);
        }
    }

    /**
     * Mirrors reportDialFailure with "success" and no detail, using the same source-to-event
     * mapping and the same use of from for SOURCE_VIDEO_RECOMMEND.
     */
    public final void reportDialSuccess(int source, int from) {
        if (source == SOURCE_VIDEO_RECOMMEND) {
            Map<String, Object> params = new HashMap<>();
            params.put("result", "success");
            if (from == 0) {
                BaseApplication.application.getModuleRegistry().trackEvent("videotuijian_popup_call_click", params);
            } else {
                BaseApplication.application.getModuleRegistry().trackEvent("videotuijian_popup_anoncall_click", params);
            }
        } else if (source == SOURCE_PRETTY_INSIDE) {
            Map<String, Object> p = new HashMap<>();
            p.put("result", "success");
            BaseApplication.application.getModuleRegistry().trackEvent("pretty_inside_dial_cilck", p);
        } else if (source == SOURCE_PRETTY_OUTSIDE) {
            Map<String, Object> p = new HashMap<>();
            p.put("result", "success");
            BaseApplication.application.getModuleRegistry().trackEvent("pretty_outside_dial_cilck", p);
        } else if (source == SOURCE_SPECIAL_INSIDE) {
            Map<String, Object> p = new HashMap<>();
            p.put("result", "success");
            BaseApplication.application.getModuleRegistry().trackEvent("special_inside_dial_cilck", p);
        } else if (source == SOURCE_SPECIAL_OUTSIDE) {
            Map<String, Object> p = new HashMap<>();
            p.put("result", "success");
            BaseApplication.application.getModuleRegistry().trackEvent("special_outside_dial_cilck", p);
        }
    }


    /**
     * Reuses the held dialog if there is one, even one built for an earlier activity. It dismisses
     * the dialog and shows it again with the "拨打中" message, so a repeated dial refreshes the
     * dialog rather than stacking a second one.
     */
    public final void showLoading(FragmentActivity activity) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }

        loadingDialog.dismiss();
        if (loadingDialog != null) {
            loadingDialog.setMessage("拨打中");
            loadingDialog.show();
        }
    }

    /**
     * 显示黑名单弹窗
     *
     * @param context 上下文
     * @param userId  目标用户ID
     */
    public void showBlacklistDialog(Context context, long userId) {
        // Returns when a blacklist dialog is already visible, so repeated code-100 failures do not
        // stack prompts.
        if (blacklistDialog != null && blacklistDialog.isShow()) {
            return;
        }
        blacklistDialog = new DeleteDialog(context);
        blacklistDialog.setTitle("温馨提示");
        blacklistDialog.setContent("您已将对方拉入黑名单，是否将对方移出黑名单");
        blacklistDialog.setCancelTxt("否");
        blacklistDialog.setSureTxt("是");
        // Only the confirm button starts the unblock request; cancel simply closes the dialog.
        blacklistDialog.setCallBack(() -> onBlacklistConfirm(context, userId));

        new XPopup.Builder(context)
                .navigationBarColor(Color.BLACK)
                .asCustom(blacklistDialog)
                .show();
    }

    /**
     * 黑名单弹窗确认回调
     */
    private void onBlacklistConfirm(Context context, long userId) {
        // 获取生命周期所有者
        LifecycleOwner lifecycleOwner = (LifecycleOwner) context;
        // The cast needs the context to be a LifecycleOwner. The callers in this class pass the
        // dial's FragmentActivity, which is one; any other context would throw ClassCastException.
        unblockUser(lifecycleOwner, userId);
    }

    /**
     * 以 stealth 为 0 按选项拨打
     *
     * @param userId 接收者ID
     * @param callType 呼叫类型
     */
    public void dialWithSource(FragmentActivity activity, String userId, int callType, boolean isNormal, int source) {
        // Identical to startCall: dials with options and from 0.
        dialWithOptions(activity, userId, callType, isNormal, source, 0);
    }

    /**
     * Skips the certification, in-call, live and permission checks, and goes straight to
     * requesting dial parameters with stealth 0.
     */
    public final void requestDialParamsBySource(FragmentActivity activity, String userId, int callType, long knapsackId, int source) {
        requestDialParams(activity, userId, callType, knapsackId, source, 0);
    }

    public void setCallListener(CallListener callListener) {
        this.callListener = callListener;
    }

    /**
     * A dial waiting for its anti-cheat token: DelayedCallTask hands the token over and the dial
     * goes on with the arguments it held (the long one is the knapsack item, -1 for none).
     */
    public static final class CallTask {
        /**
         * A non-null token replaces the shared MessageInfoUtil.ydToken before sendDialRequest
         * reads it; a null token keeps whatever token was stored before. The dial then runs on the
         * singleton with the stored arguments.
         */
        public static void startCall(CallTask task, FragmentActivity activity, String userId, int callType, long knapsackId, String token) {
            if (token != null) {
                MessageInfoUtil.ydToken = token;
            }
            getInstance().sendDialRequest(activity, userId, callType, knapsackId);
        }
    }
}
