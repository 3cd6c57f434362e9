/*
 * Drives a result screen with two GET requests. submitResult reports success, or the failure code
 * and message, to the view, and fetchResultInfo shows the server's result info. No state is kept
 * between calls.
 */
package app.ui.presenters;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.StringUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;

public class ResultPresenter extends BasePresenter<ResultView> {

    public void submitResult(LifecycleOwner owner) {
        ApiClient.get(owner, 64, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                mvpView.onSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onSubmitFailed(code, msg);
            }
        });
    }

    public void fetchResultInfo(LifecycleOwner owner) {
        ApiClient.get(owner, 48, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // A null response or empty result info returns silently, leaving the view
                // unchanged instead of showing an empty string.
                if (response == null || StringUtils.isEmpty(response.getResultInfo())) {
                    return;
                }
                mvpView.showResultInfo(response.getResultInfo());
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures here are toasted directly, not routed through the view as in
                // submitResult.
                ToastUtil.toastShortMessage(msg);
            }
        });
    }

    @Override
    public void handleApiError(Exception e) { }
}
