/*
 * Callbacks the home screen implements for HomePresenter. Each receives a response bean, an error
 * text or a bare signal, on top of the MvpView methods the presenter also calls.
 */
package app.presenter;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.business.DailyWholeData;
import com.zy.pelsatec.model.responseBean.UserProfileInfoResponse;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;

public interface HomeView extends MvpView {

    void showUserProfile(UserProfileInfoResponse response);

    void showDailyData(DailyWholeData data);

    void onUserBaseUpdated(BaseResponse response);

    void onUserBaseError(String error);

    void onImageUploaded(String imgUrl);

    void onInterviewSubmitted();
}
