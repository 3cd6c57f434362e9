package com.zy.pelsatec.dialogs;

import androidx.fragment.app.DialogFragment;

import com.zy.pelsatec.model.responseBean.TaskResponse;

/**
 * The task guide of the home page: the operation tasks offered; the listener is told when the
 * guide is finished.
 */
public class TaskGuideDialog extends DialogFragment {

    public interface OnFinishListener {
        void onFinish();
    }

    private TaskResponse taskResponse;
    private OnFinishListener onFinishListener;

    public void setTaskResponse(TaskResponse taskResponse) {
        this.taskResponse = taskResponse;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }
}
