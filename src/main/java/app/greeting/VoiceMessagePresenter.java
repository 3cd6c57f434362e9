/*
 * Manages the user's saved greeting items: it loads the record data, uploads a photo greeting and
 * deletes an item by id. Each success goes to its own view callback. The send and delete failures
 * show the message and hide loading, while the load failure only shows the message.
 */
package app.greeting;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.model.responseBean.RecordResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;

import java.util.List;

public class VoiceMessagePresenter extends BasePresenter<VoiceMessageView> {

    @Override
    public void handleApiError(Exception error) {

    }

    public void loadRecords(LifecycleOwner owner){
        ApiClient.get(owner, 59, RecordResponse.class, new ResponseCallback<RecordResponse>() {
            @Override
            public void onSuccess(RecordResponse recordResponse) {
                mvpView.onRecordsLoaded(recordResponse.getResponseBean());
            }

            @Override
            public void onFailure( int code,  String msg) {
                mvpView.showMessage(msg);
            }
        });
    }

    /**
     * Builds a photo-type item: messageType fixed at 3, both id lists sent as given, an empty
     * name, a fixed caption as content and a voiceDuration of zero.
     */
    public void sendPhotoMessage(LifecycleOwner owner,List<String> photoFileIdList, List<String> photoFileIdListParams){
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        arrayMap.put("messageType", 3);
        arrayMap.put("photos", photoFileIdList);
        arrayMap.put("photosParams", photoFileIdListParams);
        arrayMap.put("messageName", "");
        arrayMap.put("messageContent", "图片");
        arrayMap.put("voiceDuration", 0);

        ApiClient.request(owner, 56, "userSendVoice", arrayMap, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                mvpView.onPhotosSent();
            }

            @Override
            public void onFailure(int code,  String msg) {
                mvpView.showMessage(msg);
                mvpView.hideLoading();
            }
        });

    }

    /**
     * The callback captures id and hands it to onItemRemoved on success; nothing from the response
     * body is used.
     */
    public void deleteVoice(LifecycleOwner owner, int id) {
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        arrayMap.put("id", id);

        ApiClient.request(owner, 57, "userSendVoice", arrayMap, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                mvpView.onItemRemoved(id);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showMessage(msg);
                mvpView.hideLoading();

            }
        });
    }
}
