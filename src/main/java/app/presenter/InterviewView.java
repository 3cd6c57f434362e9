/*
 * Screen side of InterviewPresenter, which receives the question list and the interview whose
 * submit succeeded.
 */
package app.presenter;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.InterviewBean;

import java.util.List;

public interface InterviewView extends MvpView {

    void showQuestions(List<InterviewBean.Interview> list);
    void onInterviewSubmitted(InterviewBean.Interview interview);
}
