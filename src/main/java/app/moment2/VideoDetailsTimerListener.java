/*
 * Relays timer events to the video details activity it was built with. Tick callbacks fall back to
 * the interface's default onExecution, and each timer end calls the activity's static
 * handleTimeEnd with that activity and the timer key.
 */
package app.moment2;

import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.zy.pelsatec.ui.dynamic.dynamic.DynamicVideoDetailsActivity;

public final class VideoDetailsTimerListener implements TimerDispatchHelper.OnTimerDispatchListener {
    public final DynamicVideoDetailsActivity activity;

    public VideoDetailsTimerListener(DynamicVideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExecution(String key, int second) {
        TimerDispatchHelper.OnTimerDispatchListener.super.onExecution(key, second);
    }

    @Override
    public final void onTimeEnd(String key) {
        DynamicVideoDetailsActivity.handleTimeEnd(activity, key);
    }
}
