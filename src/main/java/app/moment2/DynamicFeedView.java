/*
 * Callback contract for a moment feed screen. A presenter delivers moment pages and followed-user
 * pages, each flagged as refresh or not, plus topic lists, a love-story response, unread-tip text,
 * like and unlike results, and say-hello outcomes including the money and no-free cases.
 */
package app.moment2;

import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.tencent.qcloud.tim.uikit.modules.bean.TopicBean;
import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.LoveStoryResponse;

import java.util.List;

public interface DynamicFeedView extends MvpView {

    void getDynamicDataSuccess(boolean isRefresh, List<MomentData> list );
    void finishRefreshAndLoadMore(List<MomentData> list);

    void getCpDataSuccess(LoveStoryResponse responseBean);

    void getTalkDataSuccess(List<TopicBean> topicBean);

    void getUnReadDynamicTipMessageSuccess(String title, String content, boolean isNeedJumpDialog);

    void unLikeDynamicSuccess();

    void likeDynamicSuccess();

    void getFollowDataSuccess(boolean isRefresh, List<MomentData> list);

    void sayHiSuccess(int isSayHello);

    void moneyNotEnough();

    void showNoFreeDialog(String s);
}
