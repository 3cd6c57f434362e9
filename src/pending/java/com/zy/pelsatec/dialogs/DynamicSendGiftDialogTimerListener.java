package com.zy.pelsatec.dialogs;

import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.tencent.qcloud.tim.uikit.utils.a_2;

public final class DynamicSendGiftDialogTimerListener implements TimerDispatchHelper.OnTimerDispatchListener {
  public final DynamicSendGiftDialog dialog;

  public DynamicSendGiftDialogTimerListener(DynamicSendGiftDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onExecution(String str, int i) {
    a_2.a(this, str, i);
  }

  @Override
  public final void onTimeEnd(String str) {
    DynamicSendGiftDialog.handleTimeEnd(dialog, str);
  }
}
