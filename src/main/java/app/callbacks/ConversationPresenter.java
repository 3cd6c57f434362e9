/*
 * Presenter behind the conversation list: it pins or unpins conversations after a server check and
 * merges banners into the pinned top-message list. It also fetches fees, CP nickname style, task
 * rewards, a returning-user dialog, banners and family decorations. Requests go through ApiClient
 * with a numeric request code and hand results to the attached ConversationView via mvpView;
 * several failure callbacks are empty, so those failures leave the screen unchanged. The CP style
 * and family decorations are not shown directly but saved, into a per-user SPUtils store and into
 * the current UserExt.
 */
package app.callbacks;

import android.util.ArrayMap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.config.ChatConfigProvider;
import com.tencent.qcloud.tim.uikit.modules.bean.ConversationTopMsgBean;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.model.responseBean.BannerBean;
import com.zy.pelsatec.model.responseBean.BannerResponse;
import com.tencent.qcloud.tim.uikit.modules.bean.ChatDetailResponse;
import com.zy.pelsatec.model.responseBean.DressUpResponse;
import com.zy.pelsatec.model.responseBean.RechargeResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;
import com.zy.gamlib.base.constant.AppRuntimeKt;
import com.zy.gamlib.base.core.Decorate;
import com.zy.gamlib.base.core.UserExt;
import com.zy.pelsatec.helper.ConversationHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import account.AccountHelper;

import org.json.JSONObject;

