package report;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.ReportResponse;

/**
 * What ReportPresenter asks of the report and suggestion screens.
 */
public interface ReportView extends MvpView {

    /** The report reasons loaded from the server config. */
    void onConfigLoaded(ReportResponse response);

    /** The text the user typed; sent along with a report or suggestion. */
    String getDescription();

    /** Closes the screen once the report or suggestion went through. */
    void closePage();
}
