/*
 * Shows an airdrop gift bag's state: status 0 displays a minutes:seconds countdown driven by a
 * shared timer tagged "chat_airdrop", and any other status shows the no-time image. setData
 * registers the timer, and detaching removes the same tag, which stops updates to a view that has
 * left the window.
 */
package com.tencent.qcloud.tim.uikit.modules.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.TimeUtils
import com.tencent.qcloud.tim.uikit.databinding.LayoutAirdropViewBinding
import com.tencent.qcloud.tim.uikit.modules.message.AirdropDetails
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper
import java.util.Locale

class AirdropView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    /**
     * Inflated with the top activity's inflater and attached to this layout at construction, so an
     * activity must be on top when the view is created.
     */
    val rootView: LayoutAirdropViewBinding =
        LayoutAirdropViewBinding.inflate(ActivityUtils.getTopActivity().layoutInflater, this, true)


    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Same tag as the addTimer call in setData, so this stops that countdown.
        TimerDispatchHelper.getInstance().removeTimer("chat_airdrop")
    }

    /**
     * Minutes are not capped at 59, so 3725 seconds gives "62:05".
     */
    private fun formatRemaining(totalSec: Long): String {
        return String.format(Locale.US, "%02d:%02d", totalSec / 60, totalSec % 60)
    }


    fun setData(data: AirdropDetails) {
        when (data.giftBag.status) {
            0 -> {
                rootView.ivNoTime.visibility = GONE
                rootView.tvTime.visibility = VISIBLE
                // remainingSec is in seconds and is formatted as total minutes and seconds, e.g.
                // 90 -> "01:30".
                val timeStr=formatRemaining(data.giftBag.remainingSec.toLong())
                rootView.tvTime.setText(timeStr)
                TimerDispatchHelper.getInstance().addTimer("chat_airdrop",
                    data.giftBag.remainingSec,
                    object : TimerDispatchHelper.OnTimerDispatchListener {
                        override fun onExecution(uniqueTag: String?, sec: Int) {
                            super.onExecution(uniqueTag, sec)
                            // Ignores callbacks for any other timer tag.
                            if (!uniqueTag.equals("chat_airdrop")) {
                                return
                            }
                            // Shows remainingSec minus the helper's sec value, so remainingSec 90
                            // and sec 30 give "01:00".
                            rootView.tvTime.text = formatRemaining(
                                data.giftBag.remainingSec.toLong() - sec
                            )
                        }

                        override fun onTimeEnd(uniqueTag: String?) {
                            // At the end, the view switches to the same display as the non-zero
                            // status branches.
                            rootView.ivNoTime.visibility = VISIBLE
                            rootView.tvTime.visibility = GONE
                        }
                    })
            }

            1 -> {
                rootView.ivNoTime.visibility = VISIBLE
                rootView.tvTime.visibility = GONE
            }

            else -> {
                rootView.ivNoTime.visibility = VISIBLE
                rootView.tvTime.visibility = GONE
            }

        }
    }


}
