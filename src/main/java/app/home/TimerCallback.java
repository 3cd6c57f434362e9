package app.home;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;

/**
 * Routes timer-end events to HomePresenter with the captured presenter and activity. Per-tick
 * onExecution events are left to the TimerListenerDefaults behaviour.
 */
public final class TimerCallback implements TimerDispatchHelper.OnTimerDispatchListener {
    public TimerCallback(HomePresenter homePresenter, AppCompatActivity appCompatActivity) {
        this.presenter = homePresenter;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onTimeEnd(String str) {
        HomePresenter.onTimerEnd(this.presenter, this.activity, str);
    }

    @Override
    public void onExecution(String str, int i) {
        TimerDispatchHelper.OnTimerDispatchListener.super.onExecution(str, i);
    }

    public final HomePresenter presenter;
    public final AppCompatActivity activity;
}
