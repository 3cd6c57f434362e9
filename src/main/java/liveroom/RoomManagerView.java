package liveroom;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.LiveRankResponse;

/**
 * The manager list reuses the rank response type.
 */
public interface RoomManagerView extends MvpView {
    void showManagers(LiveRankResponse rank);

    void onManagerRemoved();
}
