/*
 * Handles moment detail actions for a VideoDetailsView: liking and unliking a moment, liking a
 * user, saying hello, loading details, trackDynamic's report, and lifting a block. Each action
 * puts the current user's id and its own fields into an ArrayMap, sends it through ApiClient and
 * maps the result onto view callbacks. In likeDynamic, addLike and sayHello, a failure with code
 * 100 opens one shared dialog whose confirm button calls deleteBlacklist. A first like of another
 * user's moment also sends an IM message to its author through C2CChatManagerKit.
 */
package app.moment2;

import android.content.Context;
import android.graphics.Color;
import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import mj.EventTracker;
import org.greenrobot.eventbus.EventBus;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallback;
import com.tencent.qcloud.tim.uikit.config.YouMengtEventProvider;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.pelsatec.App;
import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.dialogs.DeleteDialog;
import com.zy.pelsatec.model.responseBean.DeductionResponse;
import com.zy.pelsatec.model.responseBean.VideoDetailsResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;
import com.zy.pelsatec.ui.chat.chat.ChatActivity;
import com.zy.pelsatec.utils.CommonUtils;

public class DynamicLikePresenter extends BasePresenter<VideoDetailsView> {

    /**
     * Holds the last unblock dialog shown; showRemoveBlackListDialog checks it so that repeated
     * failures do not stack dialogs while one is visible.
     */
    public DeleteDialog deleteDialog;