public class ConversationPresenter extends BasePresenter<ConversationView> {
    /**
     * Pin state flips: a pinned conversation is unpinned and an unpinned one pinned. Ids that
     * ChatConfigProvider recognises as who-see-message or system conversations are flipped at once
     * without a server call; every other conversation is first checked with the server, and the
     * flip happens only in its success callback.
     */
    public void toggleConversationTop(FragmentActivity activity, ConversationInfo conversationInfo) {
        if (ChatConfigProvider.isWhoSeeMessage(conversationInfo.getId()) || ChatConfigProvider.isSystemMessage(conversationInfo.getId())) {
            if (conversationInfo.isTop()) {
                ConversationHelper.getInstance().pinConversation(conversationInfo.getConversationId(),
                        false, true);
            } else {
                ConversationHelper.getInstance().pinConversation(conversationInfo.getConversationId(),
                        true, true);
            }
            return;
        }
        // Raw ArrayMap holding the sender (current user) and receiver (the conversation's id),
        // nested under the sendIM key of the request body.
        ArrayMap reqMap = new ArrayMap();
        reqMap.put("formUserId", UserInfo.getInstance().getUserId());
        reqMap.put("toUserId", conversationInfo.getId());
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("sendIM", reqMap);
        // Uses loginRequest with the activity as owner; the ChatDetailResponse body itself is
        // never read.
        ApiClient.loginRequest(activity,
                88,
                params,
                ChatDetailResponse.class,
                new ResponseCallback<ChatDetailResponse>() {
                    @Override
                    public void onSuccess(ChatDetailResponse data) {
                        if (conversationInfo.isTop()) {
                            ConversationHelper.getInstance().pinConversation(conversationInfo.getConversationId(),
                                    false, true);
                        } else {
                            ConversationHelper.getInstance().pinConversation(conversationInfo.getConversationId(),
                                    true, true);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        // Only code 1001 is handled: the user is told and the conversation is
                        // deleted locally with no callback. Any other failure leaves pin state
                        // unchanged.
                        if (errorCode == 1001) {
                            //用户已注销
                            ToastUtil.toastShortMessage("该用户已注销，已自动清除");
                            ConversationManagerKit.getInstance().deleteMarkConversation(conversationInfo,
                                    true,
                                    null);
                        }
                    }
                }
        );
    }

    /**
     * 合并 Banner 消息列表
     */
    public void mergeBannerTopMessages(List<ConversationTopMsgBean> list, List<BannerBean> bannerList) {
        // Type 4 marks banner-backed entries in the top-message list. Both lists are changed in
        // place, including reversing the caller's bannerList. Any exception, for example from a
        // type-4 entry with a null conversation id, is caught and logged, which can leave list
        // half merged.
        try {
            if (list != null && bannerList != null) {
                // Reversing first lets the later add(0, ...) loop rebuild the banners' original
                // order at the top: banners [A, B] become [B, A], B is inserted at index 0 and
                // then A, giving [A, B, ...].
                Collections.reverse(bannerList);
                // For each banner in turn, type-4 entries whose conversation id differs from that
                // banner's id are dropped; entries of other types are untouched.
                for (BannerBean notice : bannerList) {
                    Iterator<ConversationTopMsgBean> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        ConversationTopMsgBean note = iterator.next();
                        if (note.getType() == 4) {
                            if (!note.getConversationId().equals(notice.getId() + "")) {
                                iterator.remove();
                            }
                        }
                    }
                }
                for (BannerBean banner : bannerList) {
                    // Only banner types 20, 25 and 12 become top entries; banners of other types
                    // take part in the removal pass above but are not added.
                    if (banner.getType() == 20 || banner.getType() == 25 || banner.getType() == 12) {
                        ConversationTopMsgBean topMsgBean = new ConversationTopMsgBean();
                        topMsgBean.setUserAvatar(banner.getCoverImageUrl2());
                        topMsgBean.setType(4);
                        topMsgBean.setConversationId(banner.getId() + "");
                        topMsgBean.setMsgUserName(banner.getTitle());
                        topMsgBean.setBannerBean(banner);
                        // topMsgBean is a fresh object, so this removal depends on
                        // ConversationTopMsgBean's equals.
                        list.remove(topMsgBean);// 防止重复顶置公告
                        list.add(0, topMsgBean);
                    }
                }
            }
            // When bannerList is null or empty, type-4 entries are stripped, but only if the list holds
            // more than one item. A single entry is kept as it is.
            if (list != null && list.size() > 1) {//这里移除公告
                if (bannerList == null || bannerList.isEmpty()) {//没有公告数据时，列表中移除公告
                    Iterator<ConversationTopMsgBean> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        ConversationTopMsgBean note = iterator.next();
                        if (note.getType() == 4) {
                            iterator.remove();
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e("数组处理异常");
            e.printStackTrace();
        }
    }

    @Override
    public void handleApiError(Exception e) {

    }

    /**
     * The raw data string goes straight to refreshFeesUI; failures are ignored and the fees UI
     * keeps its previous state.
     */
    public void loadFeesInfo(LifecycleOwner owner) {
        ApiClient.get(owner,
                112,
                new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        //更新会话页面收费信息
                        mvpView.refreshFeesUI(response.getData());
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                    }
                });
    }


    public void loadCpNickStyle(Fragment fragment) {
        // Without a logged-in account no request is made.
        if (AccountHelper.getCurrentUser() == null) return;
        ApiClient.get(fragment, 257, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                try {
                    // Values are written to an SPUtils store named by the current user id, so each
                    // account keeps its own CP nickname style; an empty data string writes
                    // nothing.
                    if (!StringUtils.isEmpty(response.getData())) {
                        JSONObject cpNickLabel = JsonUtils.getJSONObject(response.getData(), "cpNickLabel", null);
                        JSONObject decorateJs = JsonUtils.getJSONObject(response.getData(), "decorate", null);
                        // cpNickLabel supplies the image url, text, width and font colour;
                        // decorate supplies only the headdress url.
                        String mainUrl = JsonUtils.getString(cpNickLabel, "mainUrl");
                        String content = JsonUtils.getString(cpNickLabel, "content");
                        String width = JsonUtils.getString(cpNickLabel, "width");
                        String fontColor = JsonUtils.getString(cpNickLabel, "fontColor");
                        String headdressUrl = JsonUtils.getString(decorateJs, "headdressUrl");
                        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("cp_nick", mainUrl);
                        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("cp_nickName", content);
                        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("cp_fontColor", fontColor);
                        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("cp_headdressUrl", headdressUrl);
                        // parseInt throws on a missing or non-numeric width. The catch then leaves
                        // only cp_width at its old value.
                        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("cp_width", Integer.parseInt(width));
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * On success the view is told which taskId finished, using the argument, not the response.
     */
    public void obtainTaskReward(LifecycleOwner owner, String taskId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("taskId", taskId);
        ApiClient.request(owner,
                186,
                "userTaskObtainRewardVo",
                params, new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mvpView.finishTaskSuccess(taskId);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        mvpView.showMessage(errorMessage);
                    }
                });
    }

    public void loadBackUserDialog(LifecycleOwner owner) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("type", 3);//弹窗类型，3回归弹窗
        // Uses loginRequest rather than request; the full RechargeResponse goes to the view and
        // any error message to showMessage.
        ApiClient.loginRequest(owner,
                161,
                params,
                RechargeResponse.class,
                new ResponseCallback<RechargeResponse>() {
                    @Override
                    public void onSuccess(RechargeResponse response) {
                        mvpView.showBackUserDialog(response);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        mvpView.showMessage(errorMessage);
                    }
                });
    }


    public void loadConversationBanners(LifecycleOwner owner) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("type", 12);

        ApiClient.request(owner, 93, "appBanner", params, BannerResponse.class, new ResponseCallback<BannerResponse>() {
            @Override
            public void onSuccess(BannerResponse response) {
                // A null response bean is dropped without telling the view, as are request
                // failures.
                if (response.getResponseBean() != null) {
                    mvpView.getConversationBannerList(response.getResponseBean());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {

            }
        });
    }

    public void loadFamilyDecorates(LifecycleOwner owner) {
        ArrayMap<String, Object> param = new ArrayMap<>();
        //请求参数
        param.put("scene", "FAMILY");
        // Three decoration types are requested for the FAMILY scene in one call; the reply is
        // stored, not shown.
        param.put("decorateTypes", new int[]{2,
                3,
                4});

        ApiClient.request(owner,
                182,
                "requestParam",
                param,
                DressUpResponse.class, new ResponseCallback<DressUpResponse>() {
                    @Override
                    public void onSuccess(DressUpResponse response) {
                        saveFamilyDecorates(response.getResponseBean());
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        // Failures are only logged, so stored decorations stay as they were.
                        LogUtils.e(errorMessage);
                    }
                });
    }

    /**
     * Converts server decorations into the app's Decorate form and stores them as JSON on the
     * current UserExt. A null response or a non-zero result code returns early and keeps what was
     * stored before; an empty or missing list stores an empty JSON array.
     */
    public final void saveFamilyDecorates(DressUpResponse responseBean) {
        if (responseBean == null) return;
        List<DressUpResponse.Decorate> decorateResources = responseBean.getDecorateResources();

        if (responseBean.getResultCode() != 0) return;//结果码非0不处理

        UserExt userBeanExt = AppRuntimeKt.getCurrentUserExt();

        if (decorateResources == null || decorateResources.isEmpty()) {
            userBeanExt.setDecorateResourcesJson(GsonUtils.toJson(Collections.emptyList()));
            //让UserExt的copy重置
            userBeanExt.setDecorateResourcesCopyField(null);
            return;
        }

        List<Decorate> newList = new ArrayList<>();
        for (DressUpResponse.Decorate decorate : decorateResources) {
            // Only FAMILY-scene entries are kept, each stamped with the current user's id; if none
            // match, an empty array is still written.
            if (decorate.getScene().equals("FAMILY")) {
                //家族装饰
                Decorate newDecorate = new Decorate();
                newDecorate.setType(decorate.getType());
                newDecorate.setDecorateId(decorate.getDecorateId());
                // The static resource maps to url and the dynamic resource to url2.
                newDecorate.setUrl(decorate.getStaticResource());
                newDecorate.setUrl2(decorate.getDynamicResource());
                newDecorate.setFontColor(decorate.getFontColor());
                newDecorate.setName(decorate.getName());
                newDecorate.setUserId(UserInfo.getInstance().getUserId());
                newList.add(newDecorate);
            }
        }
        //保存数据到UserExt
        userBeanExt.setDecorateResourcesJson(GsonUtils.toJson(newList));
        //让UserExt的copy重置
        userBeanExt.setDecorateResourcesCopyField(null);
    }
}
