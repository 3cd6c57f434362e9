/*
 * Callbacks GreetingSettingPresenter uses: the loaded voice list, and the row index (plus voice
 * id) of a greeting the server accepted.
 */
package app.greeting;

import com.tencent.qcloud.tim.uikit.modules.bean.FastMessageBean;
import com.pelsatec.base.MvpView;

import java.util.List;

public interface GreetingSettingView extends MvpView {
    void onVoicesLoaded(List<FastMessageBean> userSendVoices);

    void onVoiceSet(int index, String voiceId);

    void onWordSet(int index);
}
