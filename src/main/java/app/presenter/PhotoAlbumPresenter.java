/*
 * Serves a photo album screen. It loads the album and writes either base user data or resource
 * data, each through ApiClient with its own numeric code, then reports to PhotoAlbumView. All
 * three calls share one failure path, onError with the server message, so that callback alone does
 * not tell which call failed. Success of either update is a bare signal carrying no response data.
 */
package app.presenter;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.model.responseBean.PhotoAlbumResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;

public class PhotoAlbumPresenter extends BasePresenter<PhotoAlbumView> {

    @Override
    public void handleApiError(Exception e) {

    }

    /**
     * Uses code 72 for "userBase", whereas the other presenters' updateUserBase send to the same
     * target with code 10.
     */
    public void updateUserBase(LifecycleOwner owner, ArrayMap<String, Object> params) {
        ApiClient.request(owner, 72, "userBase", params, BaseResponse.class, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                mvpView.onUserBaseUpdated();
            }

            @Override
            public void onFailure(int code, String message) {
                mvpView.onError(message);
            }
        });
    }

    /**
     * Hands the response bean fetched under code 74 to showPhotoAlbum.
     */
    public void loadPhotoAlbum(LifecycleOwner owner) {
        ApiClient.get(owner, 74, PhotoAlbumResponse.class, new ResponseCallback<PhotoAlbumResponse>() {
            @Override
            public void onSuccess(PhotoAlbumResponse response) {
                mvpView.showPhotoAlbum(response.getResponseBean());
            }

            @Override
            public void onFailure(int code, String message) {
                mvpView.onError(message);
            }
        });
    }

    /**
     * Writes params to "userResource" under code 73. Success calls onResourceUpdated, kept apart
     * from onUserBaseUpdated so the view knows which write finished.
     */
    public void updateUserResource(LifecycleOwner owner, ArrayMap<String, Object> params) {
        ApiClient.request(owner, 73, "userResource", params, BaseResponse.class, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                mvpView.onResourceUpdated();
            }

            @Override
            public void onFailure(int code, String message) {
                mvpView.onError(message);
            }
        });
    }
}
