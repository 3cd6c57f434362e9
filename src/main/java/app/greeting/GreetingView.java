/*
 * Callbacks GreetingPresenter drives: the three record lists from a single load, flirt data, and
 * whether a greeting send succeeded, with the failure code and message when it did not.
 */
package app.greeting;

import com.tencent.qcloud.tim.uikit.modules.bean.FastMessageBean;
import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.FlirtResponse;

import java.util.List;

public interface GreetingView extends MvpView {
    void onRefreshDone();

    void onWordsLoaded(List<FastMessageBean> userSendWords);

    void onVoicesLoaded(List<FastMessageBean> userSendVoices);

    void onHelloSent();

    void onHelloFailed(int code,String msg);

    void onPhotosLoaded(List<FastMessageBean> userSendPhotos);

    void onFlirtLoaded(FlirtResponse flirtResponse);

}
