/*
 * Callbacks for PhotoAlbumPresenter: the loaded album, plus one bare signal for each kind of
 * update.
 */
package app.presenter;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.PhotoAlbumResponse;

public interface PhotoAlbumView extends MvpView {

    void showPhotoAlbum(PhotoAlbumResponse response);

    void onUserBaseUpdated();

    void onResourceUpdated();
}
