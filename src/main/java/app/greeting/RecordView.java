/*
 * Receives the complete record bean that RecordPresenter loads.
 */
package app.greeting;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.RecordResponse;

public interface RecordView extends MvpView {
    void onRecordsLoaded(RecordResponse recordResponse);
}
