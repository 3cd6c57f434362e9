/*
 * Sends a voice greeting, reloads the record data and updates an item by id, passing each success
 * to its own view callback. Every failure path shows the server message and hides loading.
 */
package app.greeting;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.model.responseBean.RecordResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;

public class VoiceSendPresenter extends BasePresenter<VoiceSendView> {
    public static final String TAG = "VoiceSendPresenter";

    @Override
    public void handleApiError(Exception error) {

    }

    /**
     * arrayMap is forwarded unchanged, so the caller sets every request field; nothing here checks
     * it or adds to it.
     */
    public void sendVoice(LifecycleOwner owner, ArrayMap<String, Object> arrayMap){
        ApiClient.request(owner, 56, "userSendVoice", arrayMap, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                mvpView.onSendSuccess();
            }

            @Override
            public void onFailure( int code,  String msg) {
                mvpView.showMessage(msg);
                mvpView.hideLoading();
            }
        });
    }

    public void loadRecords(LifecycleOwner owner){
        ApiClient.get(owner, 59, RecordResponse.class, new ResponseCallback<RecordResponse>() {
            @Override
            public void onSuccess(RecordResponse recordResponse) {
                // The whole response bean goes to the view, as in RecordPresenter.
                mvpView.onRecordsLoaded(recordResponse.getResponseBean());
            }

            @Override
            public void onFailure( int code,  String msg) {
                mvpView.showMessage(msg);
                mvpView.hideLoading();
            }
        });
    }

    /**
     * Only id is sent. position stays in the callback and is returned with id to onItemUpdated on
     * success.
     */
    public void updateVoiceItem(LifecycleOwner owner, int id, int position) {
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        arrayMap.put("id", id);

        ApiClient.request(owner, 57, "userSendVoice", arrayMap, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                mvpView.onItemUpdated(position, id);
            }

            @Override
            public void onFailure( int code,  String msg) {
                mvpView.showMessage(msg);
                mvpView.hideLoading();
            }
        });
    }
}
