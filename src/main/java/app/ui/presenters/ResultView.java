/*
 * Declares result-screen callbacks: submission success or failure, and the result info text.
 */
package app.ui.presenters;

import com.pelsatec.base.MvpView;

public interface ResultView extends MvpView {
    void onSuccess();

    void onSubmitFailed(int code, String msg);

    void showResultInfo(String resultInfo);
}
