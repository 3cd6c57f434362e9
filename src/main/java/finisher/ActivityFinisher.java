package finisher;

import com.tencent.liteav.showlive.ui.common.LiveConstants;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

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
}
