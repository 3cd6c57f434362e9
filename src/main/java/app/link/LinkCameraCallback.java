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

    public LinkCameraCallback(LinkPresenter presenter, LifecycleOwner owner, String s, String s2, LinkActionDialog dialog, Context context) {
        this.presenter = presenter;
        this.owner = owner;
        this.roomId = s;
        this.liveId = s2;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void linkMic(boolean greet_mic_on) {
        LinkPresenter s = this.presenter;
        // This path sets linkType 1, while the camera path in CameraPermissionCallback sets 2.
        presenter.linkType = 1;
        String uid = UserInfo.getInstance().getUserId();
        // State codes are 1 for on and 2 for off. For example, mic on with camera off sends 1 and
        // 2.
        int mic_state = greet_mic_on ? 1 : 2;
        int video_state = dialog.getOpenCamera() ? 1 : 2;
        s.startLink(this.owner, this.roomId, this.liveId, uid, mic_state, video_state);
    }

    @Override
    public void linkCamera(boolean camera_on) {
        boolean openCamera = camera_on;
        // The context must be a FragmentActivity, or the cast throws. No link starts here; it
        // starts only once permission is granted.
        PermissionUtils2.requestPermissions((FragmentActivity) this.context, new CameraPermissionCallback(this, openCamera), PermissionUtils2.CAMERA_PERMISSIONS);
    }
}
