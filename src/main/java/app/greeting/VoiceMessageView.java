/*
 * Callbacks VoiceMessagePresenter invokes: loaded records, photo upload success, and the id of a
 * removed item.
 */
package app.greeting;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.RecordResponse;

public interface VoiceMessageView extends MvpView {
    void onRecordsLoaded(RecordResponse recordResponse);

    void onPhotosSent();
    void onItemRemoved(int id);

}
