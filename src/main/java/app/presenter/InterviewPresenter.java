/*
 * Loads interview questions and submits one interview for a screen, sending both through ApiClient
 * and reporting to InterviewView. Load failures go to showMessage and submit failures to onError,
 * so the view shows them through different paths.
 */
package app.presenter;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.model.responseBean.InterviewBean;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;

public class InterviewPresenter extends BasePresenter<InterviewView> {

    @Override
    public void handleApiError(Exception e) {

    }

    /**
     * Requested under code 70. The view gets only the question list pulled out of the response
     * bean, not the bean itself.
     */
    public void loadQuestions(LifecycleOwner owner) {
        ApiClient.get(owner, 70, InterviewBean.class, new ResponseCallback<InterviewBean>() {
            @Override
            public void onSuccess(InterviewBean response) {
                mvpView.showQuestions(response.getResponseBean().getInterviewQuestions());
            }

            @Override
            public void onFailure(int code, String message) {
                mvpView.showMessage(message);
            }
        });
    }

    /**
     * interview is not sent to the server. It is handed back to the view on success, so the screen
     * learns which interview went through.
     */
    public void submitInterview(LifecycleOwner owner, ArrayMap<String, Object> params, InterviewBean.Interview interview) {
        // Sent to "userInterview" under code 71, while HomePresenter.submitInterview uses code 75
        // for the same target. A failure passes only the server message to onError.
        ApiClient.request(owner, 71, "userInterview", params, BaseResponse.class, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                mvpView.onInterviewSubmitted(interview);
            }

            @Override
            public void onFailure(int code, String message) {
                mvpView.onError(message);
            }
        });
    }
}
