/*
 * Handles the result of the camera permission request started from LinkCameraCallback. On success
 * it starts a video link through the shared presenter when the user is real-name verified, or
 * shows a notice popup otherwise. When the user must go to settings, it lists the denied camera
 * permission in a dialog. The explain and fail results do nothing.
 */
package app.link;

import android.graphics.Color;

import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.zy.pelsatec.dialogs.BaseXpopup;
import com.zy.pelsatec.helper.DialogHelper;
import com.zy.pelsatec.utils.CommonUtils;
import com.zy.pelsatec.utils.PermissionUtils2;

import java.util.List;

public class CameraPermissionCallback implements PermissionUtils2.PermissionCallback {
    public final LinkCameraCallback callback;
    public final boolean cameraOn;

    @Override
    public void onForwardToSettings(List<String> permissions) {
        // Starts with a space and gains one label per CAMERA entry; other permissions add nothing,
        // so the text can stay a lone space.
        String permissionNames = " ";
        for (String permission : permissions) {
            if (permission.equals("android.permission.CAMERA"))
                permissionNames = permissionNames + "相机";
        }
        DialogHelper.getInstance().showPermissionDialog(this.callback.context, permissionNames);
    }

    @Override
    public void onExplainResult(List<String> permissions) {
    }

    @Override
    public void onRequestFail() {
    }

    @Override
    public void onRequestSuccess() {
        if (CommonUtils.isRealName()) {
            LinkCameraCallback linkCameraCallback = this.callback;
            linkCameraCallback.presenter.linkType = 2;
            String roomId = linkCameraCallback.roomId;
            String liveId = linkCameraCallback.liveId;
            String userId = UserInfo.getInstance().getUserId();
            // State codes use 1 for on and 2 for off; the mic state comes from the dialog, the
            // camera state from the value passed in.
            int micState = linkCameraCallback.dialog.getOpenMic() ? 1 : 2;
            int videoState = !cameraOn ? 2 : 1;
            linkCameraCallback.presenter.startLink(linkCameraCallback.owner, roomId, liveId, userId, micState, videoState);
        } else {
            // video linking requires a verified real-name account
            BaseXpopup baseXpopup = new BaseXpopup(this.callback.context);
            baseXpopup.setContent("根据国家的相关法律法律，连线开启视频必须进行实名认证审核");
            baseXpopup.setTitle("提示");
            baseXpopup.setCancelText("取消");
            baseXpopup.setConfirmText("知道了");
            (new XPopup.Builder(this.callback.context)).navigationBarColor(Color.BLACK).asCustom(baseXpopup).show();
        }
    }

    public CameraPermissionCallback(LinkCameraCallback callback, boolean cameraOn) {
        this.callback = callback;
        this.cameraOn = cameraOn;
    }
}
