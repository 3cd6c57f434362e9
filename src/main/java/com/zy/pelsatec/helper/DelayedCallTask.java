/*
 * Holds the arguments of one pending call so that, when its callback delivers a result, that
 * result is used as a string token to start the call; confirm and cancel are handed to
 * CallbackHelper along with this object.
 */
package com.zy.pelsatec.helper;

import androidx.fragment.app.FragmentActivity;

import callback.BannedDialogCallback;
import callback.CallbackHelper;

public final class DelayedCallTask implements BannedDialogCallback {
    public final TRTCCallHelper.CallTask callTask;
    public final FragmentActivity activity;
    public final String userId;
    public final int callType;
    public final long timestamp;

    public DelayedCallTask(TRTCCallHelper.CallTask callTask, FragmentActivity activity, String userId, int callType, long timestamp) {
        this.callTask = callTask;
        this.activity = activity;
        this.userId = userId;
        this.callType = callType;
        this.timestamp = timestamp;
    }

    @Override // callback.BannedDialogCallback
    public void onConfirm() {
        CallbackHelper.confirm(this);
    }

    @Override // callback.BannedDialogCallback
    public final void onResult(Object result) {
        // The result must be a String; any other type throws a ClassCastException here, before
        // startCall runs.
        String token = (String) result;
        TRTCCallHelper.CallTask task = this.callTask;
        TRTCCallHelper.CallTask.startCall(task, this.activity, this.userId, this.callType, this.timestamp, token);
    }

    @Override // callback.BannedDialogCallback
    public void cancel() {
        CallbackHelper.cancel(this);
    }
}
