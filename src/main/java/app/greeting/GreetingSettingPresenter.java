/*
 * Presenter for greeting settings: it loads the user's voice greetings and posts a chosen voice or
 * word greeting by id. The list index a caller passes is never sent; the callback keeps it and
 * returns it to the view on success. Every failure path only shows the server message.
 */
package app.greeting;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.model.responseBean.RecordResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;

public class GreetingSettingPresenter extends BasePresenter<GreetingSettingView> {

    public static final String TAG = "GreetingSettingPresenter";

    @Override
    public void handleApiError(Exception error) {

    }

    /**
     * Only the voice list is taken from the record response; words and photos are ignored here.
     */
    public void loadVoices(LifecycleOwner owner) {
        ApiClient.get(owner, 59, RecordResponse.class, new ResponseCallback<RecordResponse>() {
            @Override
            public void onSuccess(RecordResponse recordResponse) {
                mvpView.onVoicesLoaded(recordResponse.getResponseBean().getUserSendVoices());
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showMessage(msg);
            }
        });
    }

    public void setVoiceGreeting(LifecycleOwner owner, String voiceId, int index) {
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        arrayMap.put("id", voiceId);

        ApiClient.request(owner, 57, "userSendVoice", arrayMap, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // voiceId is returned along with the index, so the view learns which voice the
                // server accepted.
                mvpView.onVoiceSet(index, voiceId);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showMessage(msg);
            }
        });

    }

    /**
     * Sends both id and messageName, but on success only the index is passed back.
     */
    public void setWordGreeting(LifecycleOwner owner, String wordId, String messageName, int index) {
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        arrayMap.put("id", wordId);
        arrayMap.put("messageName", messageName);

        ApiClient.request(owner, 58, "userSendVoice", arrayMap, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                mvpView.onWordSet(index);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showMessage(msg);
            }
        });

    }
}
