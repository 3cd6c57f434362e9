/*
 * Loads the user's record data and hands the whole response bean to RecordView in one callback;
 * GreetingPresenter splits the same response into three lists.
 */
package app.greeting;

import androidx.lifecycle.LifecycleOwner;

import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.model.responseBean.RecordResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;

public class RecordPresenter extends BasePresenter<RecordView> {
    @Override
    public void handleApiError(Exception error) {

    }

    public void loadRecords(LifecycleOwner owner) {
        ApiClient.get(owner, 59, RecordResponse.class, new ResponseCallback<RecordResponse>() {
            @Override
            public void onSuccess(RecordResponse recordResponse) {
                mvpView.onRecordsLoaded(recordResponse.getResponseBean());
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure only shows the server message and leaves the loading state untouched.
                mvpView.showMessage(msg);
            }
        });
    }
}
