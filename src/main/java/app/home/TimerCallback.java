/*
 * Forwards timer events from TimerDispatchHelper to HomePresenter: when a timer identified by a
 * string key ends, HomePresenter.onTimerEnd receives the captured presenter, the activity and that
 * key.
 */
package app.home;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;

public final class TimerCallback implements TimerDispatchHelper.OnTimerDispatchListener {
    public TimerCallback(HomePresenter homePresenter, AppCompatActivity appCompatActivity) {
        this.presenter = homePresenter;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onTimeEnd(String key) {
        HomePresenter.onTimerEnd(this.presenter, this.activity, key);
    }

    @Override
    public void onExecution(String key, int second) {
        // Per-second ticks are not handled here; they fall through to the interface's default
        // behavior.
        TimerDispatchHelper.OnTimerDispatchListener.super.onExecution(key, second);
    }

    public final HomePresenter presenter;
    public final AppCompatActivity activity;
}
