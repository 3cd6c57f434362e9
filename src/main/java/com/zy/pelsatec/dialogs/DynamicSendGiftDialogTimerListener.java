package com.zy.pelsatec.dialogs;

import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;

public final class DynamicSendGiftDialogTimerListener implements TimerDispatchHelper.OnTimerDispatchListener {
  public final DynamicSendGiftDialog dialog;

  public DynamicSendGiftDialogTimerListener(DynamicSendGiftDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onExecution(String str, int i) {
    TimerDispatchHelper.OnTimerDispatchListener.super.onExecution(str, i);
  }

  @Override
  public final void onTimeEnd(String str) {
    DynamicSendGiftDialog.handleTimeEnd(dialog, str);
  }
}
