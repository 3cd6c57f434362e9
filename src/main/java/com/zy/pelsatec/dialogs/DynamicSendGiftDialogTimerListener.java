/*
 * Timer callback adapter for DynamicSendGiftDialog: per-second ticks go to the interface's default
 * handling, and a keyed timer's end is passed with the dialog to
 * DynamicSendGiftDialog.handleTimeEnd.
 */
package com.zy.pelsatec.dialogs;

import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;

public final class DynamicSendGiftDialogTimerListener implements TimerDispatchHelper.OnTimerDispatchListener {
  public final DynamicSendGiftDialog dialog;

  public DynamicSendGiftDialogTimerListener(DynamicSendGiftDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onExecution(String key, int second) {
    TimerDispatchHelper.OnTimerDispatchListener.super.onExecution(key, second);
  }

  @Override
  public final void onTimeEnd(String key) {
    DynamicSendGiftDialog.handleTimeEnd(dialog, key);
  }
}
