/*
 * Callbacks through which LiveRankPresenter shows a rank page or reports a failed load.
 */
package liveroom;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.LiveRankResponse;

public interface LiveRankView extends MvpView {
    void showRankList(LiveRankResponse rank);
    void onRankLoadFailed();

}
