package com.zy.pelsatec.dialogs;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.core.CenterPopupView;
import com.zy.pelsatec.model.responseBean.PushCallResponse;

/**
 * Offers a video call with a pushed user (video push of the home list); dialling is handed to the
 * callback with the anchor id and price.
 */
public class VideoMatchDialog extends CenterPopupView {

    public interface MatchCallback {
        void onDial(String anchorId, int price);
    }

    private PushCallResponse userInfo;
    private LifecycleOwner lifecycleOwner;
    private MatchCallback callback;

    public VideoMatchDialog(@NonNull FragmentActivity context) {
        super(context);
    }

    public void setUserInfo(PushCallResponse userInfo) {
        this.userInfo = userInfo;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public void setCallback(MatchCallback callback) {
        this.callback = callback;
    }
}
