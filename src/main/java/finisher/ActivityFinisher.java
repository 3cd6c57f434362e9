package finisher;

import android.app.Activity;

import com.tencent.liteav.showlive.model.services.room.bean.RoomInfo;
import com.tencent.liteav.showlive.ui.common.LiveConstants;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import live.floatwindow.FloatWindowManager;

/**
 * The voice party that goes on in its floating window once its room screen is left.
 */
public final class ActivityFinisher {

    private ActivityFinisher() {
    }

    /**
     * True while a voice party runs in its floating window, so a call cannot start beside it; the
     * user is told why.
     */
    public static boolean isBlocked() {
        if (LiveConstants.isPartyFloating) {
            ToastUtil.toastShortMessage("语聊中，无法使用此功能");
            return true;
        }
        return false;
    }

    /**
     * Shows the floating window of the party roomInfo over activity (the room screen was left for
     * it); onShown, when given, runs once it is shown.
     */
    public static void showFloatWindow(Activity activity, RoomInfo roomInfo, Runnable onShown) {
        if (activity == null || roomInfo == null) return;
        FloatWindowManager.INSTANCE.setRoomInfo(roomInfo).start(activity);
        LiveConstants.isPartyFloating = true;
        if (onShown != null) onShown.run();
    }

    /** Ends the party's floating window, if one is shown over activity. */
    public static void finish(Activity activity) {
        if (!LiveConstants.isPartyFloating) return;
        LiveConstants.isPartyFloating = false;
        if (activity != null) FloatWindowManager.INSTANCE.dismiss(activity);
    }
}