    /**
     * On success the view is told first, then the same user is taken off C2CChatManagerKit's block
     * list by string id; failures only show the server message.
     */
    public void deleteBlacklist(final LifecycleOwner owner, final long targetUserId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("targetUserId", targetUserId);
        //删除黑名单
        params.put("likeType", 4);

        ApiClient.request(owner, 19,
                "userLike", params, new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mvpView.onBlacklistRemoved();
                        C2CChatManagerKit.getInstance().deleteBlack(String.valueOf(targetUserId));
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        mvpView.showMessage(errorMsg);
                    }
                });
    }

    public void likeDynamic(final Context context, final MomentData data) {
        ApiClient.cancel("likeDynamic");
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("momentId", data.getMomentId());
        params.put("targetUserId", data.getUserId());
        ApiClient.requestTagged("likeDynamic",
                40, "userMoment", params, new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The SharedPreferences key joins the moment id and the current user id.
                        // For example, moment 42 and user 7 give sp_like_dynamic_42_7, so the
                        // author is messaged only on the first successful like of that pair on
                        // this device. The flag is set even for one's own moment, where
                        // sendLikeDynamicMessage sends nothing.
                        if (!SPUtils.getInstance().getBoolean("sp_like_dynamic_" + data.getMomentId() + "_" + UserInfo.getInstance().getUserId())) {
                            sendLikeDynamicMessage(data.getUserId(), data);
                            SPUtils.getInstance().put("sp_like_dynamic_" + data.getMomentId() + "_" + UserInfo.getInstance().getUserId(), true);
                        }
                        mvpView.likeDynamicSuccess();
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        // The view gets both the code and the message; code 100 also offers to
                        // unblock the author, whose id goes through CommonUtils.safeParseLong.
                        mvpView.showLikeError(statusCode);
                        mvpView.showMessage(errorMsg);
                        if (statusCode == 100) {
                            showRemoveBlackListDialog(context, CommonUtils.safeParseLong(data.getUserId()));
                        }
                    }
                });
    }

    /**
     * Likes a user with likeType 1; success passes the server's resultInfo to the view. Unlike
     * likeDynamic, code 100 opens only the unblock dialog and shows no message.
     */
    public void addLike(final Context context, final String targetUserId) {
        ApiClient.cancel("addLike");
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("targetUserId", targetUserId);
        params.put("likeType", 1);
        ApiClient.requestTagged("addLike", 18,
                "userLike", params, new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mvpView.addLikeSuccess(response.getResultInfo());
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        if (statusCode == 100) {
                            showRemoveBlackListDialog(context, CommonUtils.safeParseLong(targetUserId));
                        } else {
                            mvpView.showMessage(errorMsg);
                        }

                    }
                });
    }

    /**
     * Posts the moment and author ids to userMoment; neither outcome reaches the view, and a null
     * moment sends nothing.
     */
    public void trackDynamic(final LifecycleOwner owner, MomentData data) {
        if (data == null) {
            return;
        }
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("momentId", data.getMomentId());
        params.put("targetUserId", data.getUserId());

        ApiClient.request(owner, 129,
                "userMoment", params, new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {

                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {

                    }
                });
    }


    /**
     * Makes userId the chat kit's current chat before sending on the same kit instance; an empty
     * userId leaves the previous current chat in place. Success posts MessageEvent(2) on the
     * default EventBus; errors are only logged.
     */
    public void sendMessage(String userId, MessageInfo messageInfo) {
        setCurrentChatInfo(userId);
        C2CChatManagerKit.getInstance().sendMessage(messageInfo, false, true, new IUIKitCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                EventBus.getDefault().post(new MessageEvent(2));
                LogUtils.e("data=" + data.toString());
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                LogUtils.e("errCode=" + errCode + errMsg);
            }
        });
    }

    /**
     * Builds a ChatInfo for userId with type 1, an empty name and no pin, and installs it on the
     * kit; a null or empty id returns with nothing changed.
     */
    public void setCurrentChatInfo(String userId) {
        if (StringUtils.isEmpty(userId)) {
            return;
        }
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(userId);
        chatInfo.setChatName("");
        chatInfo.setTopChat(false);
        chatInfo.setType(1);
        C2CChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);
    }

    /**
     * Builds the same ChatInfo as setCurrentChatInfo but only returns it; the result is null for
     * an empty id.
     */
    public ChatInfo getCurrentChatInfo(String userId) {
        if (StringUtils.isEmpty(userId)) {
            return null;
        }
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(userId);
        chatInfo.setChatName("");
        chatInfo.setTopChat(false);
        chatInfo.setType(1);
        return chatInfo;
    }

    /**
     * 向动态作者发送一条动态消息，自己的动态不发送
     *
     * @param likedMoment 被点赞的动态
     */
    public void sendLikeDynamicMessage(String userId, MomentData likedMoment) {
        // The author id is turned into text by appending "" before it is compared with the current
        // user's id; userId is the recipient, and the moment serialized with Gson is the message
        // body.
        if (!UserInfo.getInstance().getUserId().equals(likedMoment.getUserBase().getUserId() + "")) {
            sendMessage(userId, MessageInfoUtil.buildDynamicMessage(GsonUtils.toJson(likedMoment)));
        }
    }

    /**
     * Sets the current chat, then opens ChatActivity for userId from the first entry of
     * ActivityUtils' activity list, carrying a prebuilt text message. onHiSent fires even when no
     * activity exists and nothing opens.
     */
    public final void sendHiMessage(String userId) {
        MessageInfo messageInfo = MessageInfoUtil.buildDynamicTextMessage();
        setCurrentChatInfo(userId);
        if (ActivityUtils.getActivityList() != null
                && !ActivityUtils.getActivityList().isEmpty()) {
            ChatActivity.startChat(ActivityUtils.getActivityList().get(0), 1, userId, messageInfo);
        }
        mvpView.onHiSent();
    }

    /**
     * The context must also be a LifecycleOwner, or the cast throws ClassCastException before any
     * request is sent. Both outcomes record a click_heartbeat event, with either "success" or the
     * failure code.
     */
    public void sayHello(final Context context, final String toUserId, final int isSayHello) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("formUserId", UserInfo.getInstance().getUserId());
        params.put("toUserId", toUserId);
        params.put("isSayHello", isSayHello);
        ApiClient.request((LifecycleOwner) context, 3,
                "sendIM", params, DeductionResponse.class, new ResponseCallback<DeductionResponse>() {
                    @Override
                    public void onSuccess(DeductionResponse response) {
                        // Only isSayHello 2 opens the chat; other values just record the event.
                        if (isSayHello == 2) {
                            sendHiMessage(toUserId);
                        }
                        EventTracker.getInstance().trackEvent(App.getAppContext(), YouMengtEventProvider.MOMENT_PHOTO_DETAIL,
                                "", "click_heartbeat", "success");

                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        // Code 1001 gets no feedback but is still tracked. Code 11 opens the chat
                        // just as a successful isSayHello 2 does, 9 goes to moneyNotEnough, 100
                        // offers to unblock, and any other code becomes a toast.
                        if (statusCode != 1001) {
                            if (statusCode == 11) {
                                sendHiMessage(toUserId);
                            } else if (statusCode == 9) {
                                mvpView.moneyNotEnough();
                            } else if (statusCode == 100) {
                                showRemoveBlackListDialog(context, CommonUtils.safeParseLong(toUserId));
                            } else {
                                ToastUtil.toastShortMessage(errorMsg);
                            }
                        }
                        EventTracker.getInstance().trackEvent(App.getAppContext(), YouMengtEventProvider.MOMENT_PHOTO_DETAIL,
                                "", "click_heartbeat", "code=" + statusCode);
                    }

                    @Override
                    public void onServerFailure(int statusCode, String errorMsg) {
                        super.onServerFailure(statusCode, errorMsg);
                    }
                });
    }


    /**
     * Passes the response bean for momentId to the view; failures leave the view untouched.
     */
    public void loadVideoDetails(final LifecycleOwner owner, String momentId, String targetUserId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("momentId", momentId);
        params.put("targetUserId", targetUserId);
        ApiClient.request(owner, 42, "userMoment", params, VideoDetailsResponse.class,
                new ResponseCallback<VideoDetailsResponse>() {
                    @Override
                    public void onSuccess(VideoDetailsResponse response) {
                        mvpView.showVideoDetails(response.getResponseBean());
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                    }
                });
    }

    /**
     * Returns early while the previous dialog is showing. Otherwise it replaces the field with a
     * new dialog that asks, under a kind-reminder title, whether to take the user off the
     * blacklist. Confirming casts context to LifecycleOwner for deleteBlacklist, so a plain
     * Context throws only when the user taps Yes.
     */
    public void showRemoveBlackListDialog(Context context, final long targetUserId) {
        if (deleteDialog != null && deleteDialog.isShow()) {
            return;
        }
        deleteDialog = new DeleteDialog(context);
        deleteDialog.setTitle("温馨提示");
        deleteDialog.setContent("您已将对方拉入黑名单，是否将对方移出黑名单");
        deleteDialog.setCancelTxt("否");
        deleteDialog.setSureTxt("是");
        deleteDialog.setCallBack(() -> {
            deleteBlacklist((LifecycleOwner) context, targetUserId);
        });
        new XPopup.Builder(context)
                .navigationBarColor(Color.BLACK)
                .asCustom(deleteDialog).show();
    }

    /**
     * Failures give the view both the code and the message but, unlike likeDynamic, open no
     * unblock dialog.
     */
    public void unLikeDynamic(String momentId, String targetUserId) {
        ApiClient.cancel("unLikeDynamic");
        ApiClient.cancel("unLikeDynamic");
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("momentId", momentId);
        params.put("targetUserId", targetUserId);
        ApiClient.requestTagged("unLikeDynamic", 41,
                "userMoment", params, new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mvpView.unLikeDynamicSuccess();
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        mvpView.showLikeError(statusCode);
                        mvpView.showMessage(errorMsg);

                    }
                });
    }

    @Override
    public void handleApiError(Exception e) {

    }
}
