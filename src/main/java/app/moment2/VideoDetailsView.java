/*
 * Callback contract that DynamicLikePresenter reports to: video details, like and unlike results
 * with error codes, user-like text, greeting sent, blacklist removal and insufficient money.
 */
package app.moment2;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.VideoDetailsResponse;

public interface VideoDetailsView extends MvpView {

    void showVideoDetails(VideoDetailsResponse response);
    void onBlacklistRemoved();
    void addLikeSuccess(String resultInfo);

    void onHiSent();

    void likeDynamicSuccess();
    void showLikeError(int errorCode);
    void unLikeDynamicSuccess();

    void moneyNotEnough();
}
