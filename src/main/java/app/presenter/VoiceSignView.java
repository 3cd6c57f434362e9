/*
 * Callbacks for VoiceSignPresenter: the loaded voice signature and the params map of a successful
 * submit.
 */
package app.presenter;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.VoiceSignSimpleResponse;

import java.util.Map;

public interface VoiceSignView extends MvpView {

    void showVoiceSign(VoiceSignSimpleResponse response);

    void onVoiceSignSubmitted(Map<String, Object> params);
}
