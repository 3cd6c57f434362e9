package conversation;

import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.zy.pelsatec.ui.chat.conversationfragment.ConversationFragment;

/**
 * The conversation tab's sort timer: when it ends, the sort goes back to the default and the
 * conversation list is told.
 */
public class TimerTickListener implements TimerDispatchHelper.OnTimerDispatchListener {
    private final ConversationFragment fragment;

    public TimerTickListener(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeEnd(String key) {
        ConversationFragment.dispatchResetSortAndNotify(fragment, key);
    }
}
