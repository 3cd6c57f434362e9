/*
 * Declares the callbacks a live-room screen must implement on top of MvpView, so code holding a
 * LiveRoomView can drive the room without touching widgets. Most methods push data in: room and
 * live info, banners, notices, gift effects and resources, chat and system messages, PK and link
 * state, level-ups and the end-of-live summary. Four methods read state back instead
 * (getLinkCount, getPkOptions, getPkState and getUserRoomInfo), so the caller can base its next
 * step on what the view holds. The interface fixes no call order, so each implementer decides how
 * repeated or out-of-order calls are handled.
 */
package app.live.room;

import com.tencent.liteav.showlive.ui.bean.PkGroupAttributeBean;
import com.tencent.qcloud.tuicore.model.ExtInfo;
import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.BGMResponse;
import com.zy.pelsatec.model.responseBean.BannerResponse;
import com.zy.pelsatec.model.responseBean.GiftListBean;
import com.zy.pelsatec.model.responseBean.GiftResourceResponse;
import com.zy.pelsatec.model.responseBean.LiveRoomResponse;
import com.zy.pelsatec.model.responseBean.LiveWishGiftResponse;
import com.zy.pelsatec.model.responseBean.RechargeResponse;
import com.zy.pelsatec.ui.live.bean.LinkUserResponse;
import com.zy.pelsatec.ui.live.bean.LiveInfoResponse;
import com.zy.pelsatec.ui.live.bean.LiveLevelUpResponse;
import com.zy.pelsatec.ui.live.bean.LiveLinkResponse;
import com.zy.pelsatec.ui.live.bean.LiveOverResponse;
import com.zy.pelsatec.ui.live.bean.LivePkHistoryResponse;
import com.zy.pelsatec.ui.live.bean.LivePkSettingResponse;
import com.zy.pelsatec.ui.live.bean.UserLiveRoomInfo;

import java.util.List;
import java.util.Map;

/**
 * 功能描述：直播间视图接口<br>
 */

public interface LiveRoomView extends MvpView{
    public void showStatus(int status, String message);

    /**
     * Returns a boxed Integer, so an implementation may return null, and a caller that unboxes it
     * would then get a NullPointerException.
     */
    public Integer getLinkCount();

    public void updateRoomInfo(LiveRoomResponse liveRoomResponse);

    public void showBanner(BannerResponse data);

    public void showNotice(String identifier,String name,String content);

    public void setRoomTitle(String liveTitle);

    public void setMicEnabled(boolean enabled);

    public void closeRoomDialog();

    public void refreshGiftPanel();

    /**
     * The only query that returns a list: the view, not the caller, turns the type code and the
     * three flags into option strings, so any change to the option set happens in the
     * implementation.
     */
    public List<String> getPkOptions(int type, boolean withMines, boolean withNegative, boolean multiTime);

    public void onRechargeSuccess(RechargeResponse data);

    /**
     * Takes sender and receiver names, timing and count as separate arguments, so every caller
     * must supply all seven in this order; the two trailing booleans sit side by side and are easy
     * to swap.
     */
    public void showGiftEffect(GiftListBean giftInfo, String receive, String send, int giftTime, int giftCount, boolean isAnchor,boolean dropDown);

    public void showUserTag(String role,int identity);

    public void updateUserCount(String liveWatchNum,int liveKeepNum);

    public void clearChat();

    public void onPkStart();

    public void finishLive();

    public void setMuteState(boolean isLogin,boolean isMute);

    public void setFollowState(boolean isFollow);

    public void aiteTaMessage(String identifier,String name);

    public void playGiftResource(GiftResourceResponse data);

    public int getPkState();

    public void showWishGift(LiveWishGiftResponse data);

    public void playBgm(BGMResponse data);

    public void moneyNotEnough();

    public void showLevelUp(String nickName, List<LiveLevelUpResponse.LiveLevelUpBean> list);

    public void showLinkUser(LinkUserResponse data);

    public void showLoading();

    public void showLiveOver(LiveOverResponse data,boolean anchor);

    public void showGroupMessage(String message, ExtInfo extInfo, boolean isGiver);

    public void showSystemMessage(String nickName);

    public void applyPkSetting(LivePkSettingResponse data);

    public void applyLinkState(LiveLinkResponse data);

    public void setLiveControls(boolean isPk,boolean visible,String liveTitle);

    public void updatePkCountdown(int visibility);

    public void showConfirmDialog(boolean isAnchor,String receiveName,String identifier);

    public void showRoomTip(String messageNotice);

    /**
     * Receives the parameter map with the live id and the role passed separately, and leaves it to
     * the implementation whether they are merged before reporting.
     */
    public void reportEvent(Map<String,String> params,String liveId,boolean isAnchor);

    public void updateLiveInfo(LiveInfoResponse liveInfoResponse);

    public UserLiveRoomInfo getUserRoomInfo();

    void hideLinkPanel();

    void showPkHistory(boolean isPK, LivePkHistoryResponse livePkHistoryResponse);

    void applyPkConfig(PkGroupAttributeBean.LivePKPlayConfig livePKPlayConfig);

    void showFloatBanner(BannerResponse data);
}
