/*
 * Callback contract for a moment details screen: a presenter reports loaded video details, list
 * refresh or load-more results, like and unlike outcomes, blacklist removal, and a check result
 * with an isClick flag.
 */
package app.moment2;

import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.CheckDynamicResponse;
import com.zy.pelsatec.model.responseBean.VideoDetailsResponse;

import java.util.List;

public interface DynamicDetailsView extends MvpView {

    void showVideoDetails(VideoDetailsResponse response);

    void showLoading();

    void finishRefreshAndLoadMore(List<MomentData> response);

    void onRequestDone();
    void onDeleteBlacklistSuccess();
    void showLikeErrorCode(int errorCode);
    void likeDynamicSuccess();
    void unLikeDynamicSuccess();
    void showCheckResult(CheckDynamicResponse checkDynamicResponse, boolean isClick);
}
