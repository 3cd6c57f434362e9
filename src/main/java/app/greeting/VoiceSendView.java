/*
 * Callbacks VoiceSendPresenter invokes: loaded records, send success, and the position and id of
 * an updated item.
 */
package app.greeting;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.RecordResponse;

public interface VoiceSendView extends MvpView {
    void onRecordsLoaded(RecordResponse recordResponse);

    void onSendSuccess();
    void onItemUpdated(int position, int id);
}
