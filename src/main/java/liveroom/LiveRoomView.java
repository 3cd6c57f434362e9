/*
 * Callbacks for LiveRoomPresenter: show a page of rooms, or confirm that a talk ban was lifted.
 */
package liveroom;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.LiveRoomResponse;

public interface LiveRoomView extends MvpView {
    void showLiveRooms(LiveRoomResponse liveRoom);
    void onBanRemoved();
}
