/*
 * Submits and loads a voice signature, reporting to VoiceSignView. The submit goes through
 * ApiClient.loginRequest with a plain Map, while the load uses ApiClient.get.
 */
package app.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.model.responseBean.VoiceSignSimpleResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;

import java.util.Map;

public class VoiceSignPresenter extends BasePresenter<VoiceSignView> {

    @Override
    public void handleApiError(Exception e) {

    }

    /**
     * On success, the same params map the caller passed is handed back to onVoiceSignSubmitted, so
     * the view can use the values it sent without a response body. On failure, a fixed prefix is
     * joined to the server message with a space and loading is hidden; success does not call
     * hideLoading.
     */
    public void submitVoiceSign(LifecycleOwner owner, Map<String, Object> params) {
        ApiClient.loginRequest(owner, 65, params, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                mvpView.onVoiceSignSubmitted(params);
            }

            @Override
            public void onFailure(int code, String message) {
                mvpView.showMessage("语音签名发布失败 " + message);
                mvpView.hideLoading();
            }
        });
    }

    /**
     * Fetches under code 66. The whole response bean goes to showVoiceSign and a failure message
     * to onError.
     */
    public void loadVoiceSign(LifecycleOwner owner) {
        ApiClient.get(owner, 66, VoiceSignSimpleResponse.class, new ResponseCallback<VoiceSignSimpleResponse>() {
            @Override
            public void onSuccess(VoiceSignSimpleResponse response) {
                mvpView.showVoiceSign(response.getResponseBean());
            }

            @Override
            public void onFailure(int code, String message) {
                mvpView.onError(message);
            }
        });
    }
}
