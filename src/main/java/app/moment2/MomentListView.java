/*
 * Receives each loaded moment page, flagged as refresh or not, and the text returned after liking
 * a user.
 */
package app.moment2;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.CheckDynamicResponse;

public interface MomentListView extends MvpView {

    void showDynamicList(boolean isRefresh ,CheckDynamicResponse response);

    void addLikeSuccess(String resultInfo);
}
