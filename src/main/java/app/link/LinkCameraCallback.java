/*
 * Reacts to the link action dialog for one room and live session. A mic request starts an audio
 * link at once with link type 1. A camera request first asks for camera permission and lets
 * CameraPermissionCallback start the link with type 2.
 */
package app.link;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.liteav.login.UserInfo;
import com.zy.pelsatec.dialogs.LinkActionDialog;
import com.zy.pelsatec.dialogs.LinkingClickCallBack;
import com.zy.pelsatec.utils.PermissionUtils2;

public class LinkCameraCallback implements LinkingClickCallBack {
    public final LinkPresenter presenter;
    public final LifecycleOwner owner;
    public final String roomId;
    public final String liveId;
    public final LinkActionDialog dialog;
    public final Context context;

    public LinkCameraCallback(LinkPresenter presenter, LifecycleOwner owner, String roomId, String liveId, LinkActionDialog dialog, Context context) {
        this.presenter = presenter;
        this.owner = owner;
        this.roomId = roomId;
        this.liveId = liveId;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void linkMic(boolean micOn) {
        presenter.linkType = 1;
        String uid = UserInfo.getInstance().getUserId();
        // 1 means on and 2 means off; the camera state is read from the dialog.
        int micState = micOn ? 1 : 2;
        int videoState = dialog.getOpenCamera() ? 1 : 2;
        presenter.startLink(this.owner, this.roomId, this.liveId, uid, micState, videoState);
    }

    @Override
    public void linkCamera(boolean cameraOn) {
        // The context must be a FragmentActivity, or the cast throws ClassCastException.
        PermissionUtils2.requestPermissions((FragmentActivity) this.context, new CameraPermissionCallback(this, cameraOn), PermissionUtils2.CAMERA_PERMISSIONS);
    }
}
